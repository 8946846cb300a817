/*
 * Styles EditText and TextView widgets. setViewInit first resets the spacing through
 * setViewSpacing, then applies a text size scaled by ViewSizeUtil.uiScale, left-aligned
 * single-line layout, and colors resolved from the application's resources. The other helpers
 * change paint flags for bold, underline, strike-through and anti-aliasing.
 */
package com.velsabex.caremployee.utils.ui;

import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;

public class TextUtils {

	/**
	 * Restores letter spacing 0 and line spacing add 0, multiplier 1, so earlier spacing changes
	 * do not carry into setViewInit.
	 */
	private static void setViewSpacing(View view) {
		setViewLetterSpacing(view, 0f);
		setViewLineSpacing(view, 0f, 1f);
	}

	public static void setViewLetterSpacing(View view, float letterSpacing) {
		if (Build.VERSION.SDK_INT >= 21) {
			if (view instanceof EditText) {
				((EditText) view).setLetterSpacing(letterSpacing);
			} else if (view instanceof TextView) {
				((TextView) view).setLetterSpacing(letterSpacing);
			}
		}
	}

	public static void setViewLineSpacing(View view, float add, float mult) {
		if (view instanceof EditText) {
			((EditText) view).setLineSpacing(add, mult);
		} else if (view instanceof TextView) {
			((TextView) view).setLineSpacing(add, mult);
		}
	}

	public static void setViewInit(View view, int letterSpacing, int textColor) {
		setViewSpacing(view);
		// letterSpacing is the text size in design units. Unlike the ScreenSizeUtil version, both
		// branches align the text left and vertically centred, and only plain text views get an
		// end ellipsis.
		if (view instanceof EditText) {
			((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSpacing * ViewSizeUtil.uiScale);
			((EditText) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			((EditText) view).setTextColor(BaseApplication.getInstance().getResources().getColor(textColor));
			((EditText) view).setSingleLine(true);
			((EditText) view).setHintTextColor(BaseApplication.getInstance().getResources().getColor(R.color.default_hint_text_color));
		} else if (view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSpacing * ViewSizeUtil.uiScale);
			((TextView) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			((TextView) view).setTextColor(BaseApplication.getInstance().getResources().getColor(textColor));
			((TextView) view).setHintTextColor(BaseApplication.getInstance().getResources().getColor(R.color.default_hint_text_color));
			((TextView) view).setSingleLine(true);
			((TextView) view).setEllipsize(android.text.TextUtils.TruncateAt.END);
		}
	}

	public static void textBold(TextView textView) {
		textBold(textView, true);
	}

	public static void textBold(TextView textView, boolean isBold) {
		textView.getPaint().setFakeBoldText(isBold);
	}

	/**
	 * 添加底部划线
	 */
	public static void addBottomLine(TextView textView) {
		// setFlags replaces all paint flags, so this drops any strike-through or fake bold;
		// removeLine and addCenterLine likewise undo each other.
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 去除画线
	 */
	public static void removeLine(TextView textView) {
		textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 中线
	 */
	public static void addCenterLine(TextView textView){
		textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * 抗锯齿
	 */
	public static void antiAlias(TextView textView) {
		// Sets only the anti-alias bit and leaves the other flags as they are.
		textView.getPaint().setAntiAlias(true);
	}
}
