/*
 * Builds and shows a popup that lists trailer parks and reports which row was tapped. The
 * constructor stores the context, list and listener. configView builds a vertical RecyclerView
 * backed by TrailerParkAdapter and hands it to the base popup through setView. show() then
 * displays it at once, so creating the object is enough to put it on screen.
 */
package com.velsabex.caremployee.ui.policetrailer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.policetrailer.TrailerParkBean;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerParkAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class TrailerParkChooseView extends BasePopupWindow{
    private Context context;
    private RecyclerView recyclerView;
    private List<TrailerParkBean> list;
    private TrailerParkAdapter adapter;
    private OnViewClickListener listener;

    public TrailerParkChooseView(Context context, List<TrailerParkBean> list, OnViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        // configView runs before show() so that the popup already has its content view when it is
        // displayed.
        configView();
        show();
    }

    private void configView() {
        recyclerView = new RecyclerView(context);
        ScreenSizeUtil.configView(recyclerView,context,new int[]{90,90,90,90},new int[]{10,0,10,0});
        recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new TrailerParkAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Passes the popup itself together with the row index, so the caller can dismiss
                // it and look up the chosen park in the list it supplied.
                listener.onItemClick(TrailerParkChooseView.this,i);
            }
        });
        setView(context,recyclerView);
    }

    public interface OnViewClickListener {
        void onItemClick(PopupWindow popupWindow, int position);
    }
}
