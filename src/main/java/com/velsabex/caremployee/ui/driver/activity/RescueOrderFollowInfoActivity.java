/*
 * Shows one rescue order and, when its status is 3 or 6, lets the worker edit the on-site handling
 * record and then send it to repair, close it, or log a follow-up call. loadViewLayout reads the
 * order id from the launch extras. processLogic fetches the order, copies it into tRescueOrder,
 * fills every row and decides which rows are editable. Each selectable row's click stores a
 * selector code in the shared field type and asks the presenter for a list;
 * onGetRescueParamsSuccess reads type to route the chosen key back into tRescueOrder. The send and
 * finish buttons validate the record, upload any new pictures to OSS, and submit through
 * submitInfo; the presenter's success callbacks close the screen with result code 5.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.model.publicmodel.MultiSelectListPopupWindowBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.RescueOrderFollowInfoPresenter;
import com.velsabex.caremployee.ui.driver.adapter.AccidentSceneInfoPicAdapter;
import com.velsabex.caremployee.ui.driver.view.EditPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.AddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadingPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.MultiSelectListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.timeselect.MyTimeSelector;
import com.velsabex.caremployee.utils.tools.AliYunOssUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.DateUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.tools.SoftKeyBoardListener;
import com.velsabex.caremployee.utils.ui.ImageCompressUtils;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.RescueOrderFollowInfoView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter-backed screen; the presenter answers through the RescueOrderFollowInfoView callbacks
 * implemented below, and each of them dismisses loadingDialog when one exists.
 */
public class RescueOrderFollowInfoActivity extends BaseMvpActivity<RescueOrderFollowInfoPresenter> implements RescueOrderFollowInfoView  {

    //**可见布局*/

    //标题
    @BindView(R.id.common_title)
    TextView titleView;
    //基本信息
    @BindView(R.id.base_info_title)
    TextView baseInfoTitleView;

    /**
     * The basic-information pairs are read-only; processLogic fills the value views and setView
     * styles each pair through setInfoView.
     */
    @BindView(R.id.order_id_label)
    TextView orderIdLabelView;
    @BindView(R.id.order_id_info)
    TextView orderIdInfoView;

    @BindView(R.id.info_source_label)
    TextView infoSourceLabelView;
    @BindView(R.id.info_source_info)
    TextView infoSourceInfoView;

    @BindView(R.id.number_label)
    TextView numberLabelView;
    @BindView(R.id.number_info)
    TextView numberInfoView;

    @BindView(R.id.customer_name_label)
    TextView customerNameLabelView;
    @BindView(R.id.customer_name_info)
    TextView customerNameInfoView;

    @BindView(R.id.customer_mobile_label)
    TextView customerMobileLabelView;
    /**
     * The value view carries a phone icon on its right, set in setView, and processLogic gives it
     * a click listener that dials the stored customer mobile.
     */
    @BindView(R.id.customer_mobile_info)
    HavePicTextView customerMobileInfoView;

    @BindView(R.id.customer_type_label)
    TextView customerTypeLabelView;
    @BindView(R.id.customer_type_info)
    TextView customerTypeInfoView;

    @BindView(R.id.insurance_erpkey_label)
    TextView insuranceErpkeyLabelView;
    @BindView(R.id.insurance_erpkey_info)
    TextView insuranceErpkeyInfoView;
    @BindView(R.id.address_label)
    TextView addressLabelView;
    @BindView(R.id.address_info)
    TextView addressInfoView;
    @BindView(R.id.order_status_label)
    TextView orderStatusLabelView;
    @BindView(R.id.order_status_info)
    TextView orderStatusInfoView;

    @BindView(R.id.create_employee_name_label)
    TextView createEmployeeNameLabelView;
    @BindView(R.id.create_employee_name_info)
    TextView tcreateEmployeeNameInfoView;

    //简述
    @BindView(R.id.record_title)
    TextView recordTitleView;

    /**
     * Each selectable row binds its LinearLayout, a label, a value view and an arrow icon;
     * setViewStatus toggles the row's clickability and background, and the onclick handler reacts
     * to taps on the row id.
     */
    @BindView(R.id.result)
    LinearLayout resultLayout;
    @BindView(R.id.result_label)
    TextView resultLabelView;
    @BindView(R.id.result_info)
    TextView resultInfoView;
    @BindView(R.id.result_img)
    ImageView resultImgView;

    @BindView(R.id.defeated_party)
    LinearLayout defeatedPartyLayout;
    @BindView(R.id.defeated_party_label)
    TextView defeatedPartyLabelView;
    @BindView(R.id.defeated_party_info)
    TextView defeatedPartyInfoView;
    @BindView(R.id.defeated_party_img)
    ImageView defeatedPartyImgView;

    @BindView(R.id.is_arrival)
    LinearLayout isArrivalLayout;
    @BindView(R.id.is_arrival_label)
    TextView isArrivalLabelView;
    @BindView(R.id.is_arrival_info)
    TextView isArrivalInfoView;
    @BindView(R.id.is_arrival_img)
    ImageView isArrivalImgView;

    @BindView(R.id.arrival_info)
    LinearLayout arrivalInfoLayout;
    @BindView(R.id.arrival_info_label)
    TextView arrivalInfoLabelView;
    @BindView(R.id.arrival_info_info)
    TextView arrivalInfoInfoView;
    @BindView(R.id.arrival_info_img)
    ImageView arrivalInfoImgView;

    @BindView(R.id.is_both_side)
    LinearLayout isBothSideLayout;
    @BindView(R.id.is_both_side_label)
    TextView isBothSideLabelView;
    @BindView(R.id.is_both_side_info)
    TextView isBothSideInfoView;
    @BindView(R.id.is_both_side_img)
    ImageView isBothSideImgView;

    @BindView(R.id.other_number)
    LinearLayout otherNumberLayout;
    @BindView(R.id.other_number_label)
    TextView otherNumberLabelView;
    /**
     * The other vehicle's plate is typed here; validation and submitInfo read the text straight
     * from this view, not from tRescueOrder.
     */
    @BindView(R.id.other_number_info)
    EditText otherNumberInfoView;


    @BindView(R.id.other_brand)
    LinearLayout otherBrandLayout;
    @BindView(R.id.other_brand_label)
    TextView otherBrandLabelView;
    @BindView(R.id.other_brand_info)
    TextView otherBrandInfoView;
    @BindView(R.id.other_brand_img)
    ImageView otherBrandImgView;

    @BindView(R.id.repair_policy_type)
    LinearLayout repairPolicyTypeLayout;
    @BindView(R.id.repair_policy_type_label)
    TextView repairPolicyTypeLabelView;
    @BindView(R.id.repair_policy_type_info)
    TextView repairPolicyTypeInfoView;
    @BindView(R.id.repair_policy_type_img)
    ImageView repairPolicyTypeImgView;

    @BindView(R.id.repair_policy)
    LinearLayout repairPolicyLayout;
    @BindView(R.id.repair_policy_label)
    TextView repairPolicyLabelView;
    /**
     * The repair-policy text is read from this view at submit time and must be non-empty and at
     * most 30 characters whenever a policy type is chosen.
     */
    @BindView(R.id.repair_policy_info)
    EditText repairPolicyInfoView;

    @BindView(R.id.send_shop)
    LinearLayout sendShopLayout;
    @BindView(R.id.send_shop_label)
    TextView sendShopLabelView;
    @BindView(R.id.send_shop_info)
    TextView sendShopInfoView;
    @BindView(R.id.send_shop_img)
    ImageView sendShopImgView;

    @BindView(R.id.estimate_in_time)
    LinearLayout estimateInTimeLayout;
    @BindView(R.id.estimate_in_time_label)
    TextView estimateInTimeLabelView;
    @BindView(R.id.estimate_in_time_info)
    TextView estimateInTimeInfoView;
    @BindView(R.id.estimate_in_time_img)
    ImageView estimateInTimeImgView;

    @BindView(R.id.damage_degree)
    LinearLayout damageDegreeLayout;
    @BindView(R.id.damage_degree_label)
    TextView damageDegreeLabelView;
    @BindView(R.id.damage_degree_info)
    TextView damageDegreeInfoView;
    @BindView(R.id.damage_degree_img)
    ImageView damageDegreeImgView;

    @BindView(R.id.estimate_amount)
    LinearLayout estimateAmountLayout;
    @BindView(R.id.estimate_amount_label)
    TextView estimateAmountLabelView;
    /**
     * When the soft keyboard hides, the amount typed here sets the damage degree; see keyBoardHide
     * in bindViews.
     */
    @BindView(R.id.estimate_amount_info)
    EditText estimateAmountInfoView;

    @BindView(R.id.complete_time)
    LinearLayout completeTimeLayout;
    @BindView(R.id.complete_time_label)
    TextView completeTimeLabelView;
    @BindView(R.id.complete_time_info)
    TextView completeTimeInfoView;

    /**
     * Holds the label and grid for pictures already stored on the order; it becomes visible only
     * when the loaded order has a scenePic value.
     */
    @BindView(R.id.scene_pic)
    LinearLayout scenePicLayout;
    @BindView(R.id.scene_pic_label)
    TextView scenePicLabelView;

    @BindView(R.id.upload_hint)
    TextView uploadHint;

    /**
     * The upload area for new pictures; processLogic makes it visible once the order loads, and
     * its background turns grey when arrival is not "1".
     */
    @BindView(R.id.scene_pic_upload)
    LinearLayout scenePicUploadLayout;
    @BindView(R.id.scene_pic_upload_bg)
    LinearLayout scenePicUploadBgLayout;
    /**
     * Keeps the local paths of newly picked pictures; a non-empty list makes the confirm step
     * upload them before submitting.
     */
    @BindView(R.id.add_video_or_image_view)
    AddVideoOrImageView addVideoOrImageView;

    @BindView(R.id.other_name)
    LinearLayout otherNameLayout;
    @BindView(R.id.other_name_label)
    TextView otherNameLabelView;
    @BindView(R.id.other_name_info)
    EditText otherNameInfoView;

    @BindView(R.id.other_phone)
    LinearLayout otherPhoneLayout;
    @BindView(R.id.other_phone_label)
    TextView otherPhoneLabelView;
    @BindView(R.id.other_phone_info)
    EditText otherPhoneInfoView;

    @BindView(R.id.user_mobile)
    LinearLayout userMobileLayout;
    @BindView(R.id.user_mobile_label)
    TextView userMobileLabelView;
    /**
     * Customer phone entry, editable only while the stored mobile is empty or "无" and arrivalInfo
     * is "1"; submitInfo sends its text as userMobile.
     */
    @BindView(R.id.user_mobile_info)
    EditText userMobileInfoView;

    //保险信息
    @BindView(R.id.insurance_title)
    TextView insuranceTitleView;
    /**
     * Tapping this underlined text looks up insurance by plate number; getInsuranceInfoSuccess
     * fills the three insurance rows below.
     */
    @BindView(R.id.get_insurance)
    TextView getInsuranceView;

    @BindView(R.id.insurance_company)
    LinearLayout insuranceCompanyLayout;
    @BindView(R.id.insurance_company_label)
    TextView insuranceCompanyLabelView;
    @BindView(R.id.insurance_company_info)
    TextView insuranceCompanyInfoView;
    @BindView(R.id.insurance_company_img)
    ImageView insuranceCompanyImgView;

    @BindView(R.id.business_expire_date)
    LinearLayout businessExpireDateLayout;
    @BindView(R.id.business_expire_date_label)
    TextView businessExpireDateLabelView;
    @BindView(R.id.business_expire_date_info)
    TextView businessExpireDateInfoView;
    @BindView(R.id.business_expire_date_img)
    ImageView businessExpireDateImgView;

    @BindView(R.id.force_expire_date)
    LinearLayout forceExpireDateLayout;
    @BindView(R.id.force_expire_date_label)
    TextView forceExpireDateLabelView;
    @BindView(R.id.force_expire_date_info)
    TextView forceExpireDateInfoView;
    @BindView(R.id.force_expire_date_img)
    ImageView forceExpireDateImgView;

    //底部按钮
    @BindView(R.id.follow_button)
    TextView followButtonView;
    /**
     * Opens the follow-record list for this order; like every other button it only responds while
     * the order status is 3 or 6.
     */
    @BindView(R.id.follow_list_button)
    TextView followListButtonView;
    @BindView(R.id.send_button)
    TextView sendButtonView;
    @BindView(R.id.finish_button)
    TextView finishButtonView;
    /**
     * Shows the pictures already stored on the order, three per row, through
     * AccidentSceneInfoPicAdapter.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Working copy of the order: null until the load succeeds, then updated by every selection and
     * read by validation and submitInfo.
     */
    private TRescueOrderBean tRescueOrder;

    /**
     * Created only when the order has stored scene pictures.
     */
    private AccidentSceneInfoPicAdapter adapter;

    /**
     * Upload retries left; uploadData sets it back to 10 before each new upload and sendPic lowers
     * it after each failed try.
     */
    private int errorNum=10;
    /**
     * Created before the insurance lookup and before an upload; the success, error and handler
     * paths dismiss it if it exists.
     */
    private LoadingPopupWindow loadingDialog;
    /**
     * Time at which the worker confirmed the call, sent as factTime when the follow result is
     * saved.
     */
    private String factTime;
    /**
     * Set only when the worker confirms the dial prompt; saving a follow result is refused until
     * it is true.
     */
    private boolean isCalled;
    /**
     * Passed to EditPopupWindow; the follow-button handler sets it to true, or to false when the
     * order's followTimes is 5.
     */
    private boolean showDateText;
    /**
     * Read from the launch extras; empty or null means processLogic loads nothing and the follow
     * result is not saved.
     */
    private String orderId;
    /**
     * Selector code set by onclick before a list request: 0 is the cascading result list, 1 to 10
     * route the pick in the flat list handler.
     */
    private int type;
    /**
     * Both lists are cleared and refilled on every response, so the indices a popup returns always
     * point into the list that popup shows.
     */
    private List<TextListPopupWindowBean> selectTextBeanList;
    private List<MultiSelectListPopupWindowBean> multiSelectListPopupWindowList;

    @Override
    protected RescueOrderFollowInfoPresenter createPresenter() {
        return new RescueOrderFollowInfoPresenter(this);
    }

    /**
     * Binds the layout views before bindViews runs; orderId changes only when the extra is
     * present.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rescue_order_follow_info);
        ButterKnife.bind(this);
        if(getIntent().getExtras().getString("orderId")!=null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }
    /**
     * Sets up list state, the picture grid, the add-picture handler and the keyboard listener; it
     * runs before processLogic has loaded any order.
     */
    @Override
    protected void bindViews() {
        titleView.setText("跟踪详情");
        selectTextBeanList=new ArrayList<>();
        multiSelectListPopupWindowList=new ArrayList<>();
        // Three columns, matching the three-picture limit in the upload hint and in uploadData.
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                3, OrientationHelper.VERTICAL, false));

        addVideoOrImageView.setPicRow(1);
        addVideoOrImageView.setClickListener(new AddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // Adding pictures is allowed only once arrival is "1"; for any other value the tap
                // does nothing.
                if(MyStringUtil.isEmpty(tRescueOrder.getIsArrival())||!"1".equals(tRescueOrder.getIsArrival())){
                    return;
                }
                // With camera and storage permissions granted, the picker opens on the current
                // path list with a limit of 3; onActivityResult copies a code-99 result into the
                // view.
                if (AndPermission.hasPermission(RescueOrderFollowInfoActivity.this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //调用相册
                    PhotoChooseUtils.choosePhoto(RescueOrderFollowInfoActivity.this,
                            addVideoOrImageView.getImagesPathList(),3);
                }else {
                    // Asks for the three permissions under request code 1001, which the
                    // @PermissionYes and @PermissionNo methods at the bottom handle.
                    AndPermissionUtils.showRationaleDialog(RescueOrderFollowInfoActivity.this,
                            1001,Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPicViewItemClick() {

            }
        });

        ViewInitUtil.getFocus(titleView);

        // Recomputes the damage degree from the estimated amount each time the keyboard closes, so
        // typing an amount updates the degree row without another tap.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Runs only for a loaded order whose result holds a comma, as "main,sub"; main
                // codes 15 and 16 leave the degree untouched.
                if(tRescueOrder!=null){
                    String result =tRescueOrder.getResult();
                    if(!MyStringUtil.isEmpty(result)&&result.indexOf(",")!=-1){
                        String[] results = result.split(",");
                        String mainResult = results[0];
                        if(!"15".equals(mainResult)&&!"16".equals(mainResult)){
                            String damageDegreeStr;
                            // An empty amount is treated as "0", which falls into the
                            // unknown-degree branch below.
                            if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                                damageDegreeStr="0";
                            }else{
                                damageDegreeStr=estimateAmountInfoView.getText().toString();
                            }
                            Pattern integerRegex= Pattern.compile("^[-\\+]?[\\d]+$");
                            Pattern douleRegex=Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
                            // The patterns accept an optional sign followed by digits, with an
                            // optional decimal part. Exactly "0", or text neither pattern matches
                            // such as "abc", gives degree "6" and skips BigDecimal, so parsing
                            // never meets non-numeric text.
                            if("0".equals(damageDegreeStr)||(!douleRegex.matcher(damageDegreeStr).matches()&&!integerRegex.matcher(damageDegreeStr).matches())){
                                tRescueOrder.setDamageDegree("6");
                                damageDegreeInfoView.setText("未知");
                                return;
                            }
                            BigDecimal damage = new BigDecimal(damageDegreeStr);
                            // Each bound is strictly greater than. 30001 gives "5"; 30000 is not
                            // above 30000 but is above 10000, so it gives "4"; 5000 gives "3";
                            // 1000.5 gives "2"; 1000 gives "1"; "0.0" or "-5" pass the patterns
                            // but are not above 0, so they give "6".
                            if(damage.compareTo(BigDecimal.valueOf(30000))==1){
                                tRescueOrder.setDamageDegree("5");
                                damageDegreeInfoView.setText("超重");
                            }else if(damage.compareTo(BigDecimal.valueOf(10000))==1){
                                tRescueOrder.setDamageDegree("4");
                                damageDegreeInfoView.setText("重");
                            }else if(damage.compareTo(BigDecimal.valueOf(3000))==1){
                                tRescueOrder.setDamageDegree("3");
                                damageDegreeInfoView.setText("中");
                            }else if(damage.compareTo(BigDecimal.valueOf(1000))==1){
                                tRescueOrder.setDamageDegree("2");
                                damageDegreeInfoView.setText("轻");
                            }else if(damage.compareTo(BigDecimal.valueOf(0))==1){
                                tRescueOrder.setDamageDegree("1");
                                damageDegreeInfoView.setText("微");
                            }else{
                                tRescueOrder.setDamageDegree("6");
                                damageDegreeInfoView.setText("未知");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the presenter if the base class lost it, then requests the order with type 4, the
     * saved username and orderId.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (mvpPresenter == null
                || mvpPresenter.mvpView == null) {
            mvpPresenter=createPresenter();
        }
        if(!MyStringUtil.isEmpty(orderId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", 4);
                jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                jsonObject.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CommonGetDataHandle(this, jsonObject.toString(),
                    new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                        @Override
                        public void onSuccess(Object response) {
                            // The listener returns an Object that is cast to JSONObject; a null
                            // response shows the load-failed toast at the end.
                            JSONObject jsonObject = (JSONObject) response;
                            if(jsonObject!=null){
                                tRescueOrder=MyJsonUtils.getTRescueOrder(jsonObject);
                                // Only statuses 3 and 6 change row states here. For any other
                                // status the rows keep their layout defaults, and onclick ignores
                                // every tap except back.
                                if(tRescueOrder.getOrderStatus()==3||tRescueOrder.getOrderStatus()==6){
                                    // Arrival and damage degree are locked here: arrival is not
                                    // re-chosen on this screen, and the degree is computed from
                                    // the amount when the keyboard hides.
                                    setViewStatus(isArrivalLayout,null,false);
                                    setViewStatus(damageDegreeLayout,null,false);
                                    // The arrival-details row and both upload backgrounds are
                                    // enabled only when arrival is "1", the same rule the
                                    // add-picture handler and the result popup apply.
                                    if(!MyStringUtil.isEmpty(tRescueOrder.getIsArrival())&&"1".equals(tRescueOrder.getIsArrival())){
                                        arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                                        arrivalInfoLayout.setClickable(true);
                                        scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                                        uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                                    }else{
                                        arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                                        arrivalInfoLayout.setClickable(false);
                                        scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                                        uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));

                                    }
                                    String result = tRescueOrder.getResult();
                                    String[] results = result.split(",");
                                    String mainResult =results[0];
                                    // Defeated party starts locked and both-side starts open;
                                    // choosing a result in the cascading popup may change both.
                                    setViewStatus(defeatedPartyLayout,null,false);
                                    setViewStatus(isBothSideLayout,null,true);
                                    // The four other-vehicle rows follow isBothSide: all open for
                                    // "1", all locked otherwise.
                                    if(!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())&&"1".equals(tRescueOrder.getIsBothSide())){
                                        setViewStatus(otherNumberLayout,otherNumberInfoView,true);
                                        setViewStatus(otherBrandLayout,null,true);
                                        setViewStatus(otherNameLayout,otherNameInfoView,true);
                                        setViewStatus(otherPhoneLayout,otherPhoneInfoView,true);
                                    }else{
                                        setViewStatus(otherNumberLayout,otherNumberInfoView,false);
                                        setViewStatus(otherBrandLayout,null,false);
                                        setViewStatus(otherNameLayout,otherNameInfoView,false);
                                        setViewStatus(otherPhoneLayout,otherPhoneInfoView,false);
                                    }
                                    setViewStatus(repairPolicyTypeLayout,null,true);
                                    setViewStatus(repairPolicyLayout,repairPolicyInfoView,true);
                                    setViewStatus(sendShopLayout,null,true);
                                    setViewStatus(estimateInTimeLayout,null,true);
                                    setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                                    // Completion time is always read-only on this screen.
                                    setViewStatus(completeTimeLayout,null,false);
                                }
                                // Opens customer-phone entry only when no usable mobile is stored,
                                // meaning empty or "无", and arrivalInfo is "1". The result popup,
                                // the arrival-info pick and validation repeat this rule.
                                if((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())||"无".equals(tRescueOrder.getCustomerMobile())) &&
                                        (!MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())&&"1".equals(tRescueOrder.getArrivalInfo()))){
                                    setViewStatus(userMobileLayout,userMobileInfoView,true);
                                }else{
                                    setViewStatus(userMobileLayout,userMobileInfoView,false);
                                }
                                orderIdInfoView.setText(tRescueOrder.getOrderId());
                                infoSourceInfoView.setText(tRescueOrder.getInfoSourceName());
                                numberInfoView.setText(tRescueOrder.getNumber());
                                customerNameInfoView.setText(tRescueOrder.getCustomerName());
                                customerMobileInfoView.setText(tRescueOrder.getCustomerMobile());
                                customerTypeInfoView.setText(tRescueOrder.getCustomerTypeName());
                                insuranceErpkeyInfoView.setText(tRescueOrder.getInsuranceName());
                                addressInfoView.setText(tRescueOrder.getAddress());
                                orderStatusInfoView.setText(tRescueOrder.getOrderStatusName());
                                tcreateEmployeeNameInfoView.setText(tRescueOrder.getCreateEmployeeName());
                                resultInfoView.setText(tRescueOrder.getResultName());
                                defeatedPartyInfoView.setText(tRescueOrder.getDefeatedPartyName());

                                String isArrival=tRescueOrder.getIsArrival();
                                String isArrivalName="";
                                // Maps "0" and "1" to their display text; null, empty or any other
                                // value shows an empty row.
                                if(isArrival!=null&&!"".equals(isArrival)){
                                    if("0".equals(isArrival)){
                                        isArrivalName="否";
                                    }else if("1".equals(isArrival)){
                                        isArrivalName="是";
                                    }
                                }
                                isArrivalInfoView.setText(isArrivalName);

                                arrivalInfoInfoView.setText(tRescueOrder.getArrivalInfoName());

                                String isBothSide=tRescueOrder.getIsBothSide();
                                String isBothSideName="";
                                if(isBothSide!=null&&!"".equals(isBothSide)){
                                    if("0".equals(isBothSide)){
                                        isBothSideName="否";
                                    }else if("1".equals(isBothSide)){
                                        isBothSideName="是";
                                    }
                                }
                                isBothSideInfoView.setText(isBothSideName);

                                otherNumberInfoView.setText(tRescueOrder.getOtherNumber());
                                repairPolicyTypeInfoView.setText(tRescueOrder.getRepairPolicyTypeName());
                                repairPolicyInfoView.setText(tRescueOrder.getRepairPolicy());
                                sendShopInfoView.setText(tRescueOrder.getSendShopName());
                                estimateInTimeInfoView.setText(tRescueOrder.getEstimateInTimeName());
                                damageDegreeInfoView.setText(tRescueOrder.getDamageDegreeName());
                                // The amount is concatenated into text, so a numeric value shows
                                // in its Java string form.
                                estimateAmountInfoView.setText(tRescueOrder.getEstimateAmount()+"");
                                otherBrandInfoView.setText(tRescueOrder.getOtherBrandName());
                                completeTimeInfoView.setText(tRescueOrder.getCompleteTime());
                                otherNameInfoView.setText(tRescueOrder.getOtherName());
                                otherPhoneInfoView.setText(tRescueOrder.getOtherPhone());
                                otherPhoneInfoView.setInputType(InputType.TYPE_CLASS_PHONE);
                                // Prefills the phone box with a real stored mobile; the
                                // placeholder "无" or an empty value leaves the box empty.
                                String customerMobileText = tRescueOrder.getCustomerMobile();
                                if(!MyStringUtil.isEmpty(customerMobileText)&&!"无".equals(customerMobileText)){
                                    userMobileInfoView.setText(customerMobileText);
                                }else{
                                    userMobileInfoView.getText().clear();
                                }
                                insuranceCompanyInfoView.setText(tRescueOrder.getInsuranceName());
                                businessExpireDateInfoView.setText(tRescueOrder.getBusinessExpireDate());
                                forceExpireDateInfoView.setText(tRescueOrder.getForceExpireDate());
                                scenePicUploadLayout.setVisibility(View.VISIBLE);
                                addVideoOrImageView.setVisibility(View.VISIBLE);

                                // Stored pictures are a comma-separated string: "a.jpg,b.jpg"
                                // becomes two grid items, while a value without a comma becomes a
                                // one-item list.
                                if(!MyStringUtil.isEmpty(tRescueOrder.getScenePic())){
                                    scenePicLayout.setVisibility(View.VISIBLE);
                                    if(tRescueOrder.getScenePic().indexOf(",")>-1){
                                        adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));
                                    }else{
                                        List<String> picList = new ArrayList<>();
                                        picList.add(tRescueOrder.getScenePic());
                                        adapter = new AccidentSceneInfoPicAdapter(picList);
                                    }
                                    recyclerView.setAdapter(adapter);
                                }

                                //解决闭包引用问题
                                String finalCustomerMobileText = tRescueOrder.getCustomerMobile();
                                customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                                customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打电话
                                        MyToolsUtil.cellPhone(RescueOrderFollowInfoActivity.this, finalCustomerMobileText);
                                    }
                                });
                                // Hides "continue follow" when followTimes is above 5, isMaxFollow
                                // is 1, or the time since the order exceeds 172800 in the units
                                // DateUtils.getLongTime returns; the follow button's click handler
                                // repeats this test.
                                if(tRescueOrder.getFollowTimes()>5||tRescueOrder.getIsMaxFollow()==1||
                                        DateUtils.getLongTime(DateUtils.getSysTimeStr(),"yyyy-MM-dd HH:mm:ss")-
                                                DateUtils.getLongTime(tRescueOrder.getOrderTime(),"yyyy-MM-dd HH:mm:ss")>172800){
                                    followButtonView.setVisibility(View.GONE);
                                }
                            }else{
                                MyToast.showToastSHORT("获取案件详情失败");
                            }
                        }
                    });
        }
    }

    /**
     * For a row with an EditText, only the EditText's focusability changes and the row's
     * clickability is left alone. For a plain select row, the row's clickability changes. Either
     * way the background becomes the white drawable when enabled and the grey-overlay drawable
     * when disabled.
     */
    private void setViewStatus(LinearLayout layout, @Nullable EditText editText, boolean is) {
        if(editText!=null) {
            editText.setFocusable(is);
            editText.setFocusableInTouchMode(is);
        }else{
            layout.setClickable(is);
        }
        layout.setBackground(mContext.getResources().getDrawable(is?R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom:R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
    }

    /**
     * Applies fixed text, sizes and gravity to every label, value and button; the data itself
     * comes later from processLogic.
     */
    @Override
    protected void setView() {

        //公共样式部分

        //基础信息
        setTitleView(baseInfoTitleView,"基本信息");
        setInfoView(orderIdLabelView,orderIdInfoView,"案件编号");
        setInfoView(infoSourceLabelView,infoSourceInfoView,"信息来源");
        setInfoView(numberLabelView,numberInfoView,"车牌号码");
        setInfoView(customerNameLabelView,customerNameInfoView,"报案人");

        // The mobile label is set up inline because its value view is a HavePicTextView, which is
        // configured with a different ScreenSizeUtil overload and an icon.
        ScreenSizeUtil.configView(customerMobileLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(customerMobileInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15});
        customerMobileInfoView.setView(HavePicTextView.PicType.Right, 30, 30, 30, R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView,customerTypeInfoView,"客户类别");
        setInfoView(insuranceErpkeyLabelView,insuranceErpkeyInfoView,"保险公司");
        setInfoView(addressLabelView,addressInfoView,"事故地址");
        addressInfoView.setSingleLine(false);
        setInfoView(orderStatusLabelView,orderStatusInfoView,"案件状态");
        setInfoView(createEmployeeNameLabelView,tcreateEmployeeNameInfoView,"调度人");

        //案件调查
        setTitleView(recordTitleView,"现场处理记录");

        setSelectTextView(resultLabelView,resultInfoView,resultImgView,"案件结果");
        setSelectTextView(defeatedPartyLabelView,defeatedPartyInfoView,defeatedPartyImgView,"战败方");

        setSelectTextView(isArrivalLabelView,isArrivalInfoView,isArrivalImgView,"是否到达");
        setSelectTextView(arrivalInfoLabelView,arrivalInfoInfoView,arrivalInfoImgView,"现场情况");
        setSelectTextView(isBothSideLabelView,isBothSideInfoView,isBothSideImgView,"双方事故");

        ScreenSizeUtil.configView(otherNumberLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        otherNumberLabelView.setText("另车车牌");
        otherNumberLabelView.setGravity(Gravity.LEFT);

        // The EditText rows are styled inline with the same label and value settings that
        // setInfoView uses, since they take no arrow icon.
        ScreenSizeUtil.configView(otherNumberInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        otherNumberInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(repairPolicyTypeLabelView,repairPolicyTypeInfoView,repairPolicyTypeImgView,"政策类型");

        ScreenSizeUtil.configView(repairPolicyLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        repairPolicyLabelView.setText("抢修政策");
        repairPolicyLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(repairPolicyInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        repairPolicyInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(sendShopLabelView,sendShopInfoView,sendShopImgView,"送修门店");
        setSelectTextView(estimateInTimeLabelView,estimateInTimeInfoView,estimateInTimeImgView,"预计进店");
        setSelectTextView(damageDegreeLabelView,damageDegreeInfoView,damageDegreeImgView,"车损程度");

        ScreenSizeUtil.configView(estimateAmountLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        estimateAmountLabelView.setText("预估费用");
        estimateAmountLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(estimateAmountInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        estimateAmountInfoView.setGravity(Gravity.LEFT);


        setSelectTextView(otherBrandLabelView,otherBrandInfoView,otherBrandImgView,"另车品牌");

        ScreenSizeUtil.configView(completeTimeLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        completeTimeLabelView.setText("完成时间");
        completeTimeLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(completeTimeInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        completeTimeInfoView.setGravity(Gravity.LEFT);

        // The hint promises at most three pictures, the same limit that uploadData enforces.
        ScreenSizeUtil.configView(uploadHint,this,null,new int[]{33,20,33,20},30,R.color.default_hint_text_color);
        uploadHint.setGravity(Gravity.LEFT);
        uploadHint.setText("请上传现场图片，最多3张");

        ScreenSizeUtil.setViewPadding(scenePicLayout,this,new int[]{30,0,0,0});
        ScreenSizeUtil.configView(scenePicLabelView,this,null,new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        scenePicLabelView.setGravity(Gravity.LEFT);
        scenePicLabelView.setText("现场图片");

        ScreenSizeUtil.configView(otherNameLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        otherNameLabelView.setText("另车姓名");
        otherNameLabelView.setGravity(Gravity.LEFT);


        ScreenSizeUtil.configView(otherNameInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        otherNameInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherPhoneLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        otherPhoneLabelView.setText("另车电话");
        otherPhoneLabelView.setGravity(Gravity.LEFT);


        ScreenSizeUtil.configView(otherPhoneInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        otherPhoneInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(userMobileLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        userMobileLabelView.setText("客户电话");
        userMobileLabelView.setGravity(Gravity.LEFT);


        ScreenSizeUtil.configView(userMobileInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        userMobileInfoView.setGravity(Gravity.LEFT);

        //保险信息

        ScreenSizeUtil.configViewAuto(insuranceTitleView,this,null,new int[]{10,15,10,15},new int[]{13},30, R.color.default_text_color);
        insuranceTitleView.setText("保险信息");

        ScreenSizeUtil.configViewAuto(getInsuranceView,this,null,new int[]{10,15,10,15},new int[]{11},28, R.color.color_3072DD);
        getInsuranceView.setText("获取保险信息");
        getInsuranceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        // The insurance rows use a 200 label width and a 440 value width, against 150 and 490 for
        // other select rows, to fit their longer labels.
        setLongSelectTextView(insuranceCompanyLabelView,insuranceCompanyInfoView,insuranceCompanyImgView,"保险公司");
        setLongSelectTextView(businessExpireDateLabelView,businessExpireDateInfoView,businessExpireDateImgView,"商业险截止日");
        setLongSelectTextView(forceExpireDateLabelView,forceExpireDateInfoView,forceExpireDateImgView,"交强险截止日");

        //底部按钮
        ScreenSizeUtil.configView(followButtonView,this,false,150,new int[]{0,30,20,0},new int[]{10,10,10,10},30, R.color.color_FFFFFF);
        followButtonView.setText("继续跟踪");
        ScreenSizeUtil.configView(followListButtonView,this,false,150,new int[]{0,30,20,30},new int[]{10,10,10,10},30,R.color.color_FFFFFF);
        followListButtonView.setText("跟进记录");
        ScreenSizeUtil.configView(sendButtonView,this,false,150,new int[]{0,30,20,0},new int[]{10,10,10,10},30,R.color.color_FFFFFF);
        sendButtonView.setText("送修");
        ScreenSizeUtil.configView(finishButtonView,this,false,150,new int[]{0,30,20,0},new int[]{10,10,10,10},30,R.color.color_FFFFFF);
        finishButtonView.setText("结束");
    }

    /**
     * Toasts the server's "mes" text; only status 200 returns result code 5 and closes the screen.
     * The finally block dismisses the loading dialog on every path, including a JSON parse
     * failure.
     */
    @Override
    public void onSiteTreatmentRescueOrderSuccess(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if(jsonObject!=null){
                MyToast.showToastSHORT(jsonObject.optString("mes"));
                if(jsonObject.optInt("status")==200){
                    setResult(5);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onSiteTreatmentRescueOrderError() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Only non-empty response fields overwrite anything, and optString gives "" for a missing key,
     * so missing fields keep their current values. The insurance name is only displayed, while its
     * key is stored on the order.
     */
    @Override
    public void getInsuranceInfoSuccess(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if(jsonObject!=null){
                String insuranceErpkey = jsonObject.optString("insuranceErpkey");
                String insuranceName = jsonObject.optString("insuranceName");
                String businessExpireDate = jsonObject.optString("businessExpireDate");
                String forceExpireDate = jsonObject.optString("forceExpireDate");

                if(!MyStringUtil.isEmpty(insuranceErpkey)){
                    tRescueOrder.setInsuranceErpkey(insuranceErpkey);
                }
                if(!MyStringUtil.isEmpty(insuranceName)){
                    insuranceCompanyInfoView.setText(insuranceName);
                }
                if(!MyStringUtil.isEmpty(businessExpireDate)){
                    businessExpireDateInfoView.setText(businessExpireDate);
                    tRescueOrder.setBusinessExpireDate(businessExpireDate);
                }
                if(!MyStringUtil.isEmpty(forceExpireDate)){
                    forceExpireDateInfoView.setText(forceExpireDate);
                    tRescueOrder.setForceExpireDate(forceExpireDate);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void getInsuranceInfoError() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Same handling as the on-site submit: toast "mes", then return result code 5 and close only
     * when status is 200.
     */
    @Override
    public void saveTRescueOrderFollowSuccess(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if(jsonObject!=null){
                MyToast.showToastSHORT(jsonObject.optString("mes"));
                if(jsonObject.optInt("status")==200){
                    setResult(5);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows the cascading result picker when type is 0 and the flat picker for every other type;
     * an empty array shows a no-data toast and no popup.
     */
    @Override
    public void onGetRescueParamsSuccess(Object data) {
        JSONArray jsonArrays = (JSONArray) data;
        if(jsonArrays.length()>0){
            if(type==0){
                multiSelectListPopupWindowList.clear();
                multiSelectListPopupWindowList.addAll(MyJsonUtils.getCascadeRescueParamsList(jsonArrays));
                new MultiSelectListPopupWindow(RescueOrderFollowInfoActivity.this,
                        multiSelectListPopupWindowList,
                        new MultiSelectListPopupWindow.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, int leftSelectPos, int rightSelectPos) {
                        // The row shows "leftValue/rightValue" while the order stores
                        // "leftKey,rightKey". For example, left key "17" and right key "3" store
                        // "17,3", whose main code "17" selects a branch below.
                        resultInfoView.setText(multiSelectListPopupWindowList.get(leftSelectPos).getValue()+"/"+
                                multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getValue());
                        tRescueOrder.setResult(multiSelectListPopupWindowList.get(leftSelectPos).getKey()+","+
                                multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getKey());
                        // The remark of the left item picks which rule set
                        // onSiteTreatmentRescueOrder applies ("SX,送修", "GZ,跟踪" or "JS,结束").
                        tRescueOrder.setResultRemark(multiSelectListPopupWindowList.get(leftSelectPos).getRemark());
                        if(!MyStringUtil.isEmpty(tRescueOrder.getIsArrival())&&"1".equals(tRescueOrder.getIsArrival())){
                            arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                            arrivalInfoLayout.setClickable(true);
                            scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                            uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                        }else{
                            arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                            arrivalInfoLayout.setClickable(false);
                            scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                            uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                        }
                        // Codes 15 and 16 lock almost every record row; 17 opens defeated party,
                        // both-side and amount; 6, 18, 19 and 20 open both-side, the repair-policy
                        // fields, shop, arrival time and amount. Any other code changes no row
                        // state and clears nothing. The three listed branches call clearParams.
                        String mainResult = multiSelectListPopupWindowList.get(leftSelectPos).getKey();
                        if("15".equals(mainResult)||"16".equals(mainResult)){
                            setViewStatus(defeatedPartyLayout,null,false);
                            setViewStatus(isArrivalLayout,null,false);
                            setViewStatus(isBothSideLayout,null,false);
                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);
                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,false);
                            clearParams();
                        }else if("17".equals(mainResult)){
                            setViewStatus(defeatedPartyLayout,null,true);
                            setViewStatus(isArrivalLayout,null,false);
                            setViewStatus(isBothSideLayout,null,true);
                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);
                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);

                            clearParams();

                        }else if("6".equals(mainResult)||"18".equals(mainResult)||"19".equals(mainResult)||"20".equals(mainResult)){
                            setViewStatus(defeatedPartyLayout,null,false);
                            setViewStatus(isArrivalLayout,null,false);
                            setViewStatus(isBothSideLayout,null,true);
                            setViewStatus(repairPolicyTypeLayout,null,true);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,true);
                            setViewStatus(sendShopLayout,null,true);
                            setViewStatus(estimateInTimeLayout,null,true);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);

                            clearParams();
                        }
                        // Re-applies the customer-phone rule, since the branches above do not
                        // touch that row.
                        if((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())||"无".equals(tRescueOrder.getCustomerMobile())) &&
                                (!MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())&&"1".equals(tRescueOrder.getArrivalInfo()))){
                            setViewStatus(userMobileLayout,userMobileInfoView,true);
                        }else{
                            setViewStatus(userMobileLayout,userMobileInfoView,false);
                        }

                        view.dismiss();
                    }
                });
            }else {
                // Every non-zero type uses the same flat list; the switch inside the click handler
                // routes the picked item by the type value in force when the popup closes.
                selectTextBeanList.clear();
                selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(jsonArrays));

                new TextListPopupWindow(RescueOrderFollowInfoActivity.this,
                        selectTextBeanList, new TextListPopupWindow.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, int pos) {
                        switch (type){
                            case 1:
                                defeatedPartyInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setDefeatedParty(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                            case 2:
                                isArrivalInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setIsArrival(selectTextBeanList.get(pos).getKey());

                                view.dismiss();
                                break;
                            case 3:
                                arrivalInfoInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setArrivalInfo(selectTextBeanList.get(pos).getKey());
                                // Arrival details of "1" open customer-phone entry only when no
                                // usable mobile is stored. Any other value locks the box and
                                // either clears it or restores the stored mobile.
                                if("1".equals(tRescueOrder.getArrivalInfo())){
                                    if(MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())||"无".equals(tRescueOrder.getCustomerMobile())){
                                        setViewStatus(userMobileLayout,userMobileInfoView,true);
                                    }
                                }else{
                                    setViewStatus(userMobileLayout,userMobileInfoView,false);
                                    if(MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())||"无".equals(tRescueOrder.getCustomerMobile())){
                                        userMobileInfoView.getText().clear();
                                    }else {
                                        userMobileInfoView.setText(tRescueOrder.getCustomerMobile());
                                    }
                                }
                                view.dismiss();
                                break;
                            case 4:
                                isBothSideInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setIsBothSide(selectTextBeanList.get(pos).getKey());
                                // Choosing anything but "1" for both-side locks the other-vehicle
                                // rows and blanks both their views and the matching order fields,
                                // so stale data is not submitted.
                                if(!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())&&"1".equals(tRescueOrder.getIsBothSide())){
                                    setViewStatus(otherNumberLayout,otherNumberInfoView,true);
                                    setViewStatus(otherBrandLayout,null,true);
                                    setViewStatus(otherNameLayout,otherNameInfoView,true);
                                    setViewStatus(otherPhoneLayout,otherPhoneInfoView,true);
                                }else{
                                    setViewStatus(otherNumberLayout,otherNumberInfoView,false);
                                    setViewStatus(otherBrandLayout,null,false);
                                    setViewStatus(otherNameLayout,otherNameInfoView,false);
                                    setViewStatus(otherPhoneLayout,otherPhoneInfoView,false);

                                    otherNumberInfoView.setText("");
                                    tRescueOrder.setOtherNumber("");
                                    otherBrandInfoView.setText("");
                                    tRescueOrder.setOtherBrand("");
                                    otherNameInfoView.setText("");
                                    tRescueOrder.setOtherName("");
                                    otherPhoneInfoView.setText("");
                                    tRescueOrder.setOtherPhone("");
                                }
                                view.dismiss();
                                break;
                            case 5:
                                repairPolicyTypeInfoView.setText(selectTextBeanList.get(pos).getValue());
                                // The policy type is stored as an int, so the picked key must be
                                // an integer string; Integer.parseInt throws for any other text.
                                tRescueOrder.setRepairPolicyType(Integer.parseInt(selectTextBeanList.get(pos).getKey()));
                                view.dismiss();
                                break;
                            case 6:
                                sendShopInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setSendShopErpkey(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                            case 7:
                                estimateInTimeInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setEstimateInTime(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                            case 8:
                                damageDegreeInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setDamageDegree(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                            case 9:
                                otherBrandInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setOtherBrand(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                            case 10:
                                insuranceCompanyInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setInsuranceErpkey(selectTextBeanList.get(pos).getKey());
                                view.dismiss();
                                break;
                        }
                    }
                });
            }
        }else{
            MyToast.showToastSHORT("暂无数据");
        }
    }

   @OnClick({R.id.left_view,R.id.back_button,R.id.result,R.id.defeated_party,R.id.is_arrival,R.id.arrival_info,
           R.id.is_both_side,R.id.repair_policy_type,R.id.send_shop,R.id.estimate_in_time,R.id.other_brand,
           R.id.insurance_company,R.id.business_expire_date,
           R.id.force_expire_date,R.id.follow_list_button,R.id.follow_button,R.id.send_button,R.id.finish_button,
           R.id.get_insurance})
   public void onclick(View view){
       // Continues only when ViewInitUtil.isClickAllowed() returns true; other taps are dropped.
       if (!ViewInitUtil.isClickAllowed()) {
           return;
        }
        // Only statuses 3 and 6 are editable. For any other status the else branch honours the
        // back buttons alone, as it also does while the order is not loaded.
        if(tRescueOrder!=null&&(tRescueOrder.getOrderStatus()==3||tRescueOrder.getOrderStatus()==6)) {
            // One payload object per tap; each list case sets type before the request so
            // onGetRescueParamsSuccess knows which field to fill. The request "type" is 1 for the
            // result list, 2 for dictionary lists and 3 for shop, brand and insurance lists.
            JSONObject jsonObject = new JSONObject();
            switch (view.getId()) {
                case R.id.result:
                    try {
                        type=0;
                        jsonObject.put("type", 1);
                        jsonObject.put("dictType", "RESCUE_RESULT");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.defeated_party:
                    try {
                        type=1;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "DEFEATED_PARTY");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.is_arrival:
                    try {
                        type = 2;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "YESNOTYPE");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.arrival_info:
                    try {
                        type = 3;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "ARRIVAL_INFO");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.is_both_side:
                    try {
                        type = 4;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "YESNOTYPE");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.repair_policy_type:
                    try {
                        type = 5;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "REPAIR_POLICY_TYPE");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.send_shop:
                    try {
                        type = 6;
                        jsonObject.put("type", 3);
                        jsonObject.put("dictType", "shop");
                        jsonObject.put("delFlag", 0);
                        jsonObject.put("delFlag", 0);

                        // The shop list request carries the order's coordinates along with the
                        // list type.
                        jsonObject.put("cLat", tRescueOrder.getLat());
                        jsonObject.put("cLng", tRescueOrder.getLng());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.estimate_in_time:

                    try {
                        type = 7;
                        jsonObject.put("type", 2);
                        jsonObject.put("dictType", "ESTIMATE_ARRIVAL_TIME");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.other_brand:
                    try {
                        type = 9;
                        jsonObject.put("type", 3);
                        jsonObject.put("dictType", "brand");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.insurance_company:
                    try {
                        type = 10;
                        jsonObject.put("type", 3);
                        jsonObject.put("dictType", "insuranceCompany");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                // Looks up insurance by the order's plate number; the loading dialog is created
                // after the request goes out, and either insurance callback dismisses it.
                case R.id.get_insurance:
                    try {
                        type = 10;
                        jsonObject.put("number", tRescueOrder.getNumber());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getInsuranceInfo(jsonObject.toString());
                    loadingDialog = new LoadingPopupWindow(this);
                    break;
                case R.id.business_expire_date:
                    // The picker runs in year-month-day mode without looping, from now to an end
                    // time DateUtils derives from now. A picked value is cut to its first 10
                    // characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss string. The reset
                    // button clears both the row and the order field.
                    MyTimeSelector businessExpireDateTimeSelector = new MyTimeSelector(RescueOrderFollowInfoActivity.this,
                            new MyTimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    if (!MyStringUtil.isEmpty(time)) {
                                        if (time.length() > 10) {
                                            time = time.substring(0, 10);
                                        }
                                        businessExpireDateInfoView.setText(time);
                                        tRescueOrder.setBusinessExpireDate(time);
                                    }
                                }

                                @Override
                                public void clear() {
                                    businessExpireDateInfoView.setText("");
                                    tRescueOrder.setBusinessExpireDate("");
                                }
                            }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(
                            DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 3, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                    businessExpireDateTimeSelector.setMode(MyTimeSelector.MODE.YMD);
                    businessExpireDateTimeSelector.setIsLoop(false);
                    businessExpireDateTimeSelector.show();
                    break;
                case R.id.force_expire_date:
                    MyTimeSelector forceExpireDateTimeSelector = new MyTimeSelector(RescueOrderFollowInfoActivity.this,
                            new MyTimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    if (!MyStringUtil.isEmpty(time)) {
                                        if (time.length() > 10) {
                                            time = time.substring(0, 10);
                                        }
                                        forceExpireDateInfoView.setText(time);
                                        tRescueOrder.setForceExpireDate(time);
                                    }
                                }

                                @Override
                                public void clear() {
                                    forceExpireDateInfoView.setText("");
                                    tRescueOrder.setForceExpireDate("");
                                }
                            }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(
                            DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 3, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                    forceExpireDateTimeSelector.setMode(MyTimeSelector.MODE.YMD);
                    forceExpireDateTimeSelector.setIsLoop(false);
                    forceExpireDateTimeSelector.show();
                    break;
                case R.id.follow_list_button:
                    // Opens the follow-record screen with this order id and a fixed title.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("title", "案件跟踪记录");
                    MyToolsUtil.goToActivity(this, bundle, TRescueOrderFollowRecordActivity.class);
                    break;
                case R.id.follow_button:
                    // Repeats the visibility test from processLogic, so a tap does nothing once
                    // the limit has been reached.
                    boolean isMax = tRescueOrder.getFollowTimes() > 5 || tRescueOrder.getIsMaxFollow()==1 ||
                            DateUtils.getLongTime(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss") -
                                    DateUtils.getLongTime(tRescueOrder.getOrderTime(), "yyyy-MM-dd HH:mm:ss") > 172800;
                    if (!isMax) {
                        // Each follow attempt starts uncalled, with no call time and the date
                        // shown in the entry popup.
                        isCalled = false;
                        factTime = "";
                        showDateText = true;
                        String startTime;
                        String timingTime = "";

                        long nowTime = System.currentTimeMillis();
                        startTime = DateUtils.getSysTimeStr();

                        String hour = DateUtils.getSysTimeStr("HH");
                        int i = Integer.parseInt(hour);

                        // Latest allowed next-follow time: the order time plus 86400000 * 2 ms.
                        // That product is 172800000, which is still within int range.
                        long maxtime = DateUtils.getDateTimeMillis(tRescueOrder.getOrderTime(), "yyyy-MM-dd HH:mm:ss") + 86400000 * 2;

                        // Proposes the next follow time from the count so far and the current
                        // hour. Between hours 6 and 22 inclusive, count 1 adds 1 h, 2 adds 3 h, 3
                        // adds 12 h and 4 adds 24 h; outside that window each adds 12 h. Each
                        // result is capped at maxtime. For example, at 14:00 with count 1 and
                        // maxtime 30 minutes away, maxtime is used. Count 5 hides the date, and
                        // any other count leaves the time empty.
                        switch (tRescueOrder.getFollowTimes()) {
                            case 1:
                                if (i >= 6 && i <= 22) {
                                    long endTime30 = nowTime + 60 * 60 * 1000;
                                    if (maxtime < endTime30) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime30);
                                    }
                                } else {
                                    long endTime0 = nowTime + 12 * 60 * 60 * 1000;
                                    if (maxtime < endTime0) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime0);
                                    }
                                }
                                break;
                            case 2:
                                if (i >= 6 && i <= 22) {
                                    long endTime30 = nowTime + 3 * 60 * 60 * 1000;
                                    if (maxtime < endTime30) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime30);
                                    }
                                } else {
                                    long endTime0 = nowTime + 12 * 60 * 60 * 1000;
                                    if (maxtime < endTime0) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime0);
                                    }
                                }
                                break;
                            case 3:
                                if (i >= 6 && i <= 22) {
                                    long endTime30 = nowTime + 12 * 60 * 60 * 1000;
                                    if (maxtime < endTime30) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime30);
                                    }
                                } else {
                                    long endTime0 = nowTime + 12 * 60 * 60 * 1000;
                                    if (maxtime < endTime0) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime0);
                                    }
                                }
                                break;
                            case 4:
                                if (i >= 6 && i <= 22) {
                                    long endTime30 = nowTime + 24 * 60 * 60 * 1000;
                                    if (maxtime < endTime30) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime30);
                                    }
                                } else {
                                    long endTime0 = nowTime + 12 * 60 * 60 * 1000;
                                    if (maxtime < endTime0) {
                                        timingTime = DateUtils.getDateTimeMillis(maxtime);
                                    } else {
                                        timingTime = DateUtils.getDateTimeMillis(endTime0);
                                    }
                                }
                                break;
                            case 5:
                                showDateText = false;
                                break;
                        }
                        String endTime = timingTime;
                        // The left button ("继续跟踪") opens the result-entry popup; the right button
                        // only closes this prompt.
                        new TextPopupWindow(this,
                                "温馨提示:", "是否继续跟踪", "继续跟踪", "取消",
                                new TextPopupWindow.OnViewClickListener() {
                                    @Override
                                    public void onLeftBtnClick(PopupWindow view) {
                                        // The entry popup gets the call hint, the start time, the
                                        // proposed end time and showDateText. Its left button
                                        // offers to dial and its right button saves.
                                        new EditPopupWindow(RescueOrderFollowInfoActivity.this, "跟进结果",
                                                "请您打完电话时，务必填写跟进结果", "一键呼出",
                                                "保存信息", "", startTime, endTime, showDateText,
                                                new EditPopupWindow.OnViewClickListener() {
                                                    @Override
                                                    public void onLeftBtnClick(PopupWindow view) {
                                                        new TextPopupWindow(RescueOrderFollowInfoActivity.this,
                                                                "提示", "是否联系报案人？", "取消", "确认",
                                                                new TextPopupWindow.OnViewClickListener() {
                                                                    @Override
                                                                    public void onLeftBtnClick(PopupWindow view) {
                                                                        view.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onRightBtnClick(PopupWindow view) {
                                                                        // Confirming records the call time and marks the
                                                                        // call as made before the dialer opens; ACTION_DIAL
                                                                        // only fills in the number, so the user still places
                                                                        // the call.
                                                                        isCalled = true;
                                                                        factTime = DateUtils.getSysTimeStr();

                                                                        //用intent启动拨打电话的程序，并传入一个包含数字的Uri对象
                                                                        Uri uri = Uri.parse("tel:" + tRescueOrder.getCustomerMobile());
                                                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                                                        startActivity(intent);
                                                                        view.dismiss();
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void onRightBtnClick(PopupWindow view, String resultInfo, String selectTime) {
                                                        // Saving is refused until the dial prompt was
                                                        // confirmed, and an empty follow result is refused
                                                        // too. A valid entry sends orderId, the chosen time,
                                                        // factTime, the current followTimes and the text.
                                                        if (isCalled) {
                                                            if (MyStringUtil.isEmpty(resultInfo)) {
                                                                MyToast.showToastSHORT("请输入跟进结果");
                                                            } else {
                                                                if (mvpPresenter == null
                                                                        || mvpPresenter.mvpView == null) {
                                                                    mvpPresenter = createPresenter();
                                                                }
                                                                if (!MyStringUtil.isEmpty(orderId)) {
                                                                    JSONObject jsonObject = new JSONObject();
                                                                    try {
                                                                        jsonObject.put("orderId", orderId);
                                                                        jsonObject.put("timingTime", selectTime);
                                                                        jsonObject.put("factTime", factTime);
                                                                        jsonObject.put("followTimes", tRescueOrder.getFollowTimes());
                                                                        jsonObject.put("followResult", resultInfo);
                                                                        mvpPresenter.saveTRescueOrderFollow(RescueOrderFollowInfoActivity.this, jsonObject.toString());
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                                // The entry popup closes once a non-empty result is
                                                                // entered, even when no request was sent because
                                                                // orderId was empty.
                                                                view.dismiss();
                                                            }
                                                        } else {
                                                            MyToast.showToastSHORT("请拨打电话后在保存信息");
                                                        }
                                                    }
                                                });
                                        view.dismiss();
                                    }

                                    @Override
                                    public void onRightBtnClick(PopupWindow view) {
                                        view.dismiss();
                                    }
                                });
                    }
                    break;
                case R.id.send_button:
                    // The send button submits with order status 4 and the finish button with 5;
                    // onSiteTreatmentRescueOrder checks that the status matches the result's
                    // remark.
                    onSiteTreatmentRescueOrder(4);
                    break;
                case R.id.finish_button:
                    onSiteTreatmentRescueOrder(5);
                    break;
                case R.id.left_view:
                case R.id.back_button:
                    finish();
                    break;
            }
        }else{
            if(view.getId()==R.id.left_view||view.getId()==R.id.back_button){
                finish();
            }
        }
   }

    /**
     * Makes sure a live presenter exists and then forwards the request; the list arrives through
     * onGetRescueParamsSuccess.
     */
    public void getRescueParams(String striingInfo) {

        if (mvpPresenter == null
                || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        mvpPresenter.getRescueParams(this, striingInfo);
    }

    /**
     * Same presenter check as getRescueParams; the reply arrives through getInsuranceInfoSuccess
     * or getInsuranceInfoError.
     */
    public void getInsuranceInfo(String striingInfo) {

        if (mvpPresenter == null
                || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }


        mvpPresenter.getInsuranceInfo(this, striingInfo);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Checks the edited record in a fixed order. The first failed check shows a toast and returns,
     * so nothing is submitted. Only when every check passes does a confirm popup appear, titled by
     * status; status 4 gets a special title when the plate is empty or "无".
     */
    public void onSiteTreatmentRescueOrder(final int status){
        String title="";
        switch (status){
            case 4:
                if(MyStringUtil.isEmpty(tRescueOrder.getNumber())||"无".equals(tRescueOrder.getNumber())){
                    title="送修车辆未填写车牌，是否送修";
                }else{
                    title="确认送修";
                }
                break;
            case 5:
                title="确认结束";
                break;
            case 6:
                title="确认后续跟踪";
                break;
        }

        // A result and an arrival answer are always required. Arrival "1" also requires arrival
        // details, and details "1" require at least one picture, either newly picked or already
        // stored.
        if(MyStringUtil.isEmpty(tRescueOrder.getResult())){
            MyToast.showToastSHORT("请选择案件结果");
            return;
        }
        if(MyStringUtil.isEmpty(tRescueOrder.getIsArrival())){
            MyToast.showToastSHORT("请选择是否到达");
            return;
        }
        if("1".equals(tRescueOrder.getIsArrival())){
            if(MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())){
                MyToast.showToastSHORT("请选择现场情况");
                return;
            }else{
                if("1".equals(tRescueOrder.getArrivalInfo())){
                    if((addVideoOrImageView.getImagesPathList()==null||addVideoOrImageView.getImagesPathList().size()==0)&&
                            MyStringUtil.isEmpty(tRescueOrder.getScenePic())){
                        MyToast.showToastLONG("请上传现场图片");
                            return;
                    }
                }
            }
        }
        // The result remark picks the extra checks. "SX,送修" needs shop, entry time, damage degree,
        // amount, a non-zero policy type and both-side, and only status 4. "GZ,跟踪" needs the same
        // fields and only status 6. "JS,结束" needs status 5, plus defeated party, degree, amount
        // and both-side when the main result is 17. An empty or other remark skips this block.
        String resultRemark = tRescueOrder.getResultRemark();
        if(!MyStringUtil.isEmpty(resultRemark)) {
            switch (resultRemark) {
                case "SX,送修":

                    if(MyStringUtil.isEmpty(tRescueOrder.getSendShopErpkey())){
                        MyToast.showToastSHORT("请选择送修门店");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getEstimateInTime())){
                        MyToast.showToastSHORT("请选择预计进店");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())){
                        MyToast.showToastSHORT("请选择车损程度");
                        return;
                    }
                    if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                        MyToast.showToastSHORT("请输入预估费用");
                        return;
                    }
                    if(tRescueOrder.getRepairPolicyType()==0){
                        MyToast.showToastSHORT("请选择政策类型");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())){
                        MyToast.showToastSHORT("请选择是否双方事故");
                        return;
                    }
                    if(status!=4){
                        MyToast.showToastSHORT("根据案件结果应该进行送修操作");
                        return;
                    }
                    break;
                case "GZ,跟踪":
                    if(MyStringUtil.isEmpty(tRescueOrder.getSendShopErpkey())){
                        MyToast.showToastSHORT("请选择送修门店");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getEstimateInTime())){
                        MyToast.showToastSHORT("请选择预计进店");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())){
                        MyToast.showToastSHORT("请选择车损程度");
                        return;
                    }
                    if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                        MyToast.showToastSHORT("请输入预估费用");
                        return;
                    }
                    if(tRescueOrder.getRepairPolicyType()==0){
                        MyToast.showToastSHORT("请选择政策类型");
                        return;
                    }
                    if(MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())){
                        MyToast.showToastSHORT("请选择是否双方事故");
                        return;
                    }
                    if(status!=6){
                        MyToast.showToastSHORT("根据案件结果应该进行跟踪操作");
                        return;
                    }
                    break;
                case "JS,结束":
                    String result = tRescueOrder.getResult();
                    // A result without a comma has no main code, so the code-17 checks are skipped
                    // and only the status check applies.
                    if(result.indexOf(",")!=-1){
                        String[] results = result.split(",");
                        String mainResult = results[0];
                        if("17".equals(mainResult)){
                            if(MyStringUtil.isEmpty(tRescueOrder.getDefeatedParty())){
                                MyToast.showToastSHORT("请选择战败方");
                                return;
                            }
                            if(MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())){
                                MyToast.showToastSHORT("请选择车损程度");
                                return;
                            }
                            if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                                MyToast.showToastSHORT("请输入预估费用");
                                return;
                            }
                            if(MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())){
                                MyToast.showToastSHORT("请选择是否双方事故");
                                return;
                            }
                        }
                    }
                    if(status!=5){
                        MyToast.showToastSHORT("根据案件结果应该进行结束操作");
                        return;
                    }
                    break;
            }
        }
        // A two-party accident always needs the other plate and brand. When the info source's main
        // code is "6", it also needs the other driver's name and phone; indexOf > 0 requires a
        // comma that is not the first character.
        if(!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())&&"1".equals(tRescueOrder.getIsBothSide())){
            if(MyStringUtil.isEmpty(otherNumberInfoView.getText().toString())){
                MyToast.showToastSHORT("请输入另车车牌");
                return;
            }
            if(MyStringUtil.isEmpty(tRescueOrder.getOtherBrand())){
                MyToast.showToastSHORT("请选择另车品牌");
                return;
            }

            String infoSource = tRescueOrder.getInfoSource();
            if(infoSource!=null&&infoSource.indexOf(",")>0){
                String[] infoSources = infoSource.split(",");
                String mainInfoSource = infoSources[0];
                if("6".equals(mainInfoSource)){
                    if(MyStringUtil.isEmpty(otherNameInfoView.getText().toString())){
                        MyToast.showToastLONG("请输入另车姓名");
                        return;
                    }
                    if(MyStringUtil.isEmpty(otherPhoneInfoView.getText().toString())){
                        MyToast.showToastLONG("请输入另车电话");
                        return;
                    }
                }
            }
        }
        // A non-zero policy type requires policy text of 1 to 30 characters, counted by
        // String.length.
        if(tRescueOrder.getRepairPolicyType()!=0){
            if(MyStringUtil.isEmpty(repairPolicyInfoView.getText().toString())){
                MyToast.showToastSHORT("请输入抢修政策");
                return;
            }
            if(repairPolicyInfoView.getText().toString().length()>30){
                MyToast.showToastSHORT("抢修政策内容不能超过30字");
                return;
            }
        }

        // Same customer-phone condition as the row's editability; when it holds, the phone box
        // must not be empty.
        if((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())||"无".equals(tRescueOrder.getCustomerMobile())) &&
                (!MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())&&"1".equals(tRescueOrder.getArrivalInfo()))){
            if(MyStringUtil.isEmpty(userMobileInfoView.getText().toString())){
                MyToast.showToastSHORT("请输入客户电话");
                return;
            }
        }

        new TextPopupWindow(this,
                title, "", "是", "否",
                new TextPopupWindow.OnViewClickListener() {
                    @Override
                    public void onLeftBtnClick(PopupWindow view) {
                        // Without new pictures the order's stored scenePic string, or "", goes
                        // straight to submitInfo. With new pictures, the upload path runs first
                        // and its returned URL is submitted instead.
                        if(addVideoOrImageView.getImagesPathList()==null||addVideoOrImageView.getImagesPathList().size()==0){
                            if(!MyStringUtil.isEmpty(tRescueOrder.getScenePic())){
                                submitInfo(status,tRescueOrder.getScenePic());
                            }else{
                                submitInfo(status,"");
                            }
                        }else{
                            checkStsToken(status);
                        }
                    }

                    @Override
                    public void onRightBtnClick(PopupWindow view) {

                    }
                });
    }

    /**
     * Resets the record fields that depend on the chosen result. It always blanks defeated party,
     * shop and entry time, sets the amount to "0" and 0.0, and clears the policy type to 0 and the
     * policy text. Main codes 15 and 16 also blank damage degree, both-side and the other-vehicle
     * data and lock those rows; other codes set the degree to "6" and re-apply the other-vehicle
     * rule from isBothSide.
     */
    public void clearParams(){
        String result =tRescueOrder.getResult();
        String[] results = result.split(",");
        String mainResult = results[0];
        defeatedPartyInfoView.setText("");
        tRescueOrder.setDefeatedParty("");

        sendShopInfoView.setText("");
        tRescueOrder.setSendShopErpkey("");

        estimateInTimeInfoView.setText("");
        tRescueOrder.setEstimateInTime("");

        if("15".equals(mainResult)||"16".equals(mainResult)){
            damageDegreeInfoView.setText("");
            tRescueOrder.setDamageDegree("");
            isBothSideInfoView.setText("");
            tRescueOrder.setIsBothSide("");
            otherNumberInfoView.setText("");
            tRescueOrder.setOtherNumber("");
            otherBrandInfoView.setText("");
            tRescueOrder.setOtherBrand("");
            otherNameInfoView.setText("");
            tRescueOrder.setOtherName("");
            otherPhoneInfoView.setText("");
            tRescueOrder.setOtherPhone("");

            setViewStatus(otherNumberLayout,otherNumberInfoView,false);
            setViewStatus(otherBrandLayout,null,false);
            setViewStatus(otherNameLayout,otherNameInfoView,false);
            setViewStatus(otherPhoneLayout,otherPhoneInfoView,false);
        }else{
            damageDegreeInfoView.setText("未知");
            tRescueOrder.setDamageDegree("6");

            if(!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())&&"1".equals(tRescueOrder.getIsBothSide())){
                setViewStatus(otherNumberLayout,otherNumberInfoView,true);
                setViewStatus(otherBrandLayout,null,true);
                setViewStatus(otherNameLayout,otherNameInfoView,true);
                setViewStatus(otherPhoneLayout,otherPhoneInfoView,true);
            }else{
                setViewStatus(otherNumberLayout,otherNumberInfoView,false);
                setViewStatus(otherBrandLayout,null,false);
                setViewStatus(otherNameLayout,otherNameInfoView,false);
                setViewStatus(otherPhoneLayout,otherPhoneInfoView,false);
            }
        }

        estimateAmountInfoView.setText("0");
        tRescueOrder.setEstimateAmount(0.0);

        repairPolicyTypeInfoView.setText("");
        tRescueOrder.setRepairPolicyType(0);

        repairPolicyInfoView.setText("");
        tRescueOrder.setRepairPolicy("");
    }

    /**
     * Builds the on-site payload from tRescueOrder plus the live text of the EditText rows, so
     * typed but unsaved text is included; an empty amount box is sent as 0.
     */
    public void submitInfo(int status,String scenePic){
        if (mvpPresenter == null
                || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(RescueOrderFollowInfoActivity.this));
            jsonObject.put("orderStatus", status);
            jsonObject.put("result", tRescueOrder.getResult());
            jsonObject.put("defeatedParty", tRescueOrder.getDefeatedParty());
            jsonObject.put("sendShopErpkey", tRescueOrder.getSendShopErpkey());
            jsonObject.put("estimateInTime", tRescueOrder.getEstimateInTime());
            jsonObject.put("isArrival", tRescueOrder.getIsArrival());
            jsonObject.put("arrivalInfo", tRescueOrder.getArrivalInfo());
            jsonObject.put("damageDegree", tRescueOrder.getDamageDegree());
            jsonObject.put("estimateAmount", MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())?0:estimateAmountInfoView.getText());
            jsonObject.put("isBothSide", tRescueOrder.getIsBothSide());
            jsonObject.put("otherNumber", otherNumberInfoView.getText());
            jsonObject.put("otherBrand",tRescueOrder.getOtherBrand());
            jsonObject.put("repairPolicyType", tRescueOrder.getRepairPolicyType());
            jsonObject.put("repairPolicy", repairPolicyInfoView.getText());
            jsonObject.put("scenePic", scenePic);
            jsonObject.put("otherName", otherNameInfoView.getText());
            jsonObject.put("otherPhone", otherPhoneInfoView.getText());
            jsonObject.put("userMobile", userMobileInfoView.getText());
            jsonObject.put("insuranceErpkey",tRescueOrder.getInsuranceErpkey());
            jsonObject.put("businessExpireDate",tRescueOrder.getBusinessExpireDate());
            jsonObject.put("forceExpireDate",tRescueOrder.getForceExpireDate());
            mvpPresenter.onSiteTreatmentRescueOrder(this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the OSS STS token when AliYunOssUtils reports it out of date, then uploads. If the
     * refresh fails, only a toast shows and nothing is submitted.
     */
    private void checkStsToken(int status) {
        if (AliYunOssUtils.tokenIsLate()) {
            new CommonSendDataHandle(this, new CommonSendDataHandle.GetStsTokenListener() {
                @Override
                public void onSuccess() {
                    uploadData(status);
                }

                @Override
                public void onError() {
                    MyToast.showToastSHORT("图片上传失败,网络异常请检查网络");
                }
            });
        } else {
            uploadData(status);
        }
    }

    private void uploadData(int status) {
        // More than three picked pictures is refused. Otherwise each path is compressed to a
        // temporary file, errorNum is reset to 10, and the compressed list is uploaded.
        if (addVideoOrImageView.getImagesPathList() != null && addVideoOrImageView.getImagesPathList().size() > 3) {
            MyToast.showToastLONG("最多上传三张图片");
        } else {
            loadingDialog =new LoadingPopupWindow(RescueOrderFollowInfoActivity.this);
            ArrayList<String> picList = new ArrayList<String>();
            for (int i = 0; i < addVideoOrImageView.getImagesPathList().size(); i++) {
                String s = addVideoOrImageView.getImagesPathList().get(i);
                String tempImageFilePath = ImageCompressUtils.compressImageToFile(s);
                picList.add(tempImageFilePath);
            }
            errorNum=10;
            sendPic(status,picList);
        }
    }

    private void sendPic(int status,ArrayList<String> picList) {
        // Uploads under the "rescue/" prefix; on success the returned URL string becomes the
        // scenePic value sent by submitInfo.
        AliYunOssUtils.sendImageToOss(picList, "rescue/", new AliYunOssUtils.OnCallbackListener(){

            @Override
            public void onFinish(String upUrl) {
                submitInfo(status,upUrl);
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // Each failure while errorNum is above zero waits one second and starts the whole
                // list upload again. When retries run out, the handler receives a message whose
                // text depends on whether the client exception, the service exception or neither
                // is set.
                if(errorNum>0) {
                    try {
                        Thread.sleep(1000);
                        sendPic(status,picList);
                        errorNum--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupted wait sends a message with no text, which only dismisses
                        // the loading dialog.
                        handler.sendEmptyMessage(0);
                    }
                }else {
                    if (clientException != null) {
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,网络异常请检查网络"));
                    } else if (serviceException != null) {
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,阿里云服务器异常请稍后再试"));
                    } else {
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,手机系统异常"));
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, so upload failures
     * reported from the OSS callbacks dismiss the dialog and toast there. Message 0 toasts only
     * when obj is not null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://上传错误
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    if (msg.obj != null) {
                        String tips = String.valueOf(msg.obj);
                        MyToast.showToastSHORT(tips);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 99 with RESULT_OK replaces the picked paths, taken from the
        // "select_result" extra.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                //图片选择结果回调

                addVideoOrImageView.setImagesPathList(data.getStringArrayListExtra("select_result"));
            }
        }


    }


    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedPermissions) {
    }

    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // Shows the system-settings dialog only when a denied permission was denied with "don't
        // ask again"; other denials do nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    /**
     * Styles a read-only label and value pair with a fixed 150 label width; the value view takes
     * the remaining width.
     */
    public void setInfoView(TextView labelView, TextView infoView, String title){

        ScreenSizeUtil.configView(labelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Like setInfoView, but fixes the value width at 490 and sizes the arrow icon at 40 by 40.
     */
    public void setSelectTextView(TextView labelView, TextView infoView,ImageView imageView, String title){

        ScreenSizeUtil.configView(labelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView,this,false,490,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView,this,40,40,null,null);
    }

    public void setLongSelectTextView(TextView labelView, TextView infoView,ImageView imageView, String title){

        ScreenSizeUtil.configView(labelView,this,false,200,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView,this,false,440,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView,this,40,40,null,null);
    }
    /**
     * Section headers get the text style and the 4C000000 background color.
     */
    public void setTitleView(TextView titleView,String title){
        ScreenSizeUtil.configView(titleView,this,null,new int[]{10,15,10,15},30,R.color.default_text_color);
        titleView.setText(title);

        titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_4C000000));
    }
}
