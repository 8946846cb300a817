/*
 * Binds the rescue-order follow-up screen's layout views to fields on the activity and sends every
 * tappable row and button to the activity's single onclick method, using the ButterKnife library.
 * The constructor looks up each view by resource id inside the given source view, checks its type,
 * and stores it on the target; for clickable views it also keeps the raw view in a private field
 * and attaches a debouncing click listener. unbind reverses this: it nulls every target field,
 * removes each listener it attached, and drops the target reference. Construction must come before
 * any use of the fields, and unbind may run only once per binding.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.AddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

/**
 * 救援单-跟单信息
 */
public class RescueOrderFollowInfoActivity_ViewBinding<T extends RescueOrderFollowInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is protected so a subclass binding can reach it,
   * and it is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these 19 fields keeps the raw view that received a click listener, separately from the
   * typed field on the target, so unbind can still detach the listener after it has already nulled
   * the target's fields.
   */
  private View resultClickView;
  private View defeatedPartyClickView;
  private View isArrivalClickView;
  private View arrivalInfoClickView;
  private View isBothSideClickView;
  private View repairPolicyTypeClickView;
  private View sendShopClickView;
  private View estimateInTimeClickView;
  private View damageDegreeClickView;
  private View otherBrandClickView;
  private View getInsuranceClickView;
  private View insuranceCompanyClickView;
  private View businessExpireDateClickView;
  private View forceExpireDateClickView;
  private View followButtonClickView;
  private View followListButtonClickView;
  private View sendButtonClickView;
  private View finishButtonClickView;
  /**
   * The back control under R.id.left_view has no matching field on the activity, so this private
   * field is the only reference through which its listener can be removed later.
   */
  private View leftViewClickView;

  /**
   * Must be called on the main thread, and the source view must already hold the inflated layout;
   * any required id that is missing, or a view of the wrong class, makes the lookup throw
   * IllegalStateException and the binding is not completed.
   */
  @UiThread
  public RescueOrderFollowInfoActivity_ViewBinding(final T target, View source) {
    // The target is stored before any lookup so the click listeners created below and the unbind
    // guard both refer to the same activity instance.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check; the quoted description is
    // used only to build the exception message naming the field when the id is absent or the view
    // has another class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.baseInfoTitleView = Utils.findRequiredViewAsType(source, R.id.base_info_title, "field 'baseInfoTitleView'", TextView.class);
    target.orderIdLabelView = Utils.findRequiredViewAsType(source, R.id.order_id_label, "field 'orderIdLabelView'", TextView.class);
    target.orderIdInfoView = Utils.findRequiredViewAsType(source, R.id.order_id_info, "field 'orderIdInfoView'", TextView.class);
    target.infoSourceLabelView = Utils.findRequiredViewAsType(source, R.id.info_source_label, "field 'infoSourceLabelView'", TextView.class);
    target.infoSourceInfoView = Utils.findRequiredViewAsType(source, R.id.info_source_info, "field 'infoSourceInfoView'", TextView.class);
    target.numberLabelView = Utils.findRequiredViewAsType(source, R.id.number_label, "field 'numberLabelView'", TextView.class);
    target.numberInfoView = Utils.findRequiredViewAsType(source, R.id.number_info, "field 'numberInfoView'", TextView.class);
    target.customerNameLabelView = Utils.findRequiredViewAsType(source, R.id.customer_name_label, "field 'customerNameLabelView'", TextView.class);
    target.customerNameInfoView = Utils.findRequiredViewAsType(source, R.id.customer_name_info, "field 'customerNameInfoView'", TextView.class);
    target.customerMobileLabelView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_label, "field 'customerMobileLabelView'", TextView.class);
    // The customer mobile value is bound as the project's HavePicTextView rather than a plain
    // TextView, so the layout must declare that class for this id or the cast check fails.
    target.customerMobileInfoView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_info, "field 'customerMobileInfoView'", HavePicTextView.class);
    target.customerTypeLabelView = Utils.findRequiredViewAsType(source, R.id.customer_type_label, "field 'customerTypeLabelView'", TextView.class);
    target.customerTypeInfoView = Utils.findRequiredViewAsType(source, R.id.customer_type_info, "field 'customerTypeInfoView'", TextView.class);
    target.insuranceErpkeyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_label, "field 'insuranceErpkeyLabelView'", TextView.class);
    target.insuranceErpkeyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_info, "field 'insuranceErpkeyInfoView'", TextView.class);
    target.addressLabelView = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabelView'", TextView.class);
    target.addressInfoView = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfoView'", TextView.class);
    target.orderStatusLabelView = Utils.findRequiredViewAsType(source, R.id.order_status_label, "field 'orderStatusLabelView'", TextView.class);
    target.orderStatusInfoView = Utils.findRequiredViewAsType(source, R.id.order_status_info, "field 'orderStatusInfoView'", TextView.class);
    target.createEmployeeNameLabelView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_label, "field 'createEmployeeNameLabelView'", TextView.class);
    // The field name starts with an extra t; the binding matches fields by this exact name, so
    // renaming it in the activity requires the same change here and in unbind.
    target.tcreateEmployeeNameInfoView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_info, "field 'tcreateEmployeeNameInfoView'", TextView.class);
    target.recordTitleView = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitleView'", TextView.class);
    // Clickable views are bound in two steps: findRequiredView returns the untyped view needed for
    // the listener, then castView checks it against LinearLayout before it is assigned to the
    // target field.
    View view = Utils.findRequiredView(source, R.id.result, "field 'resultLayout' and method 'onclick'");
    target.resultLayout = Utils.castView(view, R.id.result, "field 'resultLayout'", LinearLayout.class);
    // The raw view is stored before the listener is attached so that unbind can find it again; the
    // local variable view is reused for each later clickable view and would otherwise lose this
    // reference.
    resultClickView = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper that ignores a further click
    // arriving before the main thread has run again after the first one, so a fast double tap on
    // this row, or on any other debounced view in the app, is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same onclick with the tapped view, so the
        // activity must tell the rows apart by the view it receives; for example a tap on the
        // result row passes the view whose id is R.id.result.
        target.onclick(p0);
      }
    });
    target.resultLabelView = Utils.findRequiredViewAsType(source, R.id.result_label, "field 'resultLabelView'", TextView.class);
    target.resultInfoView = Utils.findRequiredViewAsType(source, R.id.result_info, "field 'resultInfoView'", TextView.class);
    target.resultImgView = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImgView'", ImageView.class);
    // The same local view now holds the defeated party row; the previous value has already been
    // copied into resultClickView, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.defeated_party, "field 'defeatedPartyLayout' and method 'onclick'");
    target.defeatedPartyLayout = Utils.castView(view, R.id.defeated_party, "field 'defeatedPartyLayout'", LinearLayout.class);
    defeatedPartyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.defeatedPartyLabelView = Utils.findRequiredViewAsType(source, R.id.defeated_party_label, "field 'defeatedPartyLabelView'", TextView.class);
    target.defeatedPartyInfoView = Utils.findRequiredViewAsType(source, R.id.defeated_party_info, "field 'defeatedPartyInfoView'", TextView.class);
    target.defeatedPartyImgView = Utils.findRequiredViewAsType(source, R.id.defeated_party_img, "field 'defeatedPartyImgView'", ImageView.class);
    // The arrival rows follow the same pattern as the ones above: the row layout takes the click,
    // while the label, info and image views inside it are bound only as fields for the activity to
    // fill or show.
    view = Utils.findRequiredView(source, R.id.is_arrival, "field 'isArrivalLayout' and method 'onclick'");
    target.isArrivalLayout = Utils.castView(view, R.id.is_arrival, "field 'isArrivalLayout'", LinearLayout.class);
    isArrivalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.isArrivalLabelView = Utils.findRequiredViewAsType(source, R.id.is_arrival_label, "field 'isArrivalLabelView'", TextView.class);
    target.isArrivalInfoView = Utils.findRequiredViewAsType(source, R.id.is_arrival_info, "field 'isArrivalInfoView'", TextView.class);
    target.isArrivalImgView = Utils.findRequiredViewAsType(source, R.id.is_arrival_img, "field 'isArrivalImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrival_info, "field 'arrivalInfoLayout' and method 'onclick'");
    target.arrivalInfoLayout = Utils.castView(view, R.id.arrival_info, "field 'arrivalInfoLayout'", LinearLayout.class);
    arrivalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.arrivalInfoLabelView = Utils.findRequiredViewAsType(source, R.id.arrival_info_label, "field 'arrivalInfoLabelView'", TextView.class);
    target.arrivalInfoInfoView = Utils.findRequiredViewAsType(source, R.id.arrival_info_info, "field 'arrivalInfoInfoView'", TextView.class);
    target.arrivalInfoImgView = Utils.findRequiredViewAsType(source, R.id.arrival_info_img, "field 'arrivalInfoImgView'", ImageView.class);
    // The user mobile row gets no listener; its value view is bound as an EditText, so the
    // activity reads what is typed rather than opening a picker on tap.
    target.userMobileLayout = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobileLayout'", LinearLayout.class);
    target.userMobileLabelView = Utils.findRequiredViewAsType(source, R.id.user_mobile_label, "field 'userMobileLabelView'", TextView.class);
    target.userMobileInfoView = Utils.findRequiredViewAsType(source, R.id.user_mobile_info, "field 'userMobileInfoView'", EditText.class);
    // The both-sides row is clickable, and the three rows that follow it, other number, other name
    // and other phone, are plain layouts with EditText values that the activity can show or hide
    // as a group.
    view = Utils.findRequiredView(source, R.id.is_both_side, "field 'isBothSideLayout' and method 'onclick'");
    target.isBothSideLayout = Utils.castView(view, R.id.is_both_side, "field 'isBothSideLayout'", LinearLayout.class);
    isBothSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.isBothSideLabelView = Utils.findRequiredViewAsType(source, R.id.is_both_side_label, "field 'isBothSideLabelView'", TextView.class);
    target.isBothSideInfoView = Utils.findRequiredViewAsType(source, R.id.is_both_side_info, "field 'isBothSideInfoView'", TextView.class);
    target.isBothSideImgView = Utils.findRequiredViewAsType(source, R.id.is_both_side_img, "field 'isBothSideImgView'", ImageView.class);
    target.otherNumberLayout = Utils.findRequiredViewAsType(source, R.id.other_number, "field 'otherNumberLayout'", LinearLayout.class);
    target.otherNumberLabelView = Utils.findRequiredViewAsType(source, R.id.other_number_label, "field 'otherNumberLabelView'", TextView.class);
    target.otherNumberInfoView = Utils.findRequiredViewAsType(source, R.id.other_number_info, "field 'otherNumberInfoView'", EditText.class);
    target.otherNameLayout = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherNameLayout'", LinearLayout.class);
    target.otherNameLabelView = Utils.findRequiredViewAsType(source, R.id.other_name_label, "field 'otherNameLabelView'", TextView.class);
    target.otherNameInfoView = Utils.findRequiredViewAsType(source, R.id.other_name_info, "field 'otherNameInfoView'", EditText.class);
    target.otherPhoneLayout = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhoneLayout'", LinearLayout.class);
    target.otherPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.other_phone_label, "field 'otherPhoneLabelView'", TextView.class);
    target.otherPhoneInfoView = Utils.findRequiredViewAsType(source, R.id.other_phone_info, "field 'otherPhoneInfoView'", EditText.class);
    // The repair policy type row is the picker that takes the tap, while the repair policy row
    // bound just after it holds a free-text EditText and has no listener.
    view = Utils.findRequiredView(source, R.id.repair_policy_type, "field 'repairPolicyTypeLayout' and method 'onclick'");
    target.repairPolicyTypeLayout = Utils.castView(view, R.id.repair_policy_type, "field 'repairPolicyTypeLayout'", LinearLayout.class);
    repairPolicyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.repairPolicyTypeLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_label, "field 'repairPolicyTypeLabelView'", TextView.class);
    target.repairPolicyTypeInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_info, "field 'repairPolicyTypeInfoView'", TextView.class);
    target.repairPolicyTypeImgView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_img, "field 'repairPolicyTypeImgView'", ImageView.class);
    target.repairPolicyLayout = Utils.findRequiredViewAsType(source, R.id.repair_policy, "field 'repairPolicyLayout'", LinearLayout.class);
    target.repairPolicyLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_label, "field 'repairPolicyLabelView'", TextView.class);
    target.repairPolicyInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_info, "field 'repairPolicyInfoView'", EditText.class);
    // The shop, estimated time and damage degree rows each repeat the clickable layout pattern
    // with a label, an info text and an image, and each stores its raw view for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.send_shop, "field 'sendShopLayout' and method 'onclick'");
    target.sendShopLayout = Utils.castView(view, R.id.send_shop, "field 'sendShopLayout'", LinearLayout.class);
    sendShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.sendShopLabelView = Utils.findRequiredViewAsType(source, R.id.send_shop_label, "field 'sendShopLabelView'", TextView.class);
    target.sendShopInfoView = Utils.findRequiredViewAsType(source, R.id.send_shop_info, "field 'sendShopInfoView'", TextView.class);
    target.sendShopImgView = Utils.findRequiredViewAsType(source, R.id.send_shop_img, "field 'sendShopImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.estimate_in_time, "field 'estimateInTimeLayout' and method 'onclick'");
    target.estimateInTimeLayout = Utils.castView(view, R.id.estimate_in_time, "field 'estimateInTimeLayout'", LinearLayout.class);
    estimateInTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.estimateInTimeLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_label, "field 'estimateInTimeLabelView'", TextView.class);
    target.estimateInTimeInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_info, "field 'estimateInTimeInfoView'", TextView.class);
    target.estimateInTimeImgView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_img, "field 'estimateInTimeImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.damage_degree, "field 'damageDegreeLayout' and method 'onclick'");
    target.damageDegreeLayout = Utils.castView(view, R.id.damage_degree, "field 'damageDegreeLayout'", LinearLayout.class);
    damageDegreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.damageDegreeLabelView = Utils.findRequiredViewAsType(source, R.id.damage_degree_label, "field 'damageDegreeLabelView'", TextView.class);
    target.damageDegreeInfoView = Utils.findRequiredViewAsType(source, R.id.damage_degree_info, "field 'damageDegreeInfoView'", TextView.class);
    target.damageDegreeImgView = Utils.findRequiredViewAsType(source, R.id.damage_degree_img, "field 'damageDegreeImgView'", ImageView.class);
    // The estimate amount value is an EditText, so the layout must declare an EditText or EditText
    // subclass under this id; a plain TextView here would fail the type check.
    target.estimateAmountLayout = Utils.findRequiredViewAsType(source, R.id.estimate_amount, "field 'estimateAmountLayout'", LinearLayout.class);
    target.estimateAmountLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_label, "field 'estimateAmountLabelView'", TextView.class);
    target.estimateAmountInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_info, "field 'estimateAmountInfoView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.other_brand, "field 'otherBrandLayout' and method 'onclick'");
    target.otherBrandLayout = Utils.castView(view, R.id.other_brand, "field 'otherBrandLayout'", LinearLayout.class);
    otherBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.otherBrandLabelView = Utils.findRequiredViewAsType(source, R.id.other_brand_label, "field 'otherBrandLabelView'", TextView.class);
    target.otherBrandInfoView = Utils.findRequiredViewAsType(source, R.id.other_brand_info, "field 'otherBrandInfoView'", TextView.class);
    target.otherBrandImgView = Utils.findRequiredViewAsType(source, R.id.other_brand_img, "field 'otherBrandImgView'", ImageView.class);
    // The complete time row has no listener and a TextView value, so it can only be changed from
    // code in the activity.
    target.completeTimeLayout = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTimeLayout'", LinearLayout.class);
    target.completeTimeLabelView = Utils.findRequiredViewAsType(source, R.id.complete_time_label, "field 'completeTimeLabelView'", TextView.class);
    target.completeTimeInfoView = Utils.findRequiredViewAsType(source, R.id.complete_time_info, "field 'completeTimeInfoView'", TextView.class);
    target.insuranceTitleView = Utils.findRequiredViewAsType(source, R.id.insurance_title, "field 'insuranceTitleView'", TextView.class);
    // The get insurance control is cast to TextView, not LinearLayout, unlike the row layouts; its
    // raw view is still kept in getInsuranceClickView for unbind.
    view = Utils.findRequiredView(source, R.id.get_insurance, "field 'getInsuranceView' and method 'onclick'");
    target.getInsuranceView = Utils.castView(view, R.id.get_insurance, "field 'getInsuranceView'", TextView.class);
    getInsuranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_company, "field 'insuranceCompanyLayout' and method 'onclick'");
    target.insuranceCompanyLayout = Utils.castView(view, R.id.insurance_company, "field 'insuranceCompanyLayout'", LinearLayout.class);
    insuranceCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.insuranceCompanyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_company_label, "field 'insuranceCompanyLabelView'", TextView.class);
    target.insuranceCompanyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_company_info, "field 'insuranceCompanyInfoView'", TextView.class);
    target.insuranceCompanyImgView = Utils.findRequiredViewAsType(source, R.id.insurance_company_img, "field 'insuranceCompanyImgView'", ImageView.class);
    // The business and force expiry date rows use the same clickable pattern; which picker each
    // one opens is decided only inside the activity's onclick.
    view = Utils.findRequiredView(source, R.id.business_expire_date, "field 'businessExpireDateLayout' and method 'onclick'");
    target.businessExpireDateLayout = Utils.castView(view, R.id.business_expire_date, "field 'businessExpireDateLayout'", LinearLayout.class);
    businessExpireDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.businessExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_label, "field 'businessExpireDateLabelView'", TextView.class);
    target.businessExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_info, "field 'businessExpireDateInfoView'", TextView.class);
    target.businessExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_img, "field 'businessExpireDateImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.force_expire_date, "field 'forceExpireDateLayout' and method 'onclick'");
    target.forceExpireDateLayout = Utils.castView(view, R.id.force_expire_date, "field 'forceExpireDateLayout'", LinearLayout.class);
    forceExpireDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.forceExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_label, "field 'forceExpireDateLabelView'", TextView.class);
    target.forceExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_info, "field 'forceExpireDateInfoView'", TextView.class);
    target.forceExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_img, "field 'forceExpireDateImgView'", ImageView.class);
    // The follow, follow list, send and finish controls are TextViews that all call the same
    // onclick, so their ids in the layout must stay distinct for the activity to tell them apart.
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButtonView' and method 'onclick'");
    target.followButtonView = Utils.castView(view, R.id.follow_button, "field 'followButtonView'", TextView.class);
    followButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_list_button, "field 'followListButtonView' and method 'onclick'");
    target.followListButtonView = Utils.castView(view, R.id.follow_list_button, "field 'followListButtonView'", TextView.class);
    followListButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButtonView' and method 'onclick'");
    target.sendButtonView = Utils.castView(view, R.id.send_button, "field 'sendButtonView'", TextView.class);
    sendButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "field 'finishButtonView' and method 'onclick'");
    target.finishButtonView = Utils.castView(view, R.id.finish_button, "field 'finishButtonView'", TextView.class);
    finishButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The scene picture section binds only fields with no listeners; taps inside it are left to
    // the recycler view and the custom view bound below.
    target.scenePicLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic, "field 'scenePicLayout'", LinearLayout.class);
    target.scenePicLabelView = Utils.findRequiredViewAsType(source, R.id.scene_pic_label, "field 'scenePicLabelView'", TextView.class);
    // The recycler view is bound only as a field; setting its layout manager and adapter is left
    // to the activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scenePicUploadBgLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload_bg, "field 'scenePicUploadBgLayout'", LinearLayout.class);
    // The project's AddVideoOrImageView is looked up by class like the other views, so the layout
    // must declare this exact type or a subclass under R.id.add_video_or_image_view.
    target.addVideoOrImageView = Utils.findRequiredViewAsType(source, R.id.add_video_or_image_view, "field 'addVideoOrImageView'", AddVideoOrImageView.class);
    target.scenePicUploadLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload, "field 'scenePicUploadLayout'", LinearLayout.class);
    target.uploadHint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'uploadHint'", TextView.class);
    // The description mentions only the method because no target field is assigned for the left
    // view; the view is still required, so a layout without R.id.left_view fails here at the end
    // of binding.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onclick'");
    leftViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, otherwise the fields and listeners
   * handled here stay attached to the activity.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the method keep using the activity after this.target has been cleared at
    // the end.
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of calling
    // setOnClickListener on click-view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field assigned in the constructor is set back to null here, so after unbind any use of
    // these fields by the activity gives a NullPointerException rather than touching views of a
    // released layout.
    target.titleView = null;
    target.baseInfoTitleView = null;
    target.orderIdLabelView = null;
    target.orderIdInfoView = null;
    target.infoSourceLabelView = null;
    target.infoSourceInfoView = null;
    target.numberLabelView = null;
    target.numberInfoView = null;
    target.customerNameLabelView = null;
    target.customerNameInfoView = null;
    target.customerMobileLabelView = null;
    target.customerMobileInfoView = null;
    target.customerTypeLabelView = null;
    target.customerTypeInfoView = null;
    target.insuranceErpkeyLabelView = null;
    target.insuranceErpkeyInfoView = null;
    target.addressLabelView = null;
    target.addressInfoView = null;
    target.orderStatusLabelView = null;
    target.orderStatusInfoView = null;
    target.createEmployeeNameLabelView = null;
    target.tcreateEmployeeNameInfoView = null;
    target.recordTitleView = null;
    target.resultLayout = null;
    target.resultLabelView = null;
    target.resultInfoView = null;
    target.resultImgView = null;
    target.defeatedPartyLayout = null;
    target.defeatedPartyLabelView = null;
    target.defeatedPartyInfoView = null;
    target.defeatedPartyImgView = null;
    target.isArrivalLayout = null;
    target.isArrivalLabelView = null;
    target.isArrivalInfoView = null;
    target.isArrivalImgView = null;
    target.arrivalInfoLayout = null;
    target.arrivalInfoLabelView = null;
    target.arrivalInfoInfoView = null;
    target.arrivalInfoImgView = null;
    target.userMobileLayout = null;
    target.userMobileLabelView = null;
    target.userMobileInfoView = null;
    target.isBothSideLayout = null;
    target.isBothSideLabelView = null;
    target.isBothSideInfoView = null;
    target.isBothSideImgView = null;
    target.otherNumberLayout = null;
    target.otherNumberLabelView = null;
    target.otherNumberInfoView = null;
    target.otherNameLayout = null;
    target.otherNameLabelView = null;
    target.otherNameInfoView = null;
    target.otherPhoneLayout = null;
    target.otherPhoneLabelView = null;
    target.otherPhoneInfoView = null;
    target.repairPolicyTypeLayout = null;
    target.repairPolicyTypeLabelView = null;
    target.repairPolicyTypeInfoView = null;
    target.repairPolicyTypeImgView = null;
    target.repairPolicyLayout = null;
    target.repairPolicyLabelView = null;
    target.repairPolicyInfoView = null;
    target.sendShopLayout = null;
    target.sendShopLabelView = null;
    target.sendShopInfoView = null;
    target.sendShopImgView = null;
    target.estimateInTimeLayout = null;
    target.estimateInTimeLabelView = null;
    target.estimateInTimeInfoView = null;
    target.estimateInTimeImgView = null;
    target.damageDegreeLayout = null;
    target.damageDegreeLabelView = null;
    target.damageDegreeInfoView = null;
    target.damageDegreeImgView = null;
    target.estimateAmountLayout = null;
    target.estimateAmountLabelView = null;
    target.estimateAmountInfoView = null;
    target.otherBrandLayout = null;
    target.otherBrandLabelView = null;
    target.otherBrandInfoView = null;
    target.otherBrandImgView = null;
    target.completeTimeLayout = null;
    target.completeTimeLabelView = null;
    target.completeTimeInfoView = null;
    target.insuranceTitleView = null;
    target.getInsuranceView = null;
    target.insuranceCompanyLayout = null;
    target.insuranceCompanyLabelView = null;
    target.insuranceCompanyInfoView = null;
    target.insuranceCompanyImgView = null;
    target.businessExpireDateLayout = null;
    target.businessExpireDateLabelView = null;
    target.businessExpireDateInfoView = null;
    target.businessExpireDateImgView = null;
    target.forceExpireDateLayout = null;
    target.forceExpireDateLabelView = null;
    target.forceExpireDateInfoView = null;
    target.forceExpireDateImgView = null;
    target.followButtonView = null;
    target.followListButtonView = null;
    target.sendButtonView = null;
    target.finishButtonView = null;
    target.scenePicLayout = null;
    target.scenePicLabelView = null;
    target.recyclerView = null;
    target.scenePicUploadBgLayout = null;
    target.addVideoOrImageView = null;
    target.scenePicUploadLayout = null;
    target.uploadHint = null;

    // Each stored click view has its listener removed before the field is cleared, because the
    // anonymous listeners hold the target and would otherwise keep the activity reachable through
    // the views.
    resultClickView.setOnClickListener(null);
    resultClickView = null;
    defeatedPartyClickView.setOnClickListener(null);
    defeatedPartyClickView = null;
    isArrivalClickView.setOnClickListener(null);
    isArrivalClickView = null;
    arrivalInfoClickView.setOnClickListener(null);
    arrivalInfoClickView = null;
    isBothSideClickView.setOnClickListener(null);
    isBothSideClickView = null;
    repairPolicyTypeClickView.setOnClickListener(null);
    repairPolicyTypeClickView = null;
    sendShopClickView.setOnClickListener(null);
    sendShopClickView = null;
    estimateInTimeClickView.setOnClickListener(null);
    estimateInTimeClickView = null;
    damageDegreeClickView.setOnClickListener(null);
    damageDegreeClickView = null;
    otherBrandClickView.setOnClickListener(null);
    otherBrandClickView = null;
    // getInsuranceClickView holds the TextView bound earlier; the listener is removed through this
    // raw reference because target.getInsuranceView has already been set to null above.
    getInsuranceClickView.setOnClickListener(null);
    getInsuranceClickView = null;
    insuranceCompanyClickView.setOnClickListener(null);
    insuranceCompanyClickView = null;
    businessExpireDateClickView.setOnClickListener(null);
    businessExpireDateClickView = null;
    forceExpireDateClickView.setOnClickListener(null);
    forceExpireDateClickView = null;
    followButtonClickView.setOnClickListener(null);
    followButtonClickView = null;
    followListButtonClickView.setOnClickListener(null);
    followListButtonClickView = null;
    sendButtonClickView.setOnClickListener(null);
    sendButtonClickView = null;
    finishButtonClickView.setOnClickListener(null);
    finishButtonClickView = null;
    // The left view is handled last and only through this binding's own field, since the activity
    // never held a reference to it.
    leftViewClickView.setOnClickListener(null);
    leftViewClickView = null;

    // Clearing the target last marks the binding as spent, so the guard at the top of unbind
    // throws on any later call.
    this.target = null;
  }
}
