/*
 * Mirrors the load-more footer for pull-to-refresh: getView creates the text view, and the drag
 * callbacks switch it between the pull, release and refreshing prompts. It also holds
 * createTextView, the package-wide factory that gives both footers the same look.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.velsabex.caremployee.R;

/**
 * 列表下拉刷新的头部：一行文字，随拖动显示“下拉刷新”“松开刷新”“正在刷新…”。
 */
public class MyDefaultHeader extends BaseHeader {

    private final Context context;
    /**
     * Assigned in getView; the callbacks dereference it and would throw if called before it.
     */
    private TextView textView;

    public MyDefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = createTextView(context, "下拉刷新");
        return textView;
    }

    @Override
    public void onPreDrag(View rootView) {
        textView.setText("下拉刷新");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // true shows the release prompt and false puts the pull prompt back, so crossing the limit
        // in either direction updates the text.
        textView.setText(upORdown ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在刷新…");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("下拉刷新");
    }

    /**
     * The one-line grey text view shared by the list header and footers: 14sp, centred, 20dp
     * above and below.
     */
    static TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        // Converts 20dp to pixels by screen density, e.g. density 2.0 gives 40px; the cast
        // truncates any fraction.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        textView.setText(text);
        return textView;
    }
}
