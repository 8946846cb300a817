/*
 * Shows a simple text list in a rounded white popup and reports which row was tapped. The
 * constructor stores the list and listener, builds the RecyclerView with its adapter, and shows
 * the popup right away. Tap handling only forwards the popup and the position. Closing the popup
 * and acting on the choice are left to the listener.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.ui.publicmodel.adapter.TextListPopupWindowQuickAdapter;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

/**
 * Description: <TextListPopupWindow><br>
 */
public class TextListPopupWindow extends BasePopupWindow {

    private Context context;

    private RecyclerView recyclerView;

    private TextListPopupWindowQuickAdapter adapter;

    /**
     * The caller's list, passed to the adapter as is. Reported positions index into it.
     */
    private List<TextListPopupWindowBean> list;

    private OnViewClickListener listener;

    public TextListPopupWindow(Context context, List<TextListPopupWindowBean> list, OnViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        configView();
        show();
    }

    private void configView() {
        recyclerView = new RecyclerView(context);
        // Same size setup as the search result popup except for the second array of values.
        ScreenSizeUtil.configView(recyclerView, context, new int[]{90, 90, 90, 90}, new int[]{10, 15, 10, 15});
        recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new TextListPopupWindowQuickAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null listener throws here on the first tap.
                listener.onItemClick(TextListPopupWindow.this, position);
            }
        });

        setView(context, recyclerView);
    }

    /**
     * Receives the popup so the callback can dismiss it. postion indexes into the list given to
     * the constructor.
     */
    public interface OnViewClickListener {
        void onItemClick(PopupWindow v, int postion);
    }
}
