/*
 * Lists trailer orders and opens one when tapped. The "type" intent extra picks the request: with
 * no type the presenter fetches submitted orders, otherwise it fetches orders of that type.
 * onResume shows a loading dialog and reloads on every return to the screen, so the list refreshes
 * after a detail screen closes. Both success callbacks replace the contents of the list the
 * adapter shares and toggle the empty view. The error callbacks only dismiss the dialog, which
 * leaves the previous rows visible. The same type also decides which detail screen a tap opens.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.policetrailer.TrailerOrderBean;
import com.velsabex.caremployee.presenter.policetrailer.TrailerOrderListPresenter;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerOrderListAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.policetrailer.TrailerOrderListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 拖车单据界面
 */

public class TrailerOrderListActivity extends BaseMvpActivity<TrailerOrderListPresenter> implements TrailerOrderListView, View.OnClickListener {
    /**
     * Read once in bindViews. Null or empty selects the submitted list in getList, and "1" selects
     * TrailerOrderInfoActivity on tap.
     */
    private String type;

    private RecyclerView recyclerView;

    private HavePicTextView emptyView;

    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<TrailerOrderBean> list;
    private TrailerOrderListAdapter adapter;

    @Override
    protected TrailerOrderListPresenter createPresenter() {
        return new TrailerOrderListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_list_layout);
    }

    @Override
    protected void bindViews() {
        type = getIntent().getStringExtra("type");
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);

        recyclerView = get(R.id.recycler_view);
        emptyView = get(R.id.empty_view);
        // The placeholder "暂无记录" is shown whenever a fetch returns zero rows.
        ViewInitUtil.initEmptyView(emptyView, "暂无记录");

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TrailerOrderListAdapter(list);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only type "1" opens TrailerOrderInfoActivity; any other value, including null
                // from a missing extra, opens TrailerPoliceOrderInfoActivity. Writing
                // "1".equals(type) avoids a NullPointerException when type is null.
                Intent trailerListIntent = new Intent(TrailerOrderListActivity.this, "1".equals(type) ? TrailerOrderInfoActivity.class : TrailerPoliceOrderInfoActivity.class);
                // Position i indexes the same list the adapter renders, so the orderId belongs to
                // the tapped row.
                trailerListIntent.putExtra("orderId", list.get(i).getOrderId());
                startActivity(trailerListIntent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog opened here is closed by whichever success or error callback arrives.
        // onResume runs on first display and on every return, so each of these triggers a fresh
        // request.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loading));
        getList();
    }

    private void getList() {
        // Rebuilds the presenter when it or its view reference is missing, so no request goes
        // through a presenter without a view to call back.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // 未传入类型时获取已提交的列表
        if (MyStringUtil.isEmpty(type)) {
            mvpPresenter.getCommitTPoliceClearanceList(this);
        } else
            mvpPresenter.getTPoliceClearanceList(this, type);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    protected void setView() {

    }

    @Override
    public void onGetTPoliceClearanceListSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        // A JSONArray result is expected; any other type throws ClassCastException here, after the
        // dialog has already been closed.
        JSONArray jsonArray = (JSONArray) o;
        list.clear();
        list.addAll(MyJsonUtils.getTrailerOrderList(jsonArray));
        adapter.notifyDataSetChanged();

        // Example: a response with three orders hides the placeholder, and an empty array shows
        // it.
        if (list.size() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetTPoliceClearanceListError() {
        // Previous rows stay on screen because the list is left untouched.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetCommitTPoliceClearanceListSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        // The handling matches onGetTPoliceClearanceListSuccess; only the callback name differs,
        // for the submitted-list request.
        JSONArray jsonArray = (JSONArray) o;
        list.clear();
        list.addAll(MyJsonUtils.getTrailerOrderList(jsonArray));
        adapter.notifyDataSetChanged();

        if (list.size() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetCommitTPoliceClearanceListError() {
        // Previous rows stay on screen because the list is left untouched.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
        }
    }
}
