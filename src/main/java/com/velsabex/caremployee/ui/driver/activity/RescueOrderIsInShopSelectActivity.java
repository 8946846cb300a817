/*
 * Lists the logged-in user's type-6 rescue orders page by page under a keyword, shows the server's
 * total as "共N条", and opens an order's in-shop detail screen on tap. Refresh, search and a
 * matching detail result go through reloadData, which sets page to 1 before getTRescueOrderList
 * runs. Load-more calls getTRescueOrderList with the current page. Each response replaces the list
 * on page 1 or appends otherwise. It also updates the total and uses "count" to decide whether
 * another page exists. The request builder, the response callback and the refresh listener share
 * page, searchKey, isLoadMore, requestSeq and orderCount.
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

/**
 * 入库查询
 */
public class RescueOrderIsInShopSelectActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView titleView;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    HavePicTextView emptyView;
    @BindView(R.id.tishi)
    TextView tishiView;
    @BindView(R.id.select_text)
    EditText selectEditText;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.total_count)
    TextView totalCountView;

    /**
     * Passed to the adapter's constructor and only cleared or appended to, so click positions
     * index straight into it.
     */
    private List<TRescueOrderBean> rescueOrderBeanList;
    private RescueOrderSelectAdapter adapter;
    /**
     * Next page to request; reset to 1 by reloadData and advanced only when a response shows rows
     * remain.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * False after an empty result or once the list holds every row "count" reports; load-more then
     * sends nothing.
     */
    private boolean isLoadMore=true;
    /**
     * Sent with every page; overwritten only when page 1 is requested.
     */
    private String searchKey="";
    /**
     * Incremented per request; a response whose captured value no longer equals it is ignored.
     */
    private int requestSeq=0;
    /**
     * Total from the last applied response, or 0 after an empty result; shown in totalCountView.
     */
    private int orderCount=0;

    @Override
    protected void setView() {
        // 调整 关键字TextView布局
        ScreenSizeUtil.configView(tishiView,this,100,50,
                new int[]{10,10,10,10},null,
                30,R.color.default_text_color);
        tishiView.setText("关键字");

        // 调整 搜索EditText布局
        ScreenSizeUtil.configView(selectEditText,this,350,50,
                new int[]{10,10,10,10},new int[]{20,0,0,0},
                30,R.color.default_text_color);

        // 调整 查询Button布局
        ScreenSizeUtil.configView(selectButton,this,100,50,
                new int[]{10,10,10,10},null,
                30,R.color.color_FFFFFF);
        selectButton.setText("查询");

        // 调整 总数TextView布局
        ScreenSizeUtil.configView(totalCountView,this,new int[]{10,10,10,10},null,
                30,R.color.default_text_color);
        // Shows 共0条 until a response updates orderCount.
        totalCountView.setText("共"+orderCount+"条");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rescue_order_is_in_shop_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        titleView.setText(title);

        rescueOrderBeanList =new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter =new RescueOrderSelectAdapter(rescueOrderBeanList);
        // Adapter type 6 matches the "type" value sent in the request.
        adapter.setType(6);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (ViewInitUtil.isClickAllowed()){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",rescueOrderBeanList.get(i).getOrderId());
                    Intent intent = new Intent(RescueOrderIsInShopSelectActivity.this, RescueOrderIsInShopInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 8 pairs with the check in onActivityResult.
                    startActivityForResult(intent,8);
                }
            }
        });
        ViewInitUtil.getFocus(titleView);

        isLoadMore=true;
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 重新加载
                reloadData();
            }
            // With isLoadMore false no request is sent, yet onFinishFreshAndLoad still ends the
            // footer's loading state.
            @Override
            public void onLoadmore() {
                // 加载下一页
                if (isLoadMore) getTRescueOrderList();
                else springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getTRescueOrderList();
    }

    // 获取入库订单数据
    public void getTRescueOrderList(){
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("type",6);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            // The keyword is read when page 1 is requested, so a next-page load keeps the same
            // query.
            if (page==1) searchKey=selectEditText.getText().toString();
            jsonObject.put("key",searchKey);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with the keys put before
            // it. If the failure comes before the keyword step, searchKey keeps its previous
            // value.
            e.printStackTrace();
        }

        // Captured just before the call so each response can tell whether a newer request has
        // started. For example, a load-more with seq 4 followed by a search with seq 5 makes the
        // load-more response return early.
        final int seq=++requestSeq;
        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderListListener() {
            @Override
            public void onSuccess(Object o) {
                // Returning here skips the finally block, so only the latest request's response
                // ends the loading animation.
                if (seq!=requestSeq) return;
                try {
                    JSONObject jsonObject = (JSONObject)o;
                    // page is read when the response arrives; reloadData sets it to 1 first, so a
                    // refresh replaces the list while load-more appends.
                    if (page==1) rescueOrderBeanList.clear();
                    rescueOrderBeanList.addAll(MyJsonUtils.getTRescueOrderList(jsonObject.optJSONArray("list")));
                    adapter.notifyDataSetChanged();
                    if (rescueOrderBeanList.size()==0){
                        // 设置暂无数据
                        orderCount=0;
                        totalCountView.setText("共"+orderCount+"条");
                        isLoadMore = false;
                        springView.setFooter(new NoMoretFooter(RescueOrderIsInShopSelectActivity.this));
                        emptyView.setView(HavePicTextView.PicType.Top,440,140,30,R.color.color_4C000000);
                        emptyView.setImageResource(R.drawable.empty_car);
                        emptyView.setText("暂无数据");
                        emptyView.getImageView().setVisibility(View.VISIBLE);
                    }
                    else {
                        emptyView.setText("");
                        emptyView.getImageView().setVisibility(View.INVISIBLE);

                        if (jsonObject.has("count")){
                            // Taken from the server, not from the list size; without "count" the
                            // label and paging flags keep their previous values.
                            orderCount=jsonObject.getInt("count");
                            totalCountView.setText("共"+orderCount+"条");

                            // Example with pageSize 10 and count 23: pages 1 and 2 leave 10 and 20
                            // rows, both below 23, so page advances. Page 3 brings 23, not below
                            // 23, so load-more is switched off.
                            if (rescueOrderBeanList.size()<jsonObject.getInt("count")){
                                isLoadMore=true;
                                page++;
                            }
                            else {
                                springView.setFooter(new NoMoretFooter(RescueOrderIsInShopSelectActivity.this));
                                isLoadMore=false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Ends the header or footer animation whether parsing succeeded or threw.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick({R.id.left_view,R.id.select_button})
    public void onclick(View view) {
        // Back and search run only when isClickAllowed returns true.
        if (!ViewInitUtil.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.left_view: {
                finish();
                break;
            }
            case R.id.select_button:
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
        // Reloads only when the detail screen answers request 8 with result 8; other results leave
        // list and total as they are.
        if (requestCode == 8 && resultCode == 8) {
            reloadData();
        }
    }

    /**
     * Puts back the default footer that NoMoretFooter replaced, then requests page 1 and re-reads
     * the keyword. isLoadMore keeps its value until that response sets it.
     */
    public void reloadData(){
        page=1;
        springView.setFooter(new MyDefaultFooter(this));
        getTRescueOrderList();
    }
}
