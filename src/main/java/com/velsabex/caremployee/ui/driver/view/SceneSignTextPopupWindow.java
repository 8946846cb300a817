/*
 * Builds in code a popup with a title, a multi-line message, a tappable row for choosing an
 * overtime reason and up to two buttons, and shows it as soon as it is constructed. The
 * constructor runs configView, then setData, then show, so the views exist before they are filled.
 * The popup does not pick a reason itself. Tapping the row calls onSelectOverTimeReason, and a
 * choice appears only when something calls setSelectText. Only the right button dismisses the
 * popup, and only when a listener is set.
 */
package com.velsabex.caremployee.ui.driver.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

public class SceneSignTextPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout rootView;
    private TextView title;
    private TextView content;
    private TextView leftBtn;
    private TextView rightBtn;
    private OnViewClickListener listener;
    /**
     * The whole row, not just its text, is the view onClick compares against, so taps on the arrow
     * image count too.
     */
    private LinearLayout overTimeLayout;
    /**
     * Shows the reason given to setSelectText; while its text is empty, the hint shows instead.
     */
    private TextView overTimeInfo;
    private ImageView selectImg;

    public SceneSignTextPopupWindow(Context context, String title, String content ,String leftBtnText, String rightBtnText, OnViewClickListener listener) {
        this.context = context;
        this.configView();
        this.setData(title,content,leftBtnText, rightBtnText, listener);
        this.show();
    }

    private void configView() {
        rootView = new LinearLayout(context);
        ScreenSizeUtil.configView(rootView, context, new int[]{90, 0, 90, 0}, new int[]{0, 30, 0, 0});
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));

        title = new TextView(context);
        ScreenSizeUtil.configView(title, context, null, new int[]{20, 20, 20, 10}, 35, R.color.default_text_color);
        rootView.addView(title);

        content = new TextView(context);
        ScreenSizeUtil.configViewAuto(content, context, null, new int[]{20, 10, 20, 30}, 30, R.color.default_text_color);
        content.setSingleLine(false);
        rootView.addView(content);
        content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        overTimeLayout = new LinearLayout(context);
        ScreenSizeUtil.configView(overTimeLayout, context, new int[]{20, 0, 20, 30}, null);
        overTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
        overTimeLayout.setGravity(Gravity.CENTER);
        overTimeLayout.setOnClickListener(this);
        overTimeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round));
        overTimeInfo = new TextView(context);
        ScreenSizeUtil.configView(overTimeInfo, context,false,1f,new int[]{20, 0, 20, 20}, new int[]{10, 0, 10, 0},32, R.color.default_text_color);
        overTimeInfo.setSingleLine(true);
        overTimeInfo.setGravity(Gravity.CENTER);
        overTimeInfo.setHint("请选择现场超时原因");
        // These params replace any that ScreenSizeUtil.configView set just above; width 0 with
        // weight 1 lets the text take whatever width the arrow image leaves in the row.
        overTimeInfo.setLayoutParams( new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1) );
        overTimeLayout.addView(overTimeInfo);
        selectImg = new ImageView(context);
        selectImg.setImageResource(R.drawable.drop_down_arrow_blue);
        ScreenSizeUtil.configView(selectImg,context,40,40,null,null);
        overTimeLayout.addView(selectImg);
        rootView.addView(overTimeLayout);

        LinearLayout buttonLayout = new LinearLayout(context);
        ScreenSizeUtil.configView(buttonLayout, context, null, null);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        // Shared by both buttons so they split the row equally; if setData hides one, the other
        // spans the whole row.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        leftBtn = new TextView(context);
        leftBtn.setLayoutParams(btnParams);
        ScreenSizeUtil.setViewPadding(leftBtn, context, new int[]{20, 30, 20, 30});
        ScreenSizeUtil.setViewInit(leftBtn, context, 24, R.color.color_3072DD);
        leftBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_only_right_and_top_left_bottom_round));
        leftBtn.setOnClickListener(this);
        buttonLayout.addView(leftBtn);

        rightBtn = new TextView(context);
        rightBtn.setLayoutParams(btnParams);
        ScreenSizeUtil.setViewPadding(rightBtn, context, new int[]{20, 30, 20, 30});
        ScreenSizeUtil.setViewInit(rightBtn, context, 24, R.color.color_3072DD);
        rightBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_only_left_and_top_right_bottom_round));
        rightBtn.setOnClickListener(this);
        buttonLayout.addView(rightBtn);

        rootView.addView(buttonLayout);

        this.setView(context, rootView);
    }

    /**
     * The hint argument is written into the content line, not set as a hint. An empty button label
     * hides that button.
     */
    private void setData(String title, String hint, String leftBtnText, String rightBtnText, OnViewClickListener listener) {
        this.title.setText(title);
        content.setText(hint);
        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
        if (MyStringUtil.isEmpty(leftBtnText)) {
            leftBtn.setVisibility(View.GONE);
        }
        if (MyStringUtil.isEmpty(rightBtnText)) {
            rightBtn.setVisibility(View.GONE);
        }

        this.listener = listener;
    }

    /**
     * Passing an empty string clears the chosen reason and brings the hint back.
     */
    public void setSelectText(String selectText){
        overTimeInfo.setText(selectText);
    }

    @Override
    public void onClick(View v) {
        // The left button only notifies the listener and leaves closing to it. The right button
        // notifies and then dismisses, in that order. With no listener, none of the three taps
        // does anything and the popup stays open.
        if (v == leftBtn) {
            if (listener != null) listener.onLeftBtnClick(this);
        } else if (v == rightBtn) {
            if (listener != null){
                listener.onRightBtnClick(this);
                this.dismiss();
            }
        } else if (v == overTimeLayout) {
            if (listener != null) listener.onSelectOverTimeReason(this);
        }
    }

    /**
     * Each callback receives this popup typed as PopupWindow, so a handler has to cast it back
     * before it can call setSelectText.
     */
    public interface OnViewClickListener {
        void onLeftBtnClick(PopupWindow popupWindow);

        void onRightBtnClick(PopupWindow popupWindow);
        
        void onSelectOverTimeReason(PopupWindow popupWindow);
    }
}
