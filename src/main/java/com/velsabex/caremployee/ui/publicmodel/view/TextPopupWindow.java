/*
 * Shows a modal message popup with a title, a multi-line body and up to two buttons, and builds
 * its whole view in code instead of inflating a layout. The constructor runs three steps in a
 * fixed order: it creates the views, fills them with text, then calls show(). Button clicks go to
 * the caller's OnViewClickListener, and the popup dismisses itself after the callback returns. A
 * button whose label is empty is hidden, so the same class serves one-button notices and
 * two-button confirmations.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
 * 消息
 *
 */
public class TextPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept so configView can create every child view and look up resources with the context passed
     * in.
     */
    private Context context;
    private OnViewClickListener listener;
    private TextView title,content,leftBtn,rightBtn;
    private LinearLayout rootView;

    public TextPopupWindow(Context context,String strTitle,String strContent,String strLeftBtn,String strRightBtn, OnViewClickListener listener){
        this.context = context;

        // configView must run before setData, because setData writes into the title, content and
        // button views that configView creates.
        configView();
        setData(strTitle,strContent,strLeftBtn,strRightBtn,listener);
        show();
    }

    private void configView() {
        rootView = new LinearLayout(context);
        ScreenSizeUtil.configView(rootView,context,new int[]{90,0,90,0},new int[]{0,30,0,0});
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));
        title = new TextView(context);
        ScreenSizeUtil.configView(title,context,null,new int[]{20,20,20,10},35,R.color.default_text_color);
        title.setSingleLine(false);
        rootView.addView(title);
        content = new TextView(context);
        ScreenSizeUtil.configViewAuto(content,context,null,new int[]{20,10,20,30},30,R.color.default_text_color);
        content.setSingleLine(false);
        rootView.addView(content);
        content.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        LinearLayout btnLayout = new LinearLayout(context);
        ScreenSizeUtil.configView(btnLayout,context,null,null);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally between the two buttons. When one button is
        // GONE it takes no space, so the other fills the whole row. Both buttons share this one
        // params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
        leftBtn = new TextView(context);
        leftBtn.setLayoutParams(params);
        ScreenSizeUtil.setViewPadding(leftBtn,context,new int[]{20,30,20,30});
        ScreenSizeUtil.setViewInit(leftBtn,context,24,R.color.color_3072DD);
        // The left and right buttons use mirrored background drawables, so their divider lines and
        // rounded corners sit on opposite sides.
        leftBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_only_right_and_top_left_bottom_round));
        leftBtn.setOnClickListener(this);
        btnLayout.addView(leftBtn);
        rightBtn = new TextView(context);
        rightBtn.setLayoutParams(params);
        ScreenSizeUtil.setViewPadding(rightBtn,context,new int[]{20,30,20,30});
        ScreenSizeUtil.setViewInit(rightBtn,context,24,R.color.color_3072DD);
        rightBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_only_left_and_top_right_bottom_round));
        rightBtn.setOnClickListener(this);
        btnLayout.addView(rightBtn);
        rootView.addView(btnLayout);
        setView(context,rootView);
    }

    //数据初始化
    private void setData(String strTitle,String strContent,String strLeftBtn,String strRightBtn, OnViewClickListener listener){
        title.setText(strTitle);
        content.setText(strContent);
        leftBtn.setText(strLeftBtn);
        rightBtn.setText(strRightBtn);
        // An empty label hides its button instead of showing a blank tap target.
        if(MyStringUtil.isEmpty(strLeftBtn)){
            leftBtn.setVisibility(View.GONE);
        }
        if(MyStringUtil.isEmpty(strRightBtn)){
            rightBtn.setVisibility(View.GONE);
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched by reference against the two button fields, since neither
        // button has a view id.
        if(view == leftBtn){
            if(listener != null){
                // The listener runs before dismiss(), so the popup is still showing while the
                // callback executes.
                listener.onLeftBtnClick(this);
                dismiss();
            }
        } else if(view == rightBtn){
            if(listener != null){
                listener.onRightBtnClick(this);
                dismiss();
            }
        }
    }

    /**
     * Each callback receives this popup, so a single listener can tell which popup fired.
     */
    public interface OnViewClickListener{

        void onLeftBtnClick(PopupWindow popupWindow);
        void onRightBtnClick(PopupWindow popupWindow);
    }
}
