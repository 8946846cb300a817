/*
 * Connects RescueOrderIsInShopSelectActivity's annotated fields to views found in the given source
 * view. It routes clicks on the search button and the back view to the activity's onclick. The
 * constructor assigns every field and both listeners; unbind clears them all again, and a second
 * unbind is rejected.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

public class RescueOrderIsInShopSelectActivity_ViewBinding<T extends RescueOrderIsInShopSelectActivity> implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and so marks the binding as cleared.
   */
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view2131231217;

  private View view2131231018;

  @UiThread
  public RescueOrderIsInShopSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HavePicTextView.class);
    target.tishiView = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishiView'", TextView.class);
    target.selectEditText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectEditText'", EditText.class);
    // select_button backs both a field and a click method, so it is found as a plain View, kept
    // for unbind, then cast for the field.
    View view = Utils.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'onclick'");
    target.selectButton = Utils.castView(view, R.id.select_button, "field 'selectButton'", TextView.class);
    view2131231217 = view;
    // Clicks pass through ButterKnife's debouncing before onclick applies its own isClickAllowed
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.totalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCountView'", TextView.class);
    // left_view has only a click method, so just a listener is attached and no field is set.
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.springView = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.tishiView = null;
    target.selectEditText = null;
    target.selectButton = null;
    target.totalCountView = null;

    // Listeners are removed so the views no longer call back into the unbound activity.
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    this.target = null;
  }
}
