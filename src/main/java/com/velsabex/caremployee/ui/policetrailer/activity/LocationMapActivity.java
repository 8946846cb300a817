/*
 * Shows the user's current position on a Baidu map. processLogic starts LocationService with the
 * stored user name, then initMyLocation takes the map from mapView, creates a LocationClient and
 * registers a callback that pushes each fix onto the map and animates the view to it. The
 * lifecycle overrides forward resume, pause and destroy to the map view, keep the location layer
 * on only between onStart and onStop, and stop the client on destroy.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseActivity;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

/**
 * 地图显示当前位置
 */

public class LocationMapActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView;

    /**
     * Created in initMyLocation; onDestroy stops it without a null check, so it relies on
     * processLogic having run.
     */
    private LocationClient mLocationClient;
    /**
     * Assigned in initMyLocation; onStart and onStop dereference it, so they rely on processLogic
     * having run before them.
     */
    private BaiduMap baiduMap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void bindViews() {
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        mapView = get(R.id.map_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 启动定位服务
        Intent intent = new Intent(this, LocationService.class);
        // The user name comes from shared preferences. The service is started on the application
        // context, and no call in this class stops it.
        intent.putExtra("userName", SharedPreferencesUtil.getUserName(BaseApplication.getInstance()));
        BaseApplication.getInstance().startService(intent);
        initMyLocation();
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void onStart() {
        // The my-location layer is on only while the screen is visible; onStop turns it off again.
        baiduMap.setMyLocationEnabled(true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        baiduMap.setMyLocationEnabled(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 初始化用户当前位置
     */
    private void initMyLocation() {
        baiduMap = mapView.getMap();
        // The display configuration is applied before the client is created, so the first fix is
        // already drawn with it.
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        mLocationClient = new LocationClient(this);
        BaiDuMapUtil.initMyLocation(mLocationClient, 0, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean city_info, MyLocationData locData, MapStatusUpdate u) {
                // Each fix first moves the location marker and then animates the map to u, so the
                // map follows the user on every update; orientation updates are ignored because
                // that callback is empty.
                baiduMap.setMyLocationData(locData);
                baiduMap.animateMapStatus(u);
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {

            }
        });
    }

    @Override
    protected void onResume() {
        // The map view is told about resume and pause before the base class handles them.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so every other id is ignored.
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
        }
    }
}
