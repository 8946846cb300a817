/*
 * Shows the current employee's monthly rescue orders as a table under a fixed header and opens a
 * detail popup for a tapped row. processLogic waits 100 ms, then sends the employee ERP key to the
 * presenter, and getPersonMonthOrderSuccess appends the parsed rows to the list the adapter
 * renders. A row tap sends only that row's orderId, and getPersonMonthOrderInfoSuccess parses the
 * reply with getMonthRescueOrderDetailList and shows it in PersonMonthOrderInfoPopupWindow. Every
 * request replaces loadingDialog with a new LoadingPopupWindow, and each success or error callback
 * dismisses the current one.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.PersonMonthOrderBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.PersonMonthOrderInfoListPresenter;
import com.velsabex.caremployee.ui.driver.adapter.PersonMonthOrderInfoListAdapter;
import com.velsabex.caremployee.ui.driver.view.PersonMonthOrderInfoPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.LoadingPopupWindow;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.PersonMonthOrderInfoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonMonthOrderInfoListActivity extends BaseMvpActivity<PersonMonthOrderInfoListPresenter> implements PersonMonthOrderInfoListView {

    @BindView(R.id.common_title)
    TextView commonTitle;

    @BindView(R.id.table_title_root_view)
    LinearLayout titleLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PersonMonthOrderInfoListAdapter adapter;
    /**
     * The adapter renders this same list; successful loads append to it and nothing clears it, so
     * a repeated load would add its rows after the existing ones.
     */
    private List<PersonMonthOrderBean> list;
    /**
     * Keeps the detail rows from the latest successful detail request.
     */
    private List<TextListPopupWindowBean> infoList;

    /**
     * One field serves the list request and every detail request; whichever request started last
     * owns it, and each callback dismisses that one.
     */
    private LoadingPopupWindow loadingDialog;

    @Override
    protected PersonMonthOrderInfoListPresenter createPresenter() {
        return new PersonMonthOrderInfoListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_performance_table);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        commonTitle.setText(title);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new PersonMonthOrderInfoListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isClickAllowed()){
                    loadingDialog = new LoadingPopupWindow(PersonMonthOrderInfoListActivity.this);
                    // Only the order id identifies the row here; position indexes list, which is
                    // the adapter's own data.
                    String orderId = list.get(position).getOrderId();
                    // Rebuilds the presenter when it is null or its view reference has been
                    // cleared, before the detail request is sent.
                    if (mvpPresenter == null || mvpPresenter.mvpView == null){
                        mvpPresenter = createPresenter();
                    }
                    JSONObject jsonObject = new JSONObject();
                    // A failed put is only printed; the request is still sent, then without the
                    // orderId key.
                    try {
                        jsonObject.put("orderId", orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.getPersonMonthOrderInfoDetail(PersonMonthOrderInfoListActivity.this, jsonObject.toString());
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //延迟加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载Dialog
                loadingDialog = new LoadingPopupWindow(PersonMonthOrderInfoListActivity.this);
                if (mvpPresenter == null || mvpPresenter.mvpView == null){
                    mvpPresenter = createPresenter();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The stored employee ERP key is the single field of the list request.
                    jsonObject.put("cEmplErpkey", SharedPreferencesUtil.getEmployeeErpkey(PersonMonthOrderInfoListActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mvpPresenter.getPersonMonthOrderInfoList(PersonMonthOrderInfoListActivity.this, jsonObject.toString());
            }
        }, 100);
    }

    @Override
    protected void setView() {
        // removeAllViews keeps a second call from stacking headers; this table's six columns
        // differ from the account table, with an order status column fourth and the entry date
        // moved last.
        titleLayout.removeAllViews();
        titleLayout.addView(ViewInitUtil.getItemView(this, "序号", 0.5f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "车牌号", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "接单日期", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "案件状态", 1f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "现场/有车", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "进厂日期", 1f, R.color.default_text_color, 26));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick(R.id.left_view)
    public void onClick(View view){
        if (ViewInitUtil.isClickAllowed()){
            switch (view.getId()){
                case R.id.left_view:
                    this.finish();
                    break;
            }
        }
    }

    @Override
    public void getPersonMonthOrderSuccess(Object object) {
        // A non-JSONArray result from the presenter would throw a ClassCastException at this cast.
        JSONArray jsonArray = (JSONArray)object;
        list.addAll(MyJsonUtils.getPersonMonthOrderList(jsonArray));
        adapter.notifyDataSetChanged();

        // The loading popup closes only once the new rows are in the adapter.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthOrderError(Throwable throwable) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthOrderInfoSuccess(Object object) {
        JSONArray jsonArray = (JSONArray)object;
        // Each success builds a fresh popup from the parsed rows without keeping a reference to
        // it.
        infoList = MyJsonUtils.getMonthRescueOrderDetailList(jsonArray);
        new PersonMonthOrderInfoPopupWindow(this, infoList);

        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthOrderInfoError(Throwable throwable) {
        // Like the list error, a failed detail request only closes the loading popup.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
