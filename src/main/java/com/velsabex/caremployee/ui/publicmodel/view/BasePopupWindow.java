/*
 * Full-screen popup that wraps a given child view in a centering container with a translucent
 * background and toggles its visibility. setView must run first: it builds the container,
 * registers this window as its click listener and sets focus, animation and background. show then
 * opens or closes the window. A click on the container itself closes it unless canOutsideTouchable
 * is false.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
  * 类描述：自定义弹出框
  */

public class BasePopupWindow extends PopupWindow implements View.OnClickListener{

    /**  外层父容器    */
    private LinearLayout rootView;

    /** 是否可以点击外层父容器，让弹出框消失 */
    protected boolean canOutsideTouchable = true;

    /**
     * 在父容器中添加子view，调整大小，颜色透明度等
     * @param context
     * @param child
     */
    public void setView(Context context,View child){

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        ScreenSizeUtil.configView(rootView, context, 750, 1334 - ScreenSizeUtil.getIdentifierHeight(),null,null);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        // Clicks on the container go to onClick, which dismisses only when the clicked view is
        // this container.
        rootView.setOnClickListener(this);

        rootView.addView(child);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        // Outside touches are off because the content is set to fill the window; closing by tap is
        // left to onClick.
        setOutsideTouchable(false);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(BaseApplication.getInstance().getResources()
                .getColor(R.color.color_4C000000)));
    }

    /**
     * 若在显示状态则消失
     * 若在消失状态则显示
     */
    public void show(){
        if(isShowing()){
            dismiss();
        }else {
            // setView must have run first, since the content view, and through it the context it
            // was created with, come from it.
            Context context = getContentView().getContext();
            // Anchoring on the activity's decor view supplies a window for showAtLocation; other
            // contexts fall back to the content view.
            View anchor = context instanceof Activity
                    ? ((Activity) context).getWindow().getDecorView() : getContentView();
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public void onClick(View v) {
        if((v==rootView)&&canOutsideTouchable){
           dismiss();
        }
    }
}
