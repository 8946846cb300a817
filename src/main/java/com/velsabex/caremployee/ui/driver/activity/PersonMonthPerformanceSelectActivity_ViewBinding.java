/*
 * Connects PersonMonthPerformanceSelectActivity to its layout. The constructor finds each
 * annotated view in source, casts it to the field's type and stores it on target. For the three
 * row layouts and left_view it also attaches a debouncing click listener that forwards to
 * target.onClick. The four view fields keep those clicked views so that unbind can detach their
 * listeners. unbind clears every target field and listener and then target itself, so it can run
 * only once, and a second call throws IllegalStateException.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsabex.caremployee.R;

public class PersonMonthPerformanceSelectActivity_ViewBinding<T extends PersonMonthPerformanceSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view. The same holds for the
   * three view fields below.
   */
  private View view2131231120;

  private View view2131231123;

  private View view2131231126;

  private View view2131231018;

  @UiThread
  public PersonMonthPerformanceSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the id is missing from source or the
    // view has another type. A layout change that drops a view therefore fails here instead of
    // leaving a null field.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    // The description names both the field and the onClick method, and it only appears in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.person_month_performance_layout, "field 'personMonthPerformanceLayout' and method 'onClick'");
    // castView reuses the view already found, so the layout is searched only once for a view that
    // is both a field and a click target.
    target.personMonthPerformanceLayout = Utils.castView(view, R.id.person_month_performance_layout, "field 'personMonthPerformanceLayout'", LinearLayout.class);
    view2131231120 = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the next frame. onClick then
    // applies its own isClickAllowed check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personMonthPerformanceLabel = Utils.findRequiredViewAsType(source, R.id.person_month_performance_label, "field 'personMonthPerformanceLabel'", TextView.class);
    target.personMonthPerformanceImg = Utils.findRequiredViewAsType(source, R.id.person_month_performance_img, "field 'personMonthPerformanceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_month_total_order_layout, "field 'personMonthTotalOrderLayout' and method 'onClick'");
    target.personMonthTotalOrderLayout = Utils.castView(view, R.id.person_month_total_order_layout, "field 'personMonthTotalOrderLayout'", LinearLayout.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personMonthTotalOrderLabel = Utils.findRequiredViewAsType(source, R.id.person_month_total_order_label, "field 'personMonthTotalOrderLabel'", TextView.class);
    target.personMonthTotalOrderImg = Utils.findRequiredViewAsType(source, R.id.person_month_total_order_img, "field 'personMonthTotalOrderImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_month_valid_layout, "field 'personMonthValidLayout' and method 'onClick'");
    target.personMonthValidLayout = Utils.castView(view, R.id.person_month_valid_layout, "field 'personMonthValidLayout'", LinearLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personMonthValidLabel = Utils.findRequiredViewAsType(source, R.id.person_month_valid_label, "field 'personMonthValidLabel'", TextView.class);
    target.personMonthValidImg = Utils.findRequiredViewAsType(source, R.id.person_month_valid_img, "field 'personMonthValidImg'", ImageView.class);
    // left_view has no field on the activity, only the onClick binding, so only its listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so this check turns a repeated unbind into
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitle = null;
    target.personMonthPerformanceLayout = null;
    target.personMonthPerformanceLabel = null;
    target.personMonthPerformanceImg = null;
    target.personMonthTotalOrderLayout = null;
    target.personMonthTotalOrderLabel = null;
    target.personMonthTotalOrderImg = null;
    target.personMonthValidLayout = null;
    target.personMonthValidLabel = null;
    target.personMonthValidImg = null;

    // Removing the listeners drops each view's reference to its anonymous listener, and each of
    // those listeners holds target.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    this.target = null;
  }
}
