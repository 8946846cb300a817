/*
 * Shows one tow-rescue order, named by the "orderId" intent extra, and draws its routes on a Baidu
 * map; the user can add site photos or withdraw the order. bindViews wires the views and the
 * location layer, and processLogic calls getInfo. The presenter then calls back
 * onGetTPoliceClearanceInfoSuccess, which fills the text, the photo grids and the three
 * driver-stage sections. Depending on the status string, it also plans a second route from the
 * car. Submitting photos chains a token request, an OSS upload and commitNewRescueImg, while
 * withdrawal goes through saveTPoliceClearance; a success status of 200 on either reloads the
 * order through getInfo.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.policetrailer.TrailerOrderBean;
import com.velsabex.caremployee.presenter.policetrailer.TrailerOrderInfoPresenter;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerDriverPicAdapter;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerPolicePicAdapter;
import com.velsabex.caremployee.ui.policetrailer.view.TrailerPoliceAddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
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
 * 交警拖车救援订单详情页面
 */
public class TrailerPoliceOrderInfoActivity extends BaseMvpActivity<TrailerOrderInfoPresenter> implements TrailerOrderInfoView, View.OnClickListener {

    /**
     * Hosts the own-location layer, both route overlays and the car marker, so every map operation
     * below goes through its BaiduMap.
     */
    private MapView mapView;
    private TextView orderType, orderStartAddress, orderEndAddress, orderInstructions;
    private RecyclerView policeRecyclerView;
    /**
     * Backing list handed to policeAdapter. It is cleared and refilled in place, never reassigned,
     * because the adapter keeps this exact instance and notifyDataSetChanged only sees changes
     * made to it.
     */
    private List<String> policeList;
    private TrailerPolicePicAdapter policeAdapter;
    private TrailerPoliceAddVideoOrImageView trailerPoliceAddVideoOrImageView;
    private TextView submitBtn, cancelBtn;
    private ScrollView scrollView;

    private BaiduMap baiduMap;
    private LocationClient mLocationClient;//定位客户端
    private MyOrientationListener myOrientationListener;

    /**
     * The eight arrays below run in parallel over three driver stages, titled in setView: index 0
     * is arrival at the scene, 1 is tow handling and 2 is delivery. Each index holds that stage's
     * outer layout, toggle button, collapsible content, photo grid, time label, notes, adapter and
     * photo list.
     */
    private LinearLayout[] layout = new LinearLayout[3];
    private PicAndTextView[] btn = new PicAndTextView[3];
    private LinearLayout[] content = new LinearLayout[3];
    private RecyclerView[] driverRecyclerView = new RecyclerView[3];
    private TextView[] time = new TextView[3];
    private TextView[] driverInstructions = new TextView[3];
    private TrailerDriverPicAdapter[] driveAdapter = new TrailerDriverPicAdapter[3];
    /**
     * Declared as a raw array because Java cannot create generic arrays. Each element becomes the
     * backing list of driveAdapter at the same index in bindViews.
     */
    private List<String>[] driverList = new List[3];

    /**
     * Path of the pending camera capture. goToCamera sets it and onActivityResult reads it under
     * request code 100. It is saved in the instance state so it survives the activity being
     * recreated while the camera is open.
     */
    private String photoPath;
    /**
     * Route from the order's start to its end point. The search callback removes it before drawing
     * a replacement, so repeated reloads do not stack routes on the map.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * Route from the car's position, drawn only for statuses "3", "4" and "5", and replaced in the
     * same way as drivingRouteOverlay.
     */
    private DrivingRouteOverlay trailerRouteOverLay;
    /**
     * Both searches are held so they can be destroyed before a new instance is made and again in
     * onDestroy. They stay null until the first order load plans a route.
     */
    private RoutePlanSearch mSearch = null;    // 搜索模块
    private RoutePlanSearch mCarSearch = null;
    /**
     * The single car marker; addCarMark removes the old one before adding the next.
     */
    private Overlay carMarker;
    /**
     * orderId comes from the intent and goes into every request. newPicUrl holds the string
     * returned by the OSS upload callback until submitPic sends it as "rescueImg".
     */
    private String orderId,newPicUrl;
    /**
     * Latest parsed order. It stays null until the first info success, which is why addCarMark
     * checks it.
     */
    private TrailerOrderBean trailerOrderBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_trailer_police_order_info);
    }

    @Override
    protected void bindViews() {
        scrollView = get(R.id.scroll_view);
        // Read here in bindViews because processLogic runs getInfo afterwards, and the request
        // needs this id.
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

        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        cancelBtn = get(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);

        policeList = new ArrayList<>();
        // Three-column grid of the site photos attached to the order.
        policeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));//第二个参数是设置列表cell的列数
        // Nested scrolling is off so the grid grows to full height and scrolls with the outer
        // ScrollView instead of scrolling by itself.
        policeRecyclerView.setNestedScrollingEnabled(false);
        policeAdapter = new TrailerPolicePicAdapter(policeList);
        //设置adapter
        policeRecyclerView.setAdapter(policeAdapter);

        trailerPoliceAddVideoOrImageView = get(R.id.add_pic_view);
        // The picker's add button opens the camera; the captured file joins the picker's list in
        // onActivityResult.
        trailerPoliceAddVideoOrImageView.setClickListener(new TrailerPoliceAddVideoOrImageView.OnViewClickListener() {

            @Override
            public void onAddBtnClick() {
                goToCamera();
            }
        });

        layout[0] = get(R.id.scene_layout);
        btn[0] = get(R.id.scene_btn);
        content[0] = get(R.id.scene_content);
        driverRecyclerView[0] = get(R.id.scene_recycler_view);
        time[0] = get(R.id.scene_time);
        driverInstructions[0] = get(R.id.scene_instructions);

        layout[1] = get(R.id.trailer_layout);
        btn[1] = get(R.id.trailer_btn);
        content[1] = get(R.id.trailer_content);
        driverRecyclerView[1] = get(R.id.trailer_recycler_view);
        time[1] = get(R.id.trailer_time);
        driverInstructions[1] = get(R.id.trailer_instructions);

        layout[2] = get(R.id.destination_layout);
        btn[2] = get(R.id.destination_btn);
        content[2] = get(R.id.destination_content);
        driverRecyclerView[2] = get(R.id.destination_recycler_view);
        time[2] = get(R.id.destination_time);
        driverInstructions[2] = get(R.id.destination_instructions);
        // For each stage, sets up the 3-column grid, creates its list and adapter pair, and makes
        // the stage button toggle its content.
        for (int i = 0; i < 3; i++) {
            driverRecyclerView[i].setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));//第二个参数是设置列表cell的列数
            driverRecyclerView[i].setNestedScrollingEnabled(false);
            driverList[i] = new ArrayList<>();
            driveAdapter[i] = new TrailerDriverPicAdapter(driverList[i]);
            //设置adapter
            driverRecyclerView[i].setAdapter(driveAdapter[i]);

            // Copies the loop index into a final local because the anonymous listener can only
            // capture effectively final variables.
            final int finalI = i;
            btn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the section. GONE becomes VISIBLE, and any other state, including
                    // INVISIBLE, becomes GONE.
                    content[finalI].setVisibility(content[finalI].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            });
        }

        // Must run here, before onStart, because onStart dereferences baiduMap, mLocationClient
        // and myOrientationListener, which are only created in initLocation.
        initLocation();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getInfo();
    }

    /**
     * Used for the first load and after each successful submit or withdrawal. It rebuilds the
     * presenter when it is missing or its view is detached, then opens the loading dialog, which
     * both info callbacks close.
     */
    private void getInfo() {
        if (mvpPresenter==null||mvpPresenter.mvpView==null){
            mvpPresenter = createPresenter();
        }
        LoadDialogUtils.createLoadingDialog(this,getString(R.string.loading));
        mvpPresenter.getTPoliceClearanceInfo(this,orderId);
    }

    /**
     * Turns on the my-location layer and starts the location client, but only if the client is not
     * already running, plus the orientation listener. onStop undoes all three.
     */
    @Override
    protected void onStart() {
        // 开启图层定位
        baiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        myOrientationListener.start();
        super.onStart();
    }

    /**
     * Stops location and orientation updates while the activity is not visible, so no callbacks
     * reach a hidden map.
     */
    @Override
    protected void onStop() {
        //停止时关闭定位
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    /**
     * Releases the map and whichever route searches were created; the null checks cover an order
     * that never finished loading.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁地图和搜索模块
        mapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mCarSearch != null) {
            mCarSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Forwards the lifecycle to the Baidu MapView, as its SDK expects.
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * Counterpart of onResume: the map view is paused along with the activity.
     */
    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * Sets up touch handling, the map object and the location and orientation callbacks.
     */
    private void initLocation() {
        // While a finger is down or moving on the map, the ScrollView is told not to intercept, so
        // dragging pans the map instead of scrolling the page. ACTION_UP hands scrolling back.
        // Returning false lets the map still receive the event.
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
        // Taken here because the route overlays, the car marker and the location callbacks all
        // draw on this object.
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        mLocationClient = new LocationClient(this);
        myOrientationListener = new MyOrientationListener(this);
        // On each location fix, updates the blue dot and moves the camera, then makes the map
        // visible 500 ms later. The null checks on mapView guard the delayed run. Orientation
        // changes only refresh the location data so the heading arrow turns.
        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationData locData, MapStatusUpdate u) {
                if (location != null&&mapView!=null){
                    baiduMap.setMyLocationData(locData);
                    baiduMap.animateMapStatus(u);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mapView != null) {
                                mapView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
                baiduMap.setMyLocationData(locData);
            }
        });
    }

    /**
     * Uploads every path in the picker to OSS under the "t_police_clearance/" prefix. On finish,
     * it stores the returned URL string and continues to submitPic. On failure, it only closes the
     * dialog, so the picked images remain for another try.
     */
    private void upLoadPic() {
        AliYunOssUtils.sendImageToOss(trailerPoliceAddVideoOrImageView.getImagesPathList(), "t_police_clearance/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                newPicUrl = upUrl;
                submitPic();
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * Sends orderId and the uploaded URL as "rescueImg"; the outcome arrives in
     * onCommitNewRescueImgSuccess or onCommitNewRescueImgError, which close the submitting dialog.
     */
    private void submitPic() {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("rescueImg", newPicUrl);
            mvpPresenter.commitNewRescueImg(this,params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the camera only when camera, read-storage and write-storage permissions are all
     * granted, keeping the path PhotoChooseUtils returns. Otherwise it shows the rationale dialog
     * with request code 1001 and takes no photo on this tap.
     */
    private void goToCamera() {
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPath = PhotoChooseUtils.getCameraPhoto(this);
        } else {
            AndPermissionUtils.showRationaleDialog(this, 1001, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Replaces any earlier search with a fresh RoutePlanSearch for a driving route between the two
     * points. The callback swaps the old overlay for one showing the first returned route line and
     * zooms to fit it.
     */
    private void initRoutePlanSearch(LatLng startLL,LatLng endLl){
        // 初始化搜索模块，注册事件监听
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();
        BaiDuMapUtil.initRoutePlanSearch(mSearch, startLL, endLl, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                // 获取路线规划数据
                drivingRouteOverlay = new MyDrivingRouteOverlay(baiduMap);
                // 为DrivingRouteOverlay实例设置数据
                drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                // 在地图上绘制DrivingRouteOverlay
                drivingRouteOverlay.addToMap();
                // 缩放地图，使所有Overlay都在合适的视野内
                drivingRouteOverlay.zoomToSpan();
            }
        });
    }

    /**
     * Same flow as initRoutePlanSearch but on its own search and overlay, so both routes can be on
     * the map at once. This overlay is built with Constant.nullPicUrl for both endpoint images and
     * colour color_fff24724, and its result also places the car marker.
     */
    private void initCarRoutePlanSearch(LatLng startLL,LatLng endLl){
        // 初始化搜索模块，注册事件监听
        if (mCarSearch != null) {
            mCarSearch.destroy();
        }
        mCarSearch = RoutePlanSearch.newInstance();
        BaiDuMapUtil.initRoutePlanSearch(mCarSearch, startLL, endLl, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (trailerRouteOverLay != null) {
                    trailerRouteOverLay.removeFromMap();
                }
                // 获取路线规划数据
                trailerRouteOverLay = new MyDrivingRouteOverlay(baiduMap, Constant.nullPicUrl,Constant.nullPicUrl,R.color.color_fff24724);
                // 为DrivingRouteOverlay实例设置数据
                trailerRouteOverLay.setData(drivingRouteResult.getRouteLines().get(0));
                // 在地图上绘制DrivingRouteOverlay
                trailerRouteOverLay.addToMap();
                // 缩放地图，使所有Overlay都在合适的视野内
                trailerRouteOverLay.zoomToSpan();
                // Duration is divided by 60 with integer division, so 749 becomes 12 in the
                // minutes label. Distance is passed to ddDiv with 1000.0 for the km label.
                addCarMark(drivingRouteResult.getRouteLines().get(0).getDuration() / 60, MyToolsUtil.ddDiv(drivingRouteResult.getRouteLines().get(0).getDistance(), 1000.0));
            }
        });
    }

    /**
     * Builds the marker view as a vertical stack: a white bubble with plate, status name, distance
     * and minutes, a downward triangle, then the car icon. It anchors the stack at the car's
     * coordinates. Nothing is drawn while no order has been loaded.
     */
    private void addCarMark(int time, double distance) {
        if (trailerOrderBean!=null){
            LogUtil.i("dev", "添加车辆标记");
            LinearLayout rootView = new LinearLayout(this);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView content = new TextView(this);//车牌号，状态，距离，预计时间
            ViewSizeUtil.configViewInLinearLayout(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{10, 5, 10, 5}, 12, R.color.color_ff333333);
            // With plate A1, status "X", distance 3.5 and time 12, the bubble reads "A1,X" on the
            // first line and "距离3.5公里,预计12分钟" on the second.
            content.setText(trailerOrderBean.getDriverCarNumber()+","+trailerOrderBean.getStatusName()+"\n距离" + distance + "公里,预计" + time + "分钟");
            content.setSingleLine(false);
            content.setBackgroundResource(R.drawable.bg_color_ffffff_round);
            content.setGravity(Gravity.CENTER);
            rootView.addView(content);

            TriangleView triangleView = new TriangleView(this, 30, R.color.color_FFFFFF, TriangleView.TriangleType.Bottom);
            // The negative top margin of 5 pulls the 15x15 triangle up so it joins the bubble's
            // lower edge.
            ViewSizeUtil.configViewInLinearLayout(triangleView, 15, 15, new int[]{0, -5, 0, 0}, null);
            rootView.addView(triangleView);

            ImageView carImg = new ImageView(this);
            ViewSizeUtil.configViewInLinearLayout(carImg, 30, 30);
            carImg.setBackgroundResource(R.drawable.trailer_car);
            rootView.addView(carImg);
            // Each call replaces the previous car overlay on the map.
            if (carMarker != null) {
                carMarker.remove();
            }
            carMarker = baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(new LatLng(trailerOrderBean.getCarLat(), trailerOrderBean.getCarLng()), rootView));
        }
    }

    /**
     * Sizes and styles the views after binding, and gives the three stage sections the same look
     * with their titles: arrival at scene, tow handling and delivered.
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mapView, ViewGroup.LayoutParams.MATCH_PARENT, 274, new int[]{14, 0, 14, 14}, null);
        ViewSizeUtil.configViewInLinearLayout(orderType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderStartAddress, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderEndAddress, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(orderInstructions, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{14, 0, 14, 5}, null, 13, R.color.color_ff333333);
        orderInstructions.setSingleLine(false);

        ViewSizeUtil.configViewInRelativeLayout(policeRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{15, 0, 15, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        ViewSizeUtil.configViewInLinearLayout(trailerPoliceAddVideoOrImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{15, 0, 15, 0}, null);
        // Width 0 with weight 1.0 for both buttons splits their row evenly between submit and
        // cancel.
        ViewSizeUtil.configViewInLinearLayout(submitBtn, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, new int[]{15, 35, 15, 15}, new int[]{0, 10, 0, 10}, 17, R.color.color_FFFFFF);
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInLinearLayout(cancelBtn, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, new int[]{15, 35, 15, 15}, new int[]{0, 10, 0, 10}, 17, R.color.color_FFFFFF);
        cancelBtn.setText("撤单");
        cancelBtn.setGravity(Gravity.CENTER);
        setInfoLayoutView(layout[0]);
        setInfoBtnView(btn[0], "到达现场");
        setTimeView(time[0]);
        setInstructionsView(driverInstructions[0]);
        setInfoLayoutView(layout[1]);
        setInfoBtnView(btn[1], "拖车处理");
        setTimeView(time[1]);
        setInstructionsView(driverInstructions[1]);
        setInfoLayoutView(layout[2]);
        setInfoBtnView(btn[2], "送达目的地");
        setTimeView(time[2]);
        setInstructionsView(driverInstructions[2]);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture path across recreation; the matching read is in
        // onRestoreInstanceState.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current field value when the bundle has no "photoPath".
        photoPath = savedInstanceState.getString("photoPath", photoPath);
    }

    /**
     * Only RESULT_OK results are handled. For request code 100, the captured photo is compressed,
     * the resulting path is appended to the picker's own list, and the same list is passed back
     * through setImagesPathList so the picker redraws. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://拍照
                    LogUtil.d("dev", photoPath);
                    trailerPoliceAddVideoOrImageView.getImagesPathList().add(ImageCompressUtils.compressImageToFile(photoPath));
                    trailerPoliceAddVideoOrImageView.setImagesPathList(trailerPoliceAddVideoOrImageView.getImagesPathList());
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Shared margin and bottom padding for each stage's outer layout.
     */
    private void setInfoLayoutView(LinearLayout view) {
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{14, 0, 14, 0}, new int[]{0, 0, 0, 15});
    }

    /**
     * Styles a stage toggle: icon on the left, white 13-size text on a dark gradient, down arrow
     * icon, and text aligned left and vertically centred.
     */
    private void setInfoBtnView(PicAndTextView view, String text) {
        ViewSizeUtil.configViewInLinearLayout(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{9, 7, 9, 7});
        view.setView(PicAndTextView.PicType.Left, 7, 7, 13, R.color.color_FFFFFF);
        view.setBackgroundResource(R.drawable.bg_gradient_ff585858_to_ff3f3f3f_round_2dp);
        view.setText("" + text);
        view.setImageResource(R.drawable.white_down_icon);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Time labels have a 10-unit bottom margin and size-12 text.
     */
    private void setTimeView(TextView view) {
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 10}, null, 12, R.color.color_ff333333);
    }

    /**
     * Notes may wrap, so single-line mode is turned off after sizing.
     */
    private void setInstructionsView(TextView view) {
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null, 12, R.color.color_ff333333);
        view.setSingleLine(false);
    }

    /**
     * The back arrow closes the page. Submit needs at least one picked image: it opens the
     * submitting dialog, requests a token, and on success moves on to upLoadPic. With no images it
     * only shows a toast. Withdraw asks for confirmation first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.submit_btn:
                if (trailerPoliceAddVideoOrImageView.getImagesPathList().size() > 0) {
                    LoadDialogUtils.createLoadingDialog(this,getString(R.string.submitting)).show();
                    // onSuccess continues the chain to upLoadPic; onError closes the dialog, so
                    // the picked images stay in place.
                    new CommonSendDataHandle(this, new CommonSendDataHandle.GetStsTokenListener() {
                        @Override
                        public void onSuccess() {
                            upLoadPic();
                        }

                        @Override
                        public void onError() {
                            LoadDialogUtils.closeDialog();
                        }
                    });
                } else {
                    MyToast.showToastSHORT("请上传现场照片");
                }
                break;
            case R.id.cancel_btn:
                // Left button "取消" just closes the popup; right button "撤单" sends the withdrawal
                // request.
                new TextPopupWindow(this, "提示", "正在撤销案件，是否继续", "取消", "撤单", new TextPopupWindow.OnViewClickListener() {
                    @Override
                    public void onLeftBtnClick(PopupWindow view) {
                        view.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(PopupWindow view) {
                        // The request carries orderId, status 7 and the stored user name. The
                        // presenter is rebuilt first if it is missing or detached, and the popup
                        // closes only after the request is handed off.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("orderId", orderId);
                            params.put("status", 7);//撤单
                            params.put("username", SharedPreferencesUtil.getUserName(TrailerPoliceOrderInfoActivity.this));
                            if (mvpPresenter==null||mvpPresenter.mvpView==null){
                                mvpPresenter = createPresenter();
                            }
                            mvpPresenter.saveTPoliceClearance(TrailerPoliceOrderInfoActivity.this,params.toString());
                            view.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the dark-style immersion bar on top of the base setup.
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    /**
     * A status of 200 reloads the order so the buttons and sections reflect the new state. Any
     * other status shows the server's "mes" text. A body that cannot be parsed is only logged.
     */
    @Override
    public void onSaveTPoliceClearanceSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == 200) {
                getInfo();
            } else {
                MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveTPoliceClearanceError() {
        // A failure of the withdrawal request only closes the dialog; the page keeps showing the
        // last loaded order.
        LoadDialogUtils.closeDialog();
    }

    /**
     * Main render of a loaded order. It casts the response to JSONObject, parses it into
     * trailerOrderBean, and refreshes every text, grid and stage section before planning routes
     * and choosing buttons from the status.
     */
    @Override
    public void onGetTPoliceClearanceInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        trailerOrderBean= MyJsonUtils.getTrailerOrder((JSONObject) response);
        orderType.setText("案件类型："+trailerOrderBean.getOrderTypeName());
        orderStartAddress.setText("拖车地点："+trailerOrderBean.getStartAddress());
        orderEndAddress.setText("目的地："+trailerOrderBean.getEndAddress());
        // An empty remark hides the notes line instead of showing a bare label.
        if (MyStringUtil.isEmpty(trailerOrderBean.getRemark())){
            orderInstructions.setVisibility(View.GONE);
        }else {
            orderInstructions.setText("现场说明："+trailerOrderBean.getRemark());
            orderInstructions.setVisibility(View.VISIBLE);
        }

        policeList.clear();
        // Splits the comma-joined rescueImg string into the police photo grid's list.
        policeList.addAll(MyStringUtil.getPicList(trailerOrderBean.getRescueImg(),","));
        policeAdapter.notifyDataSetChanged();

        driverList[0].clear();
        driverList[0].addAll(MyStringUtil.getPicList(trailerOrderBean.getArrivalImg(),","));
        driveAdapter[0].notifyDataSetChanged();
        // A stage section appears only when it has at least one photo. The time label is blank
        // when the time is empty, and the notes line is hidden when the description is empty,
        // though its text is still set.
        layout[0].setVisibility(driverList[0].size()>0?View.VISIBLE:View.GONE);
        time[0].setText(MyStringUtil.isEmpty(trailerOrderBean.getArrivalTime())?"":"到达时间："+trailerOrderBean.getArrivalTime());
        driverInstructions[0].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getArrivalDescription())?View.GONE:View.VISIBLE);
        driverInstructions[0].setText("现场说明："+trailerOrderBean.getArrivalDescription());

        driverList[1].clear();
        driverList[1].addAll(MyStringUtil.getPicList(trailerOrderBean.getLoadupImg(),","));
        driveAdapter[1].notifyDataSetChanged();
        layout[1].setVisibility(driverList[1].size()>0?View.VISIBLE:View.GONE);
        time[1].setText(MyStringUtil.isEmpty(trailerOrderBean.getLoadupTime())?"":"装车时间："+trailerOrderBean.getLoadupTime());
        driverInstructions[1].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getLoadupDescription())?View.GONE:View.VISIBLE);
        driverInstructions[1].setText("现场说明："+trailerOrderBean.getLoadupDescription());

        driverList[2].clear();
        driverList[2].addAll(MyStringUtil.getPicList(trailerOrderBean.getCompleteImg(),","));
        driveAdapter[2].notifyDataSetChanged();
        layout[2].setVisibility(driverList[2].size()>0?View.VISIBLE:View.GONE);
        time[2].setText(MyStringUtil.isEmpty(trailerOrderBean.getCompleteTime())?"":"完成时间："+trailerOrderBean.getCompleteTime());
        driverInstructions[2].setVisibility(MyStringUtil.isEmpty(trailerOrderBean.getCompleteDescription())?View.GONE:View.VISIBLE);
        driverInstructions[2].setText("现场说明："+trailerOrderBean.getCompleteDescription());

        // The start-to-end route is planned on every load, whatever the status.
        initRoutePlanSearch(new LatLng(trailerOrderBean.getStartLat(),trailerOrderBean.getStartLng()),new LatLng(trailerOrderBean.getEndLat(),trailerOrderBean.getEndLng()));
        // Status "1" and "2" show both buttons, and "3" also plans a car route to the start point.
        // "4" and "5" show only submit and plan a car route to the end point. Any other value
        // hides the photo picker and both buttons.
        switch (trailerOrderBean.getStatus()) {
            case "1":
            case "2":
                submitBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case "3":
                cancelBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(),trailerOrderBean.getCarLng()),new LatLng(trailerOrderBean.getStartLat(),trailerOrderBean.getStartLng()));
                break;
            case "4":
                submitBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(),trailerOrderBean.getCarLng()),new LatLng(trailerOrderBean.getEndLat(),trailerOrderBean.getEndLng()));
                break;
            case "5":
                submitBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                initCarRoutePlanSearch(new LatLng(trailerOrderBean.getCarLat(),trailerOrderBean.getCarLng()),new LatLng(trailerOrderBean.getEndLat(),trailerOrderBean.getEndLng()));
                break;
            default:
                trailerPoliceAddVideoOrImageView.setVisibility(View.GONE);
                submitBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGetTPoliceClearanceInfoError() {
        // Only closes the loading dialog; fields from any earlier load stay as they were.
        LoadDialogUtils.closeDialog();
    }

    /**
     * A status of 200 empties the picker's list, redraws the picker and reloads the order. Any
     * other status shows "mes" and keeps the picked images. A body that cannot be parsed is only
     * logged.
     */
    @Override
    public void onCommitNewRescueImgSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == 200) {
                trailerPoliceAddVideoOrImageView.getImagesPathList().clear();
                trailerPoliceAddVideoOrImageView.setImagesPathList(trailerPoliceAddVideoOrImageView.getImagesPathList());
                getInfo();
            } else {
                MyToast.showToastSHORT(data.optString("mes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitNewRescueImgError() {
        // Closes the submitting dialog and keeps the picked images for another attempt.
        LoadDialogUtils.closeDialog();
    }

    /**
     * Called by the base class and again by getInfo and the withdraw handler whenever the
     * presenter is missing or detached.
     */
    @Override
    protected TrailerOrderInfoPresenter createPresenter() {
        return new TrailerOrderInfoPresenter(this);
    }
}
