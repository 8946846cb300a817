/*
 * Shows a fixed no-more-data line as the footer once a list is fully loaded. Its text is set once
 * in getView, and every drag callback is empty, so the text never changes.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;

/**
 * 列表已加载完时换上的底部：上拉时只显示“没有更多数据了”。上拉松开仍会调用 onLoadmore，
 * 由列表页面自己结束。
 */
public class NoMoretFooter extends BaseFooter {

    private final Context context;

    public NoMoretFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Unlike the other footers, no reference to the view is kept, since nothing updates it
        // later.
        return MyDefaultHeader.createTextView(context, "没有更多数据了");
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    @Override
    public void onStartAnim() {
    }

    @Override
    public void onFinishAnim() {
    }
}
