/*
 * Binds SceneSignSelectActivity's seven view fields by id and attaches debounced click listeners
 * to select_button and left_view, both calling the activity's onclick(View). Lookups throw if a
 * view is missing or has the wrong type. unbind() nulls the fields, removes both listeners and
 * clears target, so it works only once.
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

public class SceneSignSelectActivity_ViewBinding<T extends SceneSignSelectActivity> implements Unbinder {
  protected T target;

  private View view2131231217;

  private View view2131231018;

  @UiThread
  public SceneSignSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tishiView = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishiView'", TextView.class);
    target.selectEditText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectEditText'", EditText.class);
    // The search button fills a field and gets a listener, so it is found and then cast in two
    // steps.
    view = Utils.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'onclick'");
    target.selectButton = Utils.castView(view, R.id.select_button, "field 'selectButton'", TextView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HavePicTextView.class);
    // left_view only gets a listener. There is no activity field for it.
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
    // A second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.recyclerView = null;
    target.tishiView = null;
    target.selectEditText = null;
    target.selectButton = null;
    target.springView = null;
    target.emptyView = null;

    // The listeners capture target, so they are removed before the stored views are dropped.
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    this.target = null;
  }
}
