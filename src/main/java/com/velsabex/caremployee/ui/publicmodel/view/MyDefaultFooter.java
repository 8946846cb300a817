/*
 * Drives one text view through the pull-up-to-load cycle. getView builds it with the shared header
 * style, and the drag callbacks swap its text between the pull, release and loading prompts, going
 * back to the pull prompt on each new drag and when loading finishes.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;

/**
 * 列表上拉加载更多的底部：一行文字，随拖动显示“上拉加载更多”“松开加载更多”“正在加载…”。
 */
public class MyDefaultFooter extends BaseFooter {

    private final Context context;
    /**
     * Set only in getView; every callback writes to it, so they all rely on getView having run
     * first.
     */
    private TextView textView;

    public MyDefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        textView = MyDefaultHeader.createTextView(context, "上拉加载更多");
        return textView;
    }

    @Override
    public void onPreDrag(View rootView) {
        textView.setText("上拉加载更多");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        textView.setText(upORdown ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在加载…");
    }

    @Override
    public void onFinishAnim() {
        textView.setText("上拉加载更多");
    }
}
