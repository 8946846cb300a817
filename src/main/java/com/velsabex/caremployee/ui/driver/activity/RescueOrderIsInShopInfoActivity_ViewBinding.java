/*
 * Connects a target object's view fields and click handling to views found under a source view,
 * and later undoes that link. The constructor looks up each view by resource ID, casts it to the
 * field's declared class and stores it on the target. For seventeen of those views it also
 * installs a listener that forwards clicks to the target's single onclick method, and it keeps
 * each of those views in a private field. unbind later nulls every target field, detaches those
 * seventeen listeners and drops its own references. The constructor must therefore finish before
 * unbind runs, and unbind may run only once per instance.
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
 * Generic over T so the bound fields and onclick are reached through the target's own static type,
 * which lets any subclass of RescueOrderIsInShopInfoActivity be bound. Implements Unbinder so the
 * owner can keep this instance and call unbind when the views are no longer needed.
 */
public class RescueOrderIsInShopInfoActivity_ViewBinding<T extends RescueOrderIsInShopInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind. A null here is what marks the
   * bindings as already cleared, and unbind checks it before doing anything else.
   */
  protected T target;

  /**
   * Each of the seventeen private View fields below holds one view that got a click listener in
   * the constructor. It is kept only so unbind can remove that exact listener later. The numeric
   * suffixes are used as they stand, and nothing but the constructor and unbind reads these
   * fields.
   */
  private View view2131231163;

  private View view2131230858;

  private View view2131231002;

  private View view2131230763;

  private View view2131231006;

  private View view2131231155;

  private View view2131231221;

  private View view2131230919;

  private View view2131230840;

  private View view2131231088;

  private View view2131230948;

  private View view2131230992;

  private View view2131230787;

  private View view2131230944;

  private View view2131230933;

  private View view2131230770;

  private View view2131231018;

  /**
   * Must be called on the main thread, since it touches views and attaches listeners. Every lookup
   * is a required one: if an ID is missing under source, or a found view is not of the requested
   * class, the library throws with the quoted description. The steps after that point do not run,
   * so the target is left partly bound and no Unbinder exists to clear it.
   */
  @UiThread
  public RescueOrderIsInShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain bindings follow one pattern: find by ID under source, cast to the given class, then
    // assign to the target's field. The quoted text is used only in the failure message, so it
    // points at the field whose view could not be found or cast.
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
    // Bound as HavePicTextView rather than TextView. The target's customerMobileInfoView field
    // must therefore be declared as that class or a supertype for the assignment to compile.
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
    // Views that both fill a field and receive clicks use a two-step form. findRequiredView
    // fetches the untyped view once, then castView narrows it for the field, so the field and the
    // listener refer to the same object. The local variable is reused for every such view further
    // down.
    View view = Utils.findRequiredView(source, R.id.result, "field 'resultLayout' and method 'onclick'");
    target.resultLayout = Utils.castView(view, R.id.result, "field 'resultLayout'", LinearLayout.class);
    // Stored before the listener is attached so unbind can reach this exact view through the
    // private field. That still works even if the target later reassigns its resultLayout field.
    view2131231163 = view;
    // The library's DebouncingOnClickListener calls doClick only when no other click through this
    // listener class is in progress. It drops a second tap that arrives before the re-enable it
    // queues on the main thread has run, so rapid repeated taps produce one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor parameter target, not this.target, so clearing this.target in
        // unbind does not release the target from this listener; only removing the listener from
        // the view does. Every clickable view forwards here with itself as p0, so onclick has to
        // tell the sources apart, for example by the view's ID.
        target.onclick(p0);
      }
    });
    // The label, value and image of this group are bound as plain fields with no listener here.
    // Only the layout bound just above reports clicks for them.
    target.resultLabelView = Utils.findRequiredViewAsType(source, R.id.result_label, "field 'resultLabelView'", TextView.class);
    target.resultInfoView = Utils.findRequiredViewAsType(source, R.id.result_info, "field 'resultInfoView'", TextView.class);
    target.resultImgView = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImgView'", ImageView.class);
    // Same find, cast, store and listen sequence as the result layout. The description names both
    // the field and onclick, so a missing ID reports which of the two bindings failed.
    view = Utils.findRequiredView(source, R.id.defeated_party, "field 'defeatedPartyLayout' and method 'onclick'");
    target.defeatedPartyLayout = Utils.castView(view, R.id.defeated_party, "field 'defeatedPartyLayout'", LinearLayout.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.defeatedPartyLabelView = Utils.findRequiredViewAsType(source, R.id.defeated_party_label, "field 'defeatedPartyLabelView'", TextView.class);
    target.defeatedPartyInfoView = Utils.findRequiredViewAsType(source, R.id.defeated_party_info, "field 'defeatedPartyInfoView'", TextView.class);
    target.defeatedPartyImgView = Utils.findRequiredViewAsType(source, R.id.defeated_party_img, "field 'defeatedPartyImgView'", ImageView.class);
    // Third clickable layout, bound the same way, followed by its label, value and image fields.
    view = Utils.findRequiredView(source, R.id.is_arrival, "field 'isArrivalLayout' and method 'onclick'");
    target.isArrivalLayout = Utils.castView(view, R.id.is_arrival, "field 'isArrivalLayout'", LinearLayout.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.isArrivalLabelView = Utils.findRequiredViewAsType(source, R.id.is_arrival_label, "field 'isArrivalLabelView'", TextView.class);
    target.isArrivalInfoView = Utils.findRequiredViewAsType(source, R.id.is_arrival_info, "field 'isArrivalInfoView'", TextView.class);
    target.isArrivalImgView = Utils.findRequiredViewAsType(source, R.id.is_arrival_img, "field 'isArrivalImgView'", ImageView.class);
    // Clickable arrival_info layout. Its value view is a TextView like the other clickable rows,
    // not an EditText.
    view = Utils.findRequiredView(source, R.id.arrival_info, "field 'arrivalInfoLayout' and method 'onclick'");
    target.arrivalInfoLayout = Utils.castView(view, R.id.arrival_info, "field 'arrivalInfoLayout'", LinearLayout.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.arrivalInfoLabelView = Utils.findRequiredViewAsType(source, R.id.arrival_info_label, "field 'arrivalInfoLabelView'", TextView.class);
    target.arrivalInfoInfoView = Utils.findRequiredViewAsType(source, R.id.arrival_info_info, "field 'arrivalInfoInfoView'", TextView.class);
    target.arrivalInfoImgView = Utils.findRequiredViewAsType(source, R.id.arrival_info_img, "field 'arrivalInfoImgView'", ImageView.class);
    // Bound with the one-step typed lookup and given no listener, unlike the layouts before it.
    // Its value view just below is the first field bound as EditText instead of TextView.
    target.userMobileLayout = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobileLayout'", LinearLayout.class);
    target.userMobileLabelView = Utils.findRequiredViewAsType(source, R.id.user_mobile_label, "field 'userMobileLabelView'", TextView.class);
    target.userMobileInfoView = Utils.findRequiredViewAsType(source, R.id.user_mobile_info, "field 'userMobileInfoView'", EditText.class);
    // Clickable like the earlier rows. The three groups after it, other_number, other_name and
    // other_phone, are bound without listeners, and each binds its value view as an EditText.
    view = Utils.findRequiredView(source, R.id.is_both_side, "field 'isBothSideLayout' and method 'onclick'");
    target.isBothSideLayout = Utils.castView(view, R.id.is_both_side, "field 'isBothSideLayout'", LinearLayout.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.isBothSideLabelView = Utils.findRequiredViewAsType(source, R.id.is_both_side_label, "field 'isBothSideLabelView'", TextView.class);
    target.isBothSideInfoView = Utils.findRequiredViewAsType(source, R.id.is_both_side_info, "field 'isBothSideInfoView'", TextView.class);
    target.isBothSideImgView = Utils.findRequiredViewAsType(source, R.id.is_both_side_img, "field 'isBothSideImgView'", ImageView.class);
    // Each of these three groups has a layout, a label and an EditText value, and no image field.
    // That differs from the clickable groups, which also bind an image.
    target.otherNumberLayout = Utils.findRequiredViewAsType(source, R.id.other_number, "field 'otherNumberLayout'", LinearLayout.class);
    target.otherNumberLabelView = Utils.findRequiredViewAsType(source, R.id.other_number_label, "field 'otherNumberLabelView'", TextView.class);
    target.otherNumberInfoView = Utils.findRequiredViewAsType(source, R.id.other_number_info, "field 'otherNumberInfoView'", EditText.class);
    target.otherNameLayout = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherNameLayout'", LinearLayout.class);
    target.otherNameLabelView = Utils.findRequiredViewAsType(source, R.id.other_name_label, "field 'otherNameLabelView'", TextView.class);
    target.otherNameInfoView = Utils.findRequiredViewAsType(source, R.id.other_name_info, "field 'otherNameInfoView'", EditText.class);
    target.otherPhoneLayout = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhoneLayout'", LinearLayout.class);
    target.otherPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.other_phone_label, "field 'otherPhoneLabelView'", TextView.class);
    target.otherPhoneInfoView = Utils.findRequiredViewAsType(source, R.id.other_phone_info, "field 'otherPhoneInfoView'", EditText.class);
    // Clickable repair_policy_type row with a TextView value and an image field, bound through the
    // same two-step lookup.
    view = Utils.findRequiredView(source, R.id.repair_policy_type, "field 'repairPolicyTypeLayout' and method 'onclick'");
    target.repairPolicyTypeLayout = Utils.castView(view, R.id.repair_policy_type, "field 'repairPolicyTypeLayout'", LinearLayout.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.repairPolicyTypeLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_label, "field 'repairPolicyTypeLabelView'", TextView.class);
    target.repairPolicyTypeInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_info, "field 'repairPolicyTypeInfoView'", TextView.class);
    target.repairPolicyTypeImgView = Utils.findRequiredViewAsType(source, R.id.repair_policy_type_img, "field 'repairPolicyTypeImgView'", ImageView.class);
    // repair_policy gets no listener and binds its value as an EditText. The clickable
    // repair_policy_type row above it holds a TextView value instead.
    target.repairPolicyLayout = Utils.findRequiredViewAsType(source, R.id.repair_policy, "field 'repairPolicyLayout'", LinearLayout.class);
    target.repairPolicyLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_label, "field 'repairPolicyLabelView'", TextView.class);
    target.repairPolicyInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_info, "field 'repairPolicyInfoView'", EditText.class);
    // Clickable send_shop row, again with label, TextView value and image bound as plain fields
    // afterwards.
    view = Utils.findRequiredView(source, R.id.send_shop, "field 'sendShopLayout' and method 'onclick'");
    target.sendShopLayout = Utils.castView(view, R.id.send_shop, "field 'sendShopLayout'", LinearLayout.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.sendShopLabelView = Utils.findRequiredViewAsType(source, R.id.send_shop_label, "field 'sendShopLabelView'", TextView.class);
    target.sendShopInfoView = Utils.findRequiredViewAsType(source, R.id.send_shop_info, "field 'sendShopInfoView'", TextView.class);
    target.sendShopImgView = Utils.findRequiredViewAsType(source, R.id.send_shop_img, "field 'sendShopImgView'", ImageView.class);
    // Clickable estimate_in_time row. Its click, like all others, reaches the same onclick, which
    // receives this layout as its argument.
    view = Utils.findRequiredView(source, R.id.estimate_in_time, "field 'estimateInTimeLayout' and method 'onclick'");
    target.estimateInTimeLayout = Utils.castView(view, R.id.estimate_in_time, "field 'estimateInTimeLayout'", LinearLayout.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.estimateInTimeLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_label, "field 'estimateInTimeLabelView'", TextView.class);
    target.estimateInTimeInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_info, "field 'estimateInTimeInfoView'", TextView.class);
    target.estimateInTimeImgView = Utils.findRequiredViewAsType(source, R.id.estimate_in_time_img, "field 'estimateInTimeImgView'", ImageView.class);
    // Clickable damage_degree row, bound with the same four fields as the other clickable rows.
    view = Utils.findRequiredView(source, R.id.damage_degree, "field 'damageDegreeLayout' and method 'onclick'");
    target.damageDegreeLayout = Utils.castView(view, R.id.damage_degree, "field 'damageDegreeLayout'", LinearLayout.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.damageDegreeLabelView = Utils.findRequiredViewAsType(source, R.id.damage_degree_label, "field 'damageDegreeLabelView'", TextView.class);
    target.damageDegreeInfoView = Utils.findRequiredViewAsType(source, R.id.damage_degree_info, "field 'damageDegreeInfoView'", TextView.class);
    target.damageDegreeImgView = Utils.findRequiredViewAsType(source, R.id.damage_degree_img, "field 'damageDegreeImgView'", ImageView.class);
    // estimate_amount is bound without a listener, and its value view is an EditText.
    target.estimateAmountLayout = Utils.findRequiredViewAsType(source, R.id.estimate_amount, "field 'estimateAmountLayout'", LinearLayout.class);
    target.estimateAmountLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_label, "field 'estimateAmountLabelView'", TextView.class);
    target.estimateAmountInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_info, "field 'estimateAmountInfoView'", EditText.class);
    // Clickable other_brand row, followed by its label, TextView value and image.
    view = Utils.findRequiredView(source, R.id.other_brand, "field 'otherBrandLayout' and method 'onclick'");
    target.otherBrandLayout = Utils.castView(view, R.id.other_brand, "field 'otherBrandLayout'", LinearLayout.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.otherBrandLabelView = Utils.findRequiredViewAsType(source, R.id.other_brand_label, "field 'otherBrandLabelView'", TextView.class);
    target.otherBrandInfoView = Utils.findRequiredViewAsType(source, R.id.other_brand_info, "field 'otherBrandInfoView'", TextView.class);
    target.otherBrandImgView = Utils.findRequiredViewAsType(source, R.id.other_brand_img, "field 'otherBrandImgView'", ImageView.class);
    // complete_time binds a layout and two TextViews with no listener and, unlike the clickable
    // rows, no image field.
    target.completeTimeLayout = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTimeLayout'", LinearLayout.class);
    target.completeTimeLabelView = Utils.findRequiredViewAsType(source, R.id.complete_time_label, "field 'completeTimeLabelView'", TextView.class);
    target.completeTimeInfoView = Utils.findRequiredViewAsType(source, R.id.complete_time_info, "field 'completeTimeInfoView'", TextView.class);
    target.insuranceTitleView = Utils.findRequiredViewAsType(source, R.id.insurance_title, "field 'insuranceTitleView'", TextView.class);
    // get_insurance is cast to TextView rather than LinearLayout, yet it takes a listener in the
    // same way. Its clicks therefore reach onclick with a TextView as the argument.
    view = Utils.findRequiredView(source, R.id.get_insurance, "field 'getInsuranceView' and method 'onclick'");
    target.getInsuranceView = Utils.castView(view, R.id.get_insurance, "field 'getInsuranceView'", TextView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Clickable insurance_company row with its label, value and image bound after it.
    view = Utils.findRequiredView(source, R.id.insurance_company, "field 'insuranceCompanyLayout' and method 'onclick'");
    target.insuranceCompanyLayout = Utils.castView(view, R.id.insurance_company, "field 'insuranceCompanyLayout'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.insuranceCompanyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_company_label, "field 'insuranceCompanyLabelView'", TextView.class);
    target.insuranceCompanyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_company_info, "field 'insuranceCompanyInfoView'", TextView.class);
    target.insuranceCompanyImgView = Utils.findRequiredViewAsType(source, R.id.insurance_company_img, "field 'insuranceCompanyImgView'", ImageView.class);
    // The two expiry-date rows that follow share the four-field pattern of layout, label, TextView
    // value and image, and each is clickable.
    view = Utils.findRequiredView(source, R.id.business_expire_date, "field 'businessExpireDateLayout' and method 'onclick'");
    target.businessExpireDateLayout = Utils.castView(view, R.id.business_expire_date, "field 'businessExpireDateLayout'", LinearLayout.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.businessExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_label, "field 'businessExpireDateLabelView'", TextView.class);
    target.businessExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_info, "field 'businessExpireDateInfoView'", TextView.class);
    target.businessExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.business_expire_date_img, "field 'businessExpireDateImgView'", ImageView.class);
    // Second expiry-date row, with its own listener field so unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.force_expire_date, "field 'forceExpireDateLayout' and method 'onclick'");
    target.forceExpireDateLayout = Utils.castView(view, R.id.force_expire_date, "field 'forceExpireDateLayout'", LinearLayout.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.forceExpireDateLabelView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_label, "field 'forceExpireDateLabelView'", TextView.class);
    target.forceExpireDateInfoView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_info, "field 'forceExpireDateInfoView'", TextView.class);
    target.forceExpireDateImgView = Utils.findRequiredViewAsType(source, R.id.force_expire_date_img, "field 'forceExpireDateImgView'", ImageView.class);
    // finish_button and back_button are TextView fields with listeners. What each one does depends
    // entirely on how onclick handles the view it receives.
    view = Utils.findRequiredView(source, R.id.finish_button, "field 'finishButtonView' and method 'onclick'");
    target.finishButtonView = Utils.castView(view, R.id.finish_button, "field 'finishButtonView'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound and made clickable exactly like finish_button, through a separate private field.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButtonView' and method 'onclick'");
    target.backButtonView = Utils.castView(view, R.id.back_button, "field 'backButtonView'", TextView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The scene picture area is bound as plain fields with no listeners. recyclerView and
    // addVideoOrImageView are cast to their own classes, so the target's fields must be declared
    // to match.
    target.scenePicLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic, "field 'scenePicLayout'", LinearLayout.class);
    target.scenePicLabelView = Utils.findRequiredViewAsType(source, R.id.scene_pic_label, "field 'scenePicLabelView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scenePicUploadBgLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload_bg, "field 'scenePicUploadBgLayout'", LinearLayout.class);
    target.addVideoOrImageView = Utils.findRequiredViewAsType(source, R.id.add_video_or_image_view, "field 'addVideoOrImageView'", AddVideoOrImageView.class);
    target.scenePicUploadLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload, "field 'scenePicUploadLayout'", LinearLayout.class);
    target.uploadHint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'uploadHint'", TextView.class);
    // Bound for its click only. The description names just the method, and no target field is
    // assigned, so the private field below is the only reference this binding keeps to the view.
    // It is also the only way unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onclick'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and every clearing step below act on one value of the field.
    T target = this.target;
    // A second call finds null and throws here. Without this check it would go on to call
    // setOnClickListener on the already nulled private view fields and fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the target's references are dropped. The views themselves are not detached from their
    // parents or otherwise changed.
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
    target.finishButtonView = null;
    target.backButtonView = null;
    target.scenePicLayout = null;
    target.scenePicLabelView = null;
    target.recyclerView = null;
    target.scenePicUploadBgLayout = null;
    target.addVideoOrImageView = null;
    target.scenePicUploadLayout = null;
    // Last field cleared. The list matches the fields assigned in the constructor, except
    // left_view, which never had a target field.
    target.uploadHint = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target. Without this, a view that outlives the target would keep the target reachable.
    // Each private field is nulled right after its listener is removed, so this binding no longer
    // holds the view.
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    // left_view's listener is removed here as well, even though the target never had a field for
    // that view.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    // Cleared last, so that the null check at the top of unbind rejects any later call.
    this.target = null;
  }
}
