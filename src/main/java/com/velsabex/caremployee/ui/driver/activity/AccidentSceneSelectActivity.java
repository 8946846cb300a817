/*
 * Shows a searchable, paged list of type 3 rescue orders for the logged-in user and opens a detail
 * screen when a row is tapped. bindViews builds the adapter over rescueOrderBeanList and connects
 * pull-to-refresh to reloadData and load-more to getTRescueOrderList. processLogic fires the first
 * request. Each response either replaces the list (page 1) or appends to it, and page advances
 * while the list is shorter than the server's count. reloadData runs on refresh, on the search
 * button, or when the detail screen returns result code 3; it resets page to 1 and restores the
 * normal footer before reloading.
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

public class AccidentSceneSelectActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView titleView;

    @BindView(R.id.spring_view)
    SpringView springView;

    @BindView(R.id.empty_view)
    HavePicTextView emptyView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Wraps rescueOrderBeanList directly, so rows change only by mutating that list and then
     * calling notifyDataSetChanged.
     */
    private RescueOrderSelectAdapter adapter;

    @BindView(R.id.select_text)
    EditText selectEditText;

    @BindView(R.id.select_button)
    TextView selectButton;

    @BindView(R.id.tishi)
    TextView tishiView;

    /**
     * Created once in bindViews and never reassigned, only cleared or appended to, so the adapter
     * always sees the same instance.
     */
    private List<TRescueOrderBean> rescueOrderBeanList;

    /**
     * Next 1-based page to request. Example with count 25 and pageSize 10: after page 1 the size
     * is 10 < 25, so page becomes 2; after page 2 it becomes 3; after page 3 the size 25 is not
     * below 25, so loading stops.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Gates onLoadmore; it is cleared when the list is empty or fully loaded, and set again when a
     * response shows more rows remain.
     */
    private boolean isLoadMore = true;

    /**
     * Identifies the latest list request; responses to earlier requests are ignored.
     */
    private int requestSeq = 0;

    /**
     * Keyword read when page 1 is requested; later pages reuse it.
     */
    private String searchKey = "";

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(tishiView,this,100,50,new int[]{10,10,10,10},null,30,R.color.default_text_color);
        tishiView.setText("关键字");

        ScreenSizeUtil.configView(selectEditText,this,350,50,new int[]{10,10,10,10},new int[]{20,0,0,0},30,R.color.default_text_color);

        ScreenSizeUtil.configView(selectButton,this,100,50,new int[]{10,10,10,10},null,30,R.color.color_FFFFFF);
        selectButton.setText("查询");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_accident_scene_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        titleView.setText(title);

        rescueOrderBeanList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        adapter = new RescueOrderSelectAdapter(rescueOrderBeanList);
        // Matches the "type" value 3 sent in the request body.
        adapter.setType(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ViewInitUtil.isClickAllowed()){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",rescueOrderBeanList.get(position).getOrderId());
                    Intent intent = new Intent(AccidentSceneSelectActivity.this,AccidentSceneInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 3 is checked in onActivityResult, where a result code of 3
                    // reloads the list from page 1.
                    startActivityForResult(intent,3);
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
                // With nothing left to load, this only ends the pull gesture and sends no request.
                if (isLoadMore){
                    getTRescueOrderList();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load uses page 1 and whatever the keyword box currently holds.
        getTRescueOrderList();
    }

    /**
     * Reads the keyword box when page 1 is requested; a load-more keeps that keyword, even if the
     * box was edited without pressing search.
     */
    public void getTRescueOrderList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("type",3);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            if (page == 1) searchKey = selectEditText.getText().toString();
            jsonObject.put("key",searchKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a load-more for page 2 is pending as seq 1 when the user presses search, which
        // sends page 1 as seq 2. When seq 1's reply arrives it no longer matches requestSeq and is
        // dropped, so it cannot append old rows onto the new search.
        final int seq = ++requestSeq;
        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderListListener() {
            @Override
            public void onSuccess(Object response) {
                if (seq != requestSeq){
                    return;
                }
                try {
                    final JSONObject data = (JSONObject) response;
                    // A stale reply has already returned above, so page here is still the page
                    // this request sent.
                    if (page == 1){
                        rescueOrderBeanList.clear();
                    }

                    rescueOrderBeanList.addAll(MyJsonUtils.getTRescueOrderList(data.optJSONArray("list")));

                    adapter.notifyDataSetChanged();
                    // An empty list can only follow a page 1 reply, because page advances only
                    // after a non-empty result.
                    if (rescueOrderBeanList.size()==0){
                        isLoadMore = false;
                        springView.setFooter(new NoMoretFooter(AccidentSceneSelectActivity.this));

                        emptyView.setView(HavePicTextView.PicType.Top,440,140,30,R.color.color_4C000000);
                        emptyView.setImageResource(R.drawable.empty_car);
                        emptyView.setText("暂无数据");
                        emptyView.getImageView().setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setText("");
                        emptyView.getImageView().setVisibility(View.INVISIBLE);
                        // If the reply lacks "count", page and isLoadMore are left as they were,
                        // so a later load-more asks for the same page again.
                        if (data.has("count")){
                            if (rescueOrderBeanList.size() < data.getInt("count")){
                                isLoadMore = true;
                                page++;
                            }else{
                                springView.setFooter(new NoMoretFooter(AccidentSceneSelectActivity.this));
                                isLoadMore = false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not reading "count" throws, so the header or footer
                    // animation is always ended for a current reply.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick({R.id.left_view, R.id.select_button})
    public void onclick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.left_view:
                    finish();
                    break;
                case R.id.select_button:
                    reloadData();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //界面回显
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3){
            if (resultCode == 3){
                reloadData();
            }
        }
    }

    public void reloadData(){
        page = 1;
        // Replaces any NoMoretFooter left from a previous, fully loaded list.
        springView.setFooter(new MyDefaultFooter(AccidentSceneSelectActivity.this));
        getTRescueOrderList();
    }
}
