/*
 * Connects UserInfoActivity's fields and its onclick handler to the views inside source. The
 * constructor resolves thirteen typed fields with findRequiredViewAsType, which throws if an id is
 * missing or the view has another type. It then binds log_off_button as both a field and a click
 * target, and left_view as a click target only; both clicks go to target.onclick through
 * DebouncingOnClickListener. unbind clears every field, detaches both listeners and drops the
 * target, and a repeated call throws IllegalStateException.
 */
package com.velsabex.caremployee.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsabex.caremployee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps log_off_button so unbind can remove its click listener.
   */
  private View view2131231027;

  /**
   * Keeps left_view, which has no field in UserInfoActivity, only so its listener can be removed
   * in unbind.
   */
  private View view2131231018;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // common_title is the same id that MainActivity binds as commonTitle; here
    // UserInfoActivity.bindViews sets it to the inherited title.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.userImgLabelView = Utils.findRequiredViewAsType(source, R.id.user_img_label, "field 'userImgLabelView'", TextView.class);
    target.userImgView = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImgView'", CircleImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.userNameLabelView = Utils.findRequiredViewAsType(source, R.id.user_name_label, "field 'userNameLabelView'", TextView.class);
    target.userNameInfoView = Utils.findRequiredViewAsType(source, R.id.user_name_info, "field 'userNameInfoView'", TextView.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", LinearLayout.class);
    target.userMobileLabelView = Utils.findRequiredViewAsType(source, R.id.user_mobile_label, "field 'userMobileLabelView'", TextView.class);
    target.userMobileInfoView = Utils.findRequiredViewAsType(source, R.id.user_mobile_info, "field 'userMobileInfoView'", TextView.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    target.versionLabelView = Utils.findRequiredViewAsType(source, R.id.version_label, "field 'versionLabelView'", TextView.class);
    target.versionInfoView = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfoView'", TextView.class);
    View view;
    // The view is found untyped first so it can serve both as the field, after castView checks
    // that it is a TextView, and as the click target.
    view = Utils.findRequiredView(source, R.id.log_off_button, "field 'logOffButtonView' and method 'onclick'");
    target.logOffButtonView = Utils.castView(view, R.id.log_off_button, "field 'logOffButtonView'", TextView.class);
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Required even though the target never stores it: a layout without left_view makes this
    // constructor throw.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.imgLayout = null;
    target.userImgLabelView = null;
    target.userImgView = null;
    target.nameLayout = null;
    target.userNameLabelView = null;
    target.userNameInfoView = null;
    target.mobileLayout = null;
    target.userMobileLabelView = null;
    target.userMobileInfoView = null;
    target.versionLayout = null;
    target.versionLabelView = null;
    target.versionInfoView = null;
    target.logOffButtonView = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the target activity.
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;

    this.target = null;
  }
}
