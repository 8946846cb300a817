/*
 * Connects an accident-scene activity instance to the views of an inflated layout. The constructor
 * finds each required view by resource id and stores it in a field of the target. For nineteen
 * clickable views it also installs a debounced listener that forwards to the target's single
 * onclick method, and keeps those views in private fields so unbind can later detach the
 * listeners. Binding must run on the UI thread against a layout that holds every listed id, and
 * unbind may complete only once, after which the target's view fields are null. A missing id, or a
 * view of an unexpected class, makes construction throw rather than leave a field null.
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
 * The type bound lets one binding serve the activity or any subclass of it, and gives direct
 * access to the target's fields and its onclick method without casts. Implementing Unbinder lets
 * the owner release everything through a single unbind call.
 */
public class AccidentSceneInfoActivity_ViewBinding<T extends AccidentSceneInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; a null value here is how unbind
   * recognises that it has already run. It is protected, so a subclass binding can reach the same
   * target.
   */
  protected T target;

  /**
   * Each private View field holds the raw view that received a click listener, separate from the
   * typed field set on the target. Unbind can then still remove the listener after the target's
   * fields have been nulled. There is one such field per click source, nineteen in all, and each
   * is non-null only between construction and unbind.
   */
  private View viewResult;

  private View viewDefeatedParty;

  private View viewIsArrival;

  private View viewArrivalInfo;

  private View viewIsBothSide;

  private View viewRepairPolicyType;

  private View viewSendShop;

  private View viewEstimateInTime;

  private View viewDamageDegree;

  private View viewOtherBrand;

  private View viewGetInsurance;

  private View viewInsuranceCompany;

  private View viewBusinessExpireDate;

  private View viewForceExpireDate;

  private View viewFollowButton;

  private View viewSendButton;

  private View viewFinishButton;

  private View viewBackButton;

  /**
   * Holds the left_view click source, which unlike the other eighteen has no matching field on the
   * target; this private reference is the only handle kept for it.
   */
  private View viewLeftView;

  /**
   * Marked for the UI thread because it reads the view hierarchy and sets listeners. Lookups run
   * in the order written. If one throws, the fields assigned before it stay set on the target and
   * the listeners installed before it stay attached, and no binding object is returned through
   * which they could be unbound.
   */
  @UiThread
  public AccidentSceneInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result in one step. The
    // quoted text is used only in the exception message when the id is absent or the view has
    // another class, so it should name the field being filled. Plain labels and values with no
    // click handling all use this one-step form.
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
    // This value view is bound as HavePicTextView rather than a plain TextView, so the layout must
    // declare that class at this id or the cast fails during binding.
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
    target.tcreateEmployeeNameInfoView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_info, "field 'tcreateEmployeeNameInfoView'", TextView.class);
    target.recordTitleView = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitleView'", TextView.class);
    // Click sources use a two-step form: findRequiredView returns the untyped View, which is then
    // cast into the target field and also kept raw for the listener. The local variable view is
    // reused for each later click source, so each one must be copied into its own private field
    // before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.result, "field 'resultLayout' and method 'onclick'");
    target.resultLayout = Utils.castView(view, R.id.result, "field 'resultLayout'", LinearLayout.class);
    // Without this copy, unbind would have no reference left to clear the listener from once the
    // target's resultLayout is nulled.
    viewResult = view;
    bindOnClick(view, target);
    // Each tappable row follows the same shape: the LinearLayout is bound through the two-step
    // form with a listener, then its label, value and image children are bound with the one-step
    // form and get no listener of their own from this class.
    target.resultLabelView = Utils.findRequiredViewAsType(source, R.id.result_label, "field 'resultLabelView'", TextView.class);
    target.resultInfoView = Utils.findRequiredViewAsType(source, R.id.result_info, "field 'resultInfoView'", TextView.class);
    target.resultImgView = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImgView'", ImageView.class);
    // If defeated_party exists but is not a LinearLayout, castView throws even though
    // findRequiredView succeeded, and the listener already set on the result row above stays in
    // place.
    view = Utils.findRequiredView(source, R.id.defeated_party, "field 'defeatedPartyLayout' and method 'onclick'");
    target.defeatedPartyLayout = Utils.castView(view, R.id.defeated_party, "field 'defeatedPartyLayout'", LinearLayout.class);
    viewDefeatedParty = view;
    bindOnClick(view, target);
    target.defeatedPartyLabelView = Utils.findRequiredViewAsType(source, R.id.defeated_party_label, "field 'defeatedPartyLabelView'", TextView.class);
    target.defeatedPartyInfoView = Utils.findRequiredViewAsType(source, R.id.defeated_party_info, "field 'defeatedPartyInfoView'", TextView.class);
    target.defeatedPartyImgView = Utils.findRequiredViewAsType(source, R.id.defeated_party_img, "field 'defeatedPartyImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_arrival, "field 'isArrivalLayout' and method 'onclick'");
    target.isArrivalLayout = Utils.castView(view, R.id.is_arrival, "field 'isArrivalLayout'", LinearLayout.class);
    viewIsArrival = view;
    bindOnClick(view, target);
    target.isArrivalLabelView = Utils.findRequiredViewAsType(source, R.id.is_arrival_label, "field 'isArrivalLabelView'", TextView.class);
    target.isArrivalInfoView = Utils.findRequiredViewAsType(source, R.id.is_arrival_info, "field 'isArrivalInfoView'", TextView.class);
    target.isArrivalImgView = Utils.findRequiredViewAsType(source, R.id.is_arrival_img, "field 'isArrivalImgView'", ImageView.class);
    // is_arrival and arrival_info are separate ids, each with its own row and listener, so a tap
    // on either reaches onclick with a different view.
    view = Utils.findRequiredView(source, R.id.arrival_info, "field 'arrivalInfoLayout' and method 'onclick'");
    target.arrivalInfoLayout = Utils.castView(view, R.id.arrival_info, "field 'arrivalInfoLayout'", LinearLayout.class);
    viewArrivalInfo = view;
    bindOnClick(view, target);
    target.arrivalInfoLabelView = Utils.findRequiredViewAsType(source, R.id.arrival_info_label, "field 'arrivalInfoLabelView'", TextView.class);
    target.arrivalInfoInfoView = Utils.findRequiredViewAsType(source, R.id.arrival_info_info, "field 'arrivalInfoInfoView'", TextView.class);
    target.arrivalInfoImgView = Utils.findRequiredViewAsType(source, R.id.arrival_info_img, "field 'arrivalInfoImgView'", ImageView.class);
    // Rows whose value view is an EditText, such as this user-mobile row, are bound with the
    // one-step form only and get no click listener from this class.
    target.userMobileLayout = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobileLayout'", LinearLayout.class);
    target.userMobileLabelView = Utils.findRequiredViewAsType(source, R.id.user_mobile_label, "field 'userMobileLabelView'", TextView.class);
    target.userMobileInfoView = Utils.findRequiredViewAsType(source, R.id.user_mobile_info, "field 'userMobileInfoView'", EditText.class);
    // The is-both-side row is followed by three editable other-party rows (number, name, phone).
    // This class sets no visibility or link between them; it only stores the references.
    view = Utils.findRequiredView(source, R.id.is_both_side, "field 'isBothSideLayout' and method 'onclick'");
    target.isBothSideLayout = Utils.castView(view, R.id.is_both_side, "field 'isBothSideLayout'", LinearLayout.class);
    viewIsBothSide = view;
    bindOnClick(view, target);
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
    view = Utils.findRequiredView(source, R.id.repair_policy_type, "field 'repairPolicyTypeLayout' and method 'onclick'");
    target.repairPolicyTypeLayout = Utils.castView(view, R.id.repair_policy_type, "field 'repairPolicyTypeLayout'", LinearLayout.class);
    viewRepairPolicyType = view;
    bindOnClick(view, target);
    target.repairPolicyTypeLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_label, "field 'repairPolicyTypeLabelView'", TextView.class);
    target.repairPolicyTypeInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_info, "field 'repairPolicyTypeInfoView'", TextView.class);
    target.repairPolicyTypeImgView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_img, "field 'repairPolicyTypeImgView'", ImageView.class);
    // Unlike the repair-policy-type row just above, this row gets no listener, and its value view
    // must be an EditText or binding fails.
    target.repairPolicyLayout = Utils.findRequiredViewAsType(source, R.id.repair_policy, "field 'repairPolicyLayout'", LinearLayout.class);
    target.repairPolicyLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_label, "field 'repairPolicyLabelView'", TextView.class);
    target.repairPolicyInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_info, "field 'repairPolicyInfoView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_shop, "field 'sendShopLayout' and method 'onclick'");
    target.sendShopLayout = Utils.castView(view, R.id.send_shop, "field 'sendShopLayout'", LinearLayout.class);
    viewSendShop = view;
    bindOnClick(view, target);
    target.sendShopLabelView = Utils.findRequiredViewAsType(source, R.id.send_shop_label, "field 'sendShopLabelView'", TextView.class);
    target.sendShopInfoView = Utils.findRequiredViewAsType(source, R.id.send_shop_info, "field 'sendShopInfoView'", TextView.class);
    target.sendShopImgView = Utils.findRequiredViewAsType(source, R.id.send_shop_img, "field 'sendShopImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.estimate_in_time, "field 'estimateInTimeLayout' and method 'onclick'");
    target.estimateInTimeLayout = Utils.castView(view, R.id.estimate_in_time, "field 'estimateInTimeLayout'", LinearLayout.class);
    viewEstimateInTime = view;
    bindOnClick(view, target);
    target.estimateInTimeLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_label, "field 'estimateInTimeLabelView'", TextView.class);
    target.estimateInTimeInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_info, "field 'estimateInTimeInfoView'", TextView.class);
    target.estimateInTimeImgView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_img, "field 'estimateInTimeImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.damage_degree, "field 'damageDegreeLayout' and method 'onclick'");
    target.damageDegreeLayout = Utils.castView(view, R.id.damage_degree, "field 'damageDegreeLayout'", LinearLayout.class);
    viewDamageDegree = view;
    bindOnClick(view, target);
    target.damageDegreeLabelView = Utils.findRequiredViewAsType(source, R.id.damage_degree_label, "field 'damageDegreeLabelView'", TextView.class);
    target.damageDegreeInfoView = Utils.findRequiredViewAsType(source, R.id.damage_degree_info, "field 'damageDegreeInfoView'", TextView.class);
    target.damageDegreeImgView = Utils.findRequiredViewAsType(source, R.id.damage_degree_img, "field 'damageDegreeImgView'", ImageView.class);
    // Bound with no listener, so edits to the estimate amount trigger no onclick call; the value
    // view must be an EditText.
    target.estimateAmountLayout = Utils.findRequiredViewAsType(source, R.id.estimate_amount, "field 'estimateAmountLayout'", LinearLayout.class);
    target.estimateAmountLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_label, "field 'estimateAmountLabelView'", TextView.class);
    target.estimateAmountInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_info, "field 'estimateAmountInfoView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.other_brand, "field 'otherBrandLayout' and method 'onclick'");
    target.otherBrandLayout = Utils.castView(view, R.id.other_brand, "field 'otherBrandLayout'", LinearLayout.class);
    viewOtherBrand = view;
    bindOnClick(view, target);
    target.otherBrandLabelView = Utils.findRequiredViewAsType(source, R.id.other_brand_label, "field 'otherBrandLabelView'", TextView.class);
    target.otherBrandInfoView = Utils.findRequiredViewAsType(source, R.id.other_brand_info, "field 'otherBrandInfoView'", TextView.class);
    target.otherBrandImgView = Utils.findRequiredViewAsType(source, R.id.other_brand_img, "field 'otherBrandImgView'", ImageView.class);
    // Complete-time is bound only as a layout and two text views. Unlike the neighbouring rows, it
    // has no image view and no listener.
    target.completeTimeLayout = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTimeLayout'", LinearLayout.class);
    target.completeTimeLabelView = Utils.findRequiredViewAsType(source, R.id.complete_time_label, "field 'completeTimeLabelView'", TextView.class);
    target.completeTimeInfoView = Utils.findRequiredViewAsType(source, R.id.complete_time_info, "field 'completeTimeInfoView'", TextView.class);
    target.insuranceTitleView = Utils.findRequiredViewAsType(source, R.id.insurance_title, "field 'insuranceTitleView'", TextView.class);
    // get_insurance is a click source cast to TextView, not to LinearLayout, and has no label,
    // value or image children bound with it.
    view = Utils.findRequiredView(source, R.id.get_insurance, "field 'getInsuranceView' and method 'onclick'");
    target.getInsuranceView = Utils.castView(view, R.id.get_insurance, "field 'getInsuranceView'", TextView.class);
    viewGetInsurance = view;
    bindOnClick(view, target);
    // The insurance-company row and the two expiry-date rows below it follow the tappable-row
    // pattern, each with a listener on the row and typed children bound without one.
    view = Utils.findRequiredView(source, R.id.insurance_company, "field 'insuranceCompanyLayout' and method 'onclick'");
    target.insuranceCompanyLayout = Utils.castView(view, R.id.insurance_company, "field 'insuranceCompanyLayout'", LinearLayout.class);
    viewInsuranceCompany = view;
    bindOnClick(view, target);
    target.insuranceCompanyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_company_label, "field 'insuranceCompanyLabelView'", TextView.class);
    target.insuranceCompanyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_company_info, "field 'insuranceCompanyInfoView'", TextView.class);
    target.insuranceCompanyImgView = Utils.findRequiredViewAsType(source, R.id.insurance_company_img, "field 'insuranceCompanyImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.business_expire_date, "field 'businessExpireDateLayout' and method 'onclick'");
    target.businessExpireDateLayout = Utils.castView(view, R.id.business_expire_date, "field 'businessExpireDateLayout'", LinearLayout.class);
    viewBusinessExpireDate = view;
    bindOnClick(view, target);
    target.businessExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_label, "field 'businessExpireDateLabelView'", TextView.class);
    target.businessExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_info, "field 'businessExpireDateInfoView'", TextView.class);
    target.businessExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_img, "field 'businessExpireDateImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.force_expire_date, "field 'forceExpireDateLayout' and method 'onclick'");
    target.forceExpireDateLayout = Utils.castView(view, R.id.force_expire_date, "field 'forceExpireDateLayout'", LinearLayout.class);
    viewForceExpireDate = view;
    bindOnClick(view, target);
    target.forceExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_label, "field 'forceExpireDateLabelView'", TextView.class);
    target.forceExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_info, "field 'forceExpireDateInfoView'", TextView.class);
    target.forceExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_img, "field 'forceExpireDateImgView'", ImageView.class);
    // The four action views (follow, send, finish and back) are each cast to TextView. They report
    // to the same onclick as the rows above, so the handler has to tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButtonView' and method 'onclick'");
    target.followButtonView = Utils.castView(view, R.id.follow_button, "field 'followButtonView'", TextView.class);
    viewFollowButton = view;
    bindOnClick(view, target);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButtonView' and method 'onclick'");
    target.sendButtonView = Utils.castView(view, R.id.send_button, "field 'sendButtonView'", TextView.class);
    viewSendButton = view;
    bindOnClick(view, target);
    view = Utils.findRequiredView(source, R.id.finish_button, "field 'finishButtonView' and method 'onclick'");
    target.finishButtonView = Utils.castView(view, R.id.finish_button, "field 'finishButtonView'", TextView.class);
    viewFinishButton = view;
    bindOnClick(view, target);
    // back_button gets both a target field and a listener. This differs from left_view at the end,
    // which gets only a listener.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButtonView' and method 'onclick'");
    target.backButtonView = Utils.castView(view, R.id.back_button, "field 'backButtonView'", TextView.class);
    viewBackButton = view;
    bindOnClick(view, target);
    // From here, the scene-picture section is bound as fields only; none of these views gets a
    // listener from this class.
    target.scenePicLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic, "field 'scenePicLayout'", LinearLayout.class);
    target.scenePicLabelView = Utils.findRequiredViewAsType(source, R.id.scene_pic_label, "field 'scenePicLabelView'", TextView.class);
    // Only the RecyclerView reference is stored; this binding sets neither an adapter nor a layout
    // manager on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scenePicUploadBgLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload_bg, "field 'scenePicUploadBgLayout'", LinearLayout.class);
    // AddVideoOrImageView must be the declared class at this id, or the cast inside
    // findRequiredViewAsType throws.
    target.addVideoOrImageView = Utils.findRequiredViewAsType(source, R.id.add_video_or_image_view, "field 'addVideoOrImageView'", AddVideoOrImageView.class);
    target.scenePicUploadLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload, "field 'scenePicUploadLayout'", LinearLayout.class);
    target.uploadHint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'uploadHint'", TextView.class);
    // The description names only the method because left_view fills no target field. The view is
    // found untyped and never cast, so any View class is accepted at this id.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onclick'");
    viewLeftView = view;
    bindOnClick(view, target);
  }

  // Forwards debounced clicks on the view to the target's onclick handler.
  private void bindOnClick(View view, final T target) {
    // A new listener instance is created for each view, and each one captures the same target, so
    // all nineteen sources end up in one handler. ButterKnife's DebouncingOnClickListener filters
    // rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so onclick receives the same View instance
        // that was bound and can compare its id with the ids used in the constructor.
        target.onclick(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, which is where the
   * listeners and target fields are actually released.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below work on one value.
    T target = this.target;
    // The field becomes null only as the final step, so this check passes on the first call and
    // throws on every call after that one completes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field the constructor assigned on the target is set back to null, so the activity
    // no longer holds those views after this returns. The click sources are cleared here as well,
    // but their listeners are still attached at this point.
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
    target.sendButtonView = null;
    target.finishButtonView = null;
    target.backButtonView = null;
    target.scenePicLayout = null;
    target.scenePicLabelView = null;
    target.recyclerView = null;
    target.scenePicUploadBgLayout = null;
    target.addVideoOrImageView = null;
    target.scenePicUploadLayout = null;
    target.uploadHint = null;

    // Listeners are removed through the private copies, not through the target, because the
    // target's fields were nulled above. Each setOnClickListener(null) drops the anonymous
    // listener and with it the listener's captured reference to the target; the copy is then
    // cleared.
    viewResult.setOnClickListener(null);
    viewResult = null;
    viewDefeatedParty.setOnClickListener(null);
    viewDefeatedParty = null;
    viewIsArrival.setOnClickListener(null);
    viewIsArrival = null;
    viewArrivalInfo.setOnClickListener(null);
    viewArrivalInfo = null;
    viewIsBothSide.setOnClickListener(null);
    viewIsBothSide = null;
    viewRepairPolicyType.setOnClickListener(null);
    viewRepairPolicyType = null;
    viewSendShop.setOnClickListener(null);
    viewSendShop = null;
    viewEstimateInTime.setOnClickListener(null);
    viewEstimateInTime = null;
    viewDamageDegree.setOnClickListener(null);
    viewDamageDegree = null;
    viewOtherBrand.setOnClickListener(null);
    viewOtherBrand = null;
    viewGetInsurance.setOnClickListener(null);
    viewGetInsurance = null;
    viewInsuranceCompany.setOnClickListener(null);
    viewInsuranceCompany = null;
    viewBusinessExpireDate.setOnClickListener(null);
    viewBusinessExpireDate = null;
    viewForceExpireDate.setOnClickListener(null);
    viewForceExpireDate = null;
    viewFollowButton.setOnClickListener(null);
    viewFollowButton = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewFinishButton.setOnClickListener(null);
    viewFinishButton = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    // left_view is released last. It is the only click source with no target field to clear first.
    viewLeftView.setOnClickListener(null);
    viewLeftView = null;

    // This is cleared only after all views have been released, so the guard at the top throws on
    // any later unbind call.
    this.target = null;
  }
}
