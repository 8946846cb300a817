/*
 * Shows TextListPopupWindowBean rows in a rounded vertical RecyclerView as the content of a popup
 * that is displayed right after construction. The constructor must store the list before calling
 * configView, because configView hands it to PerformanceTableListAdapter.
 */
package com.velsabex.caremployee.ui.driver.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.ui.driver.adapter.PerformanceTableListAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.List;

public class PersonMonthOrderInfoPopupWindow extends BasePopupWindow {

    private Context context;
    //列表
    private List<TextListPopupWindowBean> list;
    private RecyclerView recyclerView;
    private PerformanceTableListAdapter adapter;

    public PersonMonthOrderInfoPopupWindow(Context context,List<TextListPopupWindowBean> list) {
        this.context = context;
        this.list = list;
        this.configView();
        this.show();
    }

    /**
     * The RecyclerView itself becomes the popup's whole content, with no title or header row
     * around it.
     */
    private void configView() {
        recyclerView = new RecyclerView(context);
        ScreenSizeUtil.configView(recyclerView, context, 700, null, null);
        recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        adapter = new PerformanceTableListAdapter(list);
        recyclerView.setAdapter(adapter);
        this.setView(context, recyclerView);
    }
}
