/*
 * A two-column popup picker, 750 wide and 400 high. The left column lists groups and the right
 * column lists the children of the selected group. The constructor takes the caller's group list,
 * loads the first group's children into the right column, builds both RecyclerViews and shows the
 * popup. Tapping a group moves the selection flag, redraws the two affected rows and swaps the
 * right column's data. Tapping a child reports the group index and the child index to the
 * listener.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.publicmodel.MultiSelectListPopupWindowBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.ui.publicmodel.adapter.MultiSelectListPopupWindowQuickAdapter;
import com.velsabex.caremployee.ui.publicmodel.adapter.TextListPopupWindowQuickAdapter;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <MultiSelectListPopupWindow><br>
 */
public class MultiSelectListPopupWindow extends BasePopupWindow {

    private Context context;

    private RecyclerView leftView, rightView;

    private MultiSelectListPopupWindowQuickAdapter leftAdapter;
    private TextListPopupWindowQuickAdapter rightAdapter;

    /**
     * The caller's own list, not a copy. Selection flags are set on its beans directly.
     */
    private List<MultiSelectListPopupWindowBean> leftList;
    /**
     * Always the child list of the group at leftSelectPos, or an empty list when there are no
     * groups.
     */
    private List<TextListPopupWindowBean> rightList;

    private OnViewClickListener listener;

    /**
     * Index of the highlighted group. It starts at 0 whatever each bean's select flag says,
     * because the constructor does not set any flag.
     */
    private int leftSelectPos;

    public MultiSelectListPopupWindow(Context context, List<MultiSelectListPopupWindowBean> list, OnViewClickListener listener) {
        this.context = context;
        this.leftList = list;
        this.leftSelectPos = 0;
        // A null or empty group list gives an empty right column. leftAdapter still receives
        // leftList as passed, even if it is null.
        if (leftList != null && leftList.size() > 0) {
            this.rightList = leftList.get(leftSelectPos).getTextListPopupWindowBeanList();
        } else {
            this.rightList = new ArrayList<>();
        }
        this.listener = listener;
        configView();
        show();
    }

    private void configView() {
        LinearLayout rootView = new LinearLayout(context);
        ScreenSizeUtil.configView(rootView, context, 750, 400, null, null);
        rootView.setOrientation(LinearLayout.HORIZONTAL);

        leftView = new RecyclerView(context);
        // Each column is 375 wide, which is half of the 750 root width.
        ScreenSizeUtil.configView(leftView, context, false, 375, null, new int[]{5, 5, 5, 5});
        leftView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_000000_only_right));
        leftView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        leftAdapter = new MultiSelectListPopupWindowQuickAdapter(leftList);
        leftView.setAdapter(leftAdapter);
        // Example of moving from group 0 to group 2: group 0 is unflagged and redrawn,
        // leftSelectPos becomes 2, group 2 is flagged and redrawn, and the right column switches
        // to group 2's children. Only the two changed rows are redrawn.
        leftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leftList.get(leftSelectPos).setSelect(false);
                leftAdapter.notifyItemChanged(leftSelectPos);
                leftSelectPos = position;
                leftList.get(leftSelectPos).setSelect(true);
                leftAdapter.notifyItemChanged(leftSelectPos);
                rightList = leftList.get(leftSelectPos).getTextListPopupWindowBeanList();
                // Replaces the right adapter's data, so later child positions index into the new
                // group's list.
                rightAdapter.setNewData(rightList);
            }
        });
        rootView.addView(leftView);

        rightView = new RecyclerView(context);
        ScreenSizeUtil.configView(rightView, context, false, 375, null, new int[]{3, 5, 3, 5});
        rightView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rightView.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
        rightAdapter = new TextListPopupWindowQuickAdapter(rightList);
        rightView.setAdapter(rightAdapter);
        rightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // groupPosition is leftSelectPos at the time of the tap. A null listener throws
                // here on the first child tap.
                listener.onItemClick(MultiSelectListPopupWindow.this, leftSelectPos, position);
            }
        });
        rootView.addView(rightView);

        setView(context, rootView);
    }

    /**
     * Resets the select flag on every group bean. A null leftList throws here.
     */
    private void clearSelected() {
        for (int i = 0; i < leftList.size(); i++) {
            leftList.get(i).setSelect(false);
        }
    }

    public interface OnViewClickListener {
        void onItemClick(PopupWindow v, int groupPosition, int childPosition);
    }
}
