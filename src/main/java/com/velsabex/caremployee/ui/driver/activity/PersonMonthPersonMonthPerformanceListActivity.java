/*
 * Shows the monthly personal report as a table and opens a detail popup for selected rows. setView
 * fills the five-column header, and bindViews connects the RecyclerView to list through the
 * adapter. processLogic shows the loading dialog and, 100 ms later, asks the presenter for the
 * report using the stored employee key. getPersonMonthPerformanceSuccess appends the parsed rows
 * and refreshes. Tapping a row whose parentId is 1, 2, 7 or 12 requests details, and
 * getPersonMonthPerformanceInfoSuccess opens PersonMonthPerformanceInfoPopupWindow with them.
 * Every success and error callback closes the loading dialog.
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
import com.velsabex.caremployee.model.driver.PersonMonthPerformanceBean;
import com.velsabex.caremployee.presenter.driver.PersonMonthPerformanceListPresenter;
import com.velsabex.caremployee.ui.driver.adapter.PersonMonthPerformanceListAdapter;
import com.velsabex.caremployee.ui.driver.view.PersonMonthPerformanceInfoPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.PersonMonthPerformanceListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人月度报表
 */
public class PersonMonthPersonMonthPerformanceListActivity extends BaseMvpActivity<PersonMonthPerformanceListPresenter> implements PersonMonthPerformanceListView {

    /**
     * This same list object is given to the adapter in bindViews, so rows must be added to it in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<PersonMonthPerformanceBean> list;
    private PersonMonthPerformanceListAdapter adapter;

    /**
     * Replaced on each detail response rather than added to.
     */
    private List<PersonMonthPerformanceBean> infoList;

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.table_title_root_view)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected PersonMonthPerformanceListPresenter createPresenter() {
        return new PersonMonthPerformanceListPresenter(this);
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
        // Created here once. The later LoadDialogUtils.show() and closeDialog() calls in this
        // class pass no dialog.
        LoadDialogUtils.createLoadingDialog(this, "1", true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PersonMonthPerformanceListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isClickAllowed()){
                    // position indexes list directly, which matches the adapter's rows because
                    // both share the same list.
                    String parentId = list.get(position).getParentId();

                    // Only these four parentId values fetch details. For example, a row with
                    // parentId "7" sends cEmplErpkey plus parentId "7", while "3" or an empty id
                    // does nothing and shows no dialog.
                    if (!MyStringUtil.isEmpty(parentId) && ("1".equals(parentId) || "2".equals(parentId) ||
                            "7".equals(parentId) || "12".equals(parentId))){
                        LoadDialogUtils.show();
                        // The presenter is rebuilt when it is missing or its view has been
                        // cleared, so the callbacks reach this activity.
                        if (mvpPresenter == null || mvpPresenter.mvpView == null)
                            mvpPresenter = createPresenter();
                        JSONObject paramsObj = new JSONObject();
                        try {
                            paramsObj.put("cEmplErpkey", SharedPreferencesUtil.getEmployeeErpkey(PersonMonthPersonMonthPerformanceListActivity.this));
                            paramsObj.put("parentId", parentId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mvpPresenter.getPersonMonthPerformanceInfo(PersonMonthPersonMonthPerformanceListActivity.this, paramsObj.toString());
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        LoadDialogUtils.show();

        // A Handler created with no arguments posts to the current thread's looper, so the
        // runnable runs on the thread that called processLogic, about 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mvpPresenter == null || mvpPresenter.mvpView == null)
                    mvpPresenter = createPresenter();
                JSONObject paramsObj = new JSONObject();
                try {
                    paramsObj.put("cEmplErpkey", SharedPreferencesUtil.getEmployeeErpkey(PersonMonthPersonMonthPerformanceListActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mvpPresenter.getPersonMonthPerformance(PersonMonthPersonMonthPerformanceListActivity.this, paramsObj.toString());
            }
        }, 100);
    }

    @Override
    protected void setView() {
        titleLayout.removeAllViews();
        titleLayout.addView(ViewInitUtil.getItemView(this, "月度个人报表", 2f));
        titleLayout.addView(ViewInitUtil.getItemView(this, "合计", 1f));
        titleLayout.addView(ViewInitUtil.getItemView(this, "目标", 1f));
        titleLayout.addView(ViewInitUtil.getItemView(this, "达成率", 1f));
        titleLayout.addView(ViewInitUtil.getItemView(this, "人均", 1f));

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick({R.id.left_view})
    public void onClick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()){
                case R.id.left_view:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void getPersonMonthPerformanceSuccess(Object o) {
        // The presenter must pass a JSONArray. Any other type throws ClassCastException here,
        // before closeDialog, so the dialog stays open.
        JSONArray array = (JSONArray) o;
        // addAll appends, so rows build up if this callback runs more than once.
        list.addAll(MyJsonUtils.getPerformanceList(array));
        adapter.notifyDataSetChanged();
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getPersonMonthPerformanceError(Throwable e) {
        // Errors only close the dialog. The table keeps its current rows and no message is shown
        // here.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getPersonMonthPerformanceInfoSuccess(Object o) {
        JSONArray array = (JSONArray) o;
        infoList = MyJsonUtils.getPerformanceList(array);

        new PersonMonthPerformanceInfoPopupWindow(this, infoList);
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getPersonMonthPerformanceInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
