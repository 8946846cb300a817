/*
 * Shows the detail of one rescue order and lets the user edit and submit its on-site record. The
 * order is loaded by the orderId from the launching Intent, parsed into tRescueOrder, copied into
 * the views, and each row is then opened or locked by setViewStatus according to order status,
 * main result key, is-arrival and is-both-side. Tapping a select row stores a code in type and
 * asks the presenter for a list; onGetRescueParamsSuccess shows it in a popup and writes the pick
 * into tRescueOrder. The finish button runs onSiteTreatmentRescueOrder, which validates, confirms,
 * uploads any new pictures through checkStsToken, uploadData and sendPic, and then calls
 * submitInfo. tRescueOrder, type and loadingDialog are shared by all of these steps.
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
 * The AccidentSceneInfoView callbacks below apply list, insurance and submit responses and dismiss
 * loadingDialog. Edited values are kept in two places: choices from popups and date pickers go
 * into tRescueOrder, while typed text stays in the EditTexts until submitInfo reads it.
 */
public class RescueOrderIsInShopInfoActivity extends BaseMvpActivity<AccidentSceneInfoPresenter> implements AccidentSceneInfoView {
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
     * Text rows such as this one bind an EditText. setViewStatus locks them through the EditText's
     * focusability rather than the row's clickability, and submitInfo reads their text directly
     * rather than a value in tRescueOrder.
     */
    @BindView(R.id.other_number_info)
    EditText otherNumberInfoView;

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

    @BindView(R.id.estimate_amount_info)
    EditText estimateAmountInfoView;

    @BindView(R.id.other_brand)
    LinearLayout otherBrandLayout;

    @BindView(R.id.other_brand_label)
    TextView otherBrandLabelView;

    @BindView(R.id.other_brand_info)
    TextView otherBrandInfoView;

    @BindView(R.id.other_brand_img)
    ImageView otherBrandImgView;

    @BindView(R.id.complete_time)
    LinearLayout completeTimeLayout;

    @BindView(R.id.complete_time_label)
    TextView completeTimeLabelView;

    @BindView(R.id.complete_time_info)
    TextView completeTimeInfoView;

    @BindView(R.id.scene_pic_upload_bg)
    LinearLayout scenePicUploadBgLayout;

    @BindView(R.id.upload_hint)
    TextView uploadHint;

    @BindView(R.id.scene_pic_upload)
    LinearLayout scenePicUploadLayout;

    @BindView(R.id.add_video_or_image_view)
    AddVideoOrImageView addVideoOrImageView;

    @BindView(R.id.scene_pic)
    LinearLayout scenePicLayout;

    @BindView(R.id.scene_pic_label)
    TextView scenePicLabelView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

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

    @BindView(R.id.user_mobile_info)
    EditText userMobileInfoView;

    @BindView(R.id.insurance_title)
    TextView insuranceTitleView;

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

    @BindView(R.id.finish_button)
    TextView finishButtonView;

    @BindView(R.id.back_button)
    TextView backButtonView;

    /**
     * Flat list behind the single-level popup. It is refilled on every list response other than
     * the result list, and the popup's pos indexes it when an item is picked, so it must not be
     * refilled while that popup is open.
     */
    private List<TextListPopupWindowBean> selectTextBeanList;
    /**
     * Tells the list popup which row asked for the list: 0 result, 1 defeated party, 2 is-arrival,
     * 3 arrival info, 4 both sides, 5 policy type, 6 send shop, 7 estimate-in time, 9 other brand
     * and 10 insurance company, as onclick sets them (get_insurance also sets 10). It is read
     * again when an item is picked, not only when the list arrives.
     */
    private int type;
    /**
     * Taken from the launching Intent. processLogic loads nothing while it is empty, and
     * submitInfo sends it back as the order key.
     */
    private String orderId;
    /**
     * Order model parsed in processLogic. It is null until that response arrives, which is why
     * onclick ignores the edit rows before then. Popups, date pickers and the insurance lookup
     * write into it, and validation and submitInfo read from it.
     */
    private TRescueOrderBean tRescueOrder;
    /**
     * Grid adapter for the scene pictures already stored on the order; it is rebuilt from scenePic
     * each time the detail loads.
     */
    private AccidentSceneInfoPicAdapter adapter;

    /**
     * Two-level list for the result popup: leftSelectPos indexes this list, and rightSelectPos
     * indexes the chosen entry's inner TextListPopupWindowBean list.
     */
    private List<MultiSelectListPopupWindowBean> multiSelectListPopupWindowList;

    /**
     * Created when the insurance lookup or an upload starts. The matching success or error
     * callback dismisses it, or message 0 on handler does. The null checks cover callbacks that
     * arrive when no popup was created.
     */
    private LoadingPopupWindow loadingDialog;
    /**
     * Reset to 10 in uploadData before each upload and lowered by one per retry in sendPic.
     */
    private int errorNum = 10;//图片上传失败重试次数

    //子线程和主线程交互的部分
    private Handler handler = new Handler() {
        // Message 0 is the only handled case. It dismisses the loading popup if it is showing and
        // toasts msg.obj when present, so an empty message 0 only dismisses. The Handler is
        // created with the activity and runs on the thread that created it, which keeps these UI
        // calls off the upload callback's thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if (msg.obj != null) {
                        MyToast.showToastSHORT(String.valueOf(msg.obj));
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    protected AccidentSceneInfoPresenter createPresenter() {
        // processLogic and the request helpers also call this to rebuild the presenter when it or
        // its view link is missing.
        return new AccidentSceneInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind fills every @BindView field here, so any later access to a bound view
        // depends on this running first.
        setContentView(R.layout.activity_rescue_order_is_in_shop_info);
        ButterKnife.bind(this);
        // orderId stays null when the extra is absent, and processLogic then skips the detail
        // request altogether.
        if (getIntent().getExtras().getString("orderId") != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected void bindViews() {
        // Prepares the three-column picture grid, the add-picture handler and the soft-keyboard
        // listener that recomputes damage degree from the typed estimate.
        titleView.setText("任务详情");
        selectTextBeanList = new ArrayList<>();
        multiSelectListPopupWindowList = new ArrayList<>();
        // Three columns, vertical, not reversed; the adapter is attached later in processLogic
        // once scenePic is known.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        addVideoOrImageView.setPicRow(1);
        addVideoOrImageView.setClickListener(new AddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // New pictures can be added only after is-arrival is "1"; an empty or any other
                // value makes the tap do nothing.
                if (MyStringUtil.isEmpty(tRescueOrder.getIsArrival()) || !"1".equals(tRescueOrder.getIsArrival())) {
                    return;
                }

                // With camera and both storage permissions held, the chooser opens with the
                // current paths and a limit of 3. Otherwise the permissions are requested under
                // code 1001, which the @PermissionYes and @PermissionNo handlers at the end of the
                // class answer.
                if (AndPermission.hasPermission(RescueOrderIsInShopInfoActivity.this, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有读取内存卡和相机权限
                    PhotoChooseUtils.choosePhoto(RescueOrderIsInShopInfoActivity.this, addVideoOrImageView.getImagesPathList(), 3);
                } else {
                    //没有获取相机和内存卡权限，去请求
                    AndPermissionUtils.showRationaleDialog(RescueOrderIsInShopInfoActivity.this, 1001, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPicViewItemClick() {

            }
        });

        ViewInitUtil.getFocus(titleView);
        //监听软键盘的变化
        SoftKeyBoardListener.setListener(RescueOrderIsInShopInfoActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Recomputes damage degree each time the keyboard closes. It does nothing before
                // the order has loaded, when result has no comma, or when the main key (the part
                // before the first comma) is 15 or 16. For example, result "17,3" gives main key
                // 17 and carries on.
                if (tRescueOrder != null) {
                    String result = tRescueOrder.getResult();
                    if (!MyStringUtil.isEmpty(result) && result.indexOf(",") != -1) {
                        String mainResult = result.split(",")[0];

                        if ("15".equals(mainResult) || "16".equals(mainResult)) {
                            return;
                        }
                    } else {
                        return;
                    }

                    String estimateAmount;
                    // An empty estimate field is treated as "0", which the check below maps to
                    // degree 6.
                    if (MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())) {
                        estimateAmount = "0";
                    } else {
                        estimateAmount = estimateAmountInfoView.getText().toString();
                    }
                    //判断字符串，输入是否是整数
                    Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*$");
                    //判断字符串，输入是否是小数或者整数
                    Pattern doulePattern = Pattern.compile("^[-\\+]?[.\\d]*$");
                    // A literal "0", or text outside the sign, digit and dot pattern, sets degree
                    // 6 with "未知". The dot pattern also accepts text such as "1.2.3", "+" or ".",
                    // which BigDecimal rejects, so the catch below sends those to 6 as well.
                    if ("0".equals(estimateAmount) || !(doulePattern.matcher(estimateAmount).matches() || intPattern.matcher(estimateAmount).matches())) {
                        tRescueOrder.setDamageDegree("6");
                        damageDegreeInfoView.setText("未知");
                        return;
                    }
                    BigDecimal bigDecimal;
                    try {
                        bigDecimal = new BigDecimal(estimateAmount);
                    } catch (NumberFormatException e) {
                        tRescueOrder.setDamageDegree("6");
                        damageDegreeInfoView.setText("未知");
                        return;
                    }
                    // The thresholds are tested from the top with a strict greater-than, because
                    // compareTo returns 1 only when larger. For example, 30000.5 gives 5, exactly
                    // 30000 gives 4, 5000 gives 3, 1500 gives 2, exactly 1000 gives 1 and 0.5
                    // gives 1. "0.0" and negative amounts reach the else and give 6.
                    if (bigDecimal.compareTo(BigDecimal.valueOf(30000)) == 1) {
                        tRescueOrder.setDamageDegree("5");
                        damageDegreeInfoView.setText("超重");
                    } else if (bigDecimal.compareTo(BigDecimal.valueOf(10000)) == 1) {
                        tRescueOrder.setDamageDegree("4");
                        damageDegreeInfoView.setText("重");
                    } else if (bigDecimal.compareTo(BigDecimal.valueOf(3000)) == 1) {
                        tRescueOrder.setDamageDegree("3");
                        damageDegreeInfoView.setText("中");
                    } else if (bigDecimal.compareTo(BigDecimal.valueOf(1000)) == 1) {
                        tRescueOrder.setDamageDegree("2");
                        damageDegreeInfoView.setText("轻");
                    } else if (bigDecimal.compareTo(BigDecimal.valueOf(0)) == 1) {
                        tRescueOrder.setDamageDegree("1");
                        damageDegreeInfoView.setText("微");
                    } else {
                        tRescueOrder.setDamageDegree("6");
                        damageDegreeInfoView.setText("未知");
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the presenter if it is missing, then, only when orderId is set, requests the order
     * detail with request type 6, the stored username and orderId.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        if (!MyStringUtil.isEmpty(orderId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", 6);
                jsonObject.put("username", SharedPreferencesUtil.getUserName(RescueOrderIsInShopInfoActivity.this));
                jsonObject.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The detail arrives in onSuccess and is cast to JSONObject. A null payload only
            // toasts "获取案件详情失败" and leaves tRescueOrder null, so the edit rows stay inert.
            new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject data = (JSONObject) response;
                    if (data != null) {
                        tRescueOrder = MyJsonUtils.getTRescueOrder(data);

                        // Orders with status 4 or 6 get editable rows. In this branch is-arrival,
                        // damage degree and complete time are locked, arrival info and the upload
                        // area follow is-arrival, and the other rows follow the main result key.
                        // Orders with any other status skip this block, keep their layout
                        // backgrounds, and have their EditTexts disabled further down instead.
                        if (tRescueOrder.getOrderStatus() == 4 || tRescueOrder.getOrderStatus() == 6) {
                            setViewStatus(isArrivalLayout, null, false);

                            setViewStatus(damageDegreeLayout, null, false);

                            // Arrival info, the upload background and the upload hint open
                            // together only when is-arrival is "1". These are set by hand because
                            // the two upload views are not rows that setViewStatus handles.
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

                            setViewStatus(completeTimeLayout, null, false);

                            // Row states by main result key: 15 or 16 lock every row below; 17
                            // opens defeated party, both sides and estimate amount; 6, 18, 19 or
                            // 20 open both sides, policy type, policy, shop, estimate-in and
                            // amount. For 17 and for 6/18/19/20 the four other-car rows open only
                            // when is-both-side is "1". A key outside these sets leaves these rows
                            // as they are, and a result without a comma locks them all.
                            String result = tRescueOrder.getResult();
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

                        // The customer phone field is editable only when no usable customer mobile
                        // is stored (empty or "无") and arrival info is "1". The same test runs
                        // again after a result is picked and when arrival info changes.
                        if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile()))
                                && !MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) {
                            setViewStatus(userMobileLayout, userMobileInfoView, true);
                        } else {
                            setViewStatus(userMobileLayout, userMobileInfoView, false);
                        }

                        // Display values come from the model's name getters, while the matching
                        // keys stay in tRescueOrder for submission.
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
                        // is-arrival and is-both-side keys become labels here: "0" gives "否", "1"
                        // gives "是", and null, empty or any other value leaves the field blank.
                        String isArrival = tRescueOrder.getIsArrival();
                        String isArrivalName = "";
                        if (isArrival == null || "".equals(isArrival)) {

                        } else if ("0".equals(isArrival)) {
                            isArrivalName = "否";
                        } else if ("1".equals(isArrival)) {
                            isArrivalName = "是";
                        }
                        isArrivalInfoView.setText(isArrivalName);
                        arrivalInfoInfoView.setText(tRescueOrder.getArrivalInfoName());
                        String isBothSide = tRescueOrder.getIsBothSide();
                        String isBothSideName = "";
                        if (isBothSide == null || "".equals(isBothSide)) {

                        } else if ("0".equals(isBothSide)) {
                            isBothSideName = "否";
                        } else if ("1".equals(isBothSide)) {
                            isBothSideName = "是";
                        }
                        isBothSideInfoView.setText(isBothSideName);
                        otherNumberInfoView.setText(tRescueOrder.getOtherNumber());
                        repairPolicyTypeInfoView.setText(tRescueOrder.getRepairPolicyTypeName());
                        repairPolicyInfoView.setText(tRescueOrder.getRepairPolicy());
                        sendShopInfoView.setText(tRescueOrder.getSendShopName());
                        estimateInTimeInfoView.setText(tRescueOrder.getEstimateInTimeName());
                        damageDegreeInfoView.setText(tRescueOrder.getDamageDegreeName());
                        // The amount is shown as text built by appending ""; keyBoardHide and
                        // submitInfo later read this text, not the model's numeric value.
                        estimateAmountInfoView.setText(tRescueOrder.getEstimateAmount() + "");
                        otherBrandInfoView.setText(tRescueOrder.getOtherBrandName());
                        completeTimeInfoView.setText(tRescueOrder.getCompleteTime());
                        otherNameInfoView.setText(tRescueOrder.getOtherName());
                        otherPhoneInfoView.setText(tRescueOrder.getOtherPhone());
                        // Switches the other-car phone field to phone input after its text is set.
                        otherPhoneInfoView.setInputType(InputType.TYPE_CLASS_PHONE);
                        String customerMobile = tRescueOrder.getCustomerMobile();
                        // A stored mobile is copied into the customer phone field. Otherwise the
                        // field is cleared, so the customer-phone check in
                        // onSiteTreatmentRescueOrder sees it as empty.
                        if (!MyStringUtil.isEmpty(customerMobile) && !"无".equals(customerMobile)) {
                            userMobileInfoView.setText(customerMobile);
                        } else {
                            userMobileInfoView.getText().clear();
                        }

                        insuranceCompanyInfoView.setText(tRescueOrder.getInsuranceName());
                        businessExpireDateInfoView.setText(tRescueOrder.getBusinessExpireDate());
                        forceExpireDateInfoView.setText(tRescueOrder.getForceExpireDate());

                        // Statuses 6 and 4 show the finish button and the picture picker. Other
                        // statuses disable every EditText, so the screen only displays values.
                        if (tRescueOrder.getOrderStatus() == 6 || tRescueOrder.getOrderStatus() == 4) {
                            finishButtonView.setVisibility(View.VISIBLE);
                            scenePicUploadLayout.setVisibility(View.VISIBLE);
                            addVideoOrImageView.setVisibility(View.VISIBLE);

                            if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                                scenePicLayout.setVisibility(View.VISIBLE);
                                // scenePic holds one path or a comma-joined list; for example
                                // "a,b" yields two grid items. Arrays.asList gives a fixed-size
                                // list backed by the split array.
                                if (tRescueOrder.getScenePic().indexOf(",") > -1) {
                                    adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));
                                } else {
                                    List<String> strings = new ArrayList<>();
                                    strings.add(tRescueOrder.getScenePic());
                                    adapter = new AccidentSceneInfoPicAdapter(strings);
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            otherNumberInfoView.setEnabled(false);
                            repairPolicyInfoView.setEnabled(false);
                            estimateAmountInfoView.setEnabled(false);
                            userMobileInfoView.setEnabled(false);
                            otherNameInfoView.setEnabled(false);
                            otherPhoneInfoView.setEnabled(false);
                            if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                                scenePicLayout.setVisibility(View.VISIBLE);
                                // Same split as above for read-only orders, so stored pictures
                                // show whatever the status.
                                if (tRescueOrder.getScenePic().indexOf(",") > -1) {
                                    adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));
                                } else {
                                    List<String> strings = new ArrayList<>();
                                    strings.add(tRescueOrder.getScenePic());
                                    adapter = new AccidentSceneInfoPicAdapter(strings);
                                }
                                recyclerView.setAdapter(adapter);
                            }
                        }

                        // The mobile is captured once for the dial handler, and the phone icon is
                        // made visible for every loaded order, including one whose mobile is
                        // empty.
                        String finalCustomerMobileText = tRescueOrder.getCustomerMobile();
                        customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                        customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyToolsUtil.cellPhone(RescueOrderIsInShopInfoActivity.this, finalCustomerMobileText);
                            }
                        });
                    } else {
                        MyToast.showToastSHORT("获取案件详情失败");
                    }
                }
            });
        }
    }

    private void setViewStatus(LinearLayout layout, @Nullable EditText editText, boolean isClick) {
        if (editText != null) {
            editText.setFocusable(isClick);
            editText.setFocusableInTouchMode(isClick);
        } else {
            layout.setClickable(isClick);
        }
        layout.setBackground(mContext.getResources().getDrawable(
                isClick ? R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom : R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom
        ));
    }

    /**
     * Applies labels, text and sizing to every row. Read-only rows go through setInfoView, select
     * rows through setSelectTextView, insurance rows through setLongSelectTextView, and EditText
     * rows are styled inline with the same values as a label and info pair.
     */
    @Override
    protected void setView() {
        setTitleView(baseInfoTitleView, "基本信息");
        setInfoView(orderIdLabelView, orderIdInfoView, "案件编号");

        setInfoView(infoSourceLabelView, infoSourceInfoView, "信息来源");
        setInfoView(numberLabelView, numberInfoView, "车牌号码");
        setInfoView(customerNameLabelView, customerNameInfoView, "报案人");

        ScreenSizeUtil.configView(customerMobileLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);

        // The customer mobile info is a HavePicTextView with its picture set on the right and a
        // phone icon; processLogic later makes the image visible and attaches the dial action.
        ScreenSizeUtil.configView(customerMobileInfoView, this, new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15});
        customerMobileInfoView.setView(HavePicTextView.PicType.Right, 30, 30, 30, R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView, customerTypeInfoView, "客户类别");
        setInfoView(insuranceErpkeyLabelView, insuranceErpkeyInfoView, "保险公司");
        setInfoView(addressLabelView, addressInfoView, "事故地址");
        // The address may wrap over several lines, unlike the other info fields, which keep their
        // default single-line setting.
        addressInfoView.setSingleLine(false);
        setInfoView(orderStatusLabelView, orderStatusInfoView, "案件状态");
        setInfoView(createEmployeeNameLabelView, tcreateEmployeeNameInfoView, "调度人");
        setTitleView(recordTitleView, "现场处理记录");

        setSelectTextView(resultLabelView, resultInfoView, resultImgView, "案件结果");
        setSelectTextView(defeatedPartyLabelView, defeatedPartyInfoView, defeatedPartyImgView, "战败方");
        setSelectTextView(isArrivalLabelView, isArrivalInfoView, isArrivalImgView, "是否到达");
        setSelectTextView(arrivalInfoLabelView, arrivalInfoInfoView, arrivalInfoImgView, "现场情况");
        setSelectTextView(isBothSideLabelView, isBothSideInfoView, isBothSideImgView, "双方事故");

        ScreenSizeUtil.configView(otherNumberLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherNumberLabelView.setText("另车车牌");
        otherNumberLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherNumberInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherNumberInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(repairPolicyTypeLabelView, repairPolicyTypeInfoView, repairPolicyTypeImgView, "政策类型");

        ScreenSizeUtil.configView(repairPolicyLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        repairPolicyLabelView.setText("抢修政策");
        repairPolicyLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(repairPolicyInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        repairPolicyInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(sendShopLabelView, sendShopInfoView, sendShopImgView, "送修门店");
        setSelectTextView(estimateInTimeLabelView, estimateInTimeInfoView, estimateInTimeImgView, "预计进店");
        setSelectTextView(damageDegreeLabelView, damageDegreeInfoView, damageDegreeImgView, "车损程度");

        ScreenSizeUtil.configView(estimateAmountLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        estimateAmountLabelView.setText("预估费用");
        estimateAmountLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(estimateAmountInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        estimateAmountInfoView.setGravity(Gravity.LEFT);

        setSelectTextView(otherBrandLabelView, otherBrandInfoView, otherBrandImgView, "另车品牌");

        ScreenSizeUtil.configView(completeTimeLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        completeTimeLabelView.setText("完成时间");
        completeTimeLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(completeTimeInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        completeTimeInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(uploadHint, this, null, new int[]{33, 20, 33, 20},
                30, R.color.default_hint_text_color);
        uploadHint.setGravity(Gravity.LEFT);
        // The limit of three pictures in this hint matches the chooser limit in bindViews and the
        // check in uploadData.
        uploadHint.setText("请上传现场图片，最多3张");

        ScreenSizeUtil.setViewPadding(scenePicLayout, RescueOrderIsInShopInfoActivity.this, new int[]{30, 0, 0, 0});
        ScreenSizeUtil.configView(scenePicLabelView, RescueOrderIsInShopInfoActivity.this, null,
                new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        scenePicLabelView.setGravity(Gravity.LEFT);
        scenePicLabelView.setText("现场图片");

        ScreenSizeUtil.configView(otherNameLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherNameLabelView.setText("另车姓名");
        otherNameLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherNameInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherNameInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherPhoneLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        otherPhoneLabelView.setText("另车电话");
        otherPhoneLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(otherPhoneInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        otherPhoneInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(userMobileLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        userMobileLabelView.setText("客户电话");
        userMobileLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(userMobileInfoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        userMobileInfoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configViewAuto(insuranceTitleView, this, null, new int[]{10, 15, 10, 15},
                new int[]{13}, 30, R.color.default_text_color);
        insuranceTitleView.setText("保险信息");

        ScreenSizeUtil.configViewAuto(getInsuranceView, this, null, new int[]{10, 15, 10, 15},
                new int[]{11}, 28, R.color.color_3072DD);
        getInsuranceView.setText("获取保险信息");
        // The underline flag goes on the view's Paint, so the insurance lookup text looks like a
        // link.
        getInsuranceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        setLongSelectTextView(insuranceCompanyLabelView, insuranceCompanyInfoView, insuranceCompanyImgView, "保险公司");
        setLongSelectTextView(businessExpireDateLabelView, businessExpireDateInfoView, businessExpireDateImgView, "商业险截止日");
        setLongSelectTextView(forceExpireDateLabelView, forceExpireDateInfoView, forceExpireDateImgView, "交强险截止日");

        // The finish button submits with status 5 through onclick; the back button only closes the
        // screen.
        ScreenSizeUtil.configView(finishButtonView, this, false, 150,
                new int[]{0, 30, 20, 0}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        finishButtonView.setText("结束");

        ScreenSizeUtil.configView(backButtonView, this, false, 150,
                new int[]{0, 30, 0, 30}, new int[]{10, 10, 10, 10}, 30, R.color.color_FFFFFF);
        backButtonView.setText("返回");
    }

    /**
     * Toasts the server's "mes" text for any outcome, and only status 200 closes the screen with
     * result code 8 for the caller. optInt returns 0 when status is missing, so that case stays on
     * screen. The finally block dismisses the loading popup even when the body is not valid JSON.
     */
    @Override
    public void onSiteTreatmentRescueOrderSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject == null) {
                return;
            }

            MyToast.showToastSHORT(jsonObject.optString("mes"));

            if (jsonObject.optInt("status") == 200) {
                setResult(8);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onSiteTreatmentRescueOrderError() {
        // Only dismisses the loading popup; any message to the user is left to whatever reports
        // the error.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies only the fields that are not empty; optString returns "" for a missing key, so
     * missing fields are skipped. The erpkey goes only to the model and insuranceName only to the
     * view, while the two expiry dates go to both, so a later submit sends the fetched erpkey and
     * dates.
     */
    @Override
    public void getInsuranceInfoSuccess(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if (jsonObject == null) {
                return;
            }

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

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

    }

    @Override
    public void getInsuranceInfoError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * response must be a JSONArray, as the cast requires. An empty array toasts "暂无数据" and opens
     * nothing. type 0 builds the two-level result popup from a cascade list, and any other type
     * builds the flat list popup.
     */
    @Override
    public void onGetRescueParamsSuccess(Object response) {
        JSONArray data = (JSONArray) response;

        if (data.length() <= 0) {
            MyToast.showToastSHORT("暂无数据");
            return;
        }

        if (type == 0) {
            multiSelectListPopupWindowList.clear();
            multiSelectListPopupWindowList.addAll(MyJsonUtils.getCascadeRescueParamsList(data));
            new MultiSelectListPopupWindow(RescueOrderIsInShopInfoActivity.this, multiSelectListPopupWindowList, new MultiSelectListPopupWindow.OnViewClickListener() {
                @Override
                public void onItemClick(PopupWindow view, int leftSelectPos, int rightSelectPos) {
                    // The view shows "leftValue/rightValue" while the model stores
                    // "leftKey,rightKey". For example, left key 17 with right key 3 stores "17,3",
                    // whose main key 17 then drives row states here, in keyBoardHide, in
                    // clearParams and in validation. The left entry's remark selects the
                    // validation branch in onSiteTreatmentRescueOrder.
                    resultInfoView.setText(multiSelectListPopupWindowList.get(leftSelectPos).getValue() + "/" + multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getValue());
                    tRescueOrder.setResult(multiSelectListPopupWindowList.get(leftSelectPos).getKey() + "," + multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getKey());
                    tRescueOrder.setResultRemark(multiSelectListPopupWindowList.get(leftSelectPos).getRemark());

                    // Repeats processLogic's arrival rule, so the arrival info row and upload area
                    // stay in step with is-arrival after a new result.
                    if (MyStringUtil.isEmpty(tRescueOrder.getIsArrival()) || !"1".equals(tRescueOrder.getIsArrival())) {
                        arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                        arrivalInfoLayout.setClickable(false);
                        scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                        uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
                    } else {
                        arrivalInfoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                        arrivalInfoLayout.setClickable(true);
                        scenePicUploadBgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                        uploadHint.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom));
                    }

                    // Unlike processLogic, picking a result also locks is-arrival and leaves the
                    // other-car rows to clearParams. clearParams must run after setResult above,
                    // because it splits the newly stored result. A main key outside the three
                    // groups changes no rows and clears nothing.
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

                    // Re-evaluates the customer phone rule after the result change, using the same
                    // condition as processLogic.
                    if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile()))
                            && !MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) {
                        setViewStatus(userMobileLayout, userMobileInfoView, true);
                    } else {
                        setViewStatus(userMobileLayout, userMobileInfoView, false);
                    }

                    view.dismiss();
                }
            });
        } else {
            selectTextBeanList.clear();
            selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(data));
            new TextListPopupWindow(RescueOrderIsInShopInfoActivity.this, selectTextBeanList, new TextListPopupWindow.OnViewClickListener() {
                @Override
                public void onItemClick(PopupWindow view, int pos) {
                    // type is read when the item is picked, so it must still hold the value set by
                    // the request that filled selectTextBeanList.
                    switch (type) {
                        case 1: {
                            defeatedPartyInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setDefeatedParty(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        case 2: {
                            isArrivalInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setIsArrival(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        // When arrival info becomes "1" and no usable customer mobile is stored,
                        // the customer phone field opens. Any other choice locks the field and
                        // resets its text: cleared when no mobile is stored, or refilled with the
                        // stored one otherwise.
                        case 3: {
                            arrivalInfoInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setArrivalInfo(selectTextBeanList.get(pos).getKey());

                            if ("1".equals(tRescueOrder.getArrivalInfo())) {
                                if (MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile())
                                        || "无".equals(tRescueOrder.getCustomerMobile())) {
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
                        }
                        // Choosing anything other than "1" locks the four other-car rows and
                        // empties them in both view and model, so none of that data is submitted.
                        case 4: {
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
                        }
                        case 5: {
                            repairPolicyTypeInfoView.setText(selectTextBeanList.get(pos).getValue());
                            // The policy type key must parse as an int, since the model stores it
                            // as a number; 0 is kept as the unset value.
                            tRescueOrder.setRepairPolicyType(Integer.parseInt(selectTextBeanList.get(pos).getKey()));
                            view.dismiss();
                            break;
                        }
                        case 6: {
                            sendShopInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setSendShopErpkey(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        case 7: {
                            estimateInTimeInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setEstimateInTime(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        case 8: {
                            damageDegreeInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setDamageDegree(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        case 9: {
                            otherBrandInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setOtherBrand(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                        case 10: {
                            // Only the erpkey is stored; the view shows the company name returned
                            // by the list.
                            insuranceCompanyInfoView.setText(selectTextBeanList.get(pos).getValue());
                            tRescueOrder.setInsuranceErpkey(selectTextBeanList.get(pos).getKey());
                            view.dismiss();
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Handlers run only when ViewInitUtil.isClickAllowed() returns true. Every list request sets
     * type first, then sends a body holding a request "type", a dictType and delFlag 0.
     */
    @OnClick({R.id.result, R.id.defeated_party, R.id.is_arrival, R.id.arrival_info, R.id.is_both_side,
            R.id.other_brand, R.id.repair_policy_type, R.id.send_shop, R.id.estimate_in_time,
            R.id.insurance_company, R.id.business_expire_date, R.id.force_expire_date,
            R.id.finish_button, R.id.back_button, R.id.left_view, R.id.customer_mobile_info,
            R.id.get_insurance})
    public void onclick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            // Rows that edit the order respond only once the order detail has loaded.
            if (tRescueOrder == null && view.getId() != R.id.back_button && view.getId() != R.id.left_view) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // Request type 1 is used only for the result list, 3 for the shop, brand and
            // insurance-company lists, and 2 for the dictionary lists. Is-arrival and both sides
            // share the YESNOTYPE dictionary and are told apart only by type.
            switch (view.getId()) {
                case R.id.left_view: {
                    finish();
                    break;
                }
                case R.id.result: {
                    try {
                        type = 0;
                        jsonObject.put("type", 1);
                        jsonObject.put("dictType", "RESCUE_RESULT");
                        jsonObject.put("delFlag", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                }
                case R.id.defeated_party: {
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
                }
                case R.id.is_arrival: {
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
                }
                case R.id.arrival_info: {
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
                }
                case R.id.is_both_side: {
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
                }
                case R.id.repair_policy_type: {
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
                }
                case R.id.send_shop: {
                    try {
                        type = 6;
                        jsonObject.put("type", 3);
                        jsonObject.put("dictType", "shop");
                        jsonObject.put("delFlag", 0);
                        jsonObject.put("delFlag", 0);
                        // The shop list request also carries the order's coordinates, so the shop
                        // list can depend on where the order is.
                        jsonObject.put("cLat", tRescueOrder.getLat());
                        jsonObject.put("cLng", tRescueOrder.getLng());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                }
                case R.id.estimate_in_time: {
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
                }
                case R.id.other_brand: {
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
                }
                case R.id.insurance_company: {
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
                }
                case R.id.business_expire_date: {
                    // The picker range runs from the current system time to a value
                    // DateUtils.getDayTime derives from it. "重置" calls clear, which empties both
                    // the view and the model date.
                    MyTimeSelector timeSelector = new MyTimeSelector(this, new MyTimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            if (!MyStringUtil.isEmpty(time)) {
                                // Keeps only the first ten characters, i.e. the yyyy-MM-dd part of
                                // a longer timestamp such as yyyy-MM-dd HH:mm.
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
                    }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 3, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                    timeSelector.setMode(MyTimeSelector.MODE.YMD);
                    timeSelector.setIsLoop(false);
                    timeSelector.show();
                    break;
                }
                case R.id.force_expire_date: {
                    // Same picker as the business date, with 5 in place of 3 in the getDayTime
                    // call that builds the end of the range.
                    MyTimeSelector timeSelector = new MyTimeSelector(this, new MyTimeSelector.ResultHandler() {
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
                    }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 5, 1, "yyyy-MM-dd HH:mm:ss"), "重置", true);
                    timeSelector.setMode(MyTimeSelector.MODE.YMD);
                    timeSelector.setIsLoop(false);
                    timeSelector.show();
                    break;
                }
                case R.id.finish_button: {
                    // The finish button submits with status 5, so results whose remark requires
                    // status 4 or 6 are stopped by validation.
                    onSiteTreatmentRescueOrder(5);
                    break;
                }
                case R.id.get_insurance: {
                    try {
                        type = 10;
                        // The lookup sends only the plate number. The loading popup is created
                        // after the request call, and the insurance success or error callback
                        // dismisses it.
                        jsonObject.put("number", tRescueOrder.getNumber());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getInsuranceInfo(jsonObject.toString());
                    loadingDialog = new LoadingPopupWindow(RescueOrderIsInShopInfoActivity.this);
                    break;
                }
                case R.id.back_button: {
                    finish();
                    break;
                }
                default: {
                    break;
                }
            }

        }
    }

    /**
     * Recreates the presenter when it or its view link is gone, then passes the JSON body on. No
     * loading popup is shown for list requests.
     */
    public void getRescueParams(String jsonStr) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getRescueParams(RescueOrderIsInShopInfoActivity.this, jsonStr);
    }

    /**
     * Same presenter guard as getRescueParams, for the insurance lookup started from the
     * get_insurance row.
     */
    public void getInsuranceInfo(String jsonStr) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getInsuranceInfo(RescueOrderIsInShopInfoActivity.this, jsonStr);
    }

    @Override
    protected void initImmersionBar() {
        // Lets the base class build mImmersionBar first, then applies the shared configuration to
        // it.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Validates the order for the requested status and, if every check passes, asks for
     * confirmation before submitting. Checks run in a fixed order and stop at the first failure
     * with a toast, so the user fixes one field at a time.
     */
    public void onSiteTreatmentRescueOrder(int status) {
        String titleText = "";

        // The confirm title depends on status. For 4 it also depends on whether a usable plate is
        // stored; any status other than 4, 5 or 6 leaves it empty.
        switch (status) {
            case 4: {
                if (!MyStringUtil.isEmpty(tRescueOrder.getNumber()) && !"无".equals(tRescueOrder.getNumber())) {
                    titleText = "确认送修";
                } else {
                    titleText = "送修车辆未填写车牌，是否送修";
                }
                break;
            }
            case 6: {
                titleText = "确认后续跟踪";
                break;
            }
            case 5: {
                titleText = "确认结束";
                break;
            }
        }

        // Result and is-arrival are required for every status; arrival info is required only when
        // is-arrival is "1".
        if (MyStringUtil.isEmpty(tRescueOrder.getResult())) {
            MyToast.showToastSHORT("请选择案件结果");
            return;
        }

        if (MyStringUtil.isEmpty(tRescueOrder.getIsArrival())) {
            MyToast.showToastSHORT("请选择是否到达");
            return;
        }

        if ("1".equals(tRescueOrder.getIsArrival())) {
            if (MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo())) {
                MyToast.showToastSHORT("请选择现场情况");
                return;
            }

            // When arrival info is "1", at least one picture is needed: either newly picked paths
            // or a scenePic already stored on the order.
            if ("1".equals(tRescueOrder.getArrivalInfo())
                    && (addVideoOrImageView.getImagesPathList() == null || addVideoOrImageView.getImagesPathList().size() == 0)) {
                if (MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                    MyToast.showToastLONG("请上传现场图片");
                    return;
                }
            }
        }

        // resultRemark selects which status may submit the result. For example, a "SX,送修" result
        // pressed through the finish button (status 5) passes every field check and still stops at
        // "请选择正确的案件结果". An empty or unrecognised remark skips this block.
        String resultRemark = tRescueOrder.getResultRemark();

        if (!MyStringUtil.isEmpty(resultRemark)) {
            switch (resultRemark) {
                case "SX,送修": {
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

                    // 0 is the value clearParams writes, so it counts as no policy type chosen.
                    if (tRescueOrder.getRepairPolicyType() == 0) {
                        MyToast.showToastSHORT("请选择政策类型");
                        return;
                    }

                    if (MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())) {
                        MyToast.showToastSHORT("请选择是否双方事故");
                        return;
                    }


                    if (status != 4) {
                        MyToast.showToastSHORT("请选择正确的案件结果");
                        return;
                    }
                    break;
                }
                case "GZ,跟踪": {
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

                    if (status != 6) {
                        MyToast.showToastSHORT("请选择正确的案件结果");
                        return;
                    }
                    break;
                }
                // Only main key 17 adds field checks under this remark; any other key needs just
                // the common checks, but every result under this remark must be submitted with
                // status 5.
                case "JS,结束": {
                    if (tRescueOrder.getResult().indexOf(",") != -1) {
                        String[] resultArray = tRescueOrder.getResult().split(",");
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
                }
            }
        }

        // Both-sides orders need the other car's plate and brand. The name and phone are also
        // required when infoSource's main key is "6". indexOf(",") > 0 needs at least one
        // character before the comma, so a source without a comma, or one that starts with a
        // comma, skips those two checks.
        if (!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())) {
            if (MyStringUtil.isEmpty(otherNumberInfoView.getText().toString())) {
                MyToast.showToastSHORT("请输入另车车牌");
                return;
            }

            if (MyStringUtil.isEmpty(tRescueOrder.getOtherBrand())) {
                MyToast.showToastSHORT("请选择另车品牌");
                return;
            }

            String infoSource = tRescueOrder.getInfoSource();

            if (infoSource != null && infoSource.indexOf(",") > 0) {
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

        // A chosen policy type needs policy text of 1 to 30 characters; for example, 31 characters
        // are rejected.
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


        // Mirrors the rule that opens the customer phone field: when no usable mobile is stored
        // and arrival info is "1", the typed phone is required.
        if ((MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())) &&
                (!MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())) &&
                MyStringUtil.isEmpty(userMobileInfoView.getText().toString())) {
            MyToast.showToastSHORT("请输入客户电话");
        } else {
            new TextPopupWindow(RescueOrderIsInShopInfoActivity.this, titleText,
                    "", "是", "否", new TextPopupWindow.OnViewClickListener() {
                @Override
                public void onLeftBtnClick(PopupWindow view) {
                    // Choosing "是" submits directly when no new pictures are picked, passing the
                    // stored scenePic or "". Otherwise checkStsToken uploads them first, and
                    // submitInfo receives the uploaded URL string.
                    if (addVideoOrImageView.getImagesPathList() == null || addVideoOrImageView.getImagesPathList().size() == 0) {
                        if (!MyStringUtil.isEmpty(tRescueOrder.getScenePic())) {
                            submitInfo(status, tRescueOrder.getScenePic());
                        } else {
                            submitInfo(status, "");
                        }
                    } else {
                        checkStsToken(status);
                    }
                }

                @Override
                public void onRightBtnClick(PopupWindow view) {
                }
            });
        }
    }

    /**
     * Resets the fields that depend on the result after a new one is picked.
     * tRescueOrder.getResult() must not be null, because it is split here. Defeated party, send
     * shop and estimate-in time are cleared for every result.
     */
    public void clearParams() {
        String[] resultArray = tRescueOrder.getResult().split(",");
        String mainResult = resultArray[0];

        defeatedPartyInfoView.setText("");
        tRescueOrder.setDefeatedParty("");
        sendShopInfoView.setText("");
        tRescueOrder.setSendShopErpkey("");
        estimateInTimeInfoView.setText("");
        tRescueOrder.setEstimateInTime("");

        // Main key 15 or 16 also clears damage degree, both sides and the other-car fields and
        // locks those rows. Other keys set damage degree to "6" with "未知" and keep the other-car
        // rows in line with is-both-side.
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

        // The amount returns to "0", which keyBoardHide maps to degree 6, and policy type and text
        // return to their unset values.
        estimateAmountInfoView.setText("0");
        tRescueOrder.setEstimateAmount(0.0);
        repairPolicyTypeInfoView.setText("");
        tRescueOrder.setRepairPolicyType(0);
        repairPolicyInfoView.setText("");
        tRescueOrder.setRepairPolicy("");
    }

    /**
     * Builds the submit body from tRescueOrder and the live EditText text, with orderStatus set to
     * status and isInShopSave set to 1, then hands it to the presenter. scenePic is whatever the
     * caller passes: the stored value, "" or the uploaded URL string.
     */
    public void submitInfo(int status, String scenePic) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(RescueOrderIsInShopInfoActivity.this));
            jsonObject.put("orderStatus", status);
            jsonObject.put("result", tRescueOrder.getResult());
            jsonObject.put("defeatedParty", tRescueOrder.getDefeatedParty());
            jsonObject.put("sendShopErpkey", tRescueOrder.getSendShopErpkey());
            jsonObject.put("estimateInTime", tRescueOrder.getEstimateInTime());
            jsonObject.put("isArrival", tRescueOrder.getIsArrival());
            jsonObject.put("arrivalInfo", tRescueOrder.getArrivalInfo());
            jsonObject.put("damageDegree", tRescueOrder.getDamageDegree());
            // An empty field is sent as the number 0. Otherwise the Editable is stored, and
            // JSONObject.toString writes it as a JSON string of its text, as with the other
            // Editable fields below.
            jsonObject.put("estimateAmount", MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString()) ? 0 : estimateAmountInfoView.getText());
            jsonObject.put("isBothSide", tRescueOrder.getIsBothSide());
            jsonObject.put("otherNumber", otherNumberInfoView.getText());
            jsonObject.put("otherBrand", tRescueOrder.getOtherBrand());
            jsonObject.put("repairPolicyType", tRescueOrder.getRepairPolicyType());
            jsonObject.put("repairPolicy", repairPolicyInfoView.getText());
            jsonObject.put("scenePic", scenePic);
            jsonObject.put("otherName", otherNameInfoView.getText());
            jsonObject.put("otherPhone", otherPhoneInfoView.getText());
            jsonObject.put("userMobile", userMobileInfoView.getText());
            jsonObject.put("isInShopSave", 1);
            jsonObject.put("insuranceErpkey", tRescueOrder.getInsuranceErpkey());
            jsonObject.put("businessExpireDate", tRescueOrder.getBusinessExpireDate());
            jsonObject.put("forceExpireDate", tRescueOrder.getForceExpireDate());

            mvpPresenter.onSiteTreatmentRescueOrder(RescueOrderIsInShopInfoActivity.this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证token是否过期
     */
    private void checkStsToken(int status) {
        // A stale token is refreshed through CommonSendDataHandle before uploading. If the refresh
        // fails, only a toast appears, because this path has not yet created a loading popup to
        // dismiss.
        if (AliYunOssUtils.tokenIsLate()) {
            //过期，获取
            new CommonSendDataHandle(RescueOrderIsInShopInfoActivity.this, new CommonSendDataHandle.GetStsTokenListener() {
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
     * 压缩并上传所选图片
     */
    private void uploadData(int status) {
        // More than three paths are rejected before anything is shown. Callers reach this point
        // only with a non-empty path list, which the loop relies on because only the first
        // condition checks for null.
        if (addVideoOrImageView.getImagesPathList() != null && addVideoOrImageView.getImagesPathList().size() > 3) {
            MyToast.showToastLONG("最多上传三张图片");
        } else {
            loadingDialog = new LoadingPopupWindow(RescueOrderIsInShopInfoActivity.this);
            ArrayList<String> picList = new ArrayList<>();
            for (int i = 0; i < addVideoOrImageView.getImagesPathList().size(); i++) {
                // Each picked path is replaced by the path of its compressed copy, and only the
                // compressed files are uploaded.
                picList.add(ImageCompressUtils.compressImageToFile(addVideoOrImageView.getImagesPathList().get(i)));
            }

            // Every upload starts with a full retry budget, whatever earlier attempts used.
            errorNum = 10;
            sendPic(status, picList);
        }
    }

    private void sendPic(int status, ArrayList<String> picList) {
        // Uploads the compressed files under the "rescue/" prefix. onFinish passes the resulting
        // URL string from the util straight to submitInfo, whose success callback closes the
        // screen.
        AliYunOssUtils.sendImageToOss(picList, "rescue/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                submitInfo(status, upUrl);
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // While errorNum is above 0, this waits one second, retries the same list and
                // lowers the count; the sleep blocks whichever thread delivers this callback. Once
                // the count is used up, message 0 dismisses the loading popup and toasts a text
                // chosen by which exception is present, and the client exception is checked first.
                if (errorNum > 0) {
                    try {
                        Thread.sleep(1000);
                        sendPic(status, picList);
                        errorNum--;
                    } catch (InterruptedException e) {
                        //线程被中断
                        e.printStackTrace();
                        // An interrupted wait sends an empty message 0, which dismisses the
                        // loading popup without a toast and stops retrying.
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    if (clientException != null) {
                        //发生意外错误（比如：中断线程），网络错误
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,网络异常请检查网络"));
                    } else if (serviceException != null) {
                        //传到阿里服务器失败，网络阿里云服务器端错误
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,阿里云服务器异常请稍后再试"));
                    } else {
                        //传到阿里服务器失败，手机系统问题
                        handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,手机系统异常"));
                    }
                }
            }
        });
    }

    //Activity返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 99 with RESULT_OK is handled: the picker's path list is replaced by
        // the "select_result" extra, so a cancelled pick keeps the old list.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                //选择文件返回
                if (resultCode == RESULT_OK) {
                    addVideoOrImageView.setImagesPathList(data.getStringArrayListExtra("select_result"));
                }
                break;
        }
    }

    //权限调用成功
    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedPermissions) {

    }

    //权限调用失败
    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(RescueOrderIsInShopInfoActivity.this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(RescueOrderIsInShopInfoActivity.this, 1001).show();

        }
    }

    /**
     * Styles a read-only row: the label gets the hint colour and the info gets the normal text
     * colour, both left-aligned.
     */
    public void setInfoView(TextView labelView, TextView infoView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Styles a select row like setInfoView, passes 490 instead of the default call for the info
     * text, and sizes the icon with 40 and 40.
     */
    public void setSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, false, 490,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView, this, 40, 40, null, null);
    }

    /**
     * Same as setSelectTextView, with 200 and 440 in place of 150 and 490 for the label and info;
     * it is used for the three insurance rows.
     */
    public void setLongSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String title) {
        ScreenSizeUtil.configView(labelView, this, false, 200,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, false, 440,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(imageView, this, 40, 40, null, null);
    }

    /**
     * Section headers get the normal text colour over the color_4C000000 background.
     */
    public void setTitleView(TextView titleView, String title) {
        ScreenSizeUtil.configView(titleView, this, null, new int[]{10, 15, 10, 15},
                30, R.color.default_text_color);
        titleView.setText(title);
        titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_4C000000));
    }
}
