/*
 * Scales views drawn against a 750 by 1334 design canvas to the real screen. A static block
 * measures the display once and stores a width ratio and a height ratio. The configView and
 * configViewAuto overloads turn design units into LinearLayout or RelativeLayout parameters, pass
 * them through setViewMargins and setViewPadding, and then assign them to the view. Overloads that
 * end in letterSpacing and textColor then call setViewInit to style text views. Margin and padding
 * arrays are read as left, top, right, bottom: horizontal entries use the width ratio and vertical
 * entries use the height ratio.
 */
package com.velsabex.caremployee.utils.ui;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;

public class ScreenSizeUtil {
	/**
	 * Design canvas size in design units; uiWidthCalculate and uiHeightCalculate multiply a design
	 * value by the screen-to-canvas ratio.
	 */
	public static float uiWidth = 750f;
	public static float uiHeight = 1334f;
	/**
	 * Spacing that the one-argument setViewLetterSpacing applies, and so every setViewInit call.
	 */
	public static float letterSpacing = 0f;
	/**
	 * Pixels per design unit across the width; for example, a 1080-pixel-wide screen gives 1080 /
	 * 750 = 1.44.
	 */
	public static float uiScale;
	/**
	 * Pixels per design unit down the height; for example, a 1920-pixel-tall screen gives 1920 /
	 * 1334 ≈ 1.439.
	 */
	public static float uiScaleHeight;
	static {
		// Runs when the class is first used, so BaseApplication.getInstance() must already return
		// the application. Nothing in this class recomputes the two ratios afterwards.
		WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(BaseApplication.getInstance().WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		uiScale = (float) outMetrics.widthPixels / uiWidth;
		uiScaleHeight = (float) outMetrics.heightPixels / uiHeight;
	}

	/**
	 * 获取屏幕宽高
	 *
	 * @param sizeFlag 1:width,2:height,其他:width
	 */
	public static int getScreenSize(Context context, int sizeFlag) {
		int size = 0;
		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Flag 1 picks the width and 2 the height; any other value falls back to the width.
		switch (sizeFlag) {
			case 1:
				size = outMetrics.widthPixels;
				break;
			case 2:
				size = outMetrics.heightPixels;
				break;
			default:
				size = outMetrics.widthPixels;
				break;
		}
		return size;
	}

	/**
	 * view长度计算
	 */
	public static int uiWidthCalculate(Context context, int width) {
		// The context is not read. The cast drops the fraction, so 100 gives 144 on a
		// 1080-pixel-wide screen, and 7 gives 10 rather than 10.08.
		return (int) (width * uiScale);
	}

	/**
	 * view高度计算
	 */
	public static int uiHeightCalculate(Context context, int height) {
		// With 1920 pixels of height, a value of 20 gives 28.79, which is truncated to 28.
		return (int) (height * uiScaleHeight);
	}

	/**
	 * ui缩放比例
	 */
	public static float getUiScale(Context context) {
		// Unlike uiScale, this measures the display again on each call through getScreenSize.
		return (float) getScreenSize(context, 1) / uiWidth;
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding) {
		// Both w and h go through uiWidthCalculate, so the height is scaled by the width ratio and
		// a square in design units stays square.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(uiWidthCalculate(context, w), uiWidthCalculate(context, h));
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configView(view, context, w, h, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, int h, int[] margin, int[] padding) {
		// -1 is MATCH_PARENT, so only the height comes from design units.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, uiWidthCalculate(context, h));
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, boolean isHeight, float weight, int[] margin, int[] padding) {
		// With isHeight true, the width wraps (-2) and the height is 0, so the weight shares out
		// the parent's height; with false, the weight shares out the width.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isHeight ? -2 : 0, !isHeight ? -2 : 0, weight);
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, boolean isHeight, float weight, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configView(view, context, isHeight, weight, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, int h, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configView(view, context, h, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, int[] margin, int[] padding) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configView(view, context, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configViewAuto(view, context, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, boolean isHeight, int hOrW, int[] margin, int[] padding) {
		// isHeight chooses which axis gets the scaled hOrW and which wraps its content; hOrW uses
		// the width ratio either way.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isHeight ? -2 : uiWidthCalculate(context, hOrW),
				isHeight ? uiWidthCalculate(context, hOrW) : -2);
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, boolean isHeight, int hOrW, int[] margin, int[] padding, int letterSpacing, int textColor) {
		configView(view, context, isHeight, hOrW, margin, padding);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding, int[] rule) {
		// Pairs each rule verb with RelativeLayout.TRUE, the subject used by rules without an
		// anchor view, such as CENTER_VERTICAL.
		int[] rules = new int[rule.length];
		for (int i = 0; i < rule.length; i++) {
			rules[i] = RelativeLayout.TRUE;
		}
		configView(view, context, w, h, margin, padding, rule, rules);
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding, int[] rule, int[] subject) {
		// subject needs at least as many entries as rule, or the loop throws
		// ArrayIndexOutOfBoundsException. An entry may be RelativeLayout.TRUE or a sibling's view
		// id.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(uiWidthCalculate(context, w), uiWidthCalculate(context, h));
		for (int i = 0; i < rule.length; i++) {
			layoutParams.addRule(rule[i], subject[i]);
		}
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding, int[] rule, int letterSpacing, int textColor) {
		configView(view, context, w, h, margin, padding, rule);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configView(View view, Context context, int w, int h, int[] margin, int[] padding, int[] rule, int[] subject, int letterSpacing, int textColor) {
		configView(view, context, w, h, margin, padding, rule, subject);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding, int[] rule) {
		int[] rules = new int[rule.length];
		for (int i = 0; i < rules.length; i++) {
			rules[i] = RelativeLayout.TRUE;
		}
		configViewAuto(view, context, margin, padding, rule, rules);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding, int[] rule, int[] subject) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
		for (int i = 0; i < rule.length; i++) {
			layoutParams.addRule(rule[i], subject[i]);
		}
		setViewMargins(layoutParams, context, margin);
		setViewPadding(view, context, padding);
		view.setLayoutParams(layoutParams);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding, int[] rule, int letterSpacing, int textColor) {
		configViewAuto(view, context, margin, padding, rule);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void configViewAuto(View view, Context context, int[] margin, int[] padding, int[] rule, int[] subject, int letterSpacing, int textColor) {
		configViewAuto(view, context, margin, padding, rule, subject);
		setViewInit(view, context, letterSpacing, textColor);
	}

	public static void textBold(TextView textView) {
		textView.getPaint().setFakeBoldText(true);
	}

	public static void setViewMargins(ViewGroup.LayoutParams layoutParams, Context context, int[] margin) {
		// A null margin leaves the margins unchanged. Otherwise four entries are needed, so
		// {0,20,0,20} becomes {0,28,0,28} with a 1920-pixel height. Other parameter types are
		// skipped.
		if (margin != null) {
			if (layoutParams instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) layoutParams).setMargins(uiWidthCalculate(context, margin[0]), uiHeightCalculate(context, margin[1]),
						uiWidthCalculate(context, margin[2]), uiHeightCalculate(context, margin[3]));
			} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) layoutParams).setMargins(uiWidthCalculate(context, margin[0]), uiHeightCalculate(context, margin[1]),
						uiWidthCalculate(context, margin[2]), uiHeightCalculate(context, margin[3]));
			}
		}
	}

	public static void setViewPadding(View view, Context context, int[] padding) {
		// Font padding is removed from text views only when padding is null; explicit padding
		// leaves it as it was.
		if (padding != null) {
			view.setPadding(uiWidthCalculate(context, padding[0]), uiHeightCalculate(context, padding[1]), uiWidthCalculate(context, padding[2]), uiHeightCalculate(context, padding[3]));
		} else if (view instanceof EditText) {
			((EditText) view).setIncludeFontPadding(false);
		} else if (view instanceof TextView) {
			((TextView) view).setIncludeFontPadding(false);
		}
	}

	public static void setViewLetterSpacing(View view) {
		// setLetterSpacing exists only from API 21, so older devices skip it.
		if (Build.VERSION.SDK_INT >= 21) {
			if (view instanceof EditText) {
				((EditText) view).setLetterSpacing(letterSpacing);
			} else if (view instanceof TextView) {
				((TextView) view).setLetterSpacing(letterSpacing);
			}
		}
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

	public static void setViewInit(View view, Context context, int letterSpacing, int textColor) {
		// letterSpacing is the text size in design units times getUiScale, so 30 becomes 43.2
		// pixels on a 1080-pixel-wide screen. textColor is a color resource id. Edit fields get
		// left, vertically centred text; plain text views get centred text with an end ellipsis.
		// For other views, only the letter spacing step runs.
		setViewLetterSpacing(view);
		if (view instanceof EditText) {
			((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSpacing * getUiScale(context));
			((EditText) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			((EditText) view).setTextColor(context.getResources().getColor(textColor));
			((EditText) view).setSingleLine(true);
			((EditText) view).setHintTextColor(context.getResources().getColor(R.color.default_hint_text_color));
		} else if (view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, letterSpacing * getUiScale(context));
			((TextView) view).setGravity(Gravity.CENTER);
			((TextView) view).setTextColor(context.getResources().getColor(textColor));
			((TextView) view).setHintTextColor(context.getResources().getColor(R.color.default_hint_text_color));
			((TextView) view).setSingleLine(true);
			((TextView) view).setEllipsize(android.text.TextUtils.TruncateAt.END);
		}
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getIdentifierHeight(){
		// Stays -1 when the platform defines no status_bar_height dimension.
		int height = -1;
		int result = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (result > 0) {
			height = BaseApplication.getInstance().getResources().getDimensionPixelSize(result);
		}
		return height;
	}

}
