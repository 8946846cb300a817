/*
 * Shows a searchable, paged list of rescue orders. bindViews builds the list, adapter and
 * pull-to-refresh container, and processLogic requests the first page. getTRescueOrderList sends
 * page, pageSize, type, username and the search key. Its callback either replaces or appends to
 * the list shared with the adapter, shows or hides the empty view, and advances page when the
 * response's count says more rows exist. reloadData restarts from page 1 and bumps loadGeneration
 * so late answers to older requests are dropped. The search button, pull-down refresh and a result
 * of 1 from the detail screen all call it. Tapping an item opens TakeOrderInfoActivity with that
 * order's id.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseActivity;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.ui.driver.adapter.RescueOrderSelectAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultFooter;
import com.velsabex.caremployee.ui.publicmodel.view.MyDefaultHeader;
import com.velsabex.caremployee.ui.publicmodel.view.NoMoretFooter;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeOrderSelectActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tishi)
    TextView tishiView;
    @BindView(R.id.select_text)
    EditText selectEditText;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.empty_view)
    HavePicTextView emptyView;

    /**
     * The same list instance is handed to the adapter. The request callback mutates it in place
     * and then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<TRescueOrderBean> rescueOrderBeanList;
    private RescueOrderSelectAdapter adapter;
    /**
     * The 1-based page to request next. It advances only after a successful response whose count
     * exceeds the rows loaded so far.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Bumped by reloadData so that responses to requests sent before it are ignored.
     */
    private int loadGeneration = 0;
    /**
     * The key sent with every page. It is re-read from the edit text only when page is 1, so
     * editing the text without searching again does not affect later pages.
     */
    private String searchKey = "";

    /**
     * 是否需要加载更多
     */
    private boolean isLoadMore = true;

    @Override
    protected void setView() {

        ScreenSizeUtil.configView(tishiView,this,100,50,new int[]{10,10,10,10},null,30, R.color.default_text_color);
        tishiView.setText("关键字");

        ScreenSizeUtil.configView(selectEditText,this,350,50,new int[]{10,10,10,10},new int[]{20,0,0,0},30, R.color.default_text_color);

        ScreenSizeUtil.configView(selectButton,this,100,50,new int[]{10,10,10,10},null,30, R.color.color_FFFFFF);
        selectButton.setText("查询");
    }

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind must come after setContentView, because it looks the views up in the
        // content just set.
        setContentView(R.layout.activity_take_order_select);
        ButterKnife.bind(this); // 绑定到Activity
    }

    @Override
    protected void bindViews() {
        // View的绑定在Activity中，故可以直接使用
        titleView.setText(title);
        // Created before the adapter so both refer to the same list; reassigning it later would
        // detach the adapter.
        rescueOrderBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RescueOrderSelectAdapter(rescueOrderBeanList);
        adapter.setType(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The item action runs only when ViewInitUtil.isClickAllowed() returns true; the
                // position indexes rescueOrderBeanList directly.
                if (ViewInitUtil.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", rescueOrderBeanList.get(i).getOrderId());
                    Intent intent = new Intent(TakeOrderSelectActivity.this, TakeOrderInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 1 is matched in onActivityResult, where result code 1 from the
                    // detail screen triggers a reload.
                    startActivityForResult(intent, 1);
                }
            }
        });

        //标题默认获取焦点
        ViewInitUtil.getFocus(titleView);

        isLoadMore = true;

        //设置header和footer
        springView.setHeader(new MyDefaultHeader(this));
        // Replaced by NoMoretFooter when the data runs out. reloadData puts this default footer
        // back.
        springView.setFooter(new MyDefaultFooter(this));
        //设置listener
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh starts over from the first page with the current search
                // text.
                reloadData();
            }

            @Override
            public void onLoadmore() {
                if (isLoadMore) {
                    getTRescueOrderList();
                } else {
                    // With nothing more to load, the load state is ended right away so the footer
                    // does not keep spinning.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The initial load runs with page 1, so it also captures the starting search text as the
        // key.
        getTRescueOrderList();
    }

    public void getTRescueOrderList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("type",1);
            jsonObject.put("username",SharedPreferencesUtil.getUserName(TakeOrderSelectActivity.this));
            // Example: the user types "A" and searches, which sends key "A" for page 1. If they
            // then type "B" and scroll, page 2 still sends "A".
            if (page==1) searchKey = selectEditText.getText().toString();
            jsonObject.put("key",searchKey);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured at send time so the callback can tell whether reloadData ran while this request
        // was in flight.
        final int requestGeneration = loadGeneration;

        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderListListener() {
            @Override
            public void onSuccess(Object object) {
                // Example: the first page is requested with generation 0, then the user searches
                // again and the generation becomes 1. If the older response arrives late, it is
                // discarded and does not overwrite the new results.
                if (requestGeneration != loadGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    // Page 1 replaces the list; later pages append to it.
                    if (page==1){
                        rescueOrderBeanList.clear();
                    }
                    rescueOrderBeanList.addAll(MyJsonUtils.getTRescueOrderList(jsonObject.getJSONArray("list")));
                    adapter.notifyDataSetChanged();

                    if(rescueOrderBeanList.size() == 0){
                        isLoadMore = false;
                        springView.setFooter(new NoMoretFooter(TakeOrderSelectActivity.this));
                        emptyView.setView(HavePicTextView.PicType.Top,440,140,30,R.color.color_4C000000);
                        emptyView.setImageResource(R.drawable.empty_car);
                        emptyView.setText("暂无数据");
                        emptyView.getImageView().setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setText("");
                        emptyView.getImageView().setVisibility(View.INVISIBLE);
                        // Without a count field, neither branch runs, and isLoadMore and page keep
                        // their previous values. Example with count 25 and pageSize 10: after page
                        // 1, 10 < 25 so page becomes 2. After page 2, 20 < 25 so page becomes 3.
                        // After page 3, 25 is not less than 25, so the no-more footer is set and
                        // loading stops.
                        if (jsonObject.has("count"))
                            if (rescueOrderBeanList.size()<jsonObject.getInt("count")){
                                isLoadMore = true;
                                page++;
                            }else {
                                springView.setFooter(new NoMoretFooter(TakeOrderSelectActivity.this));
                                isLoadMore = false;
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // In finally so the refresh or load animation ends even when parsing throws.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick({R.id.left_view,R.id.select_button})
    public void onclick(View view) {
        // A click acts only when ViewInitUtil.isClickAllowed() returns true.
        if (ViewInitUtil.isClickAllowed())
            switch (view.getId()) {
                case R.id.left_view:
                    finish();
                    break;
                case R.id.select_button:
                    // Searching restarts at page 1, so the new text is read as the key and the
                    // list is cleared when the response arrives.
                    reloadData();
                    break;
            }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 1, so returning from the detail screen any other way leaves the list
        // as it is.
        if (requestCode==1&&resultCode==1)
            reloadData();

    }

    /**
     * 从第一页重新加载数据
     */
    public void reloadData() {
        // Setting page to 1 makes the next request re-read the key and replace the list.
        // Incrementing loadGeneration invalidates responses still in flight. The default footer is
        // restored in case a NoMoretFooter was shown.
        page = 1;
        loadGeneration++;
        springView.setFooter(new MyDefaultFooter(this));
        getTRescueOrderList();
    }
}
