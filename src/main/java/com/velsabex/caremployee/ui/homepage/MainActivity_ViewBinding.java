/*
 * Connects MainActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each id in source, stores the views in the target's package-private fields,
 * and routes clicks on left_view and right_view to target.onClick through
 * DebouncingOnClickListener, which filters rapid repeat clicks. unbind reverses this: it clears
 * the fields, detaches both listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.velsabex.caremployee.ui.homepage;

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

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from left_view; the same view is also stored in
   * target.leftView.
   */
  private View view2131231018;

  private View view2131231172;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description names both the field and
    // the method that the view serves.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'leftView' and method 'onClick'");
    target.leftView = Utils.castView(view, R.id.left_view, "field 'leftView'", LinearLayout.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leftViewPic = Utils.findRequiredViewAsType(source, R.id.left_view_pic, "field 'leftViewPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_view, "field 'rightView' and method 'onClick'");
    target.rightView = Utils.castView(view, R.id.right_view, "field 'rightView'", LinearLayout.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightViewPic = Utils.findRequiredViewAsType(source, R.id.right_view_pic, "field 'rightViewPic'", ImageView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitle = null;
    target.leftView = null;
    target.leftViewPic = null;
    target.rightView = null;
    target.rightViewPic = null;
    target.btnLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the captured target activity.
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;

    this.target = null;
  }
}
