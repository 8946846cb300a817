/*
 * Registers a global layout listener on the window's decor view when constructed and compares each
 * visible-frame height with the stored baseline. A drop beyond the threshold reports keyBoardShow
 * and a rise beyond it reports keyBoardHide, each with the difference. Only then is the baseline
 * moved.
 */
package com.velsabex.caremployee.utils.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较 Activity 根视图可见高度的变化，变化超过 200px 视为键盘弹出或收起。
 */
public class SoftKeyBoardListener {
    /**
     * The threshold is in pixels, not dp, so the same number applies on every screen density.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    /**
     * The visible height last seen; 0 until the first layout.
     */
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and reports nothing.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1800 and visible 1000 give 800 > 200, so keyBoardShow(800) is
                // called and the baseline becomes 1000. Smaller changes leave the baseline
                // untouched.
                if (mVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                    }
                    mVisibleHeight = visibleHeight;
                } else if (visibleHeight - mVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                    }
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; the registered layout listener keeps it alive.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
