/*
 * Map screen where a driver checks in at the rescue vehicle named by the cPlant extra.
 * initLocation starts location and compass updates through BaiDuMapUtil. Each non-null fix stores
 * localLatLng and requests the vehicle's coordinates from the presenter.
 * onGetRescueCarLatLngSuccess redraws a circle of radius signInRadius and a marker at the vehicle.
 * Only when localLatLng falls inside that circle does it send the sign-in request, whose reply is
 * shown as a toast. Leaving by the back key, the back button or the title's left view returns the
 * last position as "lat"/"lng" extras with result code 4. Map and location updates follow the
 * activity's lifecycle callbacks.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.presenter.driver.ConfirmPunchPresenter;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.ConfirmPunchView;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPunchActivity extends BaseMvpActivity<ConfirmPunchPresenter> implements ConfirmPunchView {

    @BindView(R.id.common_title)
    TextView titleView;

    @Override
    protected ConfirmPunchPresenter createPresenter() {
        return new ConfirmPunchPresenter(this);
    }

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.map_view_layout)
    RelativeLayout mapViewLayout;

    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * Obtained from mapView in bindViews; the location callbacks and the start/stop methods all
     * use it.
     */
    private BaiduMap baiduMap;

    @BindView(R.id.back_button)
    TextView backButtonView;
    @BindView(R.id.restart_location)
    ImageView restartLocation;

    //数据
    private CityBean cityBean;//定位信息
    private LocationClient mLocationClient;//定位接口类
    private MyOrientationListener myOrientationListener;//方向传感器
    private LatLng localLatLng; //获取的定位经纬度
    /**
     * The same value sizes the drawn circle and the in-range test, so the visible area matches the
     * check.
     */
    private int signInRadius; //打卡的范围

    private String cPlant; //救援车的cPlant

    private LatLng carLatLng; //救援车的位置

    private String carCode; //救援车的code

    private DrivingRouteOverlay drivingRouteOverlay;
    private RoutePlanSearch mSearch = null;
    /**
     * Kept so each coordinate reply can remove the previous circle and marker before adding new
     * ones, leaving one of each on the map.
     */
    private Overlay carCircleOverlay, carMarkOverlay;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_punch);
        ButterKnife.bind(this);
        // cPlant is the key sent in both the coordinate request and the sign-in request.
        cPlant = getIntent().getExtras().getString("cPlant");
        carCode = getIntent().getExtras().getString("carCode");
    }

    @Override
    protected void bindViews() {
        titleView.setText("确认打卡");

        baiduMap = mapView.getMap();
        initMapView();

        cityBean = SharedPreferencesUtil.getDefaulCity(this);
        // Seeds localLatLng from the saved default city, so goBack and the range test have a
        // position before the first fix arrives.
        localLatLng = cityBean.getLatLng();

        signInRadius = 200;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        //页面整体布局
        ScreenSizeUtil.configView(mapViewLayout,this,1100,null,null);

        ScreenSizeUtil.configView(restartLocation,this,100,100,new int[]{0,20,20,0},null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        ScreenSizeUtil.configView(backButtonView,this,false,150,new int[]{0,10,0,10},new int[]{10,10,10,10},30,R.color.color_FFFFFF);
        backButtonView.setText("返回");
    }

    @Override
    public void onRescueCarSignSuccess(Object response) {
        JSONObject jsonObject = null;
        try {
            // If parsing fails, jsonObject stays null and no toast is shown.
            jsonObject = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject!=null){
            // Shows the server's "mes" text whatever the status is.
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            jsonObject.optInt("status");
        }
    }

    @Override
    public void onGetRescueCarLatLngSuccess(Object response) {
        JSONObject data = ((JSONObject) response);
        if (data != null){
            // org.json optDouble yields NaN when the key is absent.
            double cLat = data.optDouble("cLat");
            double cLng = data.optDouble("cLng");
            carLatLng = new LatLng(cLat,cLng);

            if (carCircleOverlay != null) {
                carCircleOverlay.remove();
            }
            carCircleOverlay = baiduMap.addOverlay(BaiDuMapUtil.getCircleOptions(carLatLng,R.color.color_4C3072DD,1,R.color.color_4C3072DD,signInRadius));//地图上添加定位范围圈
            if (carMarkOverlay != null) {
                carMarkOverlay.remove();
            }
            carMarkOverlay = baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(carLatLng,Constant.helpCarPicUrl));//救援车icon位置

            // Moves the camera to the vehicle rather than to the device.
            baiduMap.animateMapStatus(BaiDuMapUtil.getMapStatusUpdate(carLatLng,BaiDuMapUtil.MAP_ZOOM_100));//定位到打卡点

            // localLatLng is the latest fix, or the default city if no fix has arrived yet.
            if (BaiDuMapUtil.checkPointInCircle(carLatLng,signInRadius,localLatLng)){//判断当前位置是否在打卡范围内
                // Recreates the presenter if it is missing or its view has been detached.
                if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                    mvpPresenter = createPresenter();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("employeeKey", SharedPreferencesUtil.getEmployeeErpkey(this));
                    jsonObject.put("cPlant",cPlant);
                    mvpPresenter.getRescueCarSign(mContext, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                MyToast.showToastSHORT("不在打卡范围内，请到打卡范围内打卡");
            }
        }else {
            MyToast.showToastSHORT("获取救援车坐标失败");
        }
    }

    @OnClick({R.id.left_view,R.id.back_button,R.id.restart_location})
    public void onclick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.back_button:
                    goBack();
                    break;
                case R.id.left_view:
                    goBack();
                    break;
                case R.id.restart_location:
                    // A restarted client delivers a new fix, which fetches the vehicle position
                    // again and may repeat the sign-in.
                    mLocationClient.restart();
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Result code 4 and the "lat"/"lng" extras are written onto the launching intent and handed
     * back to the caller.
     */
    private void goBack() {
        Intent intent = getIntent();
        intent.putExtra("lat",localLatLng.latitude);
        intent.putExtra("lng",localLatLng.longitude);
        setResult(4,intent);
        finish();
    }

    /**
     * 获取救援车坐标
     */
    public void getRescueCarLatLng() {

        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cPlant",cPlant);
            mvpPresenter.getRescueCarLatLng(mContext, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPressBackkey = false;
        // Only the back key's down event is consumed here and routed through goBack; other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
            goBack();
            isPressBackkey = true;
        }else {
            isPressBackkey = super.onKeyDown(keyCode,event);
        }
        return isPressBackkey;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //定位--------------------------------------------------------------
    @Override
    protected void onStart() {
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        myOrientationListener.start();//开启方向传感器
        // Starts the client only if it is not already running; onStop stops it, so returning to
        // the screen starts it again.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        //关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    private void initMapView() {

        // While a finger is down or moving on the map's first child, the scroll view is told not
        // to intercept, so panning the map does not scroll the page; ACTION_UP gives the scroll
        // view control again. Returning false lets the map still receive the event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当手指离开屏幕时
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        initLocation();
    }

    private void initLocation() {
        //注意在activity的生命周期中调用地图的生命周期
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        // Both objects are created here during bindViews, before onStart calls start on them.
        mLocationClient = new LocationClient(this);
        myOrientationListener = new MyOrientationListener(this);
        BaiDuMapUtil.initLocation(mLocationClient,myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean cityBean , MyLocationData locData, MapStatusUpdate mapStatusUpdate) {

                if (location == null || mapView == null){
                    return;
                }
                baiduMap.setMyLocationData(locData);
                baiduMap.animateMapStatus(mapStatusUpdate);

                localLatLng = cityBean.getLatLng();
                // Makes the map visible 500 ms after each fix, provided mapView is still set.
                new Handler().postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        if (mapView!=null){
                            mapView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);

                // Each fix sends a new coordinate request, so the range check and sign-in are
                // retried on every location update.
                getRescueCarLatLng();

            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
                // Compass updates only refresh the location marker's data and trigger no request.
                baiduMap.setMyLocationData(locData);
            }
        });
    }

}
