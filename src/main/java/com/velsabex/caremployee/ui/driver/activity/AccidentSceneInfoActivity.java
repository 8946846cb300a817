/*
 * Shows one rescue order's details and lets the user record the on-site outcome, then submit it
 * with a follow, send-repair or finish status. processLogic loads the order into tRescueOrder,
 * which every later step reads and edits. Only order statuses 3 and 6 unlock the editable rows and
 * action buttons. Tapping a row asks the presenter for a dictionary list, and the type field tells
 * onGetRescueParamsSuccess which row the chosen key and label belong to.
 * onSiteTreatmentRescueOrder checks the inputs and asks for confirmation, then submitInfo sends
 * the data, after checkStsToken, uploadData and sendPic have put any new pictures on OSS; the
 * presenter's reply closes the screen on success.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.velsabex.caremployee.presenter.driver.AccidentSceneInfoPresenter;
import com.velsabex.caremployee.ui.driver.adapter.AccidentSceneInfoPicAdapter;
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
import com.velsabex.caremployee.view.driver.AccidentSceneInfoView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many handlers use tRescueOrder without a null check, so they depend on the order having loaded.
 * onclick starts pickers and submission only once the order is loaded with status 3 or 6. Row
 * states are toggled mostly through setViewStatus, so a row's white or translucent background
 * tracks whether it accepts input.
 */
public class AccidentSceneInfoActivity extends BaseMvpActivity<AccidentSceneInfoPresenter> implements AccidentSceneInfoView {

    @BindView(R.id.back_button)
    TextView backButtonView;

    @BindView(R.id.common_title)
    TextView titleView;

    @BindView(R.id.base_info_title)
    TextView baseInfoTitleView;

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
     * Shows the reporting customer's number with an icon on the right. processLogic makes the icon
     * visible and makes a tap dial the number captured when the order loaded.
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

    @BindView(R.id.record_title)
    TextView recordTitleView;

    //现场记录
    //案件结果
    @BindView(R.id.result)
    LinearLayout resultLayout;

    @BindView(R.id.result_label)
    TextView resultLabelView;

    @BindView(R.id.result_info)
    TextView resultInfoView;

    @BindView(R.id.result_img)
    ImageView resultImgView;

    //是否到达
    @BindView(R.id.is_arrival)
    LinearLayout isArrivalLayout;

    @BindView(R.id.is_arrival_label)
    TextView isArrivalLabelView;

    @BindView(R.id.is_arrival_info)
    TextView isArrivalInfoView;

    @BindView(R.id.is_arrival_img)
    ImageView isArrivalImgView;

    //现场情况
    @BindView(R.id.arrival_info)
    LinearLayout arrivalInfoLayout;

    @BindView(R.id.arrival_info_label)
    TextView arrivalInfoLabelView;

    @BindView(R.id.arrival_info_info)
    TextView arrivalInfoInfoView;

    @BindView(R.id.arrival_info_img)
    ImageView arrivalInfoImgView;

    //上传图片
    @BindView(R.id.scene_pic_upload)
    LinearLayout scenePicUploadLayout;

    @BindView(R.id.scene_pic_upload_bg)
    LinearLayout scenePicUploadBgLayout;

    @BindView(R.id.upload_hint)
    TextView uploadHint;

    @BindView(R.id.add_video_or_image_view)
    AddVideoOrImageView addVideoOrImageView;

    //战败方
    @BindView(R.id.defeated_party)
    LinearLayout defeatedPartyLayout;

    @BindView(R.id.defeated_party_label)
    TextView defeatedPartyLabelView;

    @BindView(R.id.defeated_party_info)
    TextView defeatedPartyInfoView;

    @BindView(R.id.defeated_party_img)
    ImageView defeatedPartyImgView;

    //双方事故
    @BindView(R.id.is_both_side)
    LinearLayout isBothSideLayout;

    @BindView(R.id.is_both_side_label)
    TextView isBothSideLabelView;

    @BindView(R.id.is_both_side_info)
    TextView isBothSideInfoView;

    @BindView(R.id.is_both_side_img)
    ImageView isBothSideImgView;

    //另车车牌
    @BindView(R.id.other_number)
    LinearLayout otherNumberLayout;

    @BindView(R.id.other_number_label)
    TextView otherNumberLabelView;

    /**
     * Editable rows like this one are read straight from the view by the checks and by submitInfo.
     * Typed text is never copied into tRescueOrder, so the bean's otherNumber keeps its loaded or
     * cleared value.
     */
    @BindView(R.id.other_number_info)
    EditText otherNumberInfoView;

    //另车品牌
    @BindView(R.id.other_brand)
    LinearLayout otherBrandLayout;

    @BindView(R.id.other_brand_label)
    TextView otherBrandLabelView;

    @BindView(R.id.other_brand_info)
    TextView otherBrandInfoView;

    @BindView(R.id.other_brand_img)
    ImageView otherBrandImgView;

    //另车姓名
    @BindView(R.id.other_name)
    LinearLayout otherNameLayout;

    @BindView(R.id.other_name_label)
    TextView otherNameLabelView;

    @BindView(R.id.other_name_info)
    EditText otherNameInfoView;

    //另车电话
    @BindView(R.id.other_phone)
    LinearLayout otherPhoneLayout;

    @BindView(R.id.other_phone_label)
    TextView otherPhoneLabelView;

    @BindView(R.id.other_phone_info)
    EditText otherPhoneInfoView;

    //现场图片
    @BindView(R.id.scene_pic)
    LinearLayout scenePicLayout;

    @BindView(R.id.scene_pic_label)
    TextView scenePicLabelView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.user_mobile)
    LinearLayout userMobileLayout;

    @BindView(R.id.user_mobile_label)
    TextView userMobileLabelView;

    @BindView(R.id.user_mobile_info)
    EditText userMobileInfoView;

    //政策类型
    @BindView(R.id.repair_policy_type)
    LinearLayout repairPolicyTypeLayout;

    @BindView(R.id.repair_policy_type_label)
    TextView repairPolicyTypeLabelView;

    @BindView(R.id.repair_policy_type_info)
    TextView repairPolicyTypeInfoView;

    @BindView(R.id.repair_policy_type_img)
    ImageView repairPolicyTypeImgView;

    //抢修政策
    @BindView(R.id.repair_policy)
    LinearLayout repairPolicyLayout;

    @BindView(R.id.repair_policy_label)
    TextView repairPolicyLabelView;

    /**
     * When a policy type is chosen, onSiteTreatmentRescueOrder requires this text to be 1 to 30
     * characters. The text is sent as repairPolicy.
     */
    @BindView(R.id.repair_policy_info)
    EditText repairPolicyInfoView;

    //送修门店
    @BindView(R.id.send_shop)
    LinearLayout sendShopLayout;

    @BindView(R.id.send_shop_label)
    TextView sendShopLabelView;

    @BindView(R.id.send_shop_info)
    TextView sendShopInfoView;

    @BindView(R.id.send_shop_img)
    ImageView sendShopImgView;

    //预计进店
    @BindView(R.id.estimate_in_time)
    LinearLayout estimateInTimeLayout;

    @BindView(R.id.estimate_in_time_label)
    TextView estimateInTimeLabelView;

    @BindView(R.id.estimate_in_time_info)
    TextView estimateInTimeInfoView;

    @BindView(R.id.estimate_in_time_img)
    ImageView estimateInTimeImgView;

    //车损程度
    @BindView(R.id.damage_degree)
    LinearLayout damageDegreeLayout;

    @BindView(R.id.damage_degree_label)
    TextView damageDegreeLabelView;

    @BindView(R.id.damage_degree_info)
    TextView damageDegreeInfoView;

    @BindView(R.id.damage_degree_img)
    ImageView damageDegreeImgView;

    //预估费用
    @BindView(R.id.estimate_amount)
    LinearLayout estimateAmountLayout;

    @BindView(R.id.estimate_amount_label)
    TextView estimateAmountLabelView;

    /**
     * Its text drives the damage degree: when the soft keyboard hides, keyBoardHide maps the
     * amount to a degree key and label. An empty field counts as 0 there and in submitInfo.
     */
    @BindView(R.id.estimate_amount_info)
    EditText estimateAmountInfoView;

    //完成时间
    @BindView(R.id.complete_time)
    LinearLayout completeTimeLayout;

    @BindView(R.id.complete_time_label)
    TextView completeTimeLabelView;

    @BindView(R.id.complete_time_info)
    TextView completeTimeInfoView;

    //保险信息
    @BindView(R.id.insurance_title)
    TextView insuranceTitleView;

    @BindView(R.id.get_insurance)
    TextView getInsuranceView;

    //保险公司
    @BindView(R.id.insurance_company)
    LinearLayout insuranceCompanyLayout;

    @BindView(R.id.insurance_company_label)
    TextView insuranceCompanyLabelView;

    @BindView(R.id.insurance_company_info)
    TextView insuranceCompanyInfoView;

    @BindView(R.id.insurance_company_img)
    ImageView insuranceCompanyImgView;

    //商业险截止日
    @BindView(R.id.business_expire_date)
    LinearLayout businessExpireDateLayout;

    @BindView(R.id.business_expire_date_label)
    TextView businessExpireDateLabelView;

    @BindView(R.id.business_expire_date_info)
    TextView businessExpireDateInfoView;

    @BindView(R.id.business_expire_date_img)
    ImageView businessExpireDateImgView;

    //交强险截止日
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

    @BindView(R.id.send_button)
    TextView sendButtonView;

    @BindView(R.id.finish_button)
    TextView finishButtonView;

    /**
     * Backing list for single-level dictionary popups. It is cleared and refilled for each reply,
     * and the popup's item callback indexes into it by position, so it must stay unchanged while a
     * popup is open.
     */
    private List<TextListPopupWindowBean> selectTextBeanList;

    /**
     * Backing list for the two-level result popup (type 0). Each left entry carries its own list
     * of right entries, and the chosen pair becomes the order's result key in the form
     * "leftKey,rightKey".
     */
    private List<MultiSelectListPopupWindowBean> multiSelectListPopupWindowList;

    /**
     * The order being edited. It stays null until the load in processLogic succeeds. After that it
     * holds every picked key (result, arrival, shop, dates and so on) that submitInfo sends, while
     * free-text rows are read from their views instead.
     */
    private TRescueOrderBean tRescueOrder;

    /**
     * Read from the launching intent's extras. When it is absent nothing is loaded, so only the
     * back views respond.
     */
    private String orderId;

    /**
     * Lists pictures already stored on the order. It is built only in processLogic, from the
     * comma-separated scenePic string.
     */
    private AccidentSceneInfoPicAdapter adapter;

    /**
     * Names the row that the next dictionary reply fills: 0 result, 1 defeated party, 2
     * is-arrival, 3 arrival info, 4 both sides, 5 policy type, 6 send shop, 7 estimated in-time, 9
     * other brand, 10 insurance company. onclick must set it before calling getRescueParams,
     * because onGetRescueParamsSuccess reads it only when the reply arrives.
     */
    private int type;

    //图片上传失败后剩余的重试次数
    private int errorNum = 10;

    /**
     * A no-argument Handler binds to the thread that builds the activity, so handleMessage runs
     * there. sendPic's failure path posts through this handler, so the popup dismissal and toast
     * happen on that thread whichever thread the OSS callback uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is the upload-failure signal. It closes the loading popup if it is
                // showing and, when obj carries text, shows that text as a toast. An empty message
                // (obj null) only closes the popup.
                case 0:
                    // 取消进度显示
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // 提示错误信息
                    if (msg.obj != null) {
                        MyToast.showToastSHORT(String.valueOf(msg.obj));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Created on demand by the insurance lookup and by uploadData. The reply callbacks dismiss
     * whichever instance was created last. They null-check it because a submit without new
     * pictures creates none.
     */
    private LoadingPopupWindow loadingDialog;

    /**
     * Called again by several methods whenever mvpPresenter or its view reference is null, so each
     * request goes through a presenter bound to this activity.
     */
    @Override
    protected AccidentSceneInfoPresenter createPresenter() {
        return new AccidentSceneInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_accident_scene_info);
        ButterKnife.bind(this);

        // Only a non-null "orderId" extra is stored. Without it the field stays null and
        // processLogic loads nothing.
        if (getIntent().getExtras().getString("orderId") != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    /**
     * Sets up the parts that do not depend on the order: empty popup lists, a three-column picture
     * grid, the picture-add button and the keyboard listener that derives the damage degree.
     */
    @Override
    protected void bindViews() {
        titleView.setText("任务详情");

        selectTextBeanList = new ArrayList<>();
        multiSelectListPopupWindowList = new ArrayList<>();

        // Three columns, so up to three stored pictures share one grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        addVideoOrImageView.setPicRow(1);
        addVideoOrImageView.setClickListener(new AddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // Adding pictures works only when the loaded order's isArrival is "1"; otherwise
                // the tap does nothing. The order must already be loaded here, since the check
                // reads it directly.
                if (!MyStringUtil.isEmpty(tRescueOrder.getIsArrival()) && "1".equals(tRescueOrder.getIsArrival())) {
                    // Needs the camera permission and both storage permissions together. If any is
                    // missing, request code 1001 links the rationale dialog to the @PermissionYes
                    // and @PermissionNo handlers near the end of the class.
                    if (AndPermission.hasPermission(AccidentSceneInfoActivity.this, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Passes the current selection so the picker can show it, with 3 as the
                        // most that may be picked. The chosen paths come back through
                        // onActivityResult.
                        PhotoChooseUtils.choosePhoto(AccidentSceneInfoActivity.this,
                                addVideoOrImageView.getImagesPathList(), 3);
                    } else {
                        AndPermissionUtils.showRationaleDialog(AccidentSceneInfoActivity.this, 1001, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }

            @Override
            public void onPicViewItemClick() {
            }
        });

        ViewInitUtil.getFocus(titleView);

        //监听虚拟键盘弹出和收起
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Runs each time the soft keyboard closes, which is when an amount typed in the field
            // is taken as final. It acts only on a loaded order whose result has the "main,sub"
            // form and whose main key is not 15 or 16. It then maps the amount text to a damage
            // degree key and its label.
            @Override
            public void keyBoardHide(int height) {
                if (tRescueOrder != null) {
                    String result = tRescueOrder.getResult();
                    // result is stored as "mainKey,subKey" by the result popup. A value without a
                    // comma skips the whole rule.
                    if (!MyStringUtil.isEmpty(result) && result.indexOf(",") != -1) {
                        String mainResult = result.split(",")[0];
                        // For main keys 15 and 16, clearParams empties the damage degree, and this
                        // rule leaves it empty.
                        if (!"15".equals(mainResult) && !"16".equals(mainResult)) {
                            String estimateAmount;
                            // An empty field is treated as "0", which ends in the unknown degree
                            // "6".
                            if (MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())) {
                                estimateAmount = "0";
                            } else {
                                estimateAmount = estimateAmountInfoView.getText().toString();
                            }

                            // intPattern allows an optional sign followed by digits. doulePattern
                            // also allows dots anywhere, so "1.2.3" matches it. Text matching
                            // neither, such as "12a", goes straight to "6".
                            Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*$");
                            Pattern doulePattern = Pattern.compile("^[-\\+]?[.\\d]*$");
                            // Zero, or text that neither pattern accepts, gives "6" (未知) without
                            // parsing.
                            if ("0".equals(estimateAmount) || (!doulePattern.matcher(estimateAmount).matches() && !intPattern.matcher(estimateAmount).matches())) {
                                tRescueOrder.setDamageDegree("6");
                                damageDegreeInfoView.setText("未知");
                            } else {
                                BigDecimal amount;
                                // Text that the patterns accept can still fail to parse, for
                                // example "." or "1.2.3". Such text is treated as zero and so also
                                // ends in "6".
                                try {
                                    amount = new BigDecimal(estimateAmount);
                                } catch (NumberFormatException e) {
                                    amount = BigDecimal.ZERO;
                                }
                                // Every threshold is strict (greater than). Traced: "30000" is not
                                // above 30000 but is above 10000, giving "4" (重). "5000" is above
                                // 3000 only, giving "3" (中). "1000" is above 0 only, giving "1"
                                // (微). "-50" matches intPattern, parses, is not above 0 and falls
                                // to "6".
                                if (amount.compareTo(BigDecimal.valueOf(30000)) == 1) {
                                    tRescueOrder.setDamageDegree("5");
                                    damageDegreeInfoView.setText("超重");
                                } else if (amount.compareTo(BigDecimal.valueOf(10000)) == 1) {
                                    tRescueOrder.setDamageDegree("4");
                                    damageDegreeInfoView.setText("重");
                                } else if (amount.compareTo(BigDecimal.valueOf(3000)) == 1) {
                                    tRescueOrder.setDamageDegree("3");
                                    damageDegreeInfoView.setText("中");
                                } else if (amount.compareTo(BigDecimal.valueOf(1000)) == 1) {
                                    tRescueOrder.setDamageDegree("2");
                                    damageDegreeInfoView.setText("轻");
                                } else if (amount.compareTo(BigDecimal.valueOf(0)) == 1) {
                                    tRescueOrder.setDamageDegree("1");
                                    damageDegreeInfoView.setText("微");
                                } else {
                                    tRescueOrder.setDamageDegree("6");
                                    damageDegreeInfoView.setText("未知");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the order when orderId is known, then sets row states, texts, buttons and stored
     * pictures from it. When orderId is empty nothing here runs, tRescueOrder stays null and
     * onclick allows only going back.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }


        if (!MyStringUtil.isEmpty(orderId)) {
            // A JSONException while building the body only leaves that key out; the request is
            // still sent with whatever was put.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", 3);
                jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                jsonObject.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener receives the loaded order. A null response only shows a load-failure
            // toast and leaves tRescueOrder null.
            new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject data = (JSONObject) response;
                    if (data != null) {
                        // From here on tRescueOrder is non-null, which opens onclick's editing
                        // paths when the status is 3 or 6.
                        tRescueOrder = MyJsonUtils.getTRescueOrder(data);

                        // Row states are set only for statuses 3 and 6. In both, isArrival and
                        // damageDegree are locked: isArrival shows its loaded value, and
                        // damageDegree is derived from the amount when the keyboard hides.
                        if (tRescueOrder.getOrderStatus() == 3 || tRescueOrder.getOrderStatus() == 6) {
                            setViewStatus(isArrivalLayout, null, false);
                            setViewStatus(damageDegreeLayout, null, false);

                            // Arrival info and the upload area open only when isArrival is "1",
                            // the same rule onAddBtnClick applies. They are styled directly here
                            // rather than through setViewStatus.
                            if (!MyStringUtil.isEmpty(tRescueOrder.getIsArrival()) && "1".equals(tRescueOrder.getIsArrival())) {
                                arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                                arrivalInfoLayout.setClickable(true);
                                scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                                uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                            } else {
                                arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                                arrivalInfoLayout.setClickable(false);
                                scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                                uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                            }

                            String result = tRescueOrder.getResult();
                            // The main result key decides which rows open. 15 and 16 lock all of
                            // them. 17 opens defeated party, both sides and amount. 6, 18, 19 and
                            // 20 open both sides, policy type, policy, shop, in-time and amount.
                            // In the last two cases the other-party rows follow isBothSide "1".
                            // Any other main key with a comma changes none of these rows. Complete
                            // time stays locked in every branch.
                            if (!MyStringUtil.isEmpty(result) && result.indexOf(",") != -1) {
                                String mainResult = result.split(",")[0];
                                if ("15".equals(mainResult) || "16".equals(mainResult)) {
                                    setViewStatus(defeatedPartyLayout, null, false);
                                    setViewStatus(isBothSideLayout, null, false);
                                    setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                                    setViewStatus(otherNameLayout, otherNameInfoView, false);
                                    setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
                                    setViewStatus(repairPolicyTypeLayout, null, false);
                                    setViewStatus(repairPolicyLayout, repairPolicyInfoView, false);
                                    setViewStatus(sendShopLayout, null, false);
                                    setViewStatus(estimateInTimeLayout, null, false);
                                    setViewStatus(estimateAmountLayout, estimateAmountInfoView, false);
                                    setViewStatus(otherBrandLayout, null, false);
                                    setViewStatus(completeTimeLayout, null, false);
                                } else if ("17".equals(mainResult)) {
                                    setViewStatus(defeatedPartyLayout, null, true);
                                    setViewStatus(isBothSideLayout, null, true);
                                    if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
                                        setViewStatus(otherNumberLayout, otherNumberInfoView, true);
                                        setViewStatus(otherBrandLayout, null, true);
                                        setViewStatus(otherNameLayout, otherNameInfoView, true);
                                        setViewStatus(otherPhoneLayout, otherPhoneInfoView, true);
                                    } else {
                                        setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                                        setViewStatus(otherBrandLayout, null, false);
                                        setViewStatus(otherNameLayout, otherNameInfoView, false);
                                        setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
                                    }
                                    setViewStatus(repairPolicyTypeLayout, null, false);
                                    setViewStatus(repairPolicyLayout, repairPolicyInfoView, false);
                                    setViewStatus(sendShopLayout, null, false);
                                    setViewStatus(estimateInTimeLayout, null, false);
                                    setViewStatus(estimateAmountLayout, estimateAmountInfoView, true);
                                    setViewStatus(completeTimeLayout, null, false);
                                } else if ("6".equals(mainResult) || "18".equals(mainResult)
                                        || "19".equals(mainResult) || "20".equals(mainResult)) {
                                    setViewStatus(defeatedPartyLayout, null, false);
                                    setViewStatus(isBothSideLayout, null, true);
                                    if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
                                        setViewStatus(otherNumberLayout, otherNumberInfoView, true);
                                        setViewStatus(otherBrandLayout, null, true);
                                        setViewStatus(otherNameLayout, otherNameInfoView, true);
                                        setViewStatus(otherPhoneLayout, otherPhoneInfoView, true);
                                    } else {
                                        setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                                        setViewStatus(otherBrandLayout, null, false);
                                        setViewStatus(otherNameLayout, otherNameInfoView, false);
                                        setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
                                    }
                                    setViewStatus(repairPolicyTypeLayout, null, true);
                                    setViewStatus(repairPolicyLayout, repairPolicyInfoView, true);
                                    setViewStatus(sendShopLayout, null, true);
                                    setViewStatus(estimateInTimeLayout, null, true);
                                    setViewStatus(estimateAmountLayout, estimateAmountInfoView, true);
                                    setViewStatus(completeTimeLayout, null, false);
                                }
                            } else {
                                // A result without the "main,sub" form, including no result at
                                // all, locks every result-dependent row.
                                setViewStatus(defeatedPartyLayout, null, false);
                                setViewStatus(isBothSideLayout, null, false);
                                setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                                setViewStatus(otherNameLayout, otherNameInfoView, false);
                                setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
                                setViewStatus(repairPolicyTypeLayout, null, false);
                                setViewStatus(repairPolicyLayout, repairPolicyInfoView, false);
                                setViewStatus(sendShopLayout, null, false);
                                setViewStatus(estimateInTimeLayout, null, false);
                                setViewStatus(estimateAmountLayout, estimateAmountInfoView, false);
                                setViewStatus(otherBrandLayout, null, false);
                                setViewStatus(completeTimeLayout, null, false);
                            }
                        }

                        // The customer phone row opens only when the order has no mobile (empty or
                        // "无") and arrivalInfo is "1". The same condition is checked again before
                        // submitting and after a new result is picked.
                        if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) &&
                                !MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) {
                            setViewStatus(userMobileLayout, userMobileInfoView, true);
                        } else {
                            setViewStatus(userMobileLayout, userMobileInfoView, false);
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
                        // isArrival keys "0" and "1" are shown as 否 and 是. Any other value,
                        // including null or empty, shows an empty row. isBothSide below follows
                        // the same rule.
                        String isArrival = tRescueOrder.getIsArrival();
                        String isArrivalName = "";
                        if (isArrival != null && !"".equals(isArrival)) {
                            if ("0".equals(isArrival)) {
                                isArrivalName = "否";
                            } else if ("1".equals(isArrival)) {
                                isArrivalName = "是";
                            }
                        }
                        isArrivalInfoView.setText(isArrivalName);
                        arrivalInfoInfoView.setText(tRescueOrder.getArrivalInfoName());
                        String isBothSide = tRescueOrder.getIsBothSide();
                        String isBothSideName = "";
                        if (isBothSide != null && !"".equals(isBothSide)) {
                            if ("0".equals(isBothSide)) {
                                isBothSideName = "否";
                            } else if ("1".equals(isBothSide)) {
                                isBothSideName = "是";
                            }
                        }
                        isBothSideInfoView.setText(isBothSideName);
                        otherNumberInfoView.setText(tRescueOrder.getOtherNumber());
                        repairPolicyTypeInfoView.setText(tRescueOrder.getRepairPolicyTypeName());
                        repairPolicyInfoView.setText(tRescueOrder.getRepairPolicy());
                        sendShopInfoView.setText(tRescueOrder.getSendShopName());
                        estimateInTimeInfoView.setText(tRescueOrder.getEstimateInTimeName());
                        damageDegreeInfoView.setText(tRescueOrder.getDamageDegreeName());
                        estimateAmountInfoView.setText(tRescueOrder.getEstimateAmount() + "");
                        otherBrandInfoView.setText(tRescueOrder.getOtherBrandName());
                        completeTimeInfoView.setText(tRescueOrder.getCompleteTime());
                        otherNameInfoView.setText(tRescueOrder.getOtherName());
                        otherPhoneInfoView.setText(tRescueOrder.getOtherPhone());
                        // The other party's phone field is switched to phone input.
                        otherPhoneInfoView.setInputType(InputType.TYPE_CLASS_PHONE);

                        // A missing mobile, or "无", leaves the customer phone field empty so the
                        // user must type one. Otherwise the field is prefilled with the order's
                        // number.
                        String customerMobile = tRescueOrder.getCustomerMobile();
                        if (MyStringUtil.isEmpty(customerMobile) || "无".equals(customerMobile)) {
                            userMobileInfoView.getText().clear();
                        } else {
                            userMobileInfoView.setText(customerMobile);
                        }

                        insuranceCompanyInfoView.setText(tRescueOrder.getInsuranceName());
                        businessExpireDateInfoView.setText(tRescueOrder.getBusinessExpireDate());
                        forceExpireDateInfoView.setText(tRescueOrder.getForceExpireDate());

                        // Status 3 shows all three actions and the upload area. Status 6 shows
                        // send and finish plus the upload area, and also lists stored pictures.
                        // Any other status only lists stored pictures and disables the text
                        // fields.
                        if (tRescueOrder.getOrderStatus() == 3) {
                            followButtonView.setVisibility(View.VISIBLE);
                            sendButtonView.setVisibility(View.VISIBLE);
                            finishButtonView.setVisibility(View.VISIBLE);

                            scenePicUploadLayout.setVisibility(View.VISIBLE);
                            addVideoOrImageView.setVisibility(View.VISIBLE);
                        } else if (tRescueOrder.getOrderStatus() == 6) {
                            sendButtonView.setVisibility(View.VISIBLE);
                            finishButtonView.setVisibility(View.VISIBLE);

                            scenePicUploadLayout.setVisibility(View.VISIBLE);
                            addVideoOrImageView.setVisibility(View.VISIBLE);

                            if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                                scenePicLayout.setVisibility(View.VISIBLE);
                                // scenePic is one comma-separated string. "a,b" becomes two
                                // adapter items; a single value is wrapped in a one-item list.
                                if (tRescueOrder.getScenePic().indexOf(",") > -1) {
                                    adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));
                                } else {
                                    List<String> list = new ArrayList<>();
                                    list.add(tRescueOrder.getScenePic());
                                    adapter = new AccidentSceneInfoPicAdapter(list);
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            // Outside statuses 3 and 6 the text fields are disabled outright, not
                            // just made unfocusable, because no row states were set above for
                            // these statuses.
                            otherNumberInfoView.setEnabled(false);
                            repairPolicyInfoView.setEnabled(false);
                            estimateAmountInfoView.setEnabled(false);
                            userMobileInfoView.setEnabled(false);
                            otherNameInfoView.setEnabled(false);
                            otherPhoneInfoView.setEnabled(false);

                            if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                                scenePicLayout.setVisibility(View.VISIBLE);
                                if (tRescueOrder.getScenePic().indexOf(",") > -1) {
                                    adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));
                                } else {
                                    List<String> list = new ArrayList<>();
                                    list.add(tRescueOrder.getScenePic());
                                    adapter = new AccidentSceneInfoPicAdapter(list);
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        }

                        // Captured in a final local for the anonymous listener; a tap dials this
                        // number as it was loaded.
                        final String finalCustomerMobileText = tRescueOrder.getCustomerMobile();
                        customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                        customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyToolsUtil.cellPhone(AccidentSceneInfoActivity.this, finalCustomerMobileText);
                            }
                        });
                    } else {
                        MyToast.showToastSHORT("获取案件详情失败");
                    }
                }
            });
        }
    }

    /**
     * 设置控件是否可操作：有输入框时设置输入框能否获取焦点，否则设置布局能否点击，并切换对应背景
     *
     * @param layout
     * @param editText
     * @param isClick
     */
    private void setViewStatus(LinearLayout layout, @Nullable EditText editText, boolean isClick) {
        // A row with an EditText is locked through that field's focusability, and the layout's
        // clickability is left as it was. A row without one is locked through the layout's
        // clickability. In both cases the background changes: white when the row is open,
        // translucent black when locked.
        if (editText != null) {
            editText.setFocusable(isClick);
            editText.setFocusableInTouchMode(isClick);
        } else {
            layout.setClickable(isClick);
        }
        layout.setBackground(mContext.getResources().getDrawable(isClick ? R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom : R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
    }

    /**
     * Applies text, sizing and colours to every label and value. The helper methods at the end of
     * the class cover the repeated label/value and label/value/arrow patterns; other rows are set
     * up inline.
     */
    @Override
    protected void setView() {
        setTitleView(baseInfoTitleView, "基本信息");

        setInfoView(orderIdLabelView, orderIdInfoView, "案件编号");

        setInfoView(infoSourceLabelView, infoSourceInfoView, "信息来源");

        setInfoView(numberLabelView, numberInfoView, "车牌号码");

        setInfoView(customerNameLabelView, customerNameInfoView, "报案人");

        ScreenSizeUtil.configView(customerMobileLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(customerMobileInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15});
        // Puts the phone icon to the right of the number in blue. processLogic makes the icon
        // visible once the order is loaded.
        customerMobileInfoView.setView(HavePicTextView.PicType.Right, 30, 30, 30, R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView, customerTypeInfoView, "客户类别");

        setInfoView(insuranceErpkeyLabelView, insuranceErpkeyInfoView, "保险公司");

        setInfoView(addressLabelView, addressInfoView, "事故地址");
        // The address can be long, so it wraps instead of staying on one line.
        addressInfoView.setSingleLine(false);

        setInfoView(orderStatusLabelView, orderStatusInfoView, "案件状态");

        setInfoView(createEmployeeNameLabelView, tcreateEmployeeNameInfoView, "调度人");

        setTitleView(recordTitleView, "现场处理记录");

        setSelectTextView(resultLabelView, resultInfoView, resultImgView, "案件结果");

        setSelectTextView(defeatedPartyLabelView, defeatedPartyInfoView, defeatedPartyImgView, "战败方");

        setSelectTextView(isArrivalLabelView, isArrivalInfoView, isArrivalImgView, "是否到达");

        setSelectTextView(arrivalInfoLabelView, arrivalInfoInfoView, arrivalInfoImgView, "现场情况");

        setSelectTextView(isBothSideLabelView, isBothSideInfoView, isBothSideImgView, "双方事故");

        ScreenSizeUtil.configView(otherNumberLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherNumberLabelView.setText("另车车牌");
        otherNumberLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherNumberInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherNumberInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(repairPolicyTypeLabelView, repairPolicyTypeInfoView, repairPolicyTypeImgView, "政策类型");

        ScreenSizeUtil.configView(repairPolicyLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        repairPolicyLabelView.setText("抢修政策");
        repairPolicyLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(repairPolicyInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        repairPolicyInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(sendShopLabelView, sendShopInfoView, sendShopImgView, "送修门店");

        setSelectTextView(estimateInTimeLabelView, estimateInTimeInfoView, estimateInTimeImgView, "预计进店");

        setSelectTextView(damageDegreeLabelView, damageDegreeInfoView, damageDegreeImgView, "车损程度");

        ScreenSizeUtil.configView(estimateAmountLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        estimateAmountLabelView.setText("预估费用");
        estimateAmountLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(estimateAmountInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        estimateAmountInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(otherBrandLabelView, otherBrandInfoView, otherBrandImgView, "另车品牌");

        ScreenSizeUtil.configView(completeTimeLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        completeTimeLabelView.setText("完成时间");
        completeTimeLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(completeTimeInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        completeTimeInfoView.setGravity(Gravity.LEFT);

        // The hint states the three-picture limit that uploadData also enforces.
        ScreenSizeUtil.configView(uploadHint, this, null, new int[]{33, 20, 33, 20}, 30, R.color.default_hint_text_color);
        uploadHint.setGravity(Gravity.LEFT);
        uploadHint.setText("请上传现场图片，最多3张");

        ScreenSizeUtil.setViewPadding(scenePicLayout, this, new int[]{30, 0, 0, 0});

        ScreenSizeUtil.configView(scenePicLabelView, this, null, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        scenePicLabelView.setGravity(Gravity.LEFT);
        scenePicLabelView.setText("现场图片");

        ScreenSizeUtil.configView(otherNameLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherNameLabelView.setText("另车姓名");
        otherNameLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherNameInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherNameInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherPhoneLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherPhoneLabelView.setText("另车电话");
        otherPhoneLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherPhoneInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherPhoneInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(userMobileLabelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        userMobileLabelView.setText("客户电话");
        userMobileLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(userMobileInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        userMobileInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configViewAuto(insuranceTitleView, this, null, new int[]{10, 15, 10, 15}, new int[]{13}, 30, R.color.default_text_color);
        insuranceTitleView.setText("保险信息");

        ScreenSizeUtil.configViewAuto(getInsuranceView, this, null, new int[]{10, 15, 10, 15}, new int[]{11}, 28, R.color.color_3072DD);
        getInsuranceView.setText("获取保险信息");
        // setFlags replaces all of this paint's flags with the underline flag alone, so any flags
        // the paint had before are dropped.
        getInsuranceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        setLongSelectTextView(insuranceCompanyLabelView, insuranceCompanyInfoView, insuranceCompanyImgView, "保险公司");

        setLongSelectTextView(businessExpireDateLabelView, businessExpireDateInfoView, businessExpireDateImgView, "商业险截止日");

        setLongSelectTextView(forceExpireDateLabelView, forceExpireDateInfoView, forceExpireDateImgView, "交强险截止日");

        // processLogic decides from the order status which of the three action buttons become
        // visible.
        ScreenSizeUtil.configView(followButtonView, this, false, 150, new int[]{0, 30, 20, 0}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        followButtonView.setText("跟踪");

        ScreenSizeUtil.configView(sendButtonView, this, false, 150, new int[]{0, 30, 20, 0}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        sendButtonView.setText("送修");

        ScreenSizeUtil.configView(finishButtonView, this, false, 150, new int[]{0, 30, 20, 0}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        finishButtonView.setText("结束");

        ScreenSizeUtil.configView(backButtonView, this, false, 150, new int[]{0, 30, 0, 30}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        backButtonView.setText("返回");
    }

    /**
     * Asks the presenter for a dictionary list. The reply comes back to onGetRescueParamsSuccess,
     * which reads the current type to route it.
     */
    public void getRescueParams(String params) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        mvpPresenter.getRescueParams(this, params);
    }

    /**
     * Looks up insurance data for the order's plate. getInsuranceInfoSuccess or
     * getInsuranceInfoError handle the reply, and both close the loading popup.
     */
    public void getInsuranceInfo(String jsonStr) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        mvpPresenter.getInsuranceInfo(this, jsonStr);
    }


    /**
     * Applies the shared status-bar setup once the base class has prepared mImmersionBar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * A view must be listed here for its taps to reach onclick; the switch then matches it by
     * R.id.
     */
    @OnClick({2131231018, 2131231163, 2131230858, 2131231002, 2131230763, 2131231006, 2131231155, 2131231221,
            2131230919, 2131230840, 2131231088, 2131230992, 2131230948, 2131230787, 2131230944, 2131230941, 2131231220,
            2131230933, 2131230770})
    public void onclick(View view) {
        // Taps are handled only when ViewInitUtil.isClickAllowed() returns true.
        if (ViewInitUtil.isClickAllowed()) {
            // Editing paths open only for a loaded order in status 3 or 6. Otherwise only the back
            // views respond.
            if (tRescueOrder != null && (tRescueOrder.getOrderStatus() == 3 || tRescueOrder.getOrderStatus() == 6)) {
                // Each picker case sets type first, then sends a request with a dictionary name
                // and delFlag 0. The request type is 1 for the two-level result list, 3 for brand,
                // shop and insurance company, and 2 for the rest.
                JSONObject jsonObject = new JSONObject();

                switch (view.getId()) {
                    case R.id.result:
                        try {
                            // type 0 sends the reply down the two-level popup path in
                            // onGetRescueParamsSuccess.
                            type = 0;
                            jsonObject.put("type", 1);
                            // RESCUE_RESULT is the only list requested with type 1, and its reply
                            // is parsed with the cascade parser.
                            jsonObject.put("dictType", "RESCUE_RESULT");
                            jsonObject.put("delFlag", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        getRescueParams(jsonObject.toString());
                        break;

                    // is_arrival and is_both_side request the same YESNOTYPE list; only type (2 or
                    // 4) decides which row the answer fills.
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

                    case R.id.defeated_party:
                        try {
                            type = 1;
                            jsonObject.put("type", 2);
                            jsonObject.put("dictType", "DEFEATED_PARTY");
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
                            // The shop list request also carries the order's coordinates as cLat
                            // and cLng.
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

                    // No type is set here: the insurance reply goes to getInsuranceInfoSuccess,
                    // not to the dictionary handler, and only the plate number is sent.
                    case R.id.get_insurance:
                        try {
                            jsonObject.put("number", tRescueOrder.getNumber());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        getInsuranceInfo(jsonObject.toString());
                        // The popup is created right after the request is sent;
                        // getInsuranceInfoSuccess and getInsuranceInfoError dismiss it.
                        loadingDialog = new LoadingPopupWindow(this);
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

                    case R.id.business_expire_date:

                        // The picker's range starts at the current system time and ends at a date
                        // DateUtils derives from it. A picked value keeps only its first ten
                        // characters, so a "yyyy-MM-dd HH:mm:ss" string becomes its "yyyy-MM-dd"
                        // part, and it is stored in both the view and the order. The 重置 button
                        // clears both.
                        MyTimeSelector businessExpireTimeSelector = new MyTimeSelector(AccidentSceneInfoActivity.this, new MyTimeSelector.ResultHandler() {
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
                        }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss")
                                , 3, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                        businessExpireTimeSelector.setMode(MyTimeSelector.MODE.YMD);
                        businessExpireTimeSelector.setIsLoop(false);
                        businessExpireTimeSelector.show();

                        break;

                    // Same picker setup as the commercial-insurance date above, but it writes
                    // forceExpireDate instead.
                    case R.id.force_expire_date:

                        MyTimeSelector forceExpireTimeSelector = new MyTimeSelector(AccidentSceneInfoActivity.this, new MyTimeSelector.ResultHandler() {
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
                        }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss")
                                , 3, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                        forceExpireTimeSelector.setMode(MyTimeSelector.MODE.YMD);
                        forceExpireTimeSelector.setIsLoop(false);
                        forceExpireTimeSelector.show();
                        break;

                    // Both back views finish without setting a result code, unlike a successful
                    // submit, which sets 3.
                    case R.id.back_button:
                        finish();
                        break;

                    case R.id.left_view:
                        finish();
                        break;

                    // Each action button passes the status it requests: follow 6, send for repair
                    // 4, finish 5. onSiteTreatmentRescueOrder checks that status against the
                    // result's remark.
                    case R.id.follow_button:
                        onSiteTreatmentRescueOrder(6);
                        break;

                    case R.id.send_button:
                        onSiteTreatmentRescueOrder(4);
                        break;

                    case R.id.finish_button:
                        onSiteTreatmentRescueOrder(5);
                        break;

                    default:
                        break;
                }
            } else {
                // Outside the editable state only the two back views act; every other tap is
                // ignored.
                if (view.getId() == R.id.back_button || view.getId() == R.id.left_view) {
                    finish();
                }
            }
        }
    }


    /**
     * Checks the recorded data for the requested status (4, 5 or 6), stopping at the first problem
     * with a toast. When every check passes, it asks for confirmation before uploading or
     * submitting. The order must be loaded, which onclick ensures before calling.
     */
    public void onSiteTreatmentRescueOrder(int status) {
        String titleText = "";

        // Only the prompt text depends on the status here. A plate that is empty or "无" turns the
        // send-for-repair prompt into a warning question.
        switch (status) {
            case 4:
                if (!MyStringUtil.isEmpty(tRescueOrder.getNumber()) && !"无".equals(tRescueOrder.getNumber())) {
                    titleText = "确认送修";
                } else {
                    titleText = "送修车辆未填写车牌，是否送修";
                }
                break;
            case 5:
                titleText = "确认结束";
                break;
            case 6:
                titleText = "确认后续跟踪";
                break;
        }

        // Result and isArrival are required for every status, and they are checked before any
        // status-specific rule.
        if (MyStringUtil.isEmpty(tRescueOrder.getResult())) {
            MyToast.showToastSHORT("请选择案件结果");
            return;
        }

        if (MyStringUtil.isEmpty(tRescueOrder.getIsArrival())) {
            MyToast.showToastSHORT("请选择是否到达");
            return;
        }

        // Arrival info is required only when isArrival is "1". Pictures are required only when
        // arrivalInfo is also "1", and either newly picked pictures or ones already on the order
        // meet that requirement.
        if ("1".equals(tRescueOrder.getIsArrival())) {
            if (MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())) {
                MyToast.showToastSHORT("请选择现场情况");
                return;
            }

            if ("1".equals(tRescueOrder.getArrivalInfo())) {
                if ((addVideoOrImageView.getImagesPathList() == null || addVideoOrImageView.getImagesPathList().size() == 0)
                        && MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                    MyToast.showToastLONG("请上传现场图片");
                    return;
                }
            }
        }

        // The result's remark, taken from the left item of the result popup, decides which action
        // is allowed. For "GZ,跟踪" and "SX,送修", the shop, in-time, damage degree, amount, policy
        // type and both-sides answers must all be set before the status is compared. Example: an
        // "SX,送修" result submitted with the follow button (6) passes those checks, then stops with
        // the hint to send for repair.
        String resultRemark = tRescueOrder.getResultRemark();
        if (!MyStringUtil.isEmpty(resultRemark)) {
            switch (resultRemark) {
                case "GZ,跟踪":
                    if (MyStringUtil.isEmpty(tRescueOrder.getSendShopErpkey())) {
                        MyToast.showToastSHORT("请选择送修门店");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getEstimateInTime())) {
                        MyToast.showToastSHORT("请选择预计进店");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())) {
                        MyToast.showToastSHORT("请选择车损程度");
                        return;
                    }

                    if (MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())) {
                        MyToast.showToastSHORT("请输入预估费用");
                        return;
                    }

                    // A policy type of 0 means none is chosen; clearParams resets it to 0.
                    if (tRescueOrder.getRepairPolicyType() == 0) {
                        MyToast.showToastSHORT("请选择政策类型");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())) {
                        MyToast.showToastSHORT("请选择是否双方事故");
                        return;
                    }

                    // The status comparison comes last, so a wrong button is reported only once
                    // all required answers exist.
                    if (status != 6) {
                        MyToast.showToastSHORT("根据案件结果应该进行跟踪操作");
                        return;
                    }

                    break;
                case "SX,送修":

                    if (MyStringUtil.isEmpty(tRescueOrder.getSendShopErpkey())) {
                        MyToast.showToastSHORT("请选择送修门店");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getEstimateInTime())) {
                        MyToast.showToastSHORT("请选择预计进店");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())) {
                        MyToast.showToastSHORT("请选择车损程度");
                        return;
                    }

                    if (MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())) {
                        MyToast.showToastSHORT("请输入预估费用");
                        return;
                    }

                    if (tRescueOrder.getRepairPolicyType() == 0) {
                        MyToast.showToastSHORT("请选择政策类型");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())) {
                        MyToast.showToastSHORT("请选择是否双方事故");
                        return;
                    }

                    if (status != 4) {
                        MyToast.showToastSHORT("根据案件结果应该进行送修操作");
                        return;
                    }
                    break;

                // For "JS,结束", extra fields are required only when the main result key is 17.
                // Every other main key goes straight to the status comparison, which requires 5.
                case "JS,结束":
                    String result = tRescueOrder.getResult();
                    // result cannot be empty here because of the first check. A value without a
                    // comma skips the key-17 checks.
                    if (result.indexOf(",") != -1) {
                        String[] resultArray = result.split(",");
                        String mainResult = resultArray[0];

                        if ("17".equals(mainResult)) {
                            if (MyStringUtil.isEmpty(tRescueOrder.getDefeatedParty())) {
                                MyToast.showToastSHORT("请选择战败方");
                                return;
                            }

                            if (MyStringUtil.isEmpty(tRescueOrder.getDamageDegree())) {
                                MyToast.showToastSHORT("请选择车损程度");
                                return;
                            }

                            if (MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())) {
                                MyToast.showToastSHORT("请输入预估费用");
                                return;
                            }

                            if (MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())) {
                                MyToast.showToastSHORT("请选择是否双方事故");
                                return;
                            }

                        }
                    }

                    if (status != 5) {
                        MyToast.showToastSHORT("根据案件结果应该进行结束操作");
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

        // When both sides are involved, the other party's plate and brand are required. Name and
        // phone are also required when infoSource's main key is "6".
        if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
            if (MyStringUtil.isEmpty(otherNumberInfoView.getText().toString())) {
                MyToast.showToastSHORT("请输入另车车牌");
                return;
            }

            if (MyStringUtil.isEmpty(tRescueOrder.getOtherBrand())) {
                MyToast.showToastSHORT("请选择另车品牌");
                return;
            }

            // infoSource uses the same "main,sub" form as result, and only its main key is
            // compared. Because the test is indexOf(",") > 0, a source without a comma, or one
            // that starts with a comma, skips the name and phone checks.
            String infoSource = tRescueOrder.getInfoSource();
            if (infoSource != null) {
                if (infoSource.indexOf(",") > 0) {
                    String[] infoSourceArray = infoSource.split(",");
                    String mainInfoSource = infoSourceArray[0];
                    if ("6".equals(mainInfoSource)) {
                        if (MyStringUtil.isEmpty(otherNameInfoView.getText().toString())) {
                            MyToast.showToastLONG("请输入另车姓名");
                            return;
                        }

                        if (MyStringUtil.isEmpty(otherPhoneInfoView.getText().toString())) {
                            MyToast.showToastLONG("请输入另车电话");
                            return;
                        }
                    }
                }
            }
        }

        // Any chosen policy type requires policy text of 1 to 30 characters; 31 characters is
        // refused.
        if (tRescueOrder.getRepairPolicyType() != 0) {
            if (MyStringUtil.isEmpty(repairPolicyInfoView.getText().toString())) {
                MyToast.showToastSHORT("请输入抢修政策");
                return;
            }

            if (repairPolicyInfoView.getText().toString().length() > 30) {
                MyToast.showToastSHORT("抢修政策内容不能超过30字");
                return;
            }
        }

        // The same condition that opened the customer phone row makes its text required.
        if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) &&
                !MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) {
            if (MyStringUtil.isEmpty(userMobileInfoView.getText().toString())) {
                MyToast.showToastSHORT("请输入客户电话");
                return;
            }
        }

        // Only the left button, 是, continues; the 否 callback does nothing.
        new TextPopupWindow(this, titleText, "", "是", "否", new TextPopupWindow.OnViewClickListener() {

            @Override
            public void onLeftBtnClick(PopupWindow view) {
                // New pictures go through the token check and upload, and the upload's URL text is
                // sent as scenePic. Without new pictures, the order's stored scenePic string is
                // sent as it is, or an empty string when there is none.
                if (addVideoOrImageView.getImagesPathList() != null && addVideoOrImageView.getImagesPathList().size() != 0) {
                    checkStsToken(status);
                } else {
                    if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                        submitInfo(status, tRescueOrder.getScenePic());
                    } else {
                        submitInfo(status, "");
                    }
                }
            }

            @Override
            public void onRightBtnClick(PopupWindow view) {

            }
        });
    }

    /**
     * Resets the result-dependent rows, in both the views and the bean, after a new result is
     * picked. The main key is the part of result before the first comma; for a value without a
     * comma, split(",")[0] is the whole value.
     */
    public void clearParams() {
        String result = tRescueOrder.getResult();
        String[] resultArray = result.split(",");
        String mainResult = resultArray[0];

        // Defeated party, shop and in-time are cleared whatever the new result is.
        defeatedPartyInfoView.setText("");
        tRescueOrder.setDefeatedParty("");

        sendShopInfoView.setText("");
        tRescueOrder.setSendShopErpkey("");

        estimateInTimeInfoView.setText("");
        tRescueOrder.setEstimateInTime("");

        // For main keys "15" and "16" the damage degree, the both-sides answer and the other-party
        // fields are cleared, and the other-party fields are locked. Otherwise the damage degree is
        // reset to "6" (未知), the same value the keyboard rule gives for an amount of "0".
        if ("15".equals(mainResult) || "16".equals(mainResult)) {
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

            setViewStatus(otherNumberLayout, otherNumberInfoView, false);
            setViewStatus(otherBrandLayout, null, false);
            setViewStatus(otherNameLayout, otherNameInfoView, false);
            setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
        } else {
            damageDegreeInfoView.setText("未知");
            tRescueOrder.setDamageDegree("6");
            if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
                setViewStatus(otherNumberLayout, otherNumberInfoView, true);
                setViewStatus(otherBrandLayout, null, true);
                setViewStatus(otherNameLayout, otherNameInfoView, true);
                setViewStatus(otherPhoneLayout, otherPhoneInfoView, true);
            } else {
                setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                setViewStatus(otherBrandLayout, null, false);
                setViewStatus(otherNameLayout, otherNameInfoView, false);
                setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
            }
        }

        // Amount, policy type and policy text are also reset for every result. With the type back
        // at 0, the policy text checks in onSiteTreatmentRescueOrder no longer apply until a type
        // is picked again.
        estimateAmountInfoView.setText("0");
        tRescueOrder.setEstimateAmount(0.0);
        repairPolicyTypeInfoView.setText("");
        tRescueOrder.setRepairPolicyType(0);
        repairPolicyInfoView.setText("");
        tRescueOrder.setRepairPolicy("");
    }

    /**
     * Builds the submit payload and hands it to the presenter; the reply arrives in
     * onSiteTreatmentRescueOrderSuccess or onSiteTreatmentRescueOrderError. Picked keys come from
     * tRescueOrder and typed text from the EditTexts.
     */
    public void submitInfo(int status, String scenePic) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("orderId", orderId);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            jsonObject.put("orderStatus", status);
            jsonObject.put("result", tRescueOrder.getResult());
            jsonObject.put("defeatedParty", tRescueOrder.getDefeatedParty());
            jsonObject.put("sendShopErpkey", tRescueOrder.getSendShopErpkey());
            jsonObject.put("estimateInTime", tRescueOrder.getEstimateInTime());
            jsonObject.put("isArrival", tRescueOrder.getIsArrival());
            jsonObject.put("arrivalInfo", tRescueOrder.getArrivalInfo());
            jsonObject.put("damageDegree", tRescueOrder.getDamageDegree());
            // An empty amount field is sent as the number 0; otherwise the field's text object is
            // put as it is.
            jsonObject.put("estimateAmount", MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString()) ? 0 : estimateAmountInfoView.getText());
            jsonObject.put("isBothSide", tRescueOrder.getIsBothSide());
            jsonObject.put("otherNumber", otherNumberInfoView.getText());
            jsonObject.put("otherBrand", tRescueOrder.getOtherBrand());
            jsonObject.put("repairPolicyType", tRescueOrder.getRepairPolicyType());
            jsonObject.put("repairPolicy", repairPolicyInfoView.getText());
            // scenePic is the upload's URL text, the order's stored value, or an empty string,
            // depending on which path led here.
            jsonObject.put("scenePic", scenePic);
            jsonObject.put("otherName", otherNameInfoView.getText());
            jsonObject.put("otherPhone", otherPhoneInfoView.getText());
            jsonObject.put("userMobile", userMobileInfoView.getText());
            jsonObject.put("insuranceErpkey", tRescueOrder.getInsuranceErpkey());
            jsonObject.put("businessExpireDate", tRescueOrder.getBusinessExpireDate());
            jsonObject.put("forceExpireDate", tRescueOrder.getForceExpireDate());

            // If a JSONException is thrown while the payload is built, this call is skipped and
            // nothing is submitted.
            mvpPresenter.onSiteTreatmentRescueOrder(this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the server's "mes" text whatever the outcome. Only status 200 returns result code 3 to
     * the caller and closes the screen. The finally block closes the loading popup even when
     * parsing fails.
     */
    @Override
    public void onSiteTreatmentRescueOrderSuccess(Object response) {
        try {
            // Text that is not valid JSON throws here and ends in the catch, with no toast and no
            // finish.
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject != null){
                MyToast.showToastSHORT(jsonObject.optString("mes"));

                if (jsonObject.optInt("status") == 200){
                    setResult(3);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Only the loading popup closes; the form stays as it was, so the user can submit again.
     */
    @Override
    public void onSiteTreatmentRescueOrderError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies only the non-empty fields of the reply; optString gives "" for a missing key, so
     * missing fields leave the current values in place. insuranceErpkey is stored for submitting,
     * the name is only shown, and both dates are shown and stored.
     */
    @Override
    public void getInsuranceInfoSuccess(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if (jsonObject != null) {
                String insuranceErpkey = jsonObject.optString("insuranceErpkey");
                String insuranceName = jsonObject.optString("insuranceName");
                String businessExpireDate = jsonObject.optString("businessExpireDate");
                String forceExpireDate = jsonObject.optString("forceExpireDate");

                if (!MyStringUtil.isEmpty(insuranceErpkey)) {
                    tRescueOrder.setInsuranceErpkey(insuranceErpkey);
                }

                if (!MyStringUtil.isEmpty(insuranceName)) {
                    insuranceCompanyInfoView.setText(insuranceName);
                }

                if (!MyStringUtil.isEmpty(businessExpireDate)) {
                    businessExpireDateInfoView.setText(businessExpireDate);
                    tRescueOrder.setBusinessExpireDate(businessExpireDate);
                }

                if (!MyStringUtil.isEmpty(forceExpireDate)) {
                    forceExpireDateInfoView.setText(forceExpireDate);
                    tRescueOrder.setForceExpireDate(forceExpireDate);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Only the loading popup closes; the insurance rows keep their values.
     */
    @Override
    public void getInsuranceInfoError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Routes a dictionary list to the row that type names. An empty array only shows a no-data
     * toast. type 0 opens the two-level result popup; every other type opens a single list.
     */
    @Override
    public void onGetRescueParamsSuccess(Object response) {
        JSONArray data = (JSONArray) response;
        if (data.length() > 0) {
            if (type == 0) {
                multiSelectListPopupWindowList.clear();
                multiSelectListPopupWindowList.addAll(MyJsonUtils.getCascadeRescueParamsList(data));
                // A new popup is built for each reply and reads the list that was filled just
                // above.
                new MultiSelectListPopupWindow(AccidentSceneInfoActivity.this, multiSelectListPopupWindowList, new MultiSelectListPopupWindow.OnViewClickListener() {

                    @Override
                    public void onItemClick(PopupWindow view, int leftSelectPos, int rightSelectPos) {
                        // The row shows "left/right" labels, but the order stores
                        // "leftKey,rightKey", the form that every later main-key check splits on.
                        // Example: left key 17 with right key 3 is stored as "17,3", so the main
                        // key is 17.
                        resultInfoView.setText(multiSelectListPopupWindowList.get(leftSelectPos).getValue() + "/" +
                                multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getValue());
                        tRescueOrder.setResult(multiSelectListPopupWindowList.get(leftSelectPos).getKey() + "," + multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getKey());
                        // The remark comes from the left item only, and it decides which action
                        // button onSiteTreatmentRescueOrder accepts.
                        tRescueOrder.setResultRemark(multiSelectListPopupWindowList.get(leftSelectPos).getRemark());

                        // Re-applies the arrival-based styling of the arrival info row and the
                        // upload area, the same way processLogic does on load.
                        if (!MyStringUtil.isEmpty(tRescueOrder.getIsArrival()) && "1".equals(tRescueOrder.getIsArrival())) {
                            arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                            arrivalInfoLayout.setClickable(true);
                            scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                            uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                        } else {
                            arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                            arrivalInfoLayout.setClickable(false);
                            scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                            uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                        }

                        // Each known main key sets the row states and then calls clearParams, so
                        // switching results discards answers that belonged to the old one.
                        // isArrival stays locked in all three branches. A main key outside these
                        // groups keeps the current rows and values.
                        String mainResult = multiSelectListPopupWindowList.get(leftSelectPos).getKey();
                        if ("15".equals(mainResult) || "16".equals(mainResult)) {
                            setViewStatus(defeatedPartyLayout, null, false);
                            setViewStatus(isArrivalLayout, null, false);
                            setViewStatus(isBothSideLayout, null, false);
                            setViewStatus(repairPolicyTypeLayout, null, false);
                            setViewStatus(repairPolicyLayout, repairPolicyInfoView, false);
                            setViewStatus(sendShopLayout, null, false);
                            setViewStatus(estimateInTimeLayout, null, false);
                            setViewStatus(estimateAmountLayout, estimateAmountInfoView, false);
                            // clearParams runs after the row states are set, then reopens or locks
                            // the other-party rows from the current isBothSide.
                            clearParams();
                        } else if ("17".equals(mainResult)) {
                            setViewStatus(defeatedPartyLayout, null, true);
                            setViewStatus(isArrivalLayout, null, false);
                            setViewStatus(isBothSideLayout, null, true);
                            setViewStatus(repairPolicyTypeLayout, null, false);
                            setViewStatus(repairPolicyLayout, repairPolicyInfoView, false);
                            setViewStatus(sendShopLayout, null, false);
                            setViewStatus(estimateInTimeLayout, null, false);
                            setViewStatus(estimateAmountLayout, estimateAmountInfoView, true);
                            clearParams();
                        } else if ("6".equals(mainResult) || "18".equals(mainResult)
                                || "19".equals(mainResult) || "20".equals(mainResult)) {
                            setViewStatus(defeatedPartyLayout, null, false);
                            setViewStatus(isArrivalLayout, null, false);
                            setViewStatus(isBothSideLayout, null, true);
                            setViewStatus(repairPolicyTypeLayout, null, true);
                            setViewStatus(repairPolicyLayout, repairPolicyInfoView, true);
                            setViewStatus(sendShopLayout, null, true);
                            setViewStatus(estimateInTimeLayout, null, true);
                            setViewStatus(estimateAmountLayout, estimateAmountInfoView, true);
                            clearParams();
                        }

                        // Recomputed after clearParams so that the customer phone row matches the
                        // current arrival info.
                        if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) &&
                                !MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) {
                            setViewStatus(userMobileLayout, userMobileInfoView, true);
                        } else {
                            setViewStatus(userMobileLayout, userMobileInfoView, false);
                        }

                        view.dismiss();
                    }
                });
            } else {
                // The list is rebuilt for each reply, so pos in the callback refers to this
                // reply's items.
                selectTextBeanList.clear();
                selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(data));
                new TextListPopupWindow(AccidentSceneInfoActivity.this, selectTextBeanList, new TextListPopupWindow.OnViewClickListener() {

                    @Override
                    public void onItemClick(PopupWindow view, int pos) {
                        // Each case writes the label to the row's view and the key to
                        // tRescueOrder, then closes the popup. A type with no case leaves the
                        // popup open.
                        switch (type) {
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
                            // Arrival info "1" opens the customer phone row, but only when the
                            // order has no mobile. Any other value locks the row and restores the
                            // order's number, or empties the field when there is none.
                            case 3:
                                arrivalInfoInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setArrivalInfo(selectTextBeanList.get(pos).getKey());

                                if ("1".equals(tRescueOrder.getArrivalInfo())) {
                                    if (MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) {
                                        setViewStatus(userMobileLayout, userMobileInfoView, true);
                                    }
                                } else {
                                    setViewStatus(userMobileLayout, userMobileInfoView, false);
                                    if (MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) {
                                        userMobileInfoView.getText().clear();
                                    } else {
                                        userMobileInfoView.setText(tRescueOrder.getCustomerMobile());
                                    }
                                }

                                view.dismiss();
                                break;
                            // "1" opens the other-party rows. Any other answer locks them and also
                            // clears the other party's plate, brand, name and phone in both the
                            // views and the bean, so old answers are not submitted.
                            case 4:
                                isBothSideInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setIsBothSide(selectTextBeanList.get(pos).getKey());
                                if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
                                    setViewStatus(otherNumberLayout, otherNumberInfoView, true);
                                    setViewStatus(otherBrandLayout, null, true);
                                    setViewStatus(otherNameLayout, otherNameInfoView, true);
                                    setViewStatus(otherPhoneLayout, otherPhoneInfoView, true);
                                } else {
                                    setViewStatus(otherNumberLayout, otherNumberInfoView, false);
                                    setViewStatus(otherBrandLayout, null, false);
                                    setViewStatus(otherNameLayout, otherNameInfoView, false);
                                    setViewStatus(otherPhoneLayout, otherPhoneInfoView, false);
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
                                // Policy type keys must be whole numbers; parseInt throws a
                                // NumberFormatException on any other key.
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
                            default:
                                break;
                        }
                    }
                });
            }
        } else {
            MyToast.showToastSHORT("暂无数据");
        }
    }

    /**
     * Starts the picture upload from the confirm dialog and carries status through to submitInfo
     * once the pictures are sent.
     */
    private void checkStsToken(final int status) {
        // The upload runs only once a usable STS token exists. If the refresh fails, onError shows
        // a message and no upload starts.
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

    /**
     * More than three pictures stops with a toast, and nothing is sent. Otherwise each picked path
     * is compressed to a file, the retry count is reset and the upload starts.
     */
    private void uploadData(int status) {
        if (addVideoOrImageView.getImagesPathList() != null && addVideoOrImageView.getImagesPathList().size() > 3) {
            MyToast.showToastLONG("最多上传三张图片");
        } else {
            // The popup shown here stays open until the submit reply or an upload-failure message
            // closes it.
            loadingDialog = new LoadingPopupWindow(this);

            ArrayList<String> picList = new ArrayList<>();
            // The compressed files' paths are uploaded, not the picked ones; the picker's own list
            // is left unchanged.
            for (int i = 0; i < addVideoOrImageView.getImagesPathList().size(); i++) {
                picList.add(ImageCompressUtils.compressImageToFile(addVideoOrImageView.getImagesPathList().get(i)));
            }

            // Reset on every submit so that each one starts with ten retries available.
            errorNum = 10;

            sendPic(status, picList);
        }
    }

    private void sendPic(final int status, final ArrayList<String> picList) {
        // Uploads every compressed file under the "rescue/" prefix.
        AliYunOssUtils.sendImageToOss(picList, "rescue/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                // On success, control goes straight to submitInfo with the upload's URL text, and
                // the loading popup stays open until the submit reply.
                submitInfo(status, upUrl);
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // While errorNum is above zero, each failure waits one second, starts the same
                // upload again and lowers errorNum by one. Once it reaches zero, the failure is
                // reported through handler: a client-side exception gives the network message, a
                // service exception gives a server message with its error code, and any other case
                // gives the device message.
                if (errorNum > 0) {
                    try {
                        // Thread.sleep blocks whichever thread delivered this callback for one
                        // second.
                        Thread.sleep(1 * 1000);
                        sendPic(status, picList);
                        errorNum--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        //取消进度显示
                        handler.sendEmptyMessage(0);
                    }
                } else if (clientException != null) {
                    // 本地异常如网络异常等
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,网络异常请检查网络"));
                } else if (serviceException != null) {
                    // 服务异常
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败," + "阿里云服务器异常请稍后再试" + serviceException.getErrorCode()));
                } else {
                    // Reached when the retries are used up and neither exception is set.
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,手机系统异常"));
                }
            }
        });
    }

    /**
     * Only a successful result for request code 99 replaces the picked paths with the
     * "select_result" list. A cancelled pick keeps the previous selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            addVideoOrImageView.setImagesPathList(data.getStringArrayListExtra("select_result"));
        }
    }

    /**
     * Granting does not open the picker; the next tap on the add button finds the permissions and
     * opens it.
     */
    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedPermissions) {
    }

    /**
     * Only permissions denied for good lead to the settings dialog for request 1001; an ordinary
     * denial just returns.
     */
    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }


    /**
     * Styles a plain label/value pair with the same arguments that setView uses for its inline
     * rows.
     */
    public void setInfoView(TextView labelView, TextView infoView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }


    /**
     * Styles a label, value and arrow row. It differs from setLongSelectTextView only in two size
     * arguments: here 150 for the label and 490 for the value, there 200 and 440.
     */
    public void setSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 150, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, false, 490, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView, this, 40, 40, null, null);
    }


    public void setLongSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 200, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, false, 440, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView, this, 40, 40, null, null);
    }


    /**
     * Styles a section header; its background is set as a plain colour rather than a drawable.
     */
    public void setTitleView(TextView titleView, String title) {
        ScreenSizeUtil.configView(titleView, this, null, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        titleView.setText(title);
        titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_4C000000));
    }
}
