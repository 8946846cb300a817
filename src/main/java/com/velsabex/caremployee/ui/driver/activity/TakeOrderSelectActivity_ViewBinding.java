/*
 * Binds a TakeOrderSelectActivity to its inflated layout with ButterKnife's helpers. The
 * constructor looks up seven views by id, checks their types and stores them in the activity's
 * fields, throwing if any is missing or of the wrong class. select_button and left_view get
 * debounced click listeners that call the activity's onclick with the clicked view. unbind nulls
 * those seven fields, detaches both listeners and clears target, and a second call throws.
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

public class TakeOrderSelectActivity_ViewBinding<T extends TakeOrderSelectActivity> implements Unbinder {
  protected T target;

  private View selectButtonClickedView;

  private View leftViewClickedView;

  @UiThread
  public TakeOrderSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tishiView = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishiView'", TextView.class);
    target.selectEditText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectEditText'", EditText.class);
    // select_button is found once and used twice: cast for the selectButton field and kept untyped
    // so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'onclick'");
    target.selectButton = Utils.castView(view, R.id.select_button, "field 'selectButton'", TextView.class);
    selectButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HavePicTextView.class);
    // left_view is bound only for clicks and has no activity field. This reference is the only way
    // unbind can reach it.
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
    // Detects a repeated unbind. Without it, the calls below would fail on the already nulled
    // ...ClickedView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.recyclerView = null;
    target.tishiView = null;
    target.selectEditText = null;
    target.selectButton = null;
    target.springView = null;
    target.emptyView = null;

    // Listeners are removed before the references are nulled, which also drops the anonymous
    // listeners' hold on target.
    selectButtonClickedView.setOnClickListener(null);
    selectButtonClickedView = null;
    leftViewClickedView.setOnClickListener(null);
    leftViewClickedView = null;

    this.target = null;
  }
}
