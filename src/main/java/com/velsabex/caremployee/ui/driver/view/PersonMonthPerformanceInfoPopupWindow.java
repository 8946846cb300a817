/*
 * Shows a table popup, a fixed header row of five column labels above a vertical RecyclerView of
 * PersonMonthPerformanceBean rows, and displays it once built. The constructor stores the list and
 * lets configView put the header and the list into one vertical LinearLayout. That layout is
 * installed as the popup content, and show is called last. The header is built here while the rows
 * come from PersonMonthPerformanceListAdapter, so the two must keep the same column order for the
 * table to line up.
 */
package com.velsabex.caremployee.ui.driver.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.driver.PersonMonthPerformanceBean;
import com.velsabex.caremployee.ui.driver.adapter.PersonMonthPerformanceListAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.BasePopupWindow;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.List;

public class PersonMonthPerformanceInfoPopupWindow extends BasePopupWindow {

    private Context context;
    //列表
    private List<PersonMonthPerformanceBean> list;
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private PersonMonthPerformanceListAdapter adapter;

    public PersonMonthPerformanceInfoPopupWindow(Context context, List<PersonMonthPerformanceBean> list) {
        this.context = context;
        this.list = list;
        this.configView();
        this.show();
    }

    private void configView() {
        rootView = new LinearLayout(context);
        ScreenSizeUtil.configView(rootView,context,null, null);
        rootView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleLayout = new LinearLayout(context);
        ScreenSizeUtil.configView(titleLayout,context,null, null);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.removeAllViews();
        // The first header cell gets 2f and the other four get 1f; adding, removing or reordering
        // a column here needs the same change in the adapter's row views.
        titleLayout.addView(ViewInitUtil.getItemView(context, "渠道" , 2f));
        titleLayout.addView(ViewInitUtil.getItemView(context, "合计" , 1f));
        titleLayout.addView(ViewInitUtil.getItemView(context, "目标" , 1f));
        titleLayout.addView(ViewInitUtil.getItemView(context, "达成率" , 1f));
        titleLayout.addView(ViewInitUtil.getItemView(context, "人均" , 1f));
        rootView.addView(titleLayout);

        recyclerView = new RecyclerView(context);
        ScreenSizeUtil.configView(recyclerView, context, 600, null, null);
        recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_round));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        adapter = new PersonMonthPerformanceListAdapter(list);
        recyclerView.setAdapter(adapter);
        rootView.addView(recyclerView);

        this.setView(context, rootView);
    }
}
