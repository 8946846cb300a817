/*
 * Builds in code a dialog-style popup with a title, a hint line, a multi-line field for a
 * follow-up result, a tappable date line and up to two buttons, and shows it as soon as it is
 * constructed. Each constructor calls configView to create the views, then setData to fill them
 * and register the listener, then show, so the views exist before they are written to. Taps go
 * through onClick. The right button hands the typed text and the date line's text to the listener.
 * Tapping the date line opens a MyTimeSelector that writes its result back into that line.
 */
package com.velsabex.caremployee.ui.driver.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.timeselect.MyTimeSelector;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

public class EditPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout rootView;
    private TextView title;
    private TextView hint;
    private TextView leftBtn;
    private TextView rightBtn;
    private OnViewClickListener listener;
    private EditText resultInfo;
    private TextView dateText;
    /**
     * startTime and endTime are only passed on to the MyTimeSelector that is created each time the
     * date line is tapped.
     */
    private String startTime;
    private String endTime;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The dateStr text is placed in the date line; when it is empty, the line shows its hint
     * instead.
     */
    public EditPopupWindow(Context context, String title, String hint, String leftBtnText, String rightBtnText, String dateStr, String startTime, String endTime, OnViewClickListener listener) {
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.configView();
        this.setData(title, hint, leftBtnText, rightBtnText, dateStr,listener);
        this.show();
    }

    /**
     * Works like the other constructor, but when isShowDateText is false the date line is hidden
     * after setData, so it cannot be tapped. The right button still reports whatever dateStr put
     * in it.
     */
    public EditPopupWindow(Context context, String title, String hint, String leftBtnText, String rightBtnText, String dateStr, String startTime, String endTime,boolean isShowDateText ,OnViewClickListener listener) {
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.configView();
        this.setData(title, hint, leftBtnText, rightBtnText, dateStr,listener);
        if(!isShowDateText){
            dateText.setVisibility(View.GONE);
        }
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

        hint = new TextView(context);
        ScreenSizeUtil.configViewAuto(hint, context, null, new int[]{20, 10, 20, 10}, 30, R.color.color_FFFF2d55);
        hint.setSingleLine(false);
        rootView.addView(hint);
        hint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        resultInfo = new EditText(context);
        ScreenSizeUtil.configView(resultInfo, context, 150, new int[]{20, 0, 20, 20}, new int[]{10, 0, 10, 0}, 30, R.color.default_text_color);
        resultInfo.setHint("请输入跟进结果");
        resultInfo.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round));
        resultInfo.setSingleLine(false);
        rootView.addView(resultInfo);

        dateText = new TextView(context);
        ScreenSizeUtil.configView(dateText, context, new int[]{20, 0, 20, 20}, new int[]{10, 0, 10, 0}, 34, R.color.default_text_color);
        dateText.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round));
        dateText.setSingleLine(true);
        dateText.setGravity(Gravity.CENTER);
        dateText.setHint("选择下次跟踪时间");
        dateText.setOnClickListener(this);
        rootView.addView(dateText);




        LinearLayout buttonLayout = new LinearLayout(context);
        ScreenSizeUtil.configView(buttonLayout, context, null, null);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        // One LayoutParams object with width 0 and weight 1 is shared by both buttons, so they
        // split the row equally; if setData hides one, the other fills the row.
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

    private void setData(String title, String hint,  String leftBtnText, String rightBtnText, String dataStr, OnViewClickListener listener) {
        this.title.setText(title);
        this.hint.setText(hint);
        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
        dateText.setText(dataStr);
        // When MyStringUtil.isEmpty reports a label empty, that button is set to GONE, which gives
        // a one-button dialog.
        if (MyStringUtil.isEmpty(leftBtnText)) {
            leftBtn.setVisibility(View.GONE);
        }
        if (MyStringUtil.isEmpty(rightBtnText)) {
            rightBtn.setVisibility(View.GONE);
        }

        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the popup here; the listener receives this window and must
        // close it itself. With no listener set, the button taps do nothing.
        if (v == leftBtn) {
            if (listener != null) listener.onLeftBtnClick(this);
        } else if (v == rightBtn) {
            if (listener != null) listener.onRightBtnClick(this,resultInfo.getText().toString(),dateText.getText().toString());
        }else if(v == dateText){
            // The picker opens only when a listener is set, even though its result goes into the
            // date line rather than to the listener.
            if(listener != null){
                MyTimeSelector startTimeSelector = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        // A non-empty pick s is shown as s followed by ":00". An empty pick leaves
                        // the current text unchanged.
                        if (!MyStringUtil.isEmpty(s)) {
                            dateText.setText(s+":00");
                        }
                    }

                    @Override
                    public void clear() {
                        // Emptying the line brings the hint back, and a later right-button tap
                        // then reports an empty date string.
                        dateText.setText("");
                    }
                }, startTime, endTime,"重置");
                startTimeSelector.setIsLoop(false);//滚动是否循环
                startTimeSelector.show();
            }
        }

    }

    /**
     * onRightBtnClick receives the result text and the date line text exactly as displayed,
     * including any appended ":00".
     */
    public interface OnViewClickListener {
        void onLeftBtnClick(PopupWindow popupWindow);

        void onRightBtnClick(PopupWindow popupWindow,String resultInfo,String dataStr);
    }
}
