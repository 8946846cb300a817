/*
 * A builder that collects status bar settings on a fresh object for each call to with, then
 * applies them together in init. init works out the system UI flags and a colour from the settings
 * and API level, sizes and paints the placeholder view, and attaches a keyboard layout listener
 * once. destroy detaches that listener and drops every reference, after which init returns at once
 * because the window is null.
 */
package com.velsabex.caremployee.ui.publicmodel.statusbus;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容铺到状态栏下，状态栏透明；statusBarView 指定的占位控件高度设为状态栏高度并着色，
 * 没有占位控件时直接给状态栏着色。深色字体在 API 23 起生效，更低版本按 alpha 把颜色调暗。
 * API 19/20 只能用半透明状态栏。用法：ImmersionBar.with(activity)...init()，界面销毁时 destroy()。
 */
public class ImmersionBar {
    private Activity mActivity;
    private Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private View mStatusBarView;
    private boolean mDarkFont;
    private float mDarkAlpha;
    /**
     * By default both bars are shown; the other values add fullscreen or hide-navigation flags in
     * init.
     */
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private OnKeyboardListener mKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param colorRes a colour resource id, e.g. R.color.color_3072DD
     */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /**
     * @param viewId the placeholder view at the top of the layout that takes the status bar's place
     */
    public ImmersionBar statusBarView(int viewId) {
        // The view is looked up when this is called, so the call must come after setContentView; a
        // missing id leaves it null, and init then colours the status bar itself.
        mStatusBarView = mActivity.findViewById(viewId);
        return this;
    }

    /**
     * @param alpha how much black to blend into the colour where dark icons are not supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = alpha;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        mKeyboardListener = listener;
        return this;
    }

    /**
     * Applies the settings to the window; may be called again after changing them.
     */
    public void init() {
        if (mWindow == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int color = mStatusBarColor;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Below API 23 dark icons are not available, so the colour is darkened instead;
                // for example, alpha 0.2 keeps 80% of each channel.
                color = blendBlack(color, mDarkAlpha);
            }
        }
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (mBarHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared and bar-background drawing turned on before the
            // colour is set; with a placeholder view the bar goes transparent so the view's colour
            // shows through.
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(mStatusBarView == null ? color : Color.TRANSPARENT);
        } else {
            // API 19 and 20 have no status bar colour call, so the bar is made translucent and
            // only the placeholder carries the colour.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            if (params != null) {
                // The height is reset on every init, so the placeholder's XML height does not
                // matter; a view without layout params keeps its own height but is still coloured.
                params.height = getStatusBarHeight();
                mStatusBarView.setLayoutParams(params);
            }
            mStatusBarView.setBackgroundColor(color);
        }
        initKeyboardListener();
    }

    /**
     * Removes the keyboard listener and lets go of the activity.
     */
    public void destroy() {
        if (mLayoutListener != null && mWindow != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = null;
        mKeyboardListener = null;
        mStatusBarView = null;
        mWindow = null;
        mActivity = null;
    }

    private void initKeyboardListener() {
        // Attaches at most one layout listener per instance even if init runs again; because
        // onGlobalLayout reads mKeyboardListener each time, a listener swapped in later still
        // takes effect.
        if (mKeyboardListener == null || mLayoutListener != null) {
            return;
        }
        final View decorView = mWindow.getDecorView();
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mPopup;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // This is the height hidden below the visible frame: a 1920-pixel decor view whose
                // frame ends at 1100 gives 820, which is above 1920/5 = 384, so it counts as a
                // keyboard.
                int keyboardHeight = decorView.getHeight() - r.bottom;
                // Anything taller than a fifth of the window is taken for the keyboard, not a bar.
                boolean popup = keyboardHeight > decorView.getHeight() / 5;
                // Fires only on a change, so repeated layouts with the keyboard up send one
                // callback, and closing the keyboard reports height 0.
                if (popup != mPopup && mKeyboardListener != null) {
                    mPopup = popup;
                    mKeyboardListener.onKeyboardChange(popup, popup ? keyboardHeight : 0);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension by name; if it is not found, the
        // placeholder gets height 0.
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blendBlack(int color, float alpha) {
        float keep = 1 - alpha;
        // A fully transparent colour gets alpha 255*alpha so the darkening shows; for example,
        // TRANSPARENT with 0.2 becomes black at alpha 51, while other colours keep their own
        // alpha.
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
