/*
 * Shows the follow-up records of one rescue order as a vertical list. loadViewLayout reads the
 * order id and an optional title from the intent extras. processLogic wraps the id in a JSON
 * string and asks the presenter for the records. The presenter answers through
 * onSelectTRescueOrderFollowListSuccess, which refills the list shared with the adapter and, when
 * nothing came back, fills the empty view with a picture and the text 无跟进记录.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueFollowRecordBean;
import com.velsabex.caremployee.presenter.driver.TRescueOrderFollowRecordPresenter;
import com.velsabex.caremployee.ui.driver.adapter.TRescueOrderFollowRecordAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.TRescueOrderFollowRecordView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 救援订单跟进记录
 * */
public class TRescueOrderFollowRecordActivity extends BaseMvpActivity<TRescueOrderFollowRecordPresenter> implements TRescueOrderFollowRecordView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    HavePicTextView emptyView;

    private TRescueOrderFollowRecordAdapter adapter;
    /**
     * Backing list handed to the adapter in bindViews; it is refilled in place (clear, then
     * addAll), so the adapter always holds this same instance.
     */
    private List<TRescueFollowRecordBean> tRescueOrderFollowList;

    /**
     * Stays null when the intent has no orderId extra; processLogic sends whatever value it holds.
     */
    private String orderId;

    @Override
    protected TRescueOrderFollowRecordPresenter createPresenter() {
        return new TRescueOrderFollowRecordPresenter(this);
    }

    @BindView(R.id.common_title)
    TextView titleView;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_t_rescue_order_follow_record);
        ButterKnife.bind(this);
        // Each extra is applied only when present, so a missing title leaves the layout's own text
        // in place.
        if (getIntent().getExtras().getString("orderId")!=null){
            orderId = getIntent().getExtras().getString("orderId");
        }
        if (getIntent().getExtras().getString("title")!=null){
            titleView.setText(getIntent().getExtras().getString("title"));
        }
    }

    @Override
    protected void bindViews() {
        // Writes the inherited title field into the same view; if this runs after loadViewLayout,
        // it replaces the title taken from the extras.
        titleView.setText(title);

        tRescueOrderFollowList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TRescueOrderFollowRecordAdapter(tRescueOrderFollowList);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int posi) {

            }
        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Builds a new presenter when the current one has no view reference, so the request below
        // has a view to report back to.
        if (mvpPresenter.mvpView == null)
        {
            mvpPresenter = createPresenter();
        }

        // The request body is a one-field JSON object keyed orderId, passed to the presenter as a
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            //获取跟进记录
            mvpPresenter.getTRescueOrderFollowList(this,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick({
            R.id.left_view

    })
    public void onclick(View view) {
        // The click is handled only when ViewInitUtil.isClickAllowed() returns true; otherwise it
        // is ignored.
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.left_view:
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSelectTRescueOrderFollowListSuccess(Object resopnse) {
        // The response is cast directly to JSONArray, so any other result type throws a
        // ClassCastException here.
        JSONArray list = (JSONArray) resopnse;
        tRescueOrderFollowList.clear();
        tRescueOrderFollowList.addAll(MyJsonUtils.getTRescueFollowRecordList(list));
        adapter.notifyDataSetChanged();
        //空视图
        if (tRescueOrderFollowList==null||tRescueOrderFollowList.size()==0){
            emptyView.setView(HavePicTextView.PicType.Top, 440, 140, 30, R.color.color_4C000000);
            emptyView.setImageResource(R.drawable.empty_car);
            emptyView.setText("无跟进记录");
            emptyView.getImageView().setVisibility(View.VISIBLE);
        }
    }

}
