/*
 * Shows the signed-in user's take-and-deliver car order records as a paged list with
 * pull-to-refresh and load-more, and opens a detail screen for a tapped row. getHistoryList builds
 * each request from the current page, a fixed page size of 10 and the stored user name, and passes
 * it to the presenter. The presenter answers through onGetTakeGiveCarOrderRecordListSuccess or
 * onGetTakeGiveCarOrderRecordListError. The page and canLoadMore fields are shared by the refresh
 * listener, the request builder and the success callback, and list is the same object the adapter
 * draws from.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarListPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultFooter;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultHeader;
import com.velsabex.caremployee.ui.takegivecar.adapter.TakeGiveCarHistoryAdapter;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeGiveCarHistoryActivity extends BaseMvpActivity<TakeGiveCarListPresenter> implements TakeGiveCarListView , View.OnClickListener{

    private SpringView springView;
    private RecyclerView recyclerView;
    private HavePicTextView emptyView;

    private List<TakeGiveCarBean> list;
    private TakeGiveCarHistoryAdapter adapter;

    /**
     * One-based page number: a refresh resets it to 1, and the success callback moves it on only
     * while listHasMore reports more rows.
     */
    private int page = 1;
    /**
     * Starts false and only onRefresh sets it true, so a load-more gesture before the first
     * pull-to-refresh just ends the spinner without sending a request.
     */
    private boolean canLoadMore;

    @Override
    protected TakeGiveCarListPresenter createPresenter() {
        return new TakeGiveCarListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_list);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        leftView = get(R.id.left_view);
        springView = get(R.id.spring_view);
        recyclerView = get(R.id.recycler_view);
        emptyView = get(R.id.empty_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only this first load shows the loading dialog; later refresh and load-more requests rely
        // on the SpringView indicators, though both callbacks still call closeDialog.
        LoadDialogUtils.createLoadingDialog(this,getString(R.string.loading)).show();
        getHistoryList();
    }

    @Override
    protected void setView() {
        commonTitle.setText(""+title);
        leftView.setOnClickListener(this);

        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, turns paging back on and re-attaches a footer
                // before reloading.
                page = 1;
                canLoadMore = true;
                springView.setFooter(new MyDefaultFooter(TakeGiveCarHistoryActivity.this));
                getHistoryList();
            }

            @Override
            public void onLoadmore() {
                if (canLoadMore) {
                    getHistoryList();
                }else{
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        ViewInitUtil.initEmptyView(emptyView, "暂无取送车订单");

        // The adapter holds this same list, so rows change only by editing list and then calling
        // notifyDataSetChanged.
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TakeGiveCarHistoryAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The click position indexes list directly, which works because the adapter
                // displays this same list.
                bundle.putString("orderId", list.get(i).getOrderId());
                bundle.putString("billId", list.get(i).getBillId());
                bundle.putBoolean("showUi", true);
                MyToolsUtil.goToActivity(TakeGiveCarHistoryActivity.this, bundle, TakeGiveCarInfoActivity.class);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            default:
                break;
        }
    }

    private void getHistoryList() {
        // A new presenter bound to this activity is made when there is none or its view reference
        // is gone.
        if (mvpPresenter == null || mvpPresenter.mvpView == null)
            mvpPresenter = createPresenter();
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("pageSize", 10);
            params.put("username", SharedPreferencesUtil.getUserName(this));

            mvpPresenter.getTakeGiveCarOrderRecordList(this, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetTakeGiveCarOrderRecordListSuccess(Object object) {
        JSONObject json = (JSONObject) object;
        // A first page replaces the rows instead of appending them, so a refresh does not
        // duplicate entries.
        if (page == 1)
            list.clear();
        try {
            list.addAll(MyJsonUtils.getTakeGiveCarList(json.getJSONArray("list")));
            adapter.notifyDataSetChanged();
            // listHasMore receives the number of rows loaded so far and the server's count; true
            // advances page for the next load-more, false blocks load-more until the next refresh.
            if (ViewInitUtil.listHasMore(this, list.size(), json.getInt("count"), springView, emptyView))
                page++;
            else
                canLoadMore = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // The finally block runs even when "list" or "count" is missing from the reply, so the
            // dialog and the refresh animation always end.
            LoadDialogUtils.closeDialog();
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetTakeGiveCarOrderRecordListError(Throwable e) {
        // Failure leaves list and page untouched, so the next gesture asks for the same page
        // again.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
