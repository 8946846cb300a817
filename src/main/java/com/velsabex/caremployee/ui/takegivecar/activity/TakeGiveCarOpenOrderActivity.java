/*
 * Lists open take-and-deliver car orders of one type, passed in the intent, with paging,
 * pull-to-refresh and a per-row button that takes an order. List loading follows the same
 * page/canLoadMore pattern as the history screen: getHistoryList sends page, type, a page size of
 * 10 and the user name to the presenter, and the success callback fills list and decides whether
 * more pages exist. Taking an order sends a separate request through CommonSendDataHandle. A 200
 * reply resets paging and reloads the list from page 1, so the taken order's new state is shown.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarListPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultFooter;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultHeader;
import com.velsabex.caremployee.ui.takegivecar.adapter.TakeGiveCarOpenOrderAdapter;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeGiveCarOpenOrderActivity extends BaseMvpActivity<TakeGiveCarListPresenter> implements TakeGiveCarListView, View.OnClickListener {

    private SpringView springView;
    private RecyclerView recyclerView;
    private HavePicTextView emptyView;

    private List<TakeGiveCarBean> list;
    private TakeGiveCarOpenOrderAdapter adapter;

    private int page = 1;
    /**
     * Starts false; onRefresh and a successful take-order set it true, so load-more does nothing
     * until one of those has run.
     */
    private boolean canLoadMore;
    /**
     * Read from the intent in setView and sent with every list request, so it must be set before
     * getHistoryList first runs.
     */
    private String type;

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
        getHistoryList();
    }

    @Override
    protected void setView() {
        type = getIntent().getStringExtra("type");

        commonTitle.setText("" + title);
        leftView.setOnClickListener(this);

        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                canLoadMore = true;
                springView.setFooter(new MyDefaultFooter(TakeGiveCarOpenOrderActivity.this));
                getHistoryList();
            }

            @Override
            public void onLoadmore() {
                if (canLoadMore) {
                    getHistoryList();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        ViewInitUtil.initEmptyView(emptyView, "暂无取送车订单");

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets a listener for each row's take-order button, which hands back that
        // row's billId.
        adapter = new TakeGiveCarOpenOrderAdapter(list, new TakeGiveCarOpenOrderAdapter.OnChildViewClickListener() {
            @Override
            public void onTakeOrderBenClick(String billId) {
                //领单
                if (ViewInitUtil.isClickAllowed()) {
                    // The take-order request carries the row's billId, status "7", empty
                    // verifyCode and mileage strings, and the user name.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("billId", billId);
                        params.put("status", "7");
                        params.put("verifyCode", "");
                        params.put("mileage", "");
                        params.put("username", SharedPreferencesUtil.getUserName(TakeGiveCarOpenOrderActivity.this));

                        // The submitting dialog is shown before the request is handed off, and
                        // both listener callbacks close it.
                        LoadDialogUtils.createLoadingDialog(TakeGiveCarOpenOrderActivity.this, getString(R.string.submitting)).show();
                        new CommonSendDataHandle(TakeGiveCarOpenOrderActivity.this, params.toString(), new CommonSendDataHandle.CommitTakeGiveCarBtnListener() {

                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                LoadDialogUtils.closeDialog();
                                // A 200 status resets paging and reloads from page 1 the same way
                                // pull-to-refresh does; any other status shows the server's "mes"
                                // text and leaves the list as it is.
                                switch (jsonObject.optInt("status")) {
                                    case 200:
                                        page = 1;
                                        canLoadMore = true;
                                        springView.setFooter(new MyDefaultFooter(TakeGiveCarOpenOrderActivity.this));
                                        getHistoryList();
                                        break;
                                    default:
                                        MyToast.showToastSHORT(jsonObject.optString("mes"));
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed take-order request only closes the dialog; no message
                                // is shown and the list is unchanged.
                                LoadDialogUtils.closeDialog();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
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
        if (mvpPresenter == null || mvpPresenter.mvpView == null)
            mvpPresenter = createPresenter();
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("type", type);
            params.put("pageSize", 10);
            params.put("username", SharedPreferencesUtil.getUserName(this));

            // Unlike the history screen, every list request here shows the loading dialog,
            // including refresh, load-more and the reload after taking an order.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loading)).show();
            mvpPresenter.getTakeGiveCarOrderRecordList(this, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetTakeGiveCarOrderRecordListSuccess(Object object) {
        JSONObject json = (JSONObject) object;
        // Page 1 clears the old rows first, so a reload after taking an order replaces the list
        // instead of adding to it.
        if (page == 1)
            list.clear();
        try {
            list.addAll(MyJsonUtils.getTakeGiveCarList(json.getJSONArray("list")));
            adapter.notifyDataSetChanged();
            // true from listHasMore moves page on for the next load-more; false turns load-more
            // off until a refresh or a successful take-order sets canLoadMore again.
            if (ViewInitUtil.listHasMore(this, list.size(), json.getInt("count"), springView, emptyView))
                page++;
            else
                canLoadMore = false;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // These run whether or not parsing succeeded, so neither the dialog nor the SpringView
            // stays stuck.
            LoadDialogUtils.closeDialog();
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetTakeGiveCarOrderRecordListError(Throwable e) {
        // On a failed list request, page and list keep their values and only the indicators stop.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
