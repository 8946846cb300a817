/*
 * Binds a TakeOrderInfoActivity to its inflated layout using ButterKnife's helpers. The
 * constructor looks up each view by resource id under source, checks its type and stores it in the
 * matching activity field. It also attaches debounced click listeners that forward four clickable
 * views to the activity's single onclick method. unbind reverses all of this: it nulls every field
 * it set, removes the listeners and clears target. It therefore has to run after the constructor,
 * and only once, since a second call throws.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

public class TakeOrderInfoActivity_ViewBinding<T extends TakeOrderInfoActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and the null check at the start of unbind
   * relies on that to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the raw take_button view so unbind can remove its click listener after the activity
   * field has been cleared.
   */
  private View takeButtonClickedView;

  private View backButtonClickedView;

  private View navigationBtnClickedView;

  /**
   * left_view has no activity field and is reached only through this reference, so without it
   * unbind could not remove that view's listener.
   */
  private View leftViewClickedView;

  /**
   * Must run on the UI thread, because it touches views and sets listeners. The string passed with
   * each id names the field or method and appears only in the exception thrown when the lookup
   * fails.
   */
  @UiThread
  public TakeOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view cannot be cast to
    // the given class. A layout that drops or retypes any of these ids therefore fails at binding
    // time, not later when the field is used.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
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
    // This one id is bound as HavePicTextView rather than TextView, so the layout must declare
    // that class for customer_mobile_info or the cast fails.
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
    target.createEmployeeNameLabelView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_label, "field 'createEmployeeNameLabelView'", TextView.class);
    target.tcreateEmployeeNameInfoView = Utils.findRequiredViewAsType(source, R.id.create_employee_name_info, "field 'tcreateEmployeeNameInfoView'", TextView.class);
    // Clickable views are looked up once without a type. The result is then cast for the activity
    // field and also kept untyped here, so the listener can be detached later.
    View view = Utils.findRequiredView(source, R.id.take_button, "field 'takeButtonView' and method 'onclick'");
    target.takeButtonView = Utils.castView(view, R.id.take_button, "field 'takeButtonView'", TextView.class);
    takeButtonClickedView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. doClick passes the clicked view
    // itself to target.onclick, so one handler serves all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Reuses the local view variable. The previous button is already saved in
    // takeButtonClickedView, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButtonView' and method 'onclick'");
    target.backButtonView = Utils.castView(view, R.id.back_button, "field 'backButtonView'", TextView.class);
    backButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "field 'navigationBtn' and method 'onclick'");
    target.navigationBtn = Utils.castView(view, R.id.navigation_btn, "field 'navigationBtn'", TextView.class);
    navigationBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // left_view gets only a click binding and no field, so there is no castView call here.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onclick'");
    leftViewClickedView = view;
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
    // Guards against a second unbind. Without it, the listener removal below would hit the already
    // nulled ...ClickedView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the destroyed layout's views.
    target.titleView = null;
    target.scrollView = null;
    target.mapView = null;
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
    target.createEmployeeNameLabelView = null;
    target.tcreateEmployeeNameInfoView = null;
    target.takeButtonView = null;
    target.backButtonView = null;
    target.navigationBtn = null;

    // Each listener is removed before its reference is nulled; the reverse order would call
    // setOnClickListener on null. Removing the listener also drops the anonymous listener's hold
    // on target.
    takeButtonClickedView.setOnClickListener(null);
    takeButtonClickedView = null;
    backButtonClickedView.setOnClickListener(null);
    backButtonClickedView = null;
    navigationBtnClickedView.setOnClickListener(null);
    navigationBtnClickedView = null;
    leftViewClickedView.setOnClickListener(null);
    leftViewClickedView = null;

    // Clearing target is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
