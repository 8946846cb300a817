/*
 * Shows the current employee's monthly account rows as a table under a fixed header and opens a
 * detail popup for a tapped row. After a 100 ms delay, processLogic sends the employee ERP key
 * from SharedPreferencesUtil to the presenter, and getPersonMonthAccountSuccess appends the parsed
 * rows and refreshes the adapter. A row tap sends that row's orderId and orderNum, and
 * getPersonMonthAccountInfoSuccess shows the parsed details in PersonMonthOrderInfoPopupWindow.
 * Each request stores a new LoadingPopupWindow in loadingDialog, and every success and error
 * callback dismisses whichever one is current.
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
import com.velsabex.caremployee.model.driver.PersonMonthAccountBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.PersonMonthAccountInfoListPresenter;
import com.velsabex.caremployee.ui.driver.adapter.PersonMonthAccountInfoListAdapter;
import com.velsabex.caremployee.ui.driver.view.PersonMonthOrderInfoPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.LoadingPopupWindow;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.PersonMonthAccountInfoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonMonthAccountInfoListActivity extends BaseMvpActivity<PersonMonthAccountInfoListPresenter> implements PersonMonthAccountInfoListView {

    @BindView(R.id.common_title)
    TextView commonTitle;

    @BindView(R.id.table_title_root_view)
    LinearLayout titleLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PersonMonthAccountInfoListAdapter adapter;
    /**
     * Backs the adapter; rows are appended with addAll and never cleared, so each successful list
     * load adds to what is already shown.
     */
    private List<PersonMonthAccountBean> list;
    /**
     * Holds the most recent detail rows handed to the popup.
     */
    private List<TextListPopupWindowBean> infoList;

    /**
     * Shared by both kinds of request; a new request overwrites it, so a callback dismisses the
     * newest popup and not necessarily the one its own request created.
     */
    private LoadingPopupWindow loadingDialog;

    @Override
    protected PersonMonthAccountInfoListPresenter createPresenter() {
        return new PersonMonthAccountInfoListPresenter(this);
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
        adapter = new PersonMonthAccountInfoListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isClickAllowed()){
                    loadingDialog = new LoadingPopupWindow(PersonMonthAccountInfoListActivity.this);
                    // The position indexes list, which the adapter renders, so these values belong
                    // to the tapped row.
                    String orderId = list.get(position).getOrderId();
                    String orderNum = list.get(position).getOrderNum();
                    // The presenter is recreated when it is missing or when its view reference has
                    // been cleared.
                    if (mvpPresenter == null || mvpPresenter.mvpView == null){
                        mvpPresenter = createPresenter();
                    }
                    JSONObject jsonObject = new JSONObject();
                    // If a put throws, the exception is only printed and the request still goes
                    // out with whatever keys were added before it, possibly none.
                    try {
                        jsonObject.put("orderId", orderId);
                        jsonObject.put("orderNum", orderNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.getPersonMonthAccountInfoDetail(PersonMonthAccountInfoListActivity.this, jsonObject.toString());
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
                loadingDialog = new LoadingPopupWindow(PersonMonthAccountInfoListActivity.this);
                if (mvpPresenter == null || mvpPresenter.mvpView == null){
                    mvpPresenter = createPresenter();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The employee ERP key is the only field sent to select the rows.
                    jsonObject.put("cEmplErpkey", SharedPreferencesUtil.getEmployeeErpkey(PersonMonthAccountInfoListActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mvpPresenter.getPersonMonthAccountInfoList(PersonMonthAccountInfoListActivity.this, jsonObject.toString());
            }
        }, 100);
    }

    @Override
    protected void setView() {
        // Clearing first lets setView run again without duplicating the header; the six labels are
        // added left to right in this order, with 0.5 for the first column and 1 for the last in
        // place of 1.3.
        titleLayout.removeAllViews();
        titleLayout.addView(ViewInitUtil.getItemView(this, "序号", 0.5f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "车牌号", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "接单日期", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "进场日期", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "现场/有车", 1.3f, R.color.default_text_color, 26));
        titleLayout.addView(ViewInitUtil.getItemView(this, "产值", 1f, R.color.default_text_color, 26));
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
    public void getPersonMonthAccountSuccess(Object object) {
        // The presenter is expected to pass a JSONArray here; any other type fails the cast.
        JSONArray jsonArray = (JSONArray)object;
        list.addAll(MyJsonUtils.getPersonMonthAccountList(jsonArray));
        adapter.notifyDataSetChanged();

        // Dismissed only after the rows are added, so the loading popup stays up until the adapter
        // has been refreshed.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthAccountError(Throwable throwable) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthAccountInfoSuccess(Object object) {
        JSONArray jsonArray = (JSONArray)object;
        // The popup is constructed with the parsed rows and no reference to it is kept.
        infoList = MyJsonUtils.getMonthRescueOrderDetailList(jsonArray);
        new PersonMonthOrderInfoPopupWindow(this, infoList);

        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getPersonMonthAccountInfoError(Throwable throwable) {
        // A failed detail request leaves the table as it is and only dismisses the loading popup.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
