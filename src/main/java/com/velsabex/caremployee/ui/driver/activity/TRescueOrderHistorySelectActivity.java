/*
 * Pages through the user's rescue orders of type 5, filtered by a keyword and an optional start
 * date, and opens a detail screen when a row is tapped. getTRescueOrderList builds the paged JSON
 * request. Its callback appends or replaces rows and decides from the server's count whether
 * another page exists. reloadData restarts from page 1 and is used by pull-to-refresh, the search
 * button and the return from the detail screen. The shared fields page, isLoadMore, searchKey and
 * requestSeq carry state between requests. Only the newest request's response is applied.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.velsabex.caremployee.utils.timeselect.MyTimeSelector;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.DateUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史订单查询
 */
public class TRescueOrderHistorySelectActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.date_time)
    TextView dateTimeView;
    @BindView(R.id.select_text)
    EditText selectEditText;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.common_title)
    TextView titleView;
    @BindView(R.id.empty_view)
    HavePicTextView emptyView;

    /**
     * The adapter and rescueOrderBeanList share one list instance, which is cleared or appended in
     * place; taps index into it by position.
     */
    private RescueOrderSelectAdapter adapter;
    private List<TRescueOrderBean> rescueOrderBeanList;

    /**
     * Next page to request; the success callback advances it only after a page is accepted, and
     * reloadData resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Gates onLoadmore; it turns false once the list is empty or already holds count rows.
     */
    private boolean isLoadMore = true;
    /**
     * Incremented for every request so each callback can tell whether a newer request has
     * superseded it.
     */
    private int requestSeq = 0;
    /**
     * Keyword captured on page 1 and reused for later pages, so editing the text box while
     * scrolling does not mix results from two searches.
     */
    private String searchKey = "";

    @Override
    protected void setView() {
        // Sizes the date box, the keyword field and the search button through
        // ScreenSizeUtil.configView; the date box starts empty, which means no date filter.
        ScreenSizeUtil.configView(dateTimeView, this, 200, 50, new int[]{10, 10, 10, 10}, null, 30, R.color.default_text_color);
        dateTimeView.setText("");
        dateTimeView.setGravity(Gravity.CENTER);
        dateTimeView.setHint("请选择日期");

        ScreenSizeUtil.configView(selectEditText, this, 350, 50, new int[]{10, 10, 10, 10}, new int[]{20, 0, 0, 0}, 30, R.color.default_text_color);

        ScreenSizeUtil.configView(selectButton, this, 100, 50, new int[]{10, 10, 10, 10}, null, 30, R.color.color_FFFFFF);
        selectButton.setText("查询");
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_t_rescue_order_history_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        rescueOrderBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RescueOrderSelectAdapter(rescueOrderBeanList);
        // Type 5 matches the type field sent in every list request.
        adapter.setType(5);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int posi) {
                if (ViewInitUtil.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The order id of the tapped row is the only data passed to the detail screen.
                    bundle.putString("orderId", rescueOrderBeanList.get(posi).getOrderId());
                    Intent intent = new Intent(TRescueOrderHistorySelectActivity.this, TRescueOrderHistoryInfoActivity.class);
                    intent.putExtras(bundle);
                    // Request code 6 is checked in onActivityResult to reload the list when the
                    // detail screen returns result 6.
                    startActivityForResult(intent,6);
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
                // When no more pages remain, the pull is ended at once, so the footer animation
                // does not hang.
                if (isLoadMore)
                {
                    getTRescueOrderList();
                }else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load uses page 1 and the initial empty keyword and date.
        getTRescueOrderList();
    }

    //获取历史订单列表
    public void getTRescueOrderList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", 5);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
            // The keyword is re-read only on page 1; later pages send the stored searchKey.
            if (page == 1) searchKey = selectEditText.getText().toString();
            jsonObject.put("key", searchKey);
            // The date is read fresh on every request, and an empty text sends an empty startDate.
            jsonObject.put("startDate", dateTimeView.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback keeps its own seq; if another request starts before this one answers,
        // requestSeq moves on and this response is discarded.
        final int seq = ++requestSeq;
        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderListListener() {
            @Override
            public void onSuccess(Object response) {
                // A discarded response returns before the finally block, leaving the spring view
                // to the newer request's callback.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = (JSONObject) response;
                    // Page 1 replaces the rows and later pages append, so the list stays in server
                    // order.
                    if (page == 1) {
                        rescueOrderBeanList.clear();
                    }
                    rescueOrderBeanList.addAll(MyJsonUtils.getTRescueOrderList(jsonObject.getJSONArray("list")));
                    adapter.notifyDataSetChanged();
                    //空视图
                    if (rescueOrderBeanList.size() == 0) {
                        isLoadMore = false;
                        springView.setFooter(new NoMoretFooter(TRescueOrderHistorySelectActivity.this));
                        emptyView.setView(HavePicTextView.PicType.Top, 440, 140, 30, R.color.color_4C000000);
                        emptyView.setImageResource(R.drawable.empty_car);
                        emptyView.setText("暂无数据");
                        emptyView.getImageView().setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setText("");
                        emptyView.getImageView().setVisibility(View.INVISIBLE);
                        if (jsonObject.has("count")) {
                            // Paging example with count 23: page 1 gives 10 < 23, so page becomes
                            // 2; page 2 gives 20 < 23, so page becomes 3; page 3 gives 23, which
                            // is not less, so the no-more footer is set. Without a count field,
                            // page is left unchanged.
                            if (rescueOrderBeanList.size() < jsonObject.getInt("count")) {
                                isLoadMore = true;
                                page++;
                            } else {
                                springView.setFooter(new NoMoretFooter(TRescueOrderHistorySelectActivity.this));
                                isLoadMore = false;
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on JSON errors alike, ending both the refresh and the
                    // load-more animation.
                    springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    @OnClick({
            R.id.left_view,
            R.id.date_time,
            R.id.select_button
    })
    public void onclick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.left_view:
                    this.finish();
                    break;
                case R.id.date_time:
                    // The picker allows dates from the fixed start bound up to the current system
                    // time; its clear action (labelled 重置) empties the date filter.
                    MyTimeSelector mySelector = new MyTimeSelector(this, new MyTimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            if (!MyStringUtil.isEmpty(time)) {
                                String date;
                                // For a value shaped like the yyyy-MM-dd HH:mm:ss bounds, keeping
                                // 10 characters leaves just the yyyy-MM-dd part; shorter strings
                                // are used as they are.
                                if (time.length() > 10) {
                                    date = time.substring(0, 10);
                                } else {
                                    date = time;
                                }
                                dateTimeView.setText(date);
                            }
                        }

                        @Override
                        public void clear() {
                            dateTimeView.setText("");
                        }
                    }, "2017-01-01 00:00:00", DateUtils.getSysTimeStr(), "重置", true);
                    mySelector.setMode(MyTimeSelector.MODE.YMD);
                    mySelector.setIsLoop(false);
                    mySelector.show();
                    break;
                case R.id.select_button:
                    // Searching starts over at page 1 so that the new keyword is captured.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 6: the request code from the row-tap launch and a result code of 6
        // set by the detail screen.
        if (requestCode==6&&resultCode==6){
            reloadData();
        }
    }

    public void reloadData() {
        page = 1;
        // The default footer is restored because a no-more footer from the previous search may
        // still be in place.
        springView.setFooter(new MyDefaultFooter(this));
        getTRescueOrderList();
    }
}
