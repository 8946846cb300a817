/*
 * Screen-setup helpers: status-bar styling through ImmersionBar, a shared click debounce, focus
 * and keyboard control, and builders for list cells and empty views that scale through
 * ScreenSizeUtil. listHasMore switches between a SpringView list and its empty view once a page of
 * data is known.
 */
package com.velsabex.caremployee.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.publicmodel.statusbus.ImmersionBar;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.NoMoretFooter;

public class ViewInitUtil {

	public static void initDarkImmersionBar(ImmersionBar mImmersionBar){
		// Both status-bar setups bind the bar to the view with id bar_fix, so the calling layout
		// must contain it.
		mImmersionBar
				.statusBarView(R.id.bar_fix)
				.statusBarColor(R.color.color_FFFFFF)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}

	public static void initImmersionBar(ImmersionBar mImmersionBar){
		mImmersionBar
				.statusBarView(R.id.bar_fix)
				.statusBarColor(R.color.color_3072DD)
				.init();
	}

	private static final int MIN_CLICK_DELAY_TIME = 500;
	private static long lastClickTime;
	/**
	 * The timestamp is updated even when a click is refused. With taps at 0, 300 and 900 ms, the
	 * second tap is refused and the third is allowed, since 900 - 300 = 600. The static state is
	 * shared by all callers.
	 */
	public static boolean isClickAllowed() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = curClickTime;
		return flag;
	}

	/**
	 * 获取焦点
	 */
	public static void getFocus(View view){
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * 隐藏输入法
	 */
	public static void hideSoftInputFromWindow(Activity activity){
		// peekDecorView returns null before the window's views exist; in that case nothing is
		// hidden.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(BaseApplication.getInstance().INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 按权重占宽的单元格，文字垂直居中
	 */
	public static RelativeLayout getItemView(Context context, String nameText, float weight, int textColor, int letterSpacing){
		// The cell gets LinearLayout weight parameters along the width, so its parent must be a
		// LinearLayout. The text arguments do nothing for the RelativeLayout itself. The title
		// wraps its text, is vertically centred, and has 20 design units of top and bottom margin.
		RelativeLayout relativeLayout = new RelativeLayout(context);
		ScreenSizeUtil.configView(relativeLayout, context,
				false, weight,
				null, null,
				letterSpacing, textColor);

		TextView title = new TextView(context);
		ScreenSizeUtil.configViewAuto(title, context,
				new int[]{0,20,0,20}, null,
				new int[]{RelativeLayout.CENTER_VERTICAL}, letterSpacing, textColor);
		title.setText(nameText);
		relativeLayout.addView(title);
		relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_000000_only_bottom_right));
		return relativeLayout;
	}

	public static RelativeLayout getItemView(Context context, String nameText, float weight){
		RelativeLayout relativeLayout = new RelativeLayout(context);
		ScreenSizeUtil.configView(relativeLayout, context,
				false, weight,
				null, null,
				30, R.color.default_text_color);

		TextView title = new TextView(context);
		ScreenSizeUtil.configViewAuto(title, context,
				new int[]{0,20,0,20}, null,
				new int[]{RelativeLayout.CENTER_VERTICAL}, 30, R.color.default_text_color);
		title.setText(nameText);
		relativeLayout.addView(title);
		relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_000000_only_bottom_right));
		return relativeLayout;
	}

	public static void initEmptyView(HavePicTextView emptyView, String nameText){
		// Null margin and padding give wrap-content LinearLayout parameters; the view stays hidden
		// until listHasMore shows it.
		ScreenSizeUtil.configViewAuto(emptyView, BaseApplication.getInstance().getBaseContext(), null, null);
		emptyView.setView(HavePicTextView.PicType.Top, 440,150,30, R.color.default_text_color);
		emptyView.setText(nameText);
		emptyView.setImageResource(R.drawable.empty_car);
		emptyView.setVisibility(View.GONE);
	}
	public static boolean listHasMore(Context context, int listSize, int count, SpringView springView, HavePicTextView emptyView){
		boolean hasMore = false;
		// An empty list shows the empty view and returns false. Otherwise true is returned only
		// while listSize is below count: with count 10, a size of 7 returns true, and a size of 10
		// adds NoMoretFooter and returns false.
		if(listSize == 0){
			springView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			springView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if(listSize < count){
				hasMore = true;
			} else {
				springView.setFooter(new NoMoretFooter(context));
			}
		}
		return hasMore;
	}
}
