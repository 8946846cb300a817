package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

/**
 * Stands in for SpringView of the SpringView library, which is not served: a pull-to-refresh /
 * pull-to-load container around one content view (its first child in XML, e.g. a RecyclerView).
 * Pulling down while the content is at its top shows the header; releasing past the limit calls
 * {@link OnFreshListener#onRefresh()}. Pulling up while the content is at its bottom shows the
 * footer (only if one is set); releasing past the limit calls {@link OnFreshListener#onLoadmore()}.
 * The content stays moved out until {@link #onFinishFreshAndLoad()}, and no new pull starts
 * before that.
 */
public class SpringView extends FrameLayout {

    /** Distance (dp) the content must be moved to fire a refresh or a load. */
    private static final int LIMIT_DP = 60;

    private final int mTouchSlop;
    private final int mLimit;
    private BaseHeader mHeader;
    private View mHeaderView;
    private BaseFooter mFooter;
    private View mFooterView;
    private OnFreshListener mListener;

    private float mStartY;
    private boolean mDragging;
    private boolean mPullDown;
    private boolean mBeyond;
    private boolean mBusy;
    private int mOffset;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLimit = (int) (LIMIT_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** Replaces the header; its view sits at the top, hidden until a pull down. */
    public void setHeader(BaseHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeader = header;
        mHeaderView = addHandlerView(header, Gravity.TOP);
    }

    /** Replaces the footer; its view sits at the bottom, hidden until a pull up. */
    public void setFooter(BaseFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooter = footer;
        mFooterView = addHandlerView(footer, Gravity.BOTTOM);
    }

    private View addHandlerView(DragHandler handler, int gravity) {
        View view = handler.getView(LayoutInflater.from(getContext()), this);
        view.setVisibility(INVISIBLE);
        // Index 0 puts it behind the content, so it only shows where the content moved away.
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Ends a refresh or a load: the content goes back and the header and footer hide. */
    public void onFinishFreshAndLoad() {
        mBusy = false;
        mDragging = false;
        moveTo(0);
        if (mHeaderView != null) {
            mHeaderView.setVisibility(INVISIBLE);
            mHeader.onFinishAnim();
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(INVISIBLE);
            mFooter.onFinishAnim();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                // Keep the gesture even when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || tryStartDrag(ev.getY())) {
                    int offset = (int) ((ev.getY() - mStartY) / 2);
                    moveTo(mPullDown ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a pull once the finger moved past the touch slop in a direction that may pull. */
    private boolean tryStartDrag(float y) {
        float dy = y - mStartY;
        if (mBusy || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        boolean down = dy > 0;
        View view = down ? mHeaderView : mFooterView;
        View content = contentView();
        if (view == null || (content != null && content.canScrollVertically(down ? -1 : 1))) {
            return false;
        }
        mDragging = true;
        mPullDown = down;
        mBeyond = false;
        mStartY = y;
        view.setVisibility(VISIBLE);
        handler().onPreDrag(view);
        return true;
    }

    /** Past the limit fires the listener and holds the content at the limit; else goes back. */
    private void release() {
        if (Math.abs(mOffset) >= mLimit) {
            mBusy = true;
            moveTo(mPullDown ? mLimit : -mLimit);
            handler().onStartAnim();
            if (mListener != null) {
                if (mPullDown) {
                    mListener.onRefresh();
                } else {
                    mListener.onLoadmore();
                }
            }
        } else {
            onFinishFreshAndLoad();
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        View content = contentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (offset == 0 || !(mPullDown ? mHeaderView != null : mFooterView != null)) {
            return;
        }
        View view = mPullDown ? mHeaderView : mFooterView;
        handler().onDropAnim(view, Math.abs(offset));
        boolean beyond = Math.abs(offset) >= mLimit;
        if (beyond != mBeyond) {
            mBeyond = beyond;
            handler().onLimitDes(view, beyond);
        }
    }

    /** The child that is neither the header view nor the footer view. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private DragHandler handler() {
        return mPullDown ? mHeader : mFooter;
    }

    /** Pull callbacks given to {@link #setListener}. */
    public interface OnFreshListener {
        /** The header was pulled past the limit and released. */
        void onRefresh();

        /** The footer was pulled past the limit and released. */
        void onLoadmore();
    }

    /** What SpringView tells a header or footer during a pull. */
    public interface DragHandler {
        /** Builds the header or footer view; it is added to the SpringView by the caller. */
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** A pull starts. */
        void onPreDrag(View rootView);

        /** The content moved; dy is the distance from rest in pixels. */
        void onDropAnim(View rootView, int dy);

        /** The pull crossed the limit: upORdown true when it passed it, false when back under. */
        void onLimitDes(View rootView, boolean upORdown);

        /** Released past the limit: the refresh or load runs. */
        void onStartAnim();

        /** The refresh or load ended (or the pull was released under the limit). */
        void onFinishAnim();
    }
}
