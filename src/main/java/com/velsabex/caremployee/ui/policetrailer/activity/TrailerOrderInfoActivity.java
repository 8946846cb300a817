/*
 * Shows one tow-rescue order and lets the driver report its three stages (arrival at the scene,
 * loading, delivery), each with photos and a note. The order is fetched through the presenter
 * using the id from the launching intent. Its success callback fills the header text, the picture
 * grids and the stage panels, and chooses from the order status which stage can be edited.
 * Submitting a stage first checks the last known location against a circle of signInRadius, then
 * runs token, OSS upload and presenter save in that order; a successful save clears the pending
 * photos and reloads the order. The map shows the whole order route, a route from the car to its
 * next target and a car marker, and location and orientation updates run only between onStart and
 * onStop.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.trace.Trace;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.policetrailer.TrailerOrderBean;
import com.velsabex.caremployee.presenter.policetrailer.TrailerOrderInfoPresenter;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerDriverPicAdapter;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerPolicePicAdapter;
import com.velsabex.caremployee.ui.policetrailer.view.TrailerAddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.ui.publicmodel.view.TriangleView;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyDrivingRouteOverlay;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.AliYunOssUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ImageCompressUtils;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;
import com.velsabex.caremployee.view.policetrailer.TrailerOrderInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拖车救援订单详情界面
 */

public class TrailerOrderInfoActivity extends BaseMvpActivity<TrailerOrderInfoPresenter>
        implements TrailerOrderInfoView, View.OnClickListener {

    //鹰眼轨迹服务ID
    private static final long TRACE_SERVICE_ID = 214570L;

    //订单号
    private String orderId;
    private MapView mapView;
    private ScrollView scrollView;
    private BaiduMap baiduMap;
    /**
     * Started in onStart and stopped in onStop, together with myOrientationListener.
     */
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    private TextView orderType, orderStartAddress, orderEndAddress, orderInstructions;//案件类型

    private RecyclerView policeRecyclerView;
    private TrailerPolicePicAdapter policeAdapter;

    /**
     * Parallel per-stage arrays indexed 0 = scene arrival, 1 = loading, 2 = delivery. goToCamera,
     * upLoadPic and submitData take the same index, and onActivityResult uses its request code as
     * this index, so every array must keep this order and a length of 3.
     */
    private LinearLayout[] layout = new LinearLayout[3];
    private PicAndTextView[] btn = new PicAndTextView[3];
    private LinearLayout[] content = new LinearLayout[3];
    private RecyclerView[] driverRecyclerView = new RecyclerView[3];
    private TextView[] time = new TextView[3];
    private TextView[] driverInstructions = new TextView[3];
    private EditText[] instructionsInput = new EditText[3];
    private TrailerDriverPicAdapter[] driveAdapter = new TrailerDriverPicAdapter[3];
    /**
     * Holds the local photos taken for a stage but not yet uploaded. driverList, by contrast,
     * holds the picture URLs the server already has for that stage.
     */
    private TrailerAddVideoOrImageView[] driveAddPicView = new TrailerAddVideoOrImageView[3];
    private TextView sceneSubmitBtn, trailerSubmitBtn, destinationSubmitBtn;

    private List<String> policeList;
    /**
     * Java cannot create a generic array, so this is a raw List array. Each slot gets an ArrayList
     * in bindViews, and that same list object is handed to the matching adapter.
     */
    private List<String>[] driverList = new List[3];

    /**
     * Null until the first info load succeeds. onClick, addCarMark, the car circle and initTrace
     * all read it.
     */
    private TrailerOrderBean trailerOrderBean;

    /**
     * Path of the photo the camera is writing. goToCamera sets it, onActivityResult reads it, and
     * it is kept across activity recreation through the instance state.
     */
    private String photoPath;
    /**
     * status is the code of the stage being submitted, not the order status from the server.
     * onClick sets it to 4, 5 or 6 before the upload starts, submitData sends it, and
     * onSaveTPoliceClearanceSuccess reads it back to start or stop tracing.
     */
    private int signInRadius = 100, status;//签到,签退允许的误差范围

    //路线规划
    private RoutePlanSearch mSearch, mCarSearch;
    /**
     * Each overlay is kept so it can be removed before it is redrawn. Repeated loads therefore
     * leave only one of each on the map.
     */
    private DrivingRouteOverlay drivingRouteOverlay, trailerDrivingRouteOverlay;
    private Overlay carCircleOverlay, carMarkOverlay;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_trailer_order_info);
    }

    @Override
    protected void bindViews() {
        scrollView = get(R.id.scroll_view);
        // A missing extra leaves orderId null, and that null is then used both for the fetch and
        // for every submit.
        orderId = getIntent().getStringExtra("orderId");

        commonTitle = get(R.id.common_title);
        commonTitle.setText("拖车救援");
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);

        mapView = get(R.id.map_view);
        orderType = get(R.id.order_type);
        orderStartAddress = get(R.id.order_start_address);
        orderEndAddress = get(R.id.order_end_address);

        policeRecyclerView = get(R.id.police_recycler_view);
        orderInstructions = get(R.id.order_instructions);
        policeList = new ArrayList<>();
        // Three-column grid. Nested scrolling is turned off so the list takes its full height
        // inside the ScrollView and scrolls with the page instead of on its own.
        policeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        policeRecyclerView.setNestedScrollingEnabled(false);
        policeAdapter = new TrailerPolicePicAdapter(policeList);
        policeRecyclerView.setAdapter(policeAdapter);


        layout[0] = get(R.id.scene_layout);
        btn[0] = get(R.id.scene_btn);
        content[0] = get(R.id.scene_content);
        driverRecyclerView[0] = get(R.id.scene_recycler_view);
        time[0] = get(R.id.scene_time);
        driverInstructions[0] = get(R.id.scene_instructions);
        driveAddPicView[0] = get(R.id.scene_add_pic_view);
        instructionsInput[0] = get(R.id.scene_instructions_input);
        sceneSubmitBtn = get(R.id.scene_submit);
        sceneSubmitBtn.setOnClickListener(this);

        layout[1] = get(R.id.trailer_layout);
        btn[1] = get(R.id.trailer_btn);
        content[1] = get(R.id.trailer_content);
        driverRecyclerView[1] = get(R.id.trailer_recycler_view);
        time[1] = get(R.id.trailer_time);
        driverInstructions[1] = get(R.id.trailer_instructions);
        driveAddPicView[1] = get(R.id.trailer_add_pic_view);
        instructionsInput[1] = get(R.id.trailer_instructions_input);
        trailerSubmitBtn = get(R.id.trailer_submit);
        trailerSubmitBtn.setOnClickListener(this);

        layout[2] = get(R.id.destination_layout);
        btn[2] = get(R.id.destination_btn);
        content[2] = get(R.id.destination_content);
        driverRecyclerView[2] = get(R.id.destination_recycler_view);
        time[2] = get(R.id.destination_time);
        driverInstructions[2] = get(R.id.destination_instructions);
        driveAddPicView[2] = get(R.id.destination_add_pic_view);
        instructionsInput[2] = get(R.id.destination_instructions_input);
        destinationSubmitBtn = get(R.id.destination_submit);
        destinationSubmitBtn.setOnClickListener(this);

        // Wires each stage the same way. Only the views bound above differ between iterations.
        for (int i = 0; i < 3; i++) {
            driverRecyclerView[i].setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            driverRecyclerView[i].setNestedScrollingEnabled(false);

            driverList[i] = new ArrayList<>();
            driveAdapter[i] = new TrailerDriverPicAdapter(driverList[i]);
            driverRecyclerView[i].setAdapter(driveAdapter[i]);

            // Anonymous classes can capture only final locals, so the loop index is copied into
            // finalI before the listeners use it.
            final int finalI = i;
            btn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a stage header toggles that stage's content between GONE and
                    // VISIBLE.
                    content[finalI].setVisibility(content[finalI].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            });
            driveAddPicView[i].setClickListener(new TrailerAddVideoOrImageView.OnViewClickListener() {
                @Override
                public void onAddBtnClick() {
                    // The add button opens the camera for this stage. The stage index is what
                    // later places the photo in the right list.
                    goToCamera(finalI);
                }
            });
        }

        // Runs last because it needs mapView, bound above. It also creates baiduMap, which onStart
        // uses.
        initLocation();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first fetch happens here. Later reloads come from a successful save.
        getInfo();
    }

    private void getInfo() {
        // The presenter is recreated when it is missing or no longer holds a view, so the request
        // below goes through a presenter attached to this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null)
            mvpPresenter = createPresenter();
        // Either info callback closes this dialog.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loading));
        mvpPresenter.getTPoliceClearanceInfo(this, orderId);
    }

    @Override
    protected void onStart() {
        // The location layer and its sensors run only while the activity is visible; onStop turns
        // them off in the same order.
        baiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // MapView must receive the activity lifecycle calls, as onResume and onPause below also
        // do.
        mapView.onDestroy();
        // The searches only exist once the order info has loaded, so they can still be null here.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mCarSearch != null) {
            mCarSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be destroyed while it is in the background.
        // Saving photoPath lets onActivityResult still find the file after recreation.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, the current value is kept.
        photoPath = savedInstanceState.getString("photoPath", photoPath);
    }

    /**
     * 定位服务
     */
    private void initLocation() {
        // While a finger is down or moving on the map, the ScrollView is told not to intercept, so
        // a drag pans the map instead of scrolling the page. ACTION_UP hands interception back.
        // Returning false lets the map still handle the event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        baiduMap = mapView.getMap();
        //设置定位图层配置信息
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration(Constant.nullPicUrl));

        mLocationClient = new LocationClient(this);
        myOrientationListener = new MyOrientationListener(this);
        // Only the orientation callback pushes data into the map's location layer. Position fixes
        // that reach onLocationListener are not applied here.
        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean cityBean, MyLocationData locData, MapStatusUpdate u) {
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
                baiduMap.setMyLocationData(locData);
            }
        });
    }

    /**
     * 初始化轨迹服务
     */
    private void initTrace() {
        // 初始化轨迹服务
        BaseApplication.getInstance().mTrace = new Trace(TRACE_SERVICE_ID, trailerOrderBean.getDriverCarNumber(), false);
    }

    //线路规划
    private void initRoutePlanSearch(LatLng startLL, LatLng endLL) {
        // This runs on every info load, so the previous search is destroyed before a new one
        // replaces it.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();
        // Only the first route line is drawn. If the result has no route lines, nothing changes
        // and the old overlay stays on the map.
        BaiDuMapUtil.initRoutePlanSearch(mSearch, startLL, endLL, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                //获取路线结果
                if (drivingRouteResult.getRouteLines() != null) {
                    // The old route is removed before the new one is added, so reloads do not
                    // stack lines on the map.
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = new MyDrivingRouteOverlay(baiduMap);
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    // Both route callbacks zoom to their own span, so whichever result arrives
                    // last decides the final map view.
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });
    }

    //线路规划
    private void initCarRoutePlanSearch(LatLng startLL, LatLng endLL) {
        // Same replace-before-create rule as the order route; this search covers the car's leg to
        // its next target.
        if (mCarSearch != null) {
            mCarSearch.destroy();
        }
        mCarSearch = RoutePlanSearch.newInstance();
        BaiDuMapUtil.initRoutePlanSearch(mCarSearch, startLL, endLL, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                //获取路线结果
                if (drivingRouteResult.getRouteLines() != null) {
                    if (trailerDrivingRouteOverlay != null) {
                        trailerDrivingRouteOverlay.removeFromMap();
                    }
                    // This overlay is built with its own colour and arguments, separate from the
                    // order route overlay, so the car's leg is drawn as a second line.
                    trailerDrivingRouteOverlay = new MyDrivingRouteOverlay(baiduMap, Constant.nullPicUrl, Constant.nullPicUrl, R.color.color_fff24724);
                    trailerDrivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    trailerDrivingRouteOverlay.addToMap();
                    trailerDrivingRouteOverlay.zoomToSpan();
                    //添加车辆标记
                    addCarMark(drivingRouteResult.getRouteLines().get(0).getDuration() / 60
                            , MyToolsUtil.ddDiv(drivingRouteResult.getRouteLines().get(0).getDistance(), 1000));
                }
                // This sits outside the route-lines check, so the circle is redrawn even when no
                // route came back. It is centred on the car position stored in the order, with the
                // same signInRadius that onClick uses for its arrival checks.
                if (carCircleOverlay != null) {
                    carCircleOverlay.remove();
                }
                carCircleOverlay = baiduMap.addOverlay(BaiDuMapUtil.getCircleOptions(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng())
                        , R.color.color_4C3072DD, 1, R.color.color_4C3072DD, signInRadius));
            }
        });
    }

    //添加车辆标记
    private void addCarMark(int time, double distance) {
        // time arrives in whole minutes: the caller divides the route duration in seconds by 60
        // and the integer division truncates, so 1250 s shows as 20. distance is the route length
        // in metres divided by 1000, so 3450 m shows as 3.45. Nothing is drawn until the order has
        // loaded.
        if (trailerOrderBean != null) {
            LogUtil.i("dev", "添加车辆标记");
            // The marker is a small view stack: a text bubble, a downward triangle and then the
            // car icon, centred horizontally so the pointer sits over the car.
            LinearLayout rootView = new LinearLayout(this);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView content = new TextView(this);
            ViewSizeUtil.configViewInLinearLayout(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    , null, new int[]{10, 5, 10, 5}, 12, R.color.color_ff333333);
            // Text shows car number and status name on the first line, then distance and expected
            // minutes on the second.
            content.setText(trailerOrderBean.getDriverCarNumber() + "," + trailerOrderBean.getStatusName()
                    + "\n距离" + (distance) + "公里,预计" + time + "分钟");
            content.setSingleLine(false);
            content.setBackgroundResource(R.drawable.bg_color_ffffff_round);
            content.setGravity(Gravity.CENTER);
            rootView.addView(content);

            TriangleView triangleView = new TriangleView(this, 30, R.color.color_FFFFFF, TriangleView.TriangleType.Bottom);
            ViewSizeUtil.configViewInLinearLayout(triangleView, 15, 15, new int[]{0, -5, 0, 0}, null);
            rootView.addView(triangleView);

            ImageView carImg = new ImageView(this);
            ViewSizeUtil.configViewInLinearLayout(carImg, 30, 30);
            carImg.setBackgroundResource(R.drawable.trailer_car);
            rootView.addView(carImg);

            // The previous marker is removed so the map shows only one car mark.
            if (carMarkOverlay != null) {
                carMarkOverlay.remove();
            }
            // The marker is placed at the car coordinates from the order, not at the device's live
            // location.
            carMarkOverlay = baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng()), rootView));
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mapView, LinearLayout.LayoutParams.MATCH_PARENT, 274, new int[]{14, 0, 14, 14}, null);
        ViewSizeUtil.configViewInLinearLayout(orderType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderStartAddress, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderEndAddress, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderInstructions, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        orderInstructions.setSingleLine(false);
        ViewSizeUtil.configViewInRelativeLayout(policeRecyclerView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                , new int[]{15, 0, 15, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});

        // All three stage panels use the same styling helpers. Only the header label and the
        // submit text differ.
        setInfoLayoutView(layout[0]);
        setInfoBtnView(btn[0], "到达现场");
        ViewSizeUtil.configViewInLinearLayout(driveAddPicView[0], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{0, 10, 0, 10}, null);
        initInputView(instructionsInput[0], R.id.scene_pic);
        setTimeView(time[0]);
        setInstructionsView(driverInstructions[0]);
        initSubmitBtn(sceneSubmitBtn, R.id.scene_instructions_input, "到达");

        setInfoLayoutView(layout[1]);
        setInfoBtnView(btn[1], "拖车处理");
        ViewSizeUtil.configViewInLinearLayout(driveAddPicView[1], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{0, 10, 0, 10}, null);
        setTimeView(time[1]);
        setInstructionsView(driverInstructions[1]);
        initInputView(instructionsInput[1], R.id.trailer_pic);
        initSubmitBtn(trailerSubmitBtn, R.id.trailer_instructions_input, "拖车");

        setInfoLayoutView(layout[2]);
        setInfoBtnView(btn[2], "送达目的地");
        ViewSizeUtil.configViewInLinearLayout(driveAddPicView[2], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{0, 10, 0, 10}, null);
        setTimeView(time[2]);
        setInstructionsView(driverInstructions[2]);
        initInputView(instructionsInput[2], R.id.destination_pic);
        initSubmitBtn(destinationSubmitBtn, R.id.destination_instructions_input, "送达");
    }

    private void setInfoLayoutView(LinearLayout view) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{14, 0, 14, 0}, new int[]{0, 0, 0, 15});
    }

    private void setInfoBtnView(PicAndTextView view, String text) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , null, new int[]{9, 7, 9, 7});
        view.setView(PicAndTextView.PicType.Left, 7, 7, 13, R.color.color_FFFFFF);
        view.setBackgroundResource(R.drawable.bg_gradient_ff585858_to_ff3f3f3f_round_2dp);
        view.setText("" + text);
        view.setImageResource(R.drawable.white_down_icon);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Every stage uses the same hint and a minimum of two lines of text.
     */
    private void initInputView(EditText view, @Nullable int subjectId) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{0, 0, 0, 10}, new int[]{5, 5, 5, 5}, 14, R.color.color_ff333333);
        view.setHint("请输入现场情况说明");
        view.setSingleLine(false);
        view.setMinLines(2);
        view.setGravity(Gravity.LEFT);
    }

    private void setTimeView(TextView view) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , new int[]{0, 0, 0, 10}, null, 12, R.color.color_ff333333);
    }

    private void setInstructionsView(TextView view) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , null, null, 12, R.color.color_ff333333);
        view.setSingleLine(false);
    }

    private void initSubmitBtn(TextView view, @Nullable int subjectId, String text) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                , null, new int[]{69, 8, 69, 6}, 17, R.color.color_FFFFFF);
        view.setText("" + text);
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.left_view:
                finish();
                break;
            // Delivery can be submitted only when the last known location is within signInRadius
            // of the order's end point. It then uploads the stage 2 photos with status 6.
            case R.id.destination_submit:
                if (BaiDuMapUtil.checkPointInCircle(BaiDuMapUtil.getLastLatLng(), signInRadius
                        , new LatLng(trailerOrderBean.getEndLat(), trailerOrderBean.getEndLng()))) {
                    status = 6;
                    upLoadPic(2);
                } else {
                    MyToast.showToastSHORT("未到达目的地，请到达地后再提交数据");
                }
                break;
            // Scene arrival is checked against the order's start point and sends the stage 0
            // photos with status 4.
            case R.id.scene_submit:
                if (BaiDuMapUtil.checkPointInCircle(BaiDuMapUtil.getLastLatLng(), signInRadius
                        , new LatLng(trailerOrderBean.getStartLat(), trailerOrderBean.getStartLng()))) {
                    status = 4;
                    upLoadPic(0);
                } else {
                    MyToast.showToastSHORT("未到达事故地点，请到达后再提交数据");
                }
                break;
            // Loading is also checked against the start point, where the car is picked up, and
            // sends the stage 1 photos with status 5.
            case R.id.trailer_submit:
                if (BaiDuMapUtil.checkPointInCircle(BaiDuMapUtil.getLastLatLng(), signInRadius
                        , new LatLng(trailerOrderBean.getStartLat(), trailerOrderBean.getStartLng()))) {
                    status = 5;
                    upLoadPic(1);
                } else {
                    MyToast.showToastSHORT("未到达事故地点，请到达后再提交数据");
                }
                break;
        }
    }

    //拍一张照片
    private void goToCamera(int pos) {
        // The camera opens only when camera, read-storage and write-storage permissions are all
        // held. The returned path is stored so the result handler can read the file.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPath = PhotoChooseUtils.getCameraPhoto(this, pos);
        } else {
            // Uses request code 1001; the grant and denial results arrive at the methods annotated
            // with 1001 below.
            AndPermissionUtils.showRationaleDialog(this, 1001,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void upLoadPic(final int pos) {
        // At least two photos are required. With one photo only the toast appears and nothing is
        // sent; with two or more the upload starts.
        if (driveAddPicView[pos].getImagesPathList().size() < 2) {
            MyToast.showToastSHORT("请上传二张照片");
        } else {
            // This dialog is closed by the token or upload failure callbacks, or later by the save
            // callbacks.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submitting)).show();

            //获取上传凭证
            new CommonSendDataHandle(this, new CommonSendDataHandle.GetStsTokenListener() {
                @Override
                public void onSuccess() {
                    //上传图片
                    AliYunOssUtils.sendImageToOss(driveAddPicView[pos].getImagesPathList(), "t_police_clearance/", new AliYunOssUtils.OnCallbackListener() {
                        @Override
                        public void onFinish(String upUrl) {
                            // One upUrl string comes back for the whole photo list and is passed
                            // on with the stage index.
                            submitData(upUrl, pos);
                        }

                        @Override
                        public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                            // On an upload failure only the dialog closes. The photos stay in
                            // place, so the driver can press submit again.
                            LoadDialogUtils.closeDialog();
                        }
                    });
                }

                @Override
                public void onError() {
                    LoadDialogUtils.closeDialog();
                }
            });
        }
    }

    private void submitData(String picUrl, int pos) {
        // The payload sent to the server contains the order id, the stage status chosen in
        // onClick, the logged-in user name, the uploaded image URL and the stage's note.
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("status", status);
            params.put("username", SharedPreferencesUtil.getUserName(this));
            params.put("img", picUrl);
            // Appending "" turns the Editable into a String. An empty input sends an empty
            // description.
            params.put("description", instructionsInput[pos].getText() + "");
            if (mvpPresenter == null || mvpPresenter.mvpView == null)
                mvpPresenter = createPresenter();
            // The outcome arrives in onSaveTPoliceClearanceSuccess or onSaveTPoliceClearanceError.
            mvpPresenter.saveTPoliceClearance(this, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera result is ignored, and no photo is added.
        if (resultCode == RESULT_OK) {
            LogUtil.d("dev", photoPath);
            // requestCode is used directly as the stage index, so it must be 0, 1 or 2. The
            // compressed file's path is appended to that stage's pending list.
            driveAddPicView[requestCode].getImagesPathList().add(ImageCompressUtils.compressImageToFile(photoPath));
            // Setting the same list again makes the view redraw with the new photo.
            driveAddPicView[requestCode].setImagesPathList(driveAddPicView[requestCode].getImagesPathList());
        }
    }

    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // Only a permanent denial leads to the settings dialog. An ordinary denial ends here
        // without a further prompt.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the dark status-bar style to this screen.
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onSaveTPoliceClearanceSuccess(String response) {
        // The dialog is closed first, so it closes for any response, including one that fails to
        // parse.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // The server's message is shown whatever status code it carries.
            MyToast.showToastSHORT(data.optString("mes"));
            // Only status 200 changes state. Any other code just leaves the toast shown.
            switch (data.optInt("status")){
                case 200:
                    // A saved arrival (4) starts tracing and a saved delivery (6) stops it; a
                    // saved loading (5) leaves tracing as it is. Both calls use the Trace object
                    // built by the most recent info load.
                    if (status == 4) {
                        BaseApplication.getInstance().mTraceClient.startTrace(BaseApplication.getInstance().mTrace, null);
                    } else if (status == 6) {
                        BaseApplication.getInstance().mTraceClient.stopTrace(BaseApplication.getInstance().mTrace, null);
                    }
                    // Pending photos are cleared for all three stages, not only for the one just
                    // submitted.
                    for (int i = 0; i < driveAddPicView.length; i++) {
                        driveAddPicView[i].getImagesPathList().clear();
                        driveAddPicView[i].setImagesPathList(driveAddPicView[i].getImagesPathList());
                    }

                    // Reloading lets the status switch in the info callback move the screen on to
                    // the next stage.
                    getInfo();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveTPoliceClearanceError() {
        // A failed save only closes the dialog; the pending photos and note are kept.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetTPoliceClearanceInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The response must be a JSONObject; the cast fails for any other type.
        trailerOrderBean = MyJsonUtils.getTrailerOrder((JSONObject) response);

        orderType.setText("案件类型：" + trailerOrderBean.getOrderTypeName());
        orderStartAddress.setText("拖车地点：" + trailerOrderBean.getStartAddress());
        orderEndAddress.setText("目的地：" + trailerOrderBean.getEndAddress());
        // An empty remark hides the scene-note line instead of showing a bare label.
        if (MyStringUtil.isEmpty(trailerOrderBean.getRemark())) {
            orderInstructions.setVisibility(View.GONE);
        } else {
            orderInstructions.setText("现场说明：" + trailerOrderBean.getRemark());
            orderInstructions.setVisibility(View.VISIBLE);
        }

        // The adapters were built with these exact list objects, so the lists are cleared and
        // refilled in place and then the adapters are notified.
        policeList.clear();
        policeList.addAll(MyStringUtil.getPicList(trailerOrderBean.getRescueImg(), ","));
        policeAdapter.notifyDataSetChanged();

        // All three stage lists are cleared before any refill, so a reload never duplicates
        // pictures.
        for (int i = 0; i < driverList.length; i++) {
            driverList[i].clear();
        }
        driverList[0].addAll(MyStringUtil.getPicList(trailerOrderBean.getArrivalImg(), ","));
        driveAdapter[0].notifyDataSetChanged();
        // Each line's visibility follows whether the server value is empty; its text is set in
        // either case.
        time[0].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getArrivalTime()) ? View.GONE : View.VISIBLE);
        time[0].setText("到达时间：" + trailerOrderBean.getArrivalTime());
        driverInstructions[0].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getArrivalDescription()) ? View.GONE : View.VISIBLE);
        driverInstructions[0].setText("现场说明：" + trailerOrderBean.getArrivalDescription());
        driverList[1].addAll(MyStringUtil.getPicList(trailerOrderBean.getLoadupImg(), ","));
        driveAdapter[1].notifyDataSetChanged();
        time[1].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getLoadupTime()) ? View.GONE : View.VISIBLE);
        time[1].setText("装车时间：" + trailerOrderBean.getLoadupTime());
        driverInstructions[1].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getLoadupDescription()) ? View.GONE : View.VISIBLE);
        driverInstructions[1].setText("现场说明：" + trailerOrderBean.getLoadupDescription());
        driverList[2].addAll(MyStringUtil.getPicList(trailerOrderBean.getCompleteImg(), ","));
        driveAdapter[2].notifyDataSetChanged();
        time[2].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getCompleteTime()) ? View.GONE : View.VISIBLE);
        time[2].setText("完成时间：" + trailerOrderBean.getCompleteTime());
        driverInstructions[2].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getCompleteDescription()) ? View.GONE : View.VISIBLE);
        driverInstructions[2].setText("现场说明：" + trailerOrderBean.getCompleteDescription());

        // Every load builds a new Trace in the application, keyed by the order's driver car
        // number. Later startTrace and stopTrace calls use that object.
        initTrace();
        // The full order route from the start point to the end point is drawn for every status.
        initRoutePlanSearch(new LatLng(trailerOrderBean.getStartLat(), trailerOrderBean.getStartLng())
                , new LatLng(trailerOrderBean.getEndLat(), trailerOrderBean.getEndLng()));
        // The status string picks which stage is editable and where the car route leads. The views
        // of stages that are not mentioned keep whatever visibility they already had.
        switch (trailerOrderBean.getStatus()) {
            // Status 3 opens only the scene-arrival stage for input and routes the car to the
            // start point.
            case "3":
                layout[0].setVisibility(View.VISIBLE);
                sceneSubmitBtn.setVisibility(View.VISIBLE);
                instructionsInput[0].setVisibility(View.VISIBLE);
                driveAddPicView[0].setVisibility(View.VISIBLE);

                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng())
                        , new LatLng(trailerOrderBean.getStartLat(), trailerOrderBean.getStartLng()));
                break;
            // Arrival is done, so stage 0 becomes read-only and loading becomes editable. The car
            // is now routed to the end point.
            case "4"://4，车辆到达事故现场，
                layout[0].setVisibility(View.VISIBLE);
                sceneSubmitBtn.setVisibility(View.GONE);
                instructionsInput[0].setVisibility(View.GONE);
                driveAddPicView[0].setVisibility(View.GONE);

                layout[1].setVisibility(View.VISIBLE);
                trailerSubmitBtn.setVisibility(View.VISIBLE);
                instructionsInput[1].setVisibility(View.VISIBLE);
                driveAddPicView[1].setVisibility(View.VISIBLE);

                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng())
                        , new LatLng(trailerOrderBean.getEndLat(), trailerOrderBean.getEndLng()));
                break;
            // Loading is done, so stages 0 and 1 are read-only and the delivery stage becomes
            // editable.
            case "5"://5，已装车，
                layout[0].setVisibility(View.VISIBLE);
                sceneSubmitBtn.setVisibility(View.GONE);
                instructionsInput[0].setVisibility(View.GONE);
                driveAddPicView[0].setVisibility(View.GONE);

                layout[1].setVisibility(View.VISIBLE);
                trailerSubmitBtn.setVisibility(View.GONE);
                instructionsInput[1].setVisibility(View.GONE);
                driveAddPicView[1].setVisibility(View.GONE);

                layout[2].setVisibility(View.VISIBLE);
                destinationSubmitBtn.setVisibility(View.VISIBLE);
                instructionsInput[2].setVisibility(View.VISIBLE);
                driveAddPicView[2].setVisibility(View.VISIBLE);

                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng())
                        , new LatLng(trailerOrderBean.getEndLat(), trailerOrderBean.getEndLng()));
                break;
            // Statuses 6, 7 and 99 hide every input, photo picker and submit button and draw no
            // car route; the panel layouts keep their current visibility.
            case "6"://6，已完成，
            case "7":
            case "99":
                instructionsInput[0].setVisibility(View.GONE);
                driveAddPicView[0].setVisibility(View.GONE);
                sceneSubmitBtn.setVisibility(View.GONE);

                instructionsInput[1].setVisibility(View.GONE);
                driveAddPicView[1].setVisibility(View.GONE);
                trailerSubmitBtn.setVisibility(View.GONE);

                instructionsInput[2].setVisibility(View.GONE);
                driveAddPicView[2].setVisibility(View.GONE);
                destinationSubmitBtn.setVisibility(View.GONE);
                break;
            // Any other status leaves every stage view as it was.
            default:
                break;
        }
    }

    @Override
    public void onGetTPoliceClearanceInfoError() {
        // A failed load only closes the dialog. trailerOrderBean stays as it was, which is null if
        // no load has ever succeeded.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onCommitNewRescueImgSuccess(String response) {

    }

    @Override
    public void onCommitNewRescueImgError() {

    }

    @Override
    protected TrailerOrderInfoPresenter createPresenter() {
        // Called by the base class and again by getInfo or submitData whenever the current
        // presenter has lost its view.
        return new TrailerOrderInfoPresenter(this);
    }
}
