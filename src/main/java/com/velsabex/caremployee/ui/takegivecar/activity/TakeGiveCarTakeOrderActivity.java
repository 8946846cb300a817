/*
 * Shows the pick-up and drop-off car orders an employee can accept, and lets them accept one. The
 * list is reloaded on open, on pull-down, when a new-order broadcast arrives and after a
 * successful accept. Each reload shows a loading dialog and asks the presenter for data. The
 * presenter answers through onGetTakeGiveCarOrderListSuccess or onGetTakeGiveCarOrderListError,
 * and both close the dialog and stop the refresh animation. The list field is created in setView,
 * and the success callback fills it, so setView has to run before any list result arrives.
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
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarTakeOrderPresenter;
import com.velsabex.caremployee.receiver.TakeGiveCarTakeOrderReceiver;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultHeader;
import com.velsabex.caremployee.ui.takegivecar.adapter.TakeGiveCarTakeOrderAdapter;
import com.velsabex.caremployee.utils.receiver.BroadcastReceiverUtil;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarTakeOrderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeGiveCarTakeOrderActivity extends BaseMvpActivity<TakeGiveCarTakeOrderPresenter> implements TakeGiveCarTakeOrderView, View.OnClickListener {
    // 列表
    private RecyclerView recyclerView;
    private SpringView springView;
    private HavePicTextView emptyView;

    /**
     * Filled in place by the success callback and shared with the adapter. After setView it is
     * never reassigned.
     */
    private List<TakeGiveCarBean> list;
    private TakeGiveCarTakeOrderAdapter adapter;

    /**
     * Kept so onDestroy can unregister it. It stays null if processLogic never ran.
     */
    private TakeGiveCarTakeOrderReceiver receiver;
    @Override
    protected TakeGiveCarTakeOrderPresenter createPresenter() {
        return new TakeGiveCarTakeOrderPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_take_order);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        leftView = get(R.id.left_view);
        recyclerView = get(R.id.recycler_view);
        springView = get(R.id.spring_view);
        emptyView = get(R.id.empty_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getOrderList();

        // Every new-order broadcast triggers a full reload of the list. A partial update is never
        // made.
        receiver = new TakeGiveCarTakeOrderReceiver(new TakeGiveCarTakeOrderReceiver.OnReceiverListener() {
            @Override
            public void onReceive() {
                getOrderList();
            }
        });
        BroadcastReceiverUtil.registerReceiver(receiver, getString(R.string.take_give_car_have_new_order));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when no receiver was registered.
        if(receiver != null){
            BroadcastReceiverUtil.unregisterReceiver(receiver);
        }
    }

    @Override
    protected void setView() {
        // Must exist before the adapter is built and before any list result arrives, because both
        // use it.
        list = new ArrayList<>();
        commonTitle.setText(title+"");
        leftView.setOnClickListener(this);
        ViewInitUtil.initEmptyView(emptyView, "暂无取送车订单");
        springView.setHeader(new MyDefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getOrderList();
            }

            // Left empty because getOrderList fetches the whole list in one request, with no
            // paging.
            @Override
            public void onLoadmore() {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TakeGiveCarTakeOrderAdapter(list, new TakeGiveCarTakeOrderAdapter.OnChildViewClickListener() {
            @Override
            public void onTakeOrderBenClick(String billId) {
                commitOrder(billId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取取送车订单列表
     */
    public void getOrderList(){
        // Builds a new presenter when there is none or its view is gone, so the result has a view
        // to call back into.
        if(mvpPresenter == null || mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        // Closed again in both the success and the error callback.
        LoadDialogUtils.createLoadingDialog(TakeGiveCarTakeOrderActivity.this, getString(R.string.loading)).show();
        mvpPresenter.getTakeGiveCarOrderList(this);
    }

    /**
     * 确定接单
     */
    public void commitOrder(String billId){
        LoadDialogUtils.createLoadingDialog(this, "接单中……").show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("billId", billId);
            jsonObject.put("status", "4");// 4：接单
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            // On a reply, the dialog opened above is closed before the message is shown.
            new CommonSendDataHandle(this, jsonObject.toString(), new CommonSendDataHandle.CommitTakeGiveCarBtnListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    LoadDialogUtils.closeDialog();
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    // Only status 200 reloads the list, so the accepted order's new state is
                    // fetched. Any other status only shows the server's message.
                    switch (jsonObject.optInt("status")){
                        case 200:
                            getOrderList();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    LoadDialogUtils.closeDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_view:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    /**
     * 获取取送车订单列表成功
     * 回显数据
     */
    @Override
    public void onGetTakeGiveCarOrderListSuccess(Object object) {
        // The old rows are dropped before the new ones are added, so a reload never duplicates
        // orders.
        list.clear();
        list.addAll(MyJsonUtils.getTakeGiveCarList((JSONArray) object));
        adapter.notifyDataSetChanged();
        // With 0 orders the placeholder text set in setView is shown. With 1 or more it is hidden.
        if(list.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        LoadDialogUtils.closeDialog();
        // Ends the pull-down animation whether this load came from a pull or not.
        springView.onFinishFreshAndLoad();
    }
    /**
     * 获取取送车订单列表失败
     */
    @Override
    public void onGetTakeGiveCarOrderListError(Throwable throwable) {
        // Leaves the rows from the previous load on screen and only clears the loading state.
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }
}
