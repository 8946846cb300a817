/*
 * Shows one rescue order's saved details, offers editing only while the loaded order's updateTimes
 * is 0, and submits the edited order back through the presenter. processLogic loads the order by
 * orderId into the shared tRescueOrder model, fills every row from it and locks all rows. The
 * update button then unlocks a subset of rows chosen by the order's result. Picker rows fetch
 * dictionary lists through the presenter, and the shared type field tells onGetRescueParamsSuccess
 * which row a returned list belongs to; the picked key goes into tRescueOrder and its label into
 * the view. The save button checks the required fields, asks for confirmation and calls
 * submitInfo, whose outcome arrives through the TRescueOrderHistoryInfoView callbacks.
 */
package com.velsabex.caremployee.ui.driver.activity;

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

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.model.publicmodel.MultiSelectListPopupWindowBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.TRescueOrderHistoryInfoPresenter;
import com.velsabex.caremployee.ui.driver.adapter.AccidentSceneInfoPicAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.AddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadingPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.MultiSelectListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.timeselect.MyTimeSelector;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.DateUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.tools.SoftKeyBoardListener;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.TRescueOrderHistoryInfoView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view callbacks the presenter calls when each request finishes. ButterKnife.bind
 * in loadViewLayout injects every field below, so none of them may be touched before that call.
 */
public class TRescueOrderHistoryInfoActivity extends BaseMvpActivity<TRescueOrderHistoryInfoPresenter> implements TRescueOrderHistoryInfoView {

    /**
     * Each order row has a label view, a value view and, for picker rows, an arrow image. The
     * value views hold what the user sees, while the keys that are submitted live in tRescueOrder.
     */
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
    /**
     * Editable value rows like this one are read straight from the view in submitInfo, so the
     * typed text, not the model, is what gets saved.
     */
    @BindView(R.id.number_info)
    EditText numberInfoView;
    @BindView(R.id.customer_name_label)
    TextView customerNameLabelView;
    @BindView(R.id.customer_name_info)
    EditText customerNameInfoView;
    @BindView(R.id.customer_mobile_label)
    TextView customerMobileLabelView;
    /**
     * Shows the loaded customer mobile with a phone icon. processLogic wires a tap on it to pass
     * the loaded number to MyToolsUtil.cellPhone.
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
    @BindView(R.id.order_status_img)
    ImageView orderStatusImgView;
    @BindView(R.id.create_employee_name_label)
    TextView createEmployeeNameLabelView;
    @BindView(R.id.create_employee_name_info)
    TextView createEmployeeNameInfoView;
    @BindView(R.id.record_title)
    TextView recordTitleView;
    @BindView(R.id.result_label)
    TextView resultLabelView;
    @BindView(R.id.result_info)
    TextView resultInfoView;
    @BindView(R.id.result_img)
    ImageView resultImgView;
    @BindView(R.id.defeated_party_label)
    TextView defeatedPartyLabelView;
    @BindView(R.id.defeated_party_info)
    TextView defeatedPartyInfoView;
    @BindView(R.id.defeated_party_img)
    ImageView defeatedPartyImgView;
    @BindView(R.id.is_arrival_label)
    TextView isArrivalLabelView;
    @BindView(R.id.is_arrival_info)
    TextView isArrivalInfoView;
    @BindView(R.id.is_arrival_img)
    ImageView isArrivalImgView;
    @BindView(R.id.arrival_info_label)
    TextView arrivalInfoLabelView;
    @BindView(R.id.arrival_info_info)
    TextView arrivalInfoInfoView;
    @BindView(R.id.arrival_info_img)
    ImageView arrivalInfoImgView;
    @BindView(R.id.is_both_side_label)
    TextView isBothSideLabelView;
    @BindView(R.id.is_both_side_info)
    TextView isBothSideInfoView;
    @BindView(R.id.is_both_side_img)
    ImageView isBothSideImgView;
    @BindView(R.id.other_number_label)
    TextView otherNumberLabelView;
    @BindView(R.id.other_number_info)
    EditText otherNumberInfoView;
    @BindView(R.id.other_brand_label)
    TextView otherBrandLabelView;
    @BindView(R.id.other_brand_info)
    TextView otherBrandInfoView;
    @BindView(R.id.other_brand_img)
    ImageView otherBrandImgView;
    @BindView(R.id.repair_policy_type_label)
    TextView repairPolicyTypeLabelView;
    @BindView(R.id.repair_policy_type_info)
    TextView repairPolicyTypeInfoView;
    @BindView(R.id.repair_policy_type_img)
    ImageView repairPolicyTypeImgView;
    @BindView(R.id.repair_policy_label)
    TextView repairPolicyLabelView;
    @BindView(R.id.repair_policy_info)
    EditText repairPolicyInfoView;
    @BindView(R.id.send_shop_label)
    TextView sendShopLabelView;
    @BindView(R.id.send_shop_info)
    TextView sendShopInfoView;
    @BindView(R.id.send_shop_img)
    ImageView sendShopImgView;
    @BindView(R.id.estimate_in_time_label)
    TextView estimateInTimeLabelView;
    @BindView(R.id.estimate_in_time_info)
    TextView estimateInTimeInfoView;
    @BindView(R.id.estimate_in_time_img)
    ImageView estimateInTimeImgView;
    @BindView(R.id.damage_degree_label)
    TextView damageDegreeLabelView;
    @BindView(R.id.damage_degree_info)
    TextView damageDegreeInfoView;
    @BindView(R.id.damage_degree_img)
    ImageView damageDegreeImgView;
    @BindView(R.id.estimate_amount_label)
    TextView estimateAmountLabelView;
    /**
     * Drives the damage-degree estimate: when the soft keyboard hides, this text is parsed again
     * and damage degree is recomputed from it. submitInfo also reads the amount from here, because
     * the typed amount is never written back to tRescueOrder.
     */
    @BindView(R.id.estimate_amount_info)
    EditText estimateAmountInfoView;
    @BindView(R.id.complete_time_label)
    TextView completeTimeLabelView;
    @BindView(R.id.complete_time_info)
    TextView completeTimeInfoView;
    /**
     * Shows the scene pictures in a three-column grid. It only gets an adapter when the loaded
     * order has a non-empty scenePic.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.upload_hint)
    TextView uploadHint;
    @BindView(R.id.add_video_or_image_view)
    AddVideoOrImageView addVideoOrImageView;
    @BindView(R.id.scene_pic)
    LinearLayout scenePicLayout;
    @BindView(R.id.scene_pic_label)
    TextView scenePicLabelView;
    @BindView(R.id.scene_pic_upload)
    LinearLayout scenePicUploadLayout;
    @BindView(R.id.scene_pic_upload_bg)
    LinearLayout scenePicUploadBgLayout;
    @BindView(R.id.other_name_label)
    TextView otherNameLabelView;
    @BindView(R.id.other_name_info)
    EditText otherNameInfoView;
    @BindView(R.id.other_phone_label)
    TextView otherPhoneLabelView;
    @BindView(R.id.other_phone_info)
    EditText otherPhoneInfoView;
    @BindView(R.id.user_mobile_label)
    TextView userMobileLabelView;
    /**
     * Editable copy of the customer mobile that is submitted as userMobile. It starts empty when
     * the loaded mobile is blank or "无", and it is required on save when the arrival info key is
     * "1".
     */
    @BindView(R.id.user_mobile_info)
    EditText userMobileInfoView;
    @BindView(R.id.insurance_title)
    TextView insuranceTitleView;
    /**
     * Hidden in setView and shown only by the update button. A tap on it requests insurance data
     * for the order's plate number.
     */
    @BindView(R.id.get_insurance)
    TextView getInsuranceView;
    @BindView(R.id.insurance_company_label)
    TextView insuranceCompanyLabelView;
    @BindView(R.id.insurance_company_info)
    TextView insuranceCompanyInfoView;
    @BindView(R.id.insurance_company_img)
    ImageView insuranceCompanyImgView;
    @BindView(R.id.business_expire_date_label)
    TextView businessExpireDateLabelView;
    @BindView(R.id.business_expire_date_info)
    TextView businessExpireDateInfoView;
    @BindView(R.id.business_expire_date_img)
    ImageView businessExpireDateImgView;
    @BindView(R.id.force_expire_date_label)
    TextView forceExpireDateLabelView;
    @BindView(R.id.force_expire_date_info)
    TextView forceExpireDateInfoView;
    @BindView(R.id.force_expire_date_img)
    ImageView forceExpireDateImgView;
    @BindView(R.id.order_id)
    LinearLayout orderIdLayout;
    @BindView(R.id.info_source)
    LinearLayout infoSourceLayout;
    @BindView(R.id.number)
    LinearLayout numberLayout;
    @BindView(R.id.customer_name)
    LinearLayout customerNameLayout;
    @BindView(R.id.customer_mobile)
    LinearLayout customerMobileLayout;
    @BindView(R.id.customer_type)
    LinearLayout customerTypeLayout;
    @BindView(R.id.insurance_erpkey)
    LinearLayout insuranceErpkeyLayout;
    @BindView(R.id.address)
    LinearLayout addressLayout;
    @BindView(R.id.order_status)
    LinearLayout orderStatusLayout;
    @BindView(R.id.create_employee_name)
    LinearLayout createEmployeeNameLayout;
    @BindView(R.id.result)
    LinearLayout resultLayout;
    @BindView(R.id.defeated_party)
    LinearLayout defeatedPartyLayout;
    @BindView(R.id.send_shop)
    LinearLayout sendShopLayout;
    @BindView(R.id.estimate_in_time)
    LinearLayout estimateInTimeLayout;
    @BindView(R.id.is_arrival)
    LinearLayout isArrivalLayout;
    @BindView(R.id.arrival_info)
    LinearLayout arrivalInfoLayout;
    @BindView(R.id.user_mobile)
    LinearLayout userMobileLayout;
    @BindView(R.id.estimate_amount)
    LinearLayout estimateAmountLayout;
    @BindView(R.id.damage_degree)
    LinearLayout damageDegreeLayout;
    @BindView(R.id.is_both_side)
    LinearLayout isBothSideLayout;
    @BindView(R.id.other_number)
    LinearLayout otherNumberLayout;
    @BindView(R.id.other_brand)
    LinearLayout otherBrandLayout;
    @BindView(R.id.other_name)
    LinearLayout otherNameLayout;
    @BindView(R.id.other_phone)
    LinearLayout otherPhoneLayout;
    @BindView(R.id.repair_policy)
    LinearLayout repairPolicyLayout;
    @BindView(R.id.repair_policy_type)
    LinearLayout repairPolicyTypeLayout;
    @BindView(R.id.complete_time)
    LinearLayout completeTimeLayout;
    @BindView(R.id.insurance_company)
    LinearLayout insuranceCompanyLayout;
    @BindView(R.id.business_expire_date)
    LinearLayout businessExpireDateLayout;
    @BindView(R.id.force_expire_date)
    LinearLayout forceExpireDateLayout;
    @BindView(R.id.follow_list_button)
    TextView followListButtonView;
    /**
     * processLogic makes this visible only when updateTimes is 0, and pressing it hides it again
     * in favour of the save button.
     */
    @BindView(R.id.update_button)
    TextView updateButtonView;
    @BindView(R.id.save_button)
    TextView saveButtonView;
    @BindView(R.id.back_button)
    TextView backButtonView;

    /**
     * Built in processLogic from scenePic, holding one entry per comma-separated value.
     */
    private AccidentSceneInfoPicAdapter adapter;

    //案件详情
    private TRescueOrderBean tRescueOrder;

    //案件ID
    private String orderId;

    private int errorNum = 10;

    //选择的类型 0 案件结果 1 战败方 2 是否到达 3 现场情况 4 双方事故 5 政策类型 6 送修门店 7 预计进店 8 车损程度 9 另车品牌 10 保险公司 11 案件状态
    private int type;

    //选择的文本
    private List<TextListPopupWindowBean> selectTextBeanList;

    /**
     * Backing list for the two-level result picker. The picker's onItemClick reads it by index, so
     * it is cleared and refilled only when a new result list arrives.
     */
    private List<MultiSelectListPopupWindowBean> multiSelectListPopupWindowList;

    /**
     * Assigned only when the insurance lookup starts. Every presenter callback dismisses it only
     * when it is non-null, so on the other paths it stays null and nothing is dismissed.
     */
    private LoadingPopupWindow loadingDialog = null;

    /**
     * Bound to the looper of the thread that builds the activity. A message with what 0 closes the
     * loading dialog when it is showing, and it shows msg.obj as a toast when it is set; other
     * what values are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // String.valueOf lets any object be shown, not only a String.
                    if (msg.obj != null) {
                        MyToast.showToastSHORT(String.valueOf(msg.obj));
                    }
                    break;
            }
        }

    };

    /**
     * Builds the presenter with this activity as its view. submitInfo, getInsuranceInfo and
     * getRescueParams call this again whenever the presenter or its view reference is null before
     * they use it.
     */
    @Override
    protected TRescueOrderHistoryInfoPresenter createPresenter() {
        return new TRescueOrderHistoryInfoPresenter(this);
    }

    /**
     * Sets the layout and binds views before any other lifecycle step reads the fields. It then
     * takes orderId from the launching intent's extras.
     */
    @Override
    protected void loadViewLayout() {
        //加载布局
        setContentView(R.layout.activity_t_rescue_order_history_info);
        //加载注解框架
        ButterKnife.bind(this);

        // Without an "orderId" extra, orderId stays null and processLogic skips loading.
        // tRescueOrder then stays null, so onclick ignores every row except back, left_view and
        // the follow list.
        if(getIntent().getExtras().getString("orderId")!=null){
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected void bindViews() {
        titleView.setText("案件详情");

        selectTextBeanList = new ArrayList<>();

        multiSelectListPopupWindowList = new ArrayList<>();

        // Three scene pictures per grid row, which matches the three-picture limit the upload hint
        // in setView states.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        ViewInitUtil.getFocus(titleView);

        // Only the hide event does anything. Closing the keyboard, for example after typing the
        // estimated amount, recomputes damage degree from the amount field.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Before the order has loaded there is no model to update.
                if(tRescueOrder!=null){

                    String result = tRescueOrder.getResult();
                    if(!MyStringUtil.isEmpty(result)){

                        // Only a two-part "main,sub" result qualifies. A result without a comma
                        // leaves damage degree untouched, and split(",")[0] then yields the main
                        // code.
                        if(result.indexOf(",") != -1){

                            String mainResult = result.split(",")[0];

                            // Main results "15" and "16" are skipped here, so their damage degree
                            // stays as clearParams or the loaded order left it.
                            if(!"15".equals(mainResult) && !"16".equals(mainResult)){

                                String estimateAmount;
                                // A blank field counts as "0", which goes straight to the unknown
                                // degree "6".
                                if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                                    estimateAmount = "0";
                                }else{
                                    estimateAmount = estimateAmountInfoView.getText().toString();
                                }

                                // pattern1 accepts an optional sign followed by digits. pattern2
                                // also allows dots, so "1.5" passes but "1e3" or "12a" fail both
                                // patterns and map to "6". Anything pattern1 accepts, pattern2
                                // accepts too.
                                String patten1 = "^[-\\+]?[\\d]*$";//整数
                                String patten2 = "^[-\\+]?[.\\d]*$";//小数与整数，不校验科学计数法
                                Pattern pattern1 = Pattern.compile(patten1);
                                Pattern pattern2 = Pattern.compile(patten2);

                                // The literal "0" short-circuits here. Values such as "0.0" or
                                // "00" pass the patterns and are caught further down, because they
                                // are not above zero.
                                if("0".equals(estimateAmount) || (!pattern2.matcher(estimateAmount).matches() && !pattern1.matcher(estimateAmount).matches())){
                                    tRescueOrder.setDamageDegree("6");
                                    damageDegreeInfoView.setText("未知");

                                }else{
                                    // pattern2 lets through strings like ".", "+" or "1.2.3",
                                    // which BigDecimal rejects. The catch turns them into zero,
                                    // and so into "6".
                                    BigDecimal bigDecimal;
                                    try {
                                        bigDecimal = new BigDecimal(estimateAmount);
                                    } catch (NumberFormatException e) {
                                        //如"."、"-"等无法解析的输入按未知处理
                                        bigDecimal = BigDecimal.ZERO;
                                    }
                                    // All thresholds are strict. For example, "30000" is not above
                                    // 30000 but is above 10000, so it gives "4", and "12000" also
                                    // gives "4". "3000" gives "2", as does "1500.0", the text
                                    // processLogic writes for an amount of 1500. "-50" falls
                                    // through every branch to "6".
                                    if(bigDecimal.compareTo(BigDecimal.valueOf(30000)) == 1){

                                        tRescueOrder.setDamageDegree("5");
                                        damageDegreeInfoView.setText("超重");

                                    }else if(bigDecimal.compareTo(BigDecimal.valueOf(10000)) == 1){

                                        tRescueOrder.setDamageDegree("4");
                                        damageDegreeInfoView.setText("重");

                                    }else if(bigDecimal.compareTo(BigDecimal.valueOf(3000)) == 1){
                                        tRescueOrder.setDamageDegree("3");
                                        damageDegreeInfoView.setText("中");

                                    }else if(bigDecimal.compareTo(BigDecimal.valueOf(1000)) == 1){
                                        tRescueOrder.setDamageDegree("2");
                                        damageDegreeInfoView.setText("轻");

                                    }else if(bigDecimal.compareTo(BigDecimal.valueOf(0)) == 1){
                                        // Any amount above 0 and up to 1000 inclusive, such as
                                        // "0.01" or "1000", maps to "1".
                                        tRescueOrder.setDamageDegree("1");
                                        damageDegreeInfoView.setText("微");

                                    }else{
                                        // Zero and negative amounts land here.
                                        tRescueOrder.setDamageDegree("6");
                                        damageDegreeInfoView.setText("未知");

                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads only when an orderId is present. It builds a request of type 3 carrying the stored
     * username and the order id, and hands it to CommonGetDataHandle, whose listener fills the
     * whole screen.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if(!MyStringUtil.isEmpty(orderId)){

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type",3);
                jsonObject.put("username",SharedPreferencesUtil.getUserName(this));
                jsonObject.put("orderId",orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                @Override
                public void onSuccess(Object response) {
                    // The listener's result is cast to JSONObject, and a null result is treated as
                    // a failed load.
                    JSONObject data = (JSONObject) response;
                    if(data != null){

                        // From here on tRescueOrder is non-null, which lets onclick handle the
                        // edit rows and the save and update buttons.
                        tRescueOrder = MyJsonUtils.getTRescueOrder(data);

                        orderIdInfoView.setText(tRescueOrder.getOrderId());

                        infoSourceInfoView.setText(tRescueOrder.getInfoSourceName());

                        numberInfoView.setText(tRescueOrder.getNumber());

                        customerNameInfoView.setText(tRescueOrder.getCustomerName());

                        customerMobileInfoView.setText(tRescueOrder.getCustomerMobile());

                        customerTypeInfoView.setText(tRescueOrder.getCustomerTypeName());

                        // Both this row and the insurance company row below show insuranceName.
                        // Pickers and the insurance lookup change only the lower row.
                        insuranceErpkeyInfoView.setText(tRescueOrder.getInsuranceName());

                        addressInfoView.setText(tRescueOrder.getAddress());

                        orderStatusInfoView.setText(tRescueOrder.getOrderStatusName());

                        createEmployeeNameInfoView.setText(tRescueOrder.getCreateEmployeeName());

                        resultInfoView.setText(tRescueOrder.getResultName());

                        defeatedPartyInfoView.setText(tRescueOrder.getDefeatedPartyName());

                        // Maps "0" and "1" to the no and yes labels "否" and "是". Any other value,
                        // including null or empty, shows as blank.
                        String isArrival = tRescueOrder.getIsArrival();
                        String isArrivalName = "";
                        if(isArrival!=null && !"".equals(isArrival)){
                            if("0".equals(isArrival)){
                                isArrivalName = "否";
                            }else if("1".equals(isArrival)){
                                isArrivalName = "是";
                            }
                        }
                        isArrivalInfoView.setText(isArrivalName);

                        arrivalInfoInfoView.setText(tRescueOrder.getArrivalInfoName());

                        String isBothSide = tRescueOrder.getIsBothSide();
                        String isBothSideName = "";
                        if(isBothSide!=null && !"".equals(isBothSide)){
                            if("0".equals(isBothSide)){
                                isBothSideName = "否";
                            }else if("1".equals(isBothSide)){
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

                        // String concatenation turns the amount into text, e.g. 1500.0 becomes
                        // "1500.0". The keyboard-hide parser and submitInfo later read that text
                        // back.
                        estimateAmountInfoView.setText(tRescueOrder.getEstimateAmount()+"");

                        otherBrandInfoView.setText(tRescueOrder.getOtherBrandName());

                        completeTimeInfoView.setText(tRescueOrder.getCompleteTime());

                        otherNameInfoView.setText(tRescueOrder.getOtherName());

                        otherPhoneInfoView.setText(tRescueOrder.getOtherPhone());
                        // Gives the other party's phone field a phone keypad before the row can be
                        // unlocked.
                        otherPhoneInfoView.setInputType(InputType.TYPE_CLASS_PHONE);

                        String customerMobile = tRescueOrder.getCustomerMobile();

                        // "无" is treated like an empty mobile, so the editable customer phone
                        // starts blank rather than showing it.
                        if(MyStringUtil.isEmpty(customerMobile) || "无".equals(customerMobile)){
                            userMobileInfoView.getText().clear();

                        }else{
                            userMobileInfoView.setText(customerMobile);
                        }

                        insuranceCompanyInfoView.setText(tRescueOrder.getInsuranceName());

                        businessExpireDateInfoView.setText(tRescueOrder.getBusinessExpireDate());

                        forceExpireDateInfoView.setText(tRescueOrder.getForceExpireDate());

                        // Every row starts locked, and the update button later unlocks a subset
                        // chosen by the result. Rows given an EditText lose focusability, and the
                        // others lose clickability.
                        setViewStatus(orderIdLayout,null,false);
                        setViewStatus(infoSourceLayout,null,false);
                        setViewStatus(numberLayout,numberInfoView,false);
                        setViewStatus(customerNameLayout,customerNameInfoView,false);
                        setViewStatus(customerMobileLayout,null,false);
                        setViewStatus(customerTypeLayout,null,false);
                        setViewStatus(insuranceErpkeyLayout,null,false);
                        setViewStatus(addressLayout,null,false);
                        setViewStatus(orderStatusLayout,null,false);
                        setViewStatus(createEmployeeNameLayout,null,false);
                        setViewStatus(resultLayout,null,false);
                        setViewStatus(defeatedPartyLayout,null,false);
                        setViewStatus(sendShopLayout,null,false);
                        setViewStatus(estimateInTimeLayout,null,false);
                        setViewStatus(isArrivalLayout,null,false);
                        setViewStatus(arrivalInfoLayout,null,false);
                        setViewStatus(userMobileLayout,userMobileInfoView,false);
                        setViewStatus(estimateAmountLayout,estimateAmountInfoView,false);
                        setViewStatus(damageDegreeLayout,null,false);
                        setViewStatus(isBothSideLayout,null,false);
                        setViewStatus(otherNumberLayout,otherNumberInfoView,false);
                        setViewStatus(otherNameLayout,otherNameInfoView,false);
                        setViewStatus(otherPhoneLayout,otherPhoneInfoView,false);
                        setViewStatus(repairPolicyTypeLayout,null,false);
                        setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);
                        setViewStatus(otherBrandLayout,null,false);
                        setViewStatus(completeTimeLayout,null,false);

                        setViewStatus(insuranceCompanyLayout,null,false);
                        setViewStatus(businessExpireDateLayout,null,false);
                        setViewStatus(forceExpireDateLayout,null,false);


                        // The scene picture row is made visible only when scenePic is non-empty,
                        // and it is then locked like the other rows.
                        if(!MyStringUtil.isEmpty(tRescueOrder.getScenePic())){
                            scenePicLayout.setVisibility(View.VISIBLE);
                            setViewStatus(scenePicLayout,null,false);

                            // A comma-separated value is split into one grid cell per entry, e.g.
                            // "a,b" gives two cells. String.split drops trailing empty entries, so
                            // "a,b," also gives two. A value without a comma becomes a one-item
                            // list.
                            if(tRescueOrder.getScenePic().indexOf(",") > -1){
                                adapter = new AccidentSceneInfoPicAdapter(Arrays.asList(tRescueOrder.getScenePic().split(",")));

                            }else{
                                List<String> list = new ArrayList<>();
                                list.add(tRescueOrder.getScenePic());

                                adapter = new AccidentSceneInfoPicAdapter(list);
                            }

                            recyclerView.setAdapter(adapter);
                        }


                        // Captures the loaded mobile in a final local for the listener, so later
                        // edits in the user mobile field never change what is passed to cellPhone.
                        final String finalCustomerMobileText = tRescueOrder.getCustomerMobile();
                        customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                        customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyToolsUtil.cellPhone(TRescueOrderHistoryInfoActivity.this,finalCustomerMobileText);
                            }
                        });


                        // Editing is offered only when the loaded order reports zero updates.
                        // submitInfo always sends updateTimes 1.
                        if(tRescueOrder.getUpdateTimes() == 0){


                            updateButtonView.setVisibility(View.VISIBLE);
                        }


                    }else{
                        // Reached when the listener delivers no data. The screen stays with empty
                        // rows and tRescueOrder still null.
                        MyToast.showToastSHORT("获取案件详情失败");
                    }
                }

            });
        }
    }

    /**
     * With status true the row becomes editable: a given EditText regains focus rights, otherwise
     * the row itself becomes clickable. The background swaps between the ffffff and the 4c_000000
     * bottom-line drawables either way. When an EditText is given, the layout's own clickability
     * is left as it was.
     */
    private void setViewStatus(LinearLayout linearLayout,@Nullable EditText editText,boolean status){
        if(editText != null){
            editText.setFocusable(status);
            editText.setFocusableInTouchMode(status);

        }else{
            linearLayout.setClickable(status);
        }

        linearLayout.setBackground(mContext.getResources().getDrawable(status ? R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom : R.drawable.bg_color_4c_000000_line_e9e9e9_only_bottom));
    }

    /**
     * Applies sizes, labels and gravity to every row through the setInfoView, setSelectTextView,
     * setLongSelectTextView and setTitleView helpers. Rows that need non-default settings are
     * configured inline.
     */
    @Override
    protected void setView() {
        setTitleView(baseInfoTitleView,"基本信息");

        setInfoView(orderIdLabelView,orderIdInfoView,"案件编号");

        setInfoView(infoSourceLabelView,infoSourceInfoView,"信息来源");

        setInfoView(numberLabelView,numberInfoView,"车牌号码");

        setInfoView(customerNameLabelView,customerNameInfoView,"报案人");

        // Configured by hand rather than through setInfoView because its value view is a
        // HavePicTextView that gets a right-side picture, blue text and a phone icon.
        ScreenSizeUtil.configView(customerMobileLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(customerMobileInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15});
        customerMobileInfoView.setView(HavePicTextView.PicType.Right,30,30,30,R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView,customerTypeInfoView,"客户类别");

        setInfoView(insuranceErpkeyLabelView,insuranceErpkeyInfoView,"保险公司");

        setInfoView(addressLabelView,addressInfoView,"事故地址");
        // Turns off single-line mode so long addresses can wrap onto several lines.
        addressInfoView.setSingleLine(false);

        setSelectTextView(orderStatusLabelView,orderStatusInfoView,orderStatusImgView,"案件状态");

        setInfoView(createEmployeeNameLabelView,createEmployeeNameInfoView,"调度人");

        setTitleView(recordTitleView,"现场处理记录");

        setSelectTextView(resultLabelView,resultInfoView,resultImgView,"案件结果");

        setSelectTextView(defeatedPartyLabelView,defeatedPartyInfoView,defeatedPartyImgView,"战败方");

        setSelectTextView(isArrivalLabelView,isArrivalInfoView,isArrivalImgView,"是否到达");

        setSelectTextView(arrivalInfoLabelView,arrivalInfoInfoView,arrivalInfoImgView,"现场情况");

        setSelectTextView(isBothSideLabelView,isBothSideInfoView,isBothSideImgView,"双方事故");

        // Editable rows are configured inline with the same label and value sizes setInfoView
        // applies.
        ScreenSizeUtil.configView(otherNumberLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        otherNumberLabelView.setText("另车车牌");
        otherNumberLabelView.setGravity(Gravity.LEFT);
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

        // The hint sits above the scene picture row, and the label is padded to line up with the
        // other rows.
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

        // The insurance section header sits next to the lookup link. The link is underlined
        // through the paint flags and stays gone until the update button shows it.
        ScreenSizeUtil.configViewAuto(insuranceTitleView,this,null,new int[]{10,15,10,15},new int[]{13},30,R.color.default_text_color);
        insuranceTitleView.setText("保险信息");
        ScreenSizeUtil.configViewAuto(getInsuranceView,this,null,new int[]{10,15,10,15},new int[]{11},28,R.color.color_3072DD);
        getInsuranceView.setText("获取保险信息");
        getInsuranceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getInsuranceView.setVisibility(View.GONE);

        // Insurance rows use a wider label: 200 + 440 keeps the same 640 total width as the 150 +
        // 490 of setSelectTextView.
        setLongSelectTextView(insuranceCompanyLabelView,insuranceCompanyInfoView,insuranceCompanyImgView,"保险公司");

        setLongSelectTextView(businessExpireDateLabelView,businessExpireDateInfoView,businessExpireDateImgView,"商业险截止日");

        setLongSelectTextView(forceExpireDateLabelView,forceExpireDateInfoView,forceExpireDateImgView,"交强险截止日");

        // All four bottom buttons share the same sizing. Back differs only in its third margin
        // value.
        ScreenSizeUtil.configView(followListButtonView, this,false, 150, new int[]{0, 30, 50, 30}, new int[]{10, 10, 10, 10}, 30,R.color.color_FFFFFF);
        followListButtonView.setText("跟进记录");

        ScreenSizeUtil.configView(updateButtonView, this,false, 150, new int[]{0, 30, 50, 30}, new int[]{10, 10, 10, 10}, 30,R.color.color_FFFFFF);
        updateButtonView.setText("修改");

        ScreenSizeUtil.configView(saveButtonView, this,false, 150, new int[]{0, 30, 50, 30}, new int[]{10, 10, 10, 10}, 30,R.color.color_FFFFFF);
        saveButtonView.setText("保存");

        ScreenSizeUtil.configView(backButtonView, this,false, 150, new int[]{0, 30, 0, 30}, new int[]{10, 10, 10, 10}, 30,R.color.color_FFFFFF);
        backButtonView.setText("返回");
    }

    /**
     * Rows that are not listed here, such as is_arrival, arrival_info and damage_degree, never
     * reach onclick even when set clickable.
     */
    @OnClick({R.id.back_button,R.id.left_view,R.id.order_status,R.id.result,R.id.defeated_party,R.id.insurance_company,R.id.send_shop,R.id.estimate_in_time,
            R.id.is_both_side,R.id.other_brand,R.id.repair_policy_type,R.id.business_expire_date,R.id.force_expire_date,R.id.save_button,R.id.update_button,R.id.get_insurance,R.id.follow_list_button})
    public void onclick(View view) {
        // The handler body runs only when ViewInitUtil.isClickAllowed() returns true. Otherwise the
        // click is dropped.
        if (ViewInitUtil.isClickAllowed()) {
            // Rows that edit the order respond only once the order detail has loaded.
            if (tRescueOrder == null && view.getId() != R.id.back_button && view.getId() != R.id.left_view && view.getId() != R.id.follow_list_button) {
                // An edit row tapped before the order loads is ignored without a message.
                return;
            }
            // One request object serves the whole switch. Each picker case fills it with its own
            // dictionary parameters before sending.
            JSONObject jsonObject = new JSONObject();
            switch (view.getId()) {
                case R.id.left_view:
                    // Closes the screen like back_button, without saving.
                    finish();
                    break;
                case R.id.update_button:

                    // Enters edit mode: update hides itself, and the save button and the insurance
                    // lookup link appear.
                    updateButtonView.setVisibility(View.GONE);
                    saveButtonView.setVisibility(View.VISIBLE);
                    getInsuranceView.setVisibility(View.VISIBLE);

                    String result = tRescueOrder.getResult();
                    // A blank result or one without a comma unlocks the full editable set.
                    // Otherwise the common rows open first and the main code before the comma
                    // decides the rest, in the same way as when a result is picked in
                    // onGetRescueParamsSuccess.
                    if(MyStringUtil.isEmpty(result) || result.indexOf(",") == -1){
                        setViewStatus(numberLayout,numberInfoView,true);
                        setViewStatus(customerNameLayout,customerNameInfoView,true);
                        setViewStatus(orderStatusLayout,null,true);
                        setViewStatus(resultLayout,null,true);
                        setViewStatus(defeatedPartyLayout,null,true);
                        setViewStatus(sendShopLayout,null,true);
                        setViewStatus(estimateInTimeLayout,null,true);
                        setViewStatus(isBothSideLayout,null,true);
                        setViewStatus(userMobileLayout,userMobileInfoView,true);
                        setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                        setViewStatus(repairPolicyTypeLayout,null,true);
                        setViewStatus(repairPolicyLayout,repairPolicyInfoView,true);
                        setViewStatus(insuranceCompanyLayout,null,true);
                        setViewStatus(businessExpireDateLayout,null,true);
                        setViewStatus(forceExpireDateLayout,null,true);

                    }else{

                        setViewStatus(numberLayout,numberInfoView,true);
                        setViewStatus(customerNameLayout,customerNameInfoView,true);
                        setViewStatus(orderStatusLayout,null,true);
                        setViewStatus(resultLayout,null,true);
                        setViewStatus(userMobileLayout,userMobileInfoView,true);
                        setViewStatus(insuranceCompanyLayout,null,true);
                        setViewStatus(businessExpireDateLayout,null,true);
                        setViewStatus(forceExpireDateLayout,null,true);

                        String mainResult = result.split(",")[0];

                        // "15" and "16" keep every repair-related row locked.
                        if("15".equals(mainResult) || "16".equals(mainResult)){

                            setViewStatus(defeatedPartyLayout,null,false);
                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,false);
                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);


                        }else if("17".equals(mainResult)){

                            // "17" opens defeated party, amount and both-sides, and keeps the
                            // repair policy, shop and arrival-estimate rows locked.
                            setViewStatus(defeatedPartyLayout,null,true);
                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);
                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                            setViewStatus(isBothSideLayout,null,true);

                        }else if("6".equals(mainResult) || "18".equals(mainResult) || "19".equals(mainResult) || "20".equals(mainResult)){

                            // These codes open the repair, shop, amount and both-sides rows and
                            // lock defeated party. Any other main code leaves those rows locked,
                            // as processLogic set them.
                            setViewStatus(defeatedPartyLayout,null,false);
                            setViewStatus(repairPolicyTypeLayout,null,true);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,true);
                            setViewStatus(sendShopLayout,null,true);
                            setViewStatus(estimateInTimeLayout,null,true);
                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                            setViewStatus(isBothSideLayout,null,true);


                        }
                    }
                    break;
                case R.id.save_button:

					// The confirmation title depends on the current orderStatus. Statuses 4, 5 and
					// 6 have their own prompts, and any other status keeps an empty title.
					String title = "";

                    int status = tRescueOrder.getOrderStatus();

                    switch (status){

						case 4:

                            // For status 4, a missing plate or "无" switches the prompt to ask
                            // whether to send the car for repair without a plate.
                            if(MyStringUtil.isEmpty(tRescueOrder.getNumber()) || "无".equals(tRescueOrder.getNumber())){

                                title = "送修车辆未填写车牌，是否送修";

                            }else{

                                title = "确认送修";
                            }
							break;
						case 5:

                            title = "确认结束";
							break;
						case 6:

                            title = "确认后续跟踪";
							break;
                    }

                    // A result must be picked. The break leaves the switch, and nothing else in
                    // this branch runs.
                    if(MyStringUtil.isEmpty(tRescueOrder.getResult())){
                        MyToast.showToastSHORT("请选择案件结果");
                        break;
                    }

                    // The remark stored with the picked main result decides which fields are
                    // required and which orderStatus must be chosen. An empty or unlisted remark
                    // skips all of these checks.
                    String resultRemark = tRescueOrder.getResultRemark();

                    if(!MyStringUtil.isEmpty(resultRemark)){

                        switch (resultRemark){

                            // Requires shop, arrival estimate, damage degree, amount text, policy
                            // type and both-sides before it checks that the status is 6.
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

                                // The amount is read from the field because the typed value is
                                // never stored in tRescueOrder.
                                if(MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString())){
                                    MyToast.showToastSHORT("请输入预估费用");
                                    return;
                                }

                                // A policy type of 0 means none was picked. clearParams also
                                // resets it to 0.
                                if(tRescueOrder.getRepairPolicyType() == 0){
                                    MyToast.showToastSHORT("请选择政策类型");
                                    return;
                                }

                                if(MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())){
                                    MyToast.showToastSHORT("请选择是否双方事故");
                                    return;
                                }

								// The field checks come first, so the status message appears only
								// once every required field is filled.
								if(status != 6){
                                    MyToast.showToastSHORT("根据案件结果应该进行跟踪操作");
                                    return;
                                }

                                break;
                            // Runs the same field checks as the tracking case, but the status must
                            // be 4.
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

                                if(tRescueOrder.getRepairPolicyType() == 0){
                                    MyToast.showToastSHORT("请选择政策类型");
                                    return;
                                }

                                if(MyStringUtil.isEmpty(tRescueOrder.getIsBothSide())){
                                    MyToast.showToastSHORT("请选择是否双方事故");
                                    return;
                                }

                                if(status != 4){
                                    MyToast.showToastSHORT("根据案件结果应该进行送修操作");
                                    return;
                                }

                                break;
                            // Only a "17" main result adds required fields here. Other results
                            // only need status 5.
                            case "JS,结束":

								// getResult is non-empty at this point, because the save branch
								// checked it above.
								if(tRescueOrder.getResult().indexOf(",") != -1){

                                    String mainResult = tRescueOrder.getResult().split(",")[0];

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

								// The status must match the result's remark before the
								// confirmation appears.
								if(status != 5){
                                    MyToast.showToastSHORT("根据案件结果应该进行结束操作");
                                    return;
                                }

                                break;
                        }
                    }

                    // A picked policy type needs policy text between 1 and 30 characters. For
                    // example, 31 characters are rejected, and length counts UTF-16 units.
                    if(tRescueOrder.getRepairPolicyType() != 0){

                        if(MyStringUtil.isEmpty(repairPolicyInfoView.getText().toString())){
                            MyToast.showToastSHORT("请输入抢修政策");
                            return;
                        }

                        if(repairPolicyInfoView.getText().toString().length() > 30){
                            MyToast.showToastSHORT("抢修政策内容不能超过30字");
                            return;
                        }
                    }

                    // When the arrival info key is "1", the customer phone field must be filled
                    // before saving.
                    if(!MyStringUtil.isEmpty(tRescueOrder.getArrivalInfo()) && "1".equals(tRescueOrder.getArrivalInfo())){
                        if(MyStringUtil.isEmpty(userMobileInfoView.getText().toString())){
                            MyToast.showToastSHORT("请输入客户电话");
                            return;
                        }
                    }

                    // Submission happens only on the left button, "是". The right button's handler
                    // does nothing.
                    new TextPopupWindow(this, title, "", "是", "否", new TextPopupWindow.OnViewClickListener() {
                        @Override
                        public void onLeftBtnClick(PopupWindow view) {
                            submitInfo();
                        }

                        @Override
                        public void onRightBtnClick(PopupWindow view) {

                        }
                    });


                    break;
                case R.id.get_insurance:

                    try {
                        // Uses the plate stored in tRescueOrder, which is the loaded value, not
                        // any unsaved text typed into numberInfoView.
                        jsonObject.put("number",tRescueOrder.getNumber());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    getInsuranceInfo(jsonObject.toString());
                    // The dialog reference is set right after the request is issued.
                    // getInsuranceInfoSuccess and getInsuranceInfoError dismiss it.
                    loadingDialog = new LoadingPopupWindow(this);
                    break;
                case R.id.order_status:

                    try {
                        // Each picker sets type before it requests, because the response is routed
                        // by whatever type holds when it arrives. Code 11 makes the pick update
                        // orderStatus as an int.
                        type = 11;
                        jsonObject.put("type",2);
                        jsonObject.put("dictType","RESCUE_STATUS");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The order status list comes from the RESCUE_STATUS dictionary with delFlag
                    // 0, like the other dictionary pickers.
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.back_button:
                    finish();
                    break;
                case R.id.repair_policy_type:
                    try {
                        type = 5;
                        jsonObject.put("type",2);
                        jsonObject.put("dictType","REPAIR_POLICY_TYPE");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.result:
                    try {
                        type = 0;
                        // Result is the only request of type 1, and type 0 makes the response open
                        // the two-level picker.
                        jsonObject.put("type",1);
                        jsonObject.put("dictType","RESCUE_RESULT");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.defeated_party:
                    try {
                        type = 1;
                        jsonObject.put("type",2);
                        jsonObject.put("dictType","DEFEATED_PARTY");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.is_both_side:
                    try {
                        type = 4;
                        jsonObject.put("type",2);
                        jsonObject.put("dictType","YESNOTYPE");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.other_brand:
                    try {
                        type = 9;
                        // Brand, shop and insurance company use request type 3 with a lower-case
                        // dictType.
                        jsonObject.put("type",3);
                        jsonObject.put("dictType","brand");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.estimate_in_time:
                    try {
                        type = 7;
                        jsonObject.put("type",2);
                        jsonObject.put("dictType","ESTIMATE_ARRIVAL_TIME");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.send_shop:
                    try {
                        type = 6;
                        jsonObject.put("type",3);
                        jsonObject.put("dictType","shop");
                        jsonObject.put("delFlag",0);
                        jsonObject.put("delFlag",0);
                        // The shop request also carries the order's coordinates as cLat and cLng.
                        jsonObject.put("cLat",tRescueOrder.getLat());
                        jsonObject.put("cLng",tRescueOrder.getLng());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());

                    break;
                case R.id.insurance_company:
                    try {
                        type = 10;
                        jsonObject.put("type",3);
                        jsonObject.put("dictType","insuranceCompany");
                        jsonObject.put("delFlag",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRescueParams(jsonObject.toString());
                    break;
                case R.id.business_expire_date:

                    // The picker's range starts at the current system time and ends at the value
                    // DateUtils.getDayTime derives from it with arguments 3 and 1. "重置" labels the
                    // button that triggers clear().
                    MyTimeSelector timeSelector = new MyTimeSelector(TRescueOrderHistoryInfoActivity.this, new MyTimeSelector.ResultHandler() {

                        @Override
                        public void handle(String time) {
                            if(!MyStringUtil.isEmpty(time)){
                                // Keeps the first ten characters, the "yyyy-MM-dd" part of a
                                // longer timestamp. Shorter strings pass through unchanged.
                                if(time.length() > 10){
                                    time = time.substring(0,10);
                                }
                                businessExpireDateInfoView.setText(time);
                                tRescueOrder.setBusinessExpireDate(time);

                            }

                        }

                        @Override
                        public void clear() {
                            // Reset empties both the label and the model, so an empty date is
                            // submitted.
                            businessExpireDateInfoView.setText("");
                            tRescueOrder.setBusinessExpireDate("");
                        }

                    }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 3, 1, "yyyy-MM-dd HH:mm:ss"),
                            "重置", true);

                    timeSelector.setMode(MyTimeSelector.MODE.YMD);//只显示年月日
                    timeSelector.setIsLoop(false);//不循环滚动

                    timeSelector.show();
                    break;
                case R.id.force_expire_date:
                    // Same flow as the business expiry picker, but it writes forceExpireDate.
                    MyTimeSelector timeSelector2 = new MyTimeSelector(TRescueOrderHistoryInfoActivity.this, new MyTimeSelector.ResultHandler() {

                        @Override
                        public void handle(String time) {
                            if(!MyStringUtil.isEmpty(time)){
                                if(time.length() > 10){
                                    time = time.substring(0,10);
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

                    }, DateUtils.getSysTimeStr(), DateUtils.getDayTime(DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd HH:mm:ss"), 3, 1, "yyyy-MM-dd HH:mm:ss"),
                            "重置", true);

                    timeSelector2.setMode(MyTimeSelector.MODE.YMD);//只显示年月日
                    timeSelector2.setIsLoop(false);//不循环滚动

                    timeSelector2.show();
                    break;
                case R.id.follow_list_button:

                    // Needs only orderId, so it also works before the order detail has loaded.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("orderId",orderId);
                    bundle2.putString("title","案件跟踪记录");
                    MyToolsUtil.goToActivity(this, bundle2, TRescueOrderFollowRecordActivity.class);
                    break;
            }
        }
    }

    /**
     * Sends the edit as one payload: text fields come from the views, and picked keys, status and
     * dates come from tRescueOrder. The presenter is recreated first if it is missing or detached.
     * The outcome arrives in onSiteTreatmentRescueOrderSuccess or onSiteTreatmentRescueOrderError.
     */
    public void submitInfo(){
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            jsonObject.put("username",SharedPreferencesUtil.getUserName(this));
            // The plate and customer name are taken from the edit fields, so typed changes are
            // saved even though tRescueOrder still holds the loaded values.
            jsonObject.put("number",numberInfoView.getText());
            jsonObject.put("customerName",customerNameInfoView.getText());
            jsonObject.put("orderStatus",tRescueOrder.getOrderStatus());
            jsonObject.put("result",tRescueOrder.getResult());
            jsonObject.put("defeatedParty",tRescueOrder.getDefeatedParty());
            jsonObject.put("sendShopErpkey",tRescueOrder.getSendShopErpkey());
            jsonObject.put("estimateInTime",tRescueOrder.getEstimateInTime());
            jsonObject.put("isArrival",tRescueOrder.getIsArrival());
            jsonObject.put("arrivalInfo",tRescueOrder.getArrivalInfo());
            jsonObject.put("damageDegree",tRescueOrder.getDamageDegree());
            // A blank amount is sent as the number 0, and otherwise the typed text is sent.
            jsonObject.put("estimateAmount",MyStringUtil.isEmpty(estimateAmountInfoView.getText().toString()) ? 0 : estimateAmountInfoView.getText());
            jsonObject.put("isBothSide",tRescueOrder.getIsBothSide());
            jsonObject.put("otherNumber",otherNumberInfoView.getText());
            jsonObject.put("otherBrand",tRescueOrder.getOtherBrand());
            jsonObject.put("repairPolicyType",tRescueOrder.getRepairPolicyType());
            jsonObject.put("repairPolicy",repairPolicyInfoView.getText());
            // Scene pictures are sent back as loaded, because nothing on this screen changes
            // scenePic.
            jsonObject.put("scenePic",tRescueOrder.getScenePic());
            jsonObject.put("otherName",otherNameInfoView.getText());
            jsonObject.put("otherPhone",otherPhoneInfoView.getText());
            jsonObject.put("userMobile",userMobileInfoView.getText());
            jsonObject.put("insuranceErpkey",tRescueOrder.getInsuranceErpkey());
            jsonObject.put("businessExpireDate",tRescueOrder.getBusinessExpireDate());
            jsonObject.put("forceExpireDate",tRescueOrder.getForceExpireDate());
            // Always 1, while processLogic offers the update button only for 0.
            jsonObject.put("updateTimes",1);

            // This call sits inside the try, so a JSONException from any put skips the request
            // altogether.
            mvpPresenter.onSiteTreatmentRescueOrder(this, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the shared status bar setup after the base class has created mImmersionBar.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Uses the same presenter guard as submitInfo. The result returns through
     * getInsuranceInfoSuccess or getInsuranceInfoError.
     */
    public void getInsuranceInfo(String jsonStr) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getInsuranceInfo(this, jsonStr);
    }

    /**
     * Read-only rows: a 150-wide label in the hint color and a value in the default text color,
     * both left-aligned.
     */
    public void setInfoView(TextView labelView,TextView infoView,String str){
        ScreenSizeUtil.configView(labelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(str);
        labelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(infoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Picker rows: a 150-wide label, a 490-wide value and a 40 by 40 arrow image.
     */
    public void setSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String str){

        ScreenSizeUtil.configView(labelView,this,false,150,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(str);
        labelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(infoView,this,false,490,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(imageView,this,40,40,null,null);
    }

    /**
     * Like setSelectTextView, but for longer labels: 200 for the label and 440 for the value.
     */
    public void setLongSelectTextView(TextView labelView, TextView infoView, ImageView imageView, String str){

        ScreenSizeUtil.configView(labelView,this,false,200,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_hint_text_color);
        labelView.setText(str);
        labelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(infoView,this,false,440,new int[]{30,0,0,0},new int[]{10,15,10,15},30,R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(imageView,this,40,40,null,null);
    }

    /**
     * Section header with the 4C000000 background color.
     */
    public void setTitleView(TextView recordTitleView,String str){
        ScreenSizeUtil.configView(recordTitleView,this,null,new int[]{10,15,10,15},30,R.color.default_text_color);
        recordTitleView.setText(str);
        recordTitleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_4C000000));
    }

    /**
     * The response arrives in onGetRescueParamsSuccess, which reads the type field set by the
     * caller just before this call.
     */
    public void getRescueParams(String jsonStr) {
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getRescueParams(this, jsonStr);

    }



    @Override
    public void onGetRescueParamsSuccess(Object response) {

        // The response is cast to JSONArray. An empty array only shows "暂无数据", and no picker
        // opens.
        JSONArray data = (JSONArray)response;

        if(data.length() > 0){
            // Type 0 opens the two-level result picker. Every other type opens a flat list that is
            // handled by the switch on type.
            if(type == 0){

                multiSelectListPopupWindowList.clear();
                multiSelectListPopupWindowList.addAll(MyJsonUtils.getCascadeRescueParamsList(data));

                new MultiSelectListPopupWindow(TRescueOrderHistoryInfoActivity.this, multiSelectListPopupWindowList, new MultiSelectListPopupWindow.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, int leftSelectPos, int rightSelectPos) {
                        // Displays "leftValue/rightValue" and stores "leftKey,rightKey". For
                        // example, main key "17" with sub key "s" stores "17,s", and split(",")[0]
                        // elsewhere recovers "17".
                        resultInfoView.setText(multiSelectListPopupWindowList.get(leftSelectPos).getValue() + "/" + multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getValue());
                        tRescueOrder.setResult(multiSelectListPopupWindowList.get(leftSelectPos).getKey() + "," + multiSelectListPopupWindowList.get(leftSelectPos).getTextListPopupWindowBeanList().get(rightSelectPos).getKey());

                        // The remark of the main item is what the save validation switches on.
                        tRescueOrder.setResultRemark(multiSelectListPopupWindowList.get(leftSelectPos).getRemark());

                        String mainResult = multiSelectListPopupWindowList.get(leftSelectPos).getKey();

                        // Uses the same lock and unlock pattern as the update button's branches,
                        // except that "15" and "16" here also lock both-sides.
                        if("15".equals(mainResult) || "16".equals(mainResult)){

                            setViewStatus(defeatedPartyLayout,null,false);

                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);

                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);
                            setViewStatus(isBothSideLayout,null,false);

                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,false);

                            // Runs after setResult, so clearParams splits the newly picked value.
                            // Main codes outside these three branches keep their dependent fields.
                            clearParams();

                        }else if("17".equals(mainResult)){

                            setViewStatus(defeatedPartyLayout,null,true);
                            setViewStatus(repairPolicyTypeLayout,null,false);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,false);
                            setViewStatus(sendShopLayout,null,false);
                            setViewStatus(estimateInTimeLayout,null,false);

                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                            setViewStatus(isBothSideLayout,null,true);
                            clearParams();

                        }else if("6".equals(mainResult) || "18".equals(mainResult) || "19".equals(mainResult) || "20".equals(mainResult)){

                            setViewStatus(defeatedPartyLayout,null,false);
                            setViewStatus(repairPolicyTypeLayout,null,true);
                            setViewStatus(repairPolicyLayout,repairPolicyInfoView,true);
                            setViewStatus(sendShopLayout,null,true);
                            setViewStatus(estimateInTimeLayout,null,true);

                            setViewStatus(estimateAmountLayout,estimateAmountInfoView,true);
                            setViewStatus(isBothSideLayout,null,true);
                            clearParams();


                        }

                        // The popup closes only after a pick.
                        view.dismiss();
                    }
                });

            }else{

                // The list is refilled before the popup opens, and pos in onItemClick indexes into
                // it.
                selectTextBeanList.clear();
                selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(data));

                new TextListPopupWindow(TRescueOrderHistoryInfoActivity.this,selectTextBeanList, new TextListPopupWindow.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, int pos) {

                        // type is read at click time, so it must still hold the code of the row
                        // that requested this list.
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

                                // With "1", the phone field is unlocked only when the loaded
                                // mobile is blank or "无". Otherwise its state is left unchanged.
                                if("1".equals(tRescueOrder.getArrivalInfo())){


                                    if(MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())){
                                        setViewStatus(userMobileLayout,userMobileInfoView,true);
                                    }

                                }else{

                                    // Any other arrival value locks the phone field and restores
                                    // the loaded mobile, which discards typed text.
                                    setViewStatus(userMobileLayout,userMobileInfoView,false);

                                    if(MyStringUtil.isEmpty(tRescueOrder.getCustomerMobile()) || "无".equals(tRescueOrder.getCustomerMobile())){
                                        userMobileInfoView.getText().clear();

                                    }else{
                                        userMobileInfoView.setText(tRescueOrder.getCustomerMobile());
                                    }

                                }
                                view.dismiss();
                                break;
                            case 4:

                                isBothSideInfoView.setText(selectTextBeanList.get(pos).getValue());
                                tRescueOrder.setIsBothSide(selectTextBeanList.get(pos).getKey());

                                // A both-sides value of "1" unlocks the other-vehicle rows. Any
                                // other key locks them and blanks both the views and the model,
                                // because submitInfo reads those texts from the views.
                                if(!MyStringUtil.isEmpty(tRescueOrder.getIsBothSide()) && "1".equals(tRescueOrder.getIsBothSide())){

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
                                // The key must parse as an int. A non-numeric key makes
                                // Integer.parseInt throw.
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
                            case 11:

                                orderStatusInfoView.setText(selectTextBeanList.get(pos).getValue());
                                // Changing the status here changes which confirmation title and
                                // which status check the save button applies.
                                tRescueOrder.setOrderStatus(Integer.parseInt(selectTextBeanList.get(pos).getKey()));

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

    @Override
    public void onSiteTreatmentRescueOrderSuccess(Object response) {
        try {
            // The response is parsed as JSON and its "mes" text is shown in every case. Only
            // status 200 sets result code 6 and closes the screen.
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject != null) {
                MyToast.showToastSHORT(jsonObject.optString("mes"));

                //操作成功
                if (jsonObject.optInt("status") == 200) {

                    setResult(6);
                    finish();


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // The finally block runs after success, a parse failure or a non-200 status alike.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * A failed submit only closes the dialog and leaves the screen in edit mode.
     */
    @Override
    public void onSiteTreatmentRescueOrderError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only non-empty fields overwrite current values, and optString returns "" for missing keys,
     * so absent data keeps what is shown. insuranceName updates only the label, while the key goes
     * into the model for submitInfo.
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
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void getInsuranceInfoError() {
        // A failed lookup leaves the insurance rows as they were.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Resets the fields that depend on the result after a new pick. It relies on tRescueOrder's
     * result already holding the new "main,sub" value, since it splits that value for the main
     * code.
     */
    public void clearParams(){
        String[] resultArray = tRescueOrder.getResult().split(",");

        String mainResult = resultArray[0];

        defeatedPartyInfoView.setText("");
        tRescueOrder.setDefeatedParty("");

        sendShopInfoView.setText("");
        tRescueOrder.setSendShopErpkey("");

        estimateInTimeInfoView.setText("");
        tRescueOrder.setEstimateInTime("");

        // "15" and "16" blank the damage degree. Every other main code resets it to "6", shown as
        // "未知", the same value the keyboard-hide estimate gives an amount of "0".
        if("15".equals(mainResult) || "16".equals(mainResult)){
            damageDegreeInfoView.setText("");
            tRescueOrder.setDamageDegree("");
        }else{
            damageDegreeInfoView.setText("未知");
            tRescueOrder.setDamageDegree("6");

        }

        // The text and the model are reset together. submitInfo reads the text, and a later
        // keyboard hide maps "0" to "6".
        estimateAmountInfoView.setText("0");
        tRescueOrder.setEstimateAmount(0.0);

        repairPolicyTypeInfoView.setText("");
        // 0 is the no-policy-type value that the save checks treat as not picked.
        tRescueOrder.setRepairPolicyType(0);

        repairPolicyInfoView.setText("");
        tRescueOrder.setRepairPolicy("");

    }
}
