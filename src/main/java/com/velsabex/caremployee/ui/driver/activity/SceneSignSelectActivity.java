/*
 * Shows a paged, pull-to-refresh list of rescue orders of type 2 for the stored user name,
 * filtered by a keyword typed in a search box. Tapping a row opens SceneSignInfoActivity for that
 * row's orderId, and the list reloads from page 1 when that screen returns result code 2. page,
 * isLoadMore, requestSeq and searchKey are shared between getTRescueOrderList, its response
 * callback, the SpringView listener and reloadData. reloadData and the search button restart at
 * page 1. A response that arrives after a newer request was sent is dropped by comparing sequence
 * numbers.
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

public class SceneSignSelectActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.tishi)
    TextView tishiView;
    @BindView(R.id.select_text)
    EditText selectEditText;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.empty_view)
    HavePicTextView emptyView;

    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<TRescueOrderBean> rescueOrderBeanList;
    private RescueOrderSelectAdapter adapter;
    /**
     * Next page to request. It starts at 1 and goes up only when a response reports more rows than
     * are loaded.
     */
    private int page = 1;//页数
    private int pageSize = 10;//页面显示数据条数
    /**
     * Becomes false when a response is empty or all rows counted by the server are loaded.
     * onLoadmore then skips the request.
     */
    private boolean isLoadMore = true;//是否加载
    /**
     * Counter of requests sent. Only the response whose number equals the current value is
     * applied.
     */
    private int requestSeq = 0;
    /**
     * Keyword captured when page 1 is requested, so later pages keep using it even if the box is
     * edited in between.
     */
    private String searchKey = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(tishiView, this, 100, 50, new int[]{10,10,10,10}, null, 30, R.color.default_text_color);
        tishiView.setText("关键字");

        ScreenSizeUtil.configView(selectEditText, this, 350, 50, new int[]{10,10,10,10},new int[]{20,0,0,0},30, R.color.default_text_color);
        ScreenSizeUtil.configView(selectButton, this, 100, 50, new int[]{10,10,10,10}, null,30, R.color.color_FFFFFF);
        selectButton.setText("查询");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scene_sign_select);
        // Fills the @BindView fields. setView and bindViews dereference those fields, so they need
        // this bind to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        rescueOrderBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new RescueOrderSelectAdapter(rescueOrderBeanList);
        adapter.setType(2);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extra guard against repeated taps opening the detail screen twice.
                if (ViewInitUtil.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // position indexes the same list the adapter displays, so it maps directly to
                    // the tapped row.
                    bundle.putString("orderId", rescueOrderBeanList.get(position).getOrderId());
                    Intent intent = new Intent(SceneSignSelectActivity.this, SceneSignInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 2 is what onActivityResult checks before reloading.
                    startActivityForResult(intent,
                            2);
                }
            }
        });

        ViewInitUtil.getFocus(titleView);

        isLoadMore = true;
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }

            @Override
            public void onLoadmore() {
                // With nothing left to load, the indicator is still finished so the footer does
                // not stay in its loading state.
                if(isLoadMore) {
                    getTRescueOrderList();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loads page 1 on start. page is still 1 here, so the keyword is read from the search box.
        getTRescueOrderList();
    }

    /**
     * Builds the request body and sends it through CommonGetDataHandle. The callback merges the
     * returned rows into rescueOrderBeanList, updates paging state, and swaps the footer or empty
     * view.
     */
    public void getTRescueOrderList() {
        // Request body: page window, fixed type 2, stored user name, and as key the search box
        // text read when page 1 is requested.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", 2);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            // Example: the user searches "A", and the next scroll loads page 2. Even if the box
            // now reads "B", key stays "A".
            if (page == 1) searchKey = selectEditText.getText().toString();
            jsonObject.put("key", searchKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a load-more sends seq 2, then a refresh sends seq 3. When seq 2's response
        // arrives, 2 ≠ 3 and it is ignored.
        final int seq = ++requestSeq;
        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderListListener() {
            @Override
            public void onSuccess(Object object) {
                // This return sits before the try, so a stale response does not finish the
                // indicator. The newer request's response does that.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        rescueOrderBeanList.clear();
                    }
                    rescueOrderBeanList.addAll(MyJsonUtils.getTRescueOrderList(jsonObject.optJSONArray("list")));
                    adapter.notifyDataSetChanged();
                    // An empty result after a page-1 reload shows the empty picture and "暂无数据" and
                    // turns load-more off.
                    if(rescueOrderBeanList.size() == 0) {
                        isLoadMore = false;
                        springView.setFooter(new NoMoretFooter(SceneSignSelectActivity.this));
                        emptyView.setView(HavePicTextView.PicType.Top,440,140,30, R.color.color_4C000000);
                        emptyView.setImageResource(R.drawable.empty_car);
                        emptyView.setText("暂无数据");
                        emptyView.getImageView().setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setText("");
                        emptyView.getImageView().setVisibility(View.INVISIBLE);
                        // If count is absent, neither page nor isLoadMore changes.
                        if(jsonObject.has("count")) {
                            // Example with count 25 and pageSize 10: after page 1, 10 < 25 so page
                            // becomes 2. After page 2, 20 < 25 so page becomes 3. After page 3, 25
                            // is not < 25, so the no-more footer is shown.
                            if(rescueOrderBeanList.size() < jsonObject.getInt("count")) {
                                isLoadMore = true;
                                page ++ ;
                            }else {
                                springView.setFooter(new NoMoretFooter(SceneSignSelectActivity.this));
                                isLoadMore = false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for applied responses, including when getInt throws, so the refresh or
                    // load indicator always stops.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * The binding class also wires these ids to this method. Its debounced listener and
     * isClickAllowed both gate repeated taps.
     */
    @OnClick({R.id.left_view, R.id.select_button})
    public void onclick(View v) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.left_view:
                    finish();
                    break;
                case R.id.select_button:
                    // Goes through reloadData so page resets to 1 and the search box text is
                    // captured again.
                    reloadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the request-code-2 launch triggers a reload. Other returns leave
        // the list as it was.
        if(requestCode == 2 && resultCode == 2){
            reloadData();
        }
    }

    /**
     * Resets to page 1 and restores the default footer in place of any no-more footer. isLoadMore
     * is left for the response to set.
     */
    public void reloadData() {
        page = 1;
        springView.setFooter(new MyDefaultFooter(this));
        getTRescueOrderList();
    }
}
