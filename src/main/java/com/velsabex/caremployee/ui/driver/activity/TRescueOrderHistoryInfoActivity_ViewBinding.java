/*
 * Binds the views of a TRescueOrderHistoryInfoActivity layout to the activity's fields, installs
 * click listeners, and later undoes both. The constructor looks up each view by id inside the
 * given source view, casts it to the field's declared type and stores it on the target. For each
 * clickable view it also installs a debounced listener that forwards to target.onclick(View), and
 * keeps its own reference to that view. unbind() nulls the target's fields, detaches those
 * listeners through the saved references and drops the target, so it must run after the
 * constructor and only once.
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
 * Connects the views of TRescueOrderHistoryInfoActivity's layout to the activity's fields. It also
 * routes clicks on 17 views to the activity's single onclick(View) method. unbind() reverses both
 * so the activity can be released. Each view named here must exist in the inflated layout with a
 * compatible type, or construction fails.
 */
public class TRescueOrderHistoryInfoActivity_ViewBinding<T extends TRescueOrderHistoryInfoActivity> implements Unbinder {
    /**
     * The activity whose fields this instance fills. It stays non-null from construction until the
     * end of unbind(), which treats null here as the sign that the bindings were already cleared.
     */
    protected T target;

    /**
     * Each field in this group keeps one view that got a click listener in the constructor, so
     * unbind() can detach that listener later. They are needed because unbind() nulls the target's
     * own fields first, and the left_view one has no target field at all.
     */
    private View view2131231080;
    private View view2131231163;
    private View view2131230858;
    private View view2131231155;
    private View view2131231221;
    private View view2131230919;
    private View view2131230948;
    private View view2131230992;
    private View view2131230787;
    private View view2131230944;
    private View view2131230942;
    private View view2131231315;
    private View view2131231178;
    private View view2131230770;
    private View view2131231018;
    /**
     * Same role as the numeric-named fields, for the is_both_side row. It is set at the same point
     * as target.isBothSideLayout and refers to the same object.
     */
    private View isBothSideClickView;
    /**
     * Same role as the numeric-named fields, for the other_brand row. It holds the same object as
     * target.otherBrandLayout.
     */
    private View otherBrandClickView;

    /**
     * Must run on the main thread, because it reads the view tree and calls setOnClickListener on
     * views.
     */
    @UiThread
    public TRescueOrderHistoryInfoActivity_ViewBinding(final T target, View source) {
        // Stored before any lookup. If a lookup below throws, the exception leaves the constructor
        // and no binding object is returned, so fields already set on the target and listeners
        // already installed stay with no unbind() to clear them.
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class.
        // A missing view, or a view of another type, throws IllegalStateException whose message
        // includes the quoted description, for example field 'titleView', so the error names the
        // failing field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
        target.baseInfoTitleView = Utils.findRequiredViewAsType(source, R.id.base_info_title, "field 'baseInfoTitleView'", TextView.class);
        target.orderIdLayout = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdLayout'", LinearLayout.class);
        target.orderIdLabelView = Utils.findRequiredViewAsType(source, R.id.order_id_label, "field 'orderIdLabelView'", TextView.class);
        target.orderIdInfoView = Utils.findRequiredViewAsType(source, R.id.order_id_info, "field 'orderIdInfoView'", TextView.class);
        target.infoSourceLayout = Utils.findRequiredViewAsType(source, R.id.info_source, "field 'infoSourceLayout'", LinearLayout.class);
        target.infoSourceLabelView = Utils.findRequiredViewAsType(source, R.id.info_source_label, "field 'infoSourceLabelView'", TextView.class);
        target.infoSourceInfoView = Utils.findRequiredViewAsType(source, R.id.info_source_info, "field 'infoSourceInfoView'", TextView.class);
        target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberLayout'", LinearLayout.class);
        target.numberLabelView = Utils.findRequiredViewAsType(source, R.id.number_label, "field 'numberLabelView'", TextView.class);
        // numberInfoView must be an EditText or a subclass of it in the layout, while its
        // neighbours only need to be TextViews. A plain TextView at number_info fails the cast.
        // The same holds for each EditText field below.
        target.numberInfoView = Utils.findRequiredViewAsType(source, R.id.number_info, "field 'numberInfoView'", EditText.class);
        target.customerNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameLayout'", LinearLayout.class);
        target.customerNameLabelView = Utils.findRequiredViewAsType(source, R.id.customer_name_label, "field 'customerNameLabelView'", TextView.class);
        target.customerNameInfoView = Utils.findRequiredViewAsType(source, R.id.customer_name_info, "field 'customerNameInfoView'", EditText.class);
        target.customerMobileLayout = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'customerMobileLayout'", LinearLayout.class);
        target.customerMobileLabelView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_label, "field 'customerMobileLabelView'", TextView.class);
        // customerMobileInfoView is cast to the app's own HavePicTextView, so the layout must
        // declare that class, or a subclass, at customer_mobile_info.
        target.customerMobileInfoView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_info, "field 'customerMobileInfoView'", HavePicTextView.class);
        target.customerTypeLayout = Utils.findRequiredViewAsType(source, R.id.customer_type, "field 'customerTypeLayout'", LinearLayout.class);
        target.customerTypeLabelView = Utils.findRequiredViewAsType(source, R.id.customer_type_label, "field 'customerTypeLabelView'", TextView.class);
        target.customerTypeInfoView = Utils.findRequiredViewAsType(source, R.id.customer_type_info, "field 'customerTypeInfoView'", TextView.class);
        target.insuranceErpkeyLayout = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey, "field 'insuranceErpkeyLayout'", LinearLayout.class);
        target.insuranceErpkeyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_label, "field 'insuranceErpkeyLabelView'", TextView.class);
        target.insuranceErpkeyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_info, "field 'insuranceErpkeyInfoView'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressLayout'", LinearLayout.class);
        target.addressLabelView = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabelView'", TextView.class);
        target.addressInfoView = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfoView'", TextView.class);
        // A view that gets both a field and a listener is fetched once, untyped, with a
        // description that names both the field and onclick, so a missing view reports both uses.
        // The typed cast then follows as a separate step on the same object.
        View view = Utils.findRequiredView(source, R.id.order_status, "field 'orderStatusLayout' and method 'onclick'");
        // castView reuses the view already found instead of searching again. It throws if
        // order_status is not a LinearLayout, and then no listener is set for it.
        target.orderStatusLayout = Utils.castView(view, R.id.order_status, "field 'orderStatusLayout'", LinearLayout.class);
        // The view is kept here as well as on the target because unbind() nulls
        // target.orderStatusLayout before it detaches listeners, and it needs this reference to
        // reach the view at that point.
        view2131231080 = view;
        // DebouncingOnClickListener calls doClick only while clicks are enabled, then disables
        // them and posts a runnable that enables them again. In ButterKnife that flag is static,
        // so a second quick tap on this view or on any other debounced view is dropped until the
        // runnable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener hands the clicked view to this one method, so target.onclick must
                // tell the cases apart from the view it gets, for example by its id. The view
                // passed is the same object stored in the matching field.
                target.onclick(p0);
            }
        });
        // Only the order_status row carries the listener. The label, info and image views inside
        // it are bound as fields alone.
        target.orderStatusLabelView = Utils.findRequiredViewAsType(source, R.id.order_status_label, "field 'orderStatusLabelView'", TextView.class);
        target.orderStatusInfoView = Utils.findRequiredViewAsType(source, R.id.order_status_info, "field 'orderStatusInfoView'", TextView.class);
        target.orderStatusImgView = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'orderStatusImgView'", ImageView.class);
        target.createEmployeeNameLayout = Utils.findRequiredViewAsType(source, R.id.create_employee_name, "field 'createEmployeeNameLayout'", LinearLayout.class);
        target.createEmployeeNameLabelView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_label, "field 'createEmployeeNameLabelView'", TextView.class);
        target.createEmployeeNameInfoView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_info, "field 'createEmployeeNameInfoView'", TextView.class);
        target.recordTitleView = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitleView'", TextView.class);
        // Same pattern as order_status: one untyped lookup, a LinearLayout cast, a saved reference
        // for unbind(), and a listener that forwards to onclick. The other clickable rows below
        // repeat it.
        view = Utils.findRequiredView(source, R.id.result, "field 'resultLayout' and method 'onclick'");
        target.resultLayout = Utils.castView(view, R.id.result, "field 'resultLayout'", LinearLayout.class);
        view2131231163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.resultLabelView = Utils.findRequiredViewAsType(source, R.id.result_label, "field 'resultLabelView'", TextView.class);
        target.resultInfoView = Utils.findRequiredViewAsType(source, R.id.result_info, "field 'resultInfoView'", TextView.class);
        target.resultImgView = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImgView'", ImageView.class);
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
        target.isArrivalLayout = Utils.findRequiredViewAsType(source, R.id.is_arrival, "field 'isArrivalLayout'", LinearLayout.class);
        target.isArrivalLabelView = Utils.findRequiredViewAsType(source, R.id.is_arrival_label, "field 'isArrivalLabelView'", TextView.class);
        target.isArrivalInfoView = Utils.findRequiredViewAsType(source, R.id.is_arrival_info, "field 'isArrivalInfoView'", TextView.class);
        target.isArrivalImgView = Utils.findRequiredViewAsType(source, R.id.is_arrival_img, "field 'isArrivalImgView'", ImageView.class);
        target.arrivalInfoLayout = Utils.findRequiredViewAsType(source, R.id.arrival_info, "field 'arrivalInfoLayout'", LinearLayout.class);
        target.arrivalInfoLabelView = Utils.findRequiredViewAsType(source, R.id.arrival_info_label, "field 'arrivalInfoLabelView'", TextView.class);
        target.arrivalInfoInfoView = Utils.findRequiredViewAsType(source, R.id.arrival_info_info, "field 'arrivalInfoInfoView'", TextView.class);
        target.arrivalInfoImgView = Utils.findRequiredViewAsType(source, R.id.arrival_info_img, "field 'arrivalInfoImgView'", ImageView.class);
        target.userMobileLayout = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobileLayout'", LinearLayout.class);
        target.userMobileLabelView = Utils.findRequiredViewAsType(source, R.id.user_mobile_label, "field 'userMobileLabelView'", TextView.class);
        target.userMobileInfoView = Utils.findRequiredViewAsType(source, R.id.user_mobile_info, "field 'userMobileInfoView'", EditText.class);
        // is_both_side follows the same pattern, but its saved reference goes into
        // isBothSideClickView instead of a numeric-named field, and unbind() clears it near the
        // end of its list.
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
        // The other_number, other_name and other_phone rows get no listener. Their info views must
        // be EditTexts, or the casts throw.
        target.otherNumberLayout = Utils.findRequiredViewAsType(source, R.id.other_number, "field 'otherNumberLayout'", LinearLayout.class);
        target.otherNumberLabelView = Utils.findRequiredViewAsType(source, R.id.other_number_label, "field 'otherNumberLabelView'", TextView.class);
        target.otherNumberInfoView = Utils.findRequiredViewAsType(source, R.id.other_number_info, "field 'otherNumberInfoView'", EditText.class);
        target.otherNameLayout = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherNameLayout'", LinearLayout.class);
        target.otherNameLabelView = Utils.findRequiredViewAsType(source, R.id.other_name_label, "field 'otherNameLabelView'", TextView.class);
        target.otherNameInfoView = Utils.findRequiredViewAsType(source, R.id.other_name_info, "field 'otherNameInfoView'", EditText.class);
        target.otherPhoneLayout = Utils.findRequiredViewAsType(source, R.id.other_phone, "field 'otherPhoneLayout'", LinearLayout.class);
        target.otherPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.other_phone_label, "field 'otherPhoneLabelView'", TextView.class);
        target.otherPhoneInfoView = Utils.findRequiredViewAsType(source, R.id.other_phone_info, "field 'otherPhoneInfoView'", EditText.class);
        // repair_policy_type has a listener and an image view beside its label and info, like
        // order_status and result. By contrast is_arrival, arrival_info and damage_degree have
        // image views but get no listener, so a tap on them does not reach onclick through this
        // class.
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
        // repair_policy, unlike repair_policy_type just above, gets no listener and has no image
        // view. Its info view must be an EditText.
        target.repairPolicyLayout = Utils.findRequiredViewAsType(source, R.id.repair_policy, "field 'repairPolicyLayout'", LinearLayout.class);
        target.repairPolicyLabelView = Utils.findRequiredViewAsType(source, R.id.repair_policy_label, "field 'repairPolicyLabelView'", TextView.class);
        target.repairPolicyInfoView = Utils.findRequiredViewAsType(source, R.id.repair_policy_info, "field 'repairPolicyInfoView'", EditText.class);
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
        target.damageDegreeLayout = Utils.findRequiredViewAsType(source, R.id.damage_degree, "field 'damageDegreeLayout'", LinearLayout.class);
        target.damageDegreeLabelView = Utils.findRequiredViewAsType(source, R.id.damage_degree_label, "field 'damageDegreeLabelView'", TextView.class);
        target.damageDegreeInfoView = Utils.findRequiredViewAsType(source, R.id.damage_degree_info, "field 'damageDegreeInfoView'", TextView.class);
        target.damageDegreeImgView = Utils.findRequiredViewAsType(source, R.id.damage_degree_img, "field 'damageDegreeImgView'", ImageView.class);
        target.estimateAmountLayout = Utils.findRequiredViewAsType(source, R.id.estimate_amount, "field 'estimateAmountLayout'", LinearLayout.class);
        target.estimateAmountLabelView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_label, "field 'estimateAmountLabelView'", TextView.class);
        target.estimateAmountInfoView = Utils.findRequiredViewAsType(source, R.id.estimate_amount_info, "field 'estimateAmountInfoView'", EditText.class);
        // other_brand stores its saved reference in otherBrandClickView, as is_both_side does.
        // unbind() detaches both named references after the numeric-named ones.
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
        target.completeTimeLayout = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTimeLayout'", LinearLayout.class);
        target.completeTimeLabelView = Utils.findRequiredViewAsType(source, R.id.complete_time_label, "field 'completeTimeLabelView'", TextView.class);
        target.completeTimeInfoView = Utils.findRequiredViewAsType(source, R.id.complete_time_info, "field 'completeTimeInfoView'", TextView.class);
        target.insuranceTitleView = Utils.findRequiredViewAsType(source, R.id.insurance_title, "field 'insuranceTitleView'", TextView.class);
        // get_insurance is cast to TextView, not LinearLayout, and has no label or info children
        // bound here. follow_list_button, update_button, save_button and back_button below are
        // also TextViews.
        view = Utils.findRequiredView(source, R.id.get_insurance, "field 'getInsuranceView' and method 'onclick'");
        target.getInsuranceView = Utils.castView(view, R.id.get_insurance, "field 'getInsuranceView'", TextView.class);
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.follow_list_button, "field 'followListButtonView' and method 'onclick'");
        target.followListButtonView = Utils.castView(view, R.id.follow_list_button, "field 'followListButtonView'", TextView.class);
        view2131230942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButtonView' and method 'onclick'");
        target.updateButtonView = Utils.castView(view, R.id.update_button, "field 'updateButtonView'", TextView.class);
        view2131231315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButtonView' and method 'onclick'");
        target.saveButtonView = Utils.castView(view, R.id.save_button, "field 'saveButtonView'", TextView.class);
        view2131231178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButtonView' and method 'onclick'");
        target.backButtonView = Utils.castView(view, R.id.back_button, "field 'backButtonView'", TextView.class);
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The scene-photo section is bound as fields only. None of these views gets a listener
        // here, so taps on them are not routed to onclick by this class.
        target.scenePicLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic, "field 'scenePicLayout'", LinearLayout.class);
        target.scenePicLabelView = Utils.findRequiredViewAsType(source, R.id.scene_pic_label, "field 'scenePicLabelView'", TextView.class);
        // recyclerView is only bound here. This class sets no adapter or layout manager on it, so
        // it shows nothing until the activity sets them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.scenePicUploadBgLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload_bg, "field 'scenePicUploadBgLayout'", LinearLayout.class);
        // addVideoOrImageView is cast to the app's AddVideoOrImageView, so the layout must declare
        // that class, or a subclass, at add_video_or_image_view.
        target.addVideoOrImageView = Utils.findRequiredViewAsType(source, R.id.add_video_or_image_view, "field 'addVideoOrImageView'", AddVideoOrImageView.class);
        target.scenePicUploadLayout = Utils.findRequiredViewAsType(source, R.id.scene_pic_upload, "field 'scenePicUploadLayout'", LinearLayout.class);
        target.uploadHint = Utils.findRequiredViewAsType(source, R.id.upload_hint, "field 'uploadHint'", TextView.class);
        // left_view is looked up only to attach a listener. The description names no field and no
        // target field receives it, so view2131231018 is the only reference to it that this class
        // keeps.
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
        // Copied into a local because this.target is nulled only at the very end. Every write
        // below goes through this one local reference.
        T target = this.target;
        // A second call finds the null written at the end of the first call and throws
        // IllegalStateException, so callers must call unbind() only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field the constructor set on the target is nulled here, including the clickable
        // rows and buttons, so the activity no longer holds these views. Reading any of them after
        // unbinding yields null.
        target.titleView = null;
        target.baseInfoTitleView = null;
        target.orderIdLayout = null;
        target.orderIdLabelView = null;
        target.orderIdInfoView = null;
        target.infoSourceLayout = null;
        target.infoSourceLabelView = null;
        target.infoSourceInfoView = null;
        target.numberLayout = null;
        target.numberLabelView = null;
        target.numberInfoView = null;
        target.customerNameLayout = null;
        target.customerNameLabelView = null;
        target.customerNameInfoView = null;
        target.customerMobileLayout = null;
        target.customerMobileLabelView = null;
        target.customerMobileInfoView = null;
        target.customerTypeLayout = null;
        target.customerTypeLabelView = null;
        target.customerTypeInfoView = null;
        target.insuranceErpkeyLayout = null;
        target.insuranceErpkeyLabelView = null;
        target.insuranceErpkeyInfoView = null;
        target.addressLayout = null;
        target.addressLabelView = null;
        target.addressInfoView = null;
        // orderStatusLayout is nulled here while its view is still reachable through
        // view2131231080, so the listener removal below can still reach it.
        target.orderStatusLayout = null;
        target.orderStatusLabelView = null;
        target.orderStatusInfoView = null;
        target.orderStatusImgView = null;
        target.createEmployeeNameLayout = null;
        target.createEmployeeNameLabelView = null;
        target.createEmployeeNameInfoView = null;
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
        // The TextView-typed clickable fields (getInsuranceView and the four buttons below) are
        // nulled the same way as the layouts. Their listeners are removed later through the saved
        // references.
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
        target.followListButtonView = null;
        target.updateButtonView = null;
        target.saveButtonView = null;
        target.backButtonView = null;
        target.scenePicLayout = null;
        target.scenePicLabelView = null;
        target.recyclerView = null;
        target.scenePicUploadBgLayout = null;
        // addVideoOrImageView and the other scene-photo fields are only nulled. This class
        // attached no listener to them, so there is nothing else to undo for them.
        target.addVideoOrImageView = null;
        target.scenePicUploadLayout = null;
        target.uploadHint = null;

        // Listeners are removed after the fields, through this class's own references. Each
        // anonymous listener holds the target, so a view that kept one would keep the activity
        // reachable for as long as the view lives. Each reference is nulled right after its
        // listener is removed.
        view2131231080.setOnClickListener(null);
        view2131231080 = null;
        view2131231163.setOnClickListener(null);
        view2131231163 = null;
        view2131230858.setOnClickListener(null);
        view2131230858 = null;
        view2131231155.setOnClickListener(null);
        view2131231155 = null;
        view2131231221.setOnClickListener(null);
        view2131231221 = null;
        view2131230919.setOnClickListener(null);
        view2131230919 = null;
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230992.setOnClickListener(null);
        view2131230992 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
        view2131231315.setOnClickListener(null);
        view2131231315 = null;
        view2131231178.setOnClickListener(null);
        view2131231178 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        // left_view's listener can be removed only here, because no target field ever pointed to
        // that view.
        view2131231018.setOnClickListener(null);
        view2131231018 = null;
        // The two named references are handled last. They are the same objects as the is_both_side
        // and other_brand rows, whose target fields were already nulled above.
        isBothSideClickView.setOnClickListener(null);
        isBothSideClickView = null;
        otherBrandClickView.setOnClickListener(null);
        otherBrandClickView = null;

        // Nulling the target last marks the binding as spent, so the check at the top rejects any
        // later call. The listeners never read this.target and were already detached above.
        this.target = null;
    }
}
