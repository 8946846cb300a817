/*
 * Binds the views of SceneSignInfoActivity's layout into the activity's fields and routes taps on
 * six of them to its single onclick(View) method. The constructor looks up each view by id in
 * source and runs once on the UI thread. unbind() undoes all of it: it nulls every bound field,
 * removes the six click listeners and clears target. After that, a second unbind() call throws.
 * Each click view is also kept in a private field of this binding so unbind() can reach it after
 * the activity's own references are gone.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

/**
 * The type parameter lets a subclass of SceneSignInfoActivity reuse this binding, as long as it
 * keeps these field names.
 */
public class SceneSignInfoActivity_ViewBinding<T extends SceneSignInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the restart_location view so unbind() can detach its click listener. The five fields
   * below do the same for the other clickable views.
   */
  private View view2131231162;

  private View view2131231231;

  private View view2131231312;

  private View view2131231055;

  private View view2131230770;

  private View view2131231018;

  @UiThread
  public SceneSignInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need the raw View for both the cast and the
    // listener.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type. The quoted field name appears in that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mapViewLayout = Utils.findRequiredViewAsType(source, R.id.map_view_layout, "field 'mapViewLayout'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // Found and cast in two steps because this one view both fills a field and receives a
    // listener, as the description string says.
    view = Utils.findRequiredView(source, R.id.restart_location, "field 'restartLocation' and method 'onclick'");
    target.restartLocation = Utils.castView(view, R.id.restart_location, "field 'restartLocation'", ImageView.class);
    // Stored only so unbind() can remove the listener set next.
    view2131231162 = view;
    // ButterKnife's debouncing listener ignores a tap that follows another before the first has
    // finished dispatching. This means double taps do not reach onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All six listeners call the same onclick, so that method must tell
        // them apart by the view's id.
        target.onclick(p0);
      }
    });
    target.orderIdLabelView = Utils.findRequiredViewAsType(source, R.id.order_id_label, "field 'orderIdLabelView'", TextView.class);
    target.orderIdInfoView = Utils.findRequiredViewAsType(source, R.id.order_id_info, "field 'orderIdInfoView'", TextView.class);
    target.infoSourceLabelView = Utils.findRequiredViewAsType(source, R.id.info_source_label, "field 'infoSourceLabelView'", TextView.class);
    target.infoSourceInfoView = Utils.findRequiredViewAsType(source, R.id.info_source_info, "field 'infoSourceInfoView'", TextView.class);
    target.numberLabelView = Utils.findRequiredViewAsType(source, R.id.number_label, "field 'numberLabelView'", TextView.class);
    target.numberInfoView = Utils.findRequiredViewAsType(source, R.id.number_info, "field 'numberInfoView'", TextView.class);
    target.brandLabelView = Utils.findRequiredViewAsType(source, R.id.brand_label, "field 'brandLabelView'", TextView.class);
    target.brandInfoView = Utils.findRequiredViewAsType(source, R.id.brand_info, "field 'brandInfoView'", TextView.class);
    target.customerNameLabelView = Utils.findRequiredViewAsType(source, R.id.customer_name_label, "field 'customerNameLabelView'", TextView.class);
    target.customerNameInfoView = Utils.findRequiredViewAsType(source, R.id.customer_name_info, "field 'customerNameInfoView'", TextView.class);
    target.customerMobileLabelView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_label, "field 'customerMobileLabelView'", TextView.class);
    // Unlike its neighbours, this view must be a HavePicTextView, or the typed lookup throws.
    target.customerMobileInfoView = Utils.findRequiredViewAsType(source, R.id.customer_mobile_info, "field 'customerMobileInfoView'", HavePicTextView.class);
    target.customerTypeLabelView = Utils.findRequiredViewAsType(source, R.id.customer_type_label, "field 'customerTypeLabelView'", TextView.class);
    target.customerTypeInfoView = Utils.findRequiredViewAsType(source, R.id.customer_type_info, "field 'customerTypeInfoView'", TextView.class);
    target.orderTimeLabelView = Utils.findRequiredViewAsType(source, R.id.order_time_label, "field 'orderTimeLabelView'", TextView.class);
    target.orderTimeInfoView = Utils.findRequiredViewAsType(source, R.id.order_time_info, "field 'orderTimeInfoView'", TextView.class);
    target.isInvalidLabelView = Utils.findRequiredViewAsType(source, R.id.is_invalid_label, "field 'isInvalidLabelView'", TextView.class);
    target.isInvalidInfoView = Utils.findRequiredViewAsType(source, R.id.is_invalid_info, "field 'isInvalidInfoView'", TextView.class);
    target.insuranceErpkeyLabelView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_label, "field 'insuranceErpkeyLabelView'", TextView.class);
    target.insuranceErpkeyInfoView = Utils.findRequiredViewAsType(source, R.id.insurance_erpkey_info, "field 'insuranceErpkeyInfoView'", TextView.class);
    target.addressLabelView = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabelView'", TextView.class);
    target.addressInfoView = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfoView'", TextView.class);
    target.shopErpkeyLabelView = Utils.findRequiredViewAsType(source, R.id.shop_erpkey_label, "field 'shopErpkeyLabelView'", TextView.class);
    target.shopErpkeyInfoView = Utils.findRequiredViewAsType(source, R.id.shop_erpkey_info, "field 'shopErpkeyInfoView'", TextView.class);
    target.orderStatusLabelView = Utils.findRequiredViewAsType(source, R.id.order_status_label, "field 'orderStatusLabelView'", TextView.class);
    target.orderStatusInfoView = Utils.findRequiredViewAsType(source, R.id.order_status_info, "field 'orderStatusInfoView'", TextView.class);
    target.takedTimeLabelView = Utils.findRequiredViewAsType(source, R.id.taked_time_label, "field 'takedTimeLabelView'", TextView.class);
    target.takedTimeInfoView = Utils.findRequiredViewAsType(source, R.id.taked_time_info, "field 'takedTimeInfoView'", TextView.class);
    target.takedUseTimeLabelView = Utils.findRequiredViewAsType(source, R.id.taked_use_time_label, "field 'takedUseTimeLabelView'", TextView.class);
    target.takedUseTimeInfoView = Utils.findRequiredViewAsType(source, R.id.taked_use_time_info, "field 'takedUseTimeInfoView'", TextView.class);
    target.arrivalTimeLabelView = Utils.findRequiredViewAsType(source, R.id.arrival_time_label, "field 'arrivalTimeLabelView'", TextView.class);
    target.arrivalTimeInfoView = Utils.findRequiredViewAsType(source, R.id.arrival_time_info, "field 'arrivalTimeInfoView'", TextView.class);
    target.factUseTimeLabelView = Utils.findRequiredViewAsType(source, R.id.fact_use_time_label, "field 'factUseTimeLabelView'", TextView.class);
    target.factUseTimeInfoView = Utils.findRequiredViewAsType(source, R.id.fact_use_time_info, "field 'factUseTimeInfoView'", TextView.class);
    target.createEmployeeNameLabelView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_label, "field 'createEmployeeNameLabelView'", TextView.class);
    target.tcreateEmployeeNameInfoView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_info, "field 'tcreateEmployeeNameInfoView'", TextView.class);
    // The four action buttons below use the same find, cast, store and listen sequence as
    // restart_location.
    view = Utils.findRequiredView(source, R.id.sign_button, "field 'signButtonView' and method 'onclick'");
    target.signButtonView = Utils.castView(view, R.id.sign_button, "field 'signButtonView'", TextView.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unusual_sign_button, "field 'unusualSignButtonView' and method 'onclick'");
    target.unusualSignButtonView = Utils.castView(view, R.id.unusual_sign_button, "field 'unusualSignButtonView'", TextView.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_out_button, "field 'notOutButtonView' and method 'onclick'");
    target.notOutButtonView = Utils.castView(view, R.id.not_out_button, "field 'notOutButtonView'", TextView.class);
    view2131231055 = view;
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
    // left_view gets only a listener, with no activity field, so unbind() has no field to clear
    // for it and only removes the listener.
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
    T target = this.target;
    // Makes unbind() usable once. A repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the layout's views once the binding is
    // released.
    target.titleView = null;
    target.scrollView = null;
    target.mapViewLayout = null;
    target.mapView = null;
    target.restartLocation = null;
    target.orderIdLabelView = null;
    target.orderIdInfoView = null;
    target.infoSourceLabelView = null;
    target.infoSourceInfoView = null;
    target.numberLabelView = null;
    target.numberInfoView = null;
    target.brandLabelView = null;
    target.brandInfoView = null;
    target.customerNameLabelView = null;
    target.customerNameInfoView = null;
    target.customerMobileLabelView = null;
    target.customerMobileInfoView = null;
    target.customerTypeLabelView = null;
    target.customerTypeInfoView = null;
    target.orderTimeLabelView = null;
    target.orderTimeInfoView = null;
    target.isInvalidLabelView = null;
    target.isInvalidInfoView = null;
    target.insuranceErpkeyLabelView = null;
    target.insuranceErpkeyInfoView = null;
    target.addressLabelView = null;
    target.addressInfoView = null;
    target.shopErpkeyLabelView = null;
    target.shopErpkeyInfoView = null;
    target.orderStatusLabelView = null;
    target.orderStatusInfoView = null;
    target.takedTimeLabelView = null;
    target.takedTimeInfoView = null;
    target.takedUseTimeLabelView = null;
    target.takedUseTimeInfoView = null;
    target.arrivalTimeLabelView = null;
    target.arrivalTimeInfoView = null;
    target.factUseTimeLabelView = null;
    target.factUseTimeInfoView = null;
    target.createEmployeeNameLabelView = null;
    target.tcreateEmployeeNameInfoView = null;
    target.signButtonView = null;
    target.unusualSignButtonView = null;
    target.notOutButtonView = null;
    target.backButtonView = null;

    // Each listener captures target, so a view that kept its listener would still reach the
    // activity. Removing the listener before dropping the view breaks that link.
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    // Set last, so that a failure partway through leaves target non-null.
    this.target = null;
  }
}
