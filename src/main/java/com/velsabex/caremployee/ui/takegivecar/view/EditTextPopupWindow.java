/*
 * Popup that asks for a verification code and a mileage, built entirely in code as a vertical,
 * horizontally centred panel with two numeric fields and a confirm button. The constructor stores
 * the context and listener, builds the views and shows the popup at once, so creating an instance
 * is enough to display it. Confirm checks the code first, then the mileage, and shows a toast
 * prompt for the first empty one. Only when both are filled does it hand both texts to the
 * listener and dismiss.
 */
package com.velsabex.caremployee.ui.takegivecar.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/*
 * 输入验证码和里程的弹窗
 * */
public class EditTextPopupWindow extends BasePopupWindow {
    private Context context;
    private LinearLayout rootView;
    private EditText codeET;
    private EditText mileageET;
    private TextView submit;
    private OnSubmitClickListener listener;

    /**
     * The listener must not be null, because the confirm handler calls it without a check.
     */
    public EditTextPopupWindow(Context context, OnSubmitClickListener listener) {
        this.context = context;
        this.listener = listener;
        configView();
        show();
    }

    private void configView() {
        rootView = new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{15, 0, 15, 0}, new int[]{10, 10, 10, 10});
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);


        codeET = new EditText(context);
        ViewSizeUtil.configViewInLinearLayout(codeET, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{44, 0, 44, 0}, new int[]{0, 0, 0, 8},
                14, R.color.color_ff333333);
        codeET.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ffdddddd_only_bottom);
        codeET.setHint("请输入验证码");
        // Digits only, and the length filter caps the code at six characters, so longer pasted
        // input is cut to six.
        codeET.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        codeET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeET.setGravity(Gravity.CENTER);
        rootView.addView(codeET);
        // The empty listener makes the panel clickable, so taps on the panel itself are handled by
        // it instead of reaching views beneath it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mileageET = new EditText(context);
        ViewSizeUtil.configViewInLinearLayout(mileageET, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{44, 11, 44, 15}, new int[]{0, 0, 0, 8},
                14, R.color.color_ff333333);
        mileageET.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ffdddddd_only_bottom);
        mileageET.setHint("请输入里程");
        // A decimal point is allowed, so a mileage such as 12.5 can be entered; the value is still
        // passed on as unparsed text.
        mileageET.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        mileageET.setGravity(Gravity.CENTER);
        rootView.addView(mileageET);

        submit = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(submit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, new int[]{33, 6, 33, 7}, 17,
                R.color.color_FFFFFF);
        submit.setText("确认");
        submit.setBackgroundResource(R.drawable.bg_gradient_ffff6868_to_ffe80b18_round_22dp);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending an empty string turns the Editable into a String. The code is checked
                // first, so when both fields are blank only the code prompt appears.
                if (MyStringUtil.isEmpty(codeET.getText() + "")) {
                    MyToast.showToastSHORT("请输入验证码");
                } else if (MyStringUtil.isEmpty(mileageET.getText() + "")) {
                    MyToast.showToastSHORT("请输入里程");
                } else {
                    // The listener runs before dismiss, so it is called while the popup is still
                    // showing.
                    listener.onSubmitClick(codeET.getText() + "", mileageET.getText() + "");
                    dismiss();
                }
            }
        });
        rootView.addView(submit);
        // Hands the finished panel to the base popup; this happens inside configView, before the
        // constructor calls show.
        setView(context, rootView);
    }

    public interface OnSubmitClickListener {
        /**
         * Receives both values exactly as typed, with no trimming or parsing.
         */
        public void onSubmitClick(String code, String mileage);
    }
}
