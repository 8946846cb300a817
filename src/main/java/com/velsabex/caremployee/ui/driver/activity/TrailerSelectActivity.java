/*
 * Shows a Baidu map centred on the device's location and places a marker for each rescue car the
 * presenter returns. loadViewLayout reads two string extras, and bindViews builds the location
 * client through initMapView. Because onStart and onStop use that client and the orientation
 * listener, bindViews must run before onStart. Each location fix re-centres the map, stores the
 * position in localLatLng and asks the presenter for the car list; onGetTrailerListSuccess then
 * redraws the markers. Leaving by either back button or the hardware back key returns the last
 * known coordinates to the caller with result code 4.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.presenter.driver.TrailerSelectPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.TriangleView;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.TrailerSelectView;

import java.util.List;

import org.json.JSONArray;

/**
 * 司机客户端
 * 选择拖车
 */
public class TrailerSelectActivity extends BaseMvpActivity<TrailerSelectPresenter> implements TrailerSelectView {
    @BindView(R.id.back_button)     //返回
    TextView backButtonView;

    @BindView(R.id.common_title)    //标题
    TextView titleView;

    @BindView(R.id.map_view)        //地图视图
    MapView mapView;
    /**
     * Taken from mapView in bindViews; the location layer, map animations, clearing and marker
     * overlays all go through it.
     */
    private BaiduMap baiduMap;
    private CityBean cityBean;
    /**
     * Starts as the default city's coordinates and is replaced on every location fix; goBack
     * returns it and the marker list is centred on it.
     */
    private LatLng localLatLng;
    private int signInRadius;
    /**
     * Created in initLocation and started or stopped with the activity in onStart and onStop.
     */
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    @BindView(R.id.restart_location)        //重新定位
    ImageView restartLocation;

    @BindView(R.id.map_view_layout)
    RelativeLayout mapViewLayout;

    private String cPlant;  //托车定点
    private String carCode; //托车编号

    /**
     * Released in onDestroy only when it is non-null.
     */
    private RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用

    private DrivingRouteOverlay drivingRouteOverlay;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Overwritten on each loop pass in onGetTrailerListSuccess, so afterwards it holds the last
     * car's position.
     */
    private LatLng carLatLng;


    @Override
    protected TrailerSelectPresenter createPresenter() {
        // The presenter receives this activity as its view, so list results come back through
        // onGetTrailerListSuccess.
        return new TrailerSelectPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_trailer_select);
        ButterKnife.bind(this);
        // Both values come from the extras of the intent that launched this screen.
        cPlant = getIntent().getExtras().getString("cPlant");
        carCode = getIntent().getExtras().getString("carCode");

    }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        baiduMap = mapView.getMap();
        // This creates mLocationClient and myOrientationListener, which onStart dereferences, so
        // it has to happen during view binding.
        initMapView();

        cityBean = SharedPreferencesUtil.getDefaulCity(this);
        // Until the first fix arrives, goBack and the marker view use this saved default city
        // position.
        localLatLng = cityBean.getLatLng();
        signInRadius = 50;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(mapViewLayout,this,1100,null,null);

        ScreenSizeUtil.configView(restartLocation,this,100,100,new int[]{0,20,20,0},null,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        ScreenSizeUtil.configView(backButtonView,this,false,150,new int[]{0,10,0,10},new int[]{10,10,10,10},30,R.color.color_FFFFFF);
        backButtonView.setText("返回");
    }

    @OnClick({R.id.left_view, R.id.restart_location,R.id.back_button})
    public void onclick(View view) {
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.left_view:
                case R.id.back_button:
                    goBack();
                    break;
                case R.id.restart_location:
                    // Restarting the client produces a fresh fix, which again re-centres the map
                    // and re-requests the car list through the location callback.
                    mLocationClient.restart();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reuses the launching intent, adds the current latitude and longitude, and sets result code
     * 4, so the caller can read where the driver was.
     */
    private void goBack() {
        Intent intent = getIntent();
        intent.putExtra("lat",localLatLng.latitude);
        intent.putExtra("lng",localLatLng.longitude);
        setResult(4,intent);
        finish();
    }

    /**
     * The presenter is rebuilt if it or its attached view is gone, so a request made after
     * detachment still has a view to report to.
     */
    public void getTrailerInfo() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null)
            mvpPresenter = createPresenter();
        mvpPresenter.getTrailerList(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so one press calls goBack once, and returning true
        // stops the default back handling from also finishing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onStart() {
        // 启动图层定位
        baiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted())
            mLocationClient.start();
        myOrientationListener.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // 结束图层定位
        baiduMap.setMyLocationEnabled(false);
        // The location client is stopped here and started again in onStart.
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // 地图View销毁，该方式会销毁所有子View
        mapView.onDestroy();
        // The search module is only released when one was created.
        if (mSearch != null)
            mSearch.destroy();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        // 地图View生命周期管理
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 地图View生命周期管理
        mapView.onPause();
        super.onPause();
    }
    private void initMapView() {
        // The touch listener sits on the map's first child view, the one that receives the finger
        // gestures inside the ScrollView.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){ //当手指离开屏幕时,mMapView可以让父类的ScrollView拦截事件
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{//当手指触摸mMapView时,让父类的ScrollView不再拦截事件(对于子孙View也是如此)
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the map still pans and zooms
                // normally.
                return false;
            }
        });
        initLocation();
    }

    private void initLocation() {
        // 设置定位图层配置
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        // 定位初始化
        mLocationClient = new LocationClient(this);
        // 地图定位监听
        myOrientationListener = new MyOrientationListener(this);
        // This callback fires on every location fix, and each fix can redraw the markers.
        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationData locData,
                                           MapStatusUpdate mapStatusUpdate) {
                // Fixes that arrive with a null location or after mapView is gone are ignored.
                if (location != null && mapView != null) {
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    localLatLng = bean.getLatLng();
                    // The map becomes visible 500 ms after the first animation, and it is checked
                    // again because the activity may have been torn down during the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mapView != null)
                                mapView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    // Every fix triggers a new list request, so the markers follow the latest
                    // position.
                    getTrailerInfo();

                }
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
            }
        });
    }

    @Override
    public void onGetTrailerListSuccess(Object result) {
        // 获取拖车列表成功
        JSONArray jsonArray = (JSONArray) result;
        // A null result shows the failure toast and leaves the existing markers on the map.
        if (jsonArray != null) {
            // Clearing first stops repeated fixes from stacking duplicate markers.
            baiduMap.clear();
            List<TRescueCarBean> tRescueCarBeanList = MyJsonUtils.getTRescueCarList(jsonArray);
            // Each successful load re-centres on the current position at zoom level 13.
            baiduMap.animateMapStatus(BaiDuMapUtil.getMapStatusUpdate(localLatLng, 13f));
            for (TRescueCarBean tRescueCarBean : tRescueCarBeanList) {
                carLatLng = new LatLng(tRescueCarBean.getcLat(), tRescueCarBean.getcLng());

                // Each marker is a vertical stack of a label, a small downward triangle and the
                // trailer icon, built as a view and handed to the overlay.
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                TextView textView = new TextView(this);
                textView.setBackground(getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round));
                ScreenSizeUtil.configViewAuto(textView,this,null,new int[]{20,20,20,20},24,R.color.default_text_color);
                // The label joins plant and code with a comma; for example, plant "North" and code
                // "12" display as "North,12".
                textView.setText(tRescueCarBean.getcPlant()+","+tRescueCarBean.getCarCode());
                textView.setSingleLine(false);
                linearLayout.addView(textView);

                TriangleView triangleView = new TriangleView(this,30,R.color.color_FFFFFF, TriangleView.TriangleType.Bottom);
                linearLayout.addView(triangleView);
                ScreenSizeUtil.configView(triangleView,this,30,25,new int[]{0,-5,0,0},null);

                ImageView imageView = new ImageView(this);
                ScreenSizeUtil.configView(imageView,this,50,50,null,null);
                imageView.setBackgroundResource(R.drawable.trailer);
                linearLayout.addView(imageView );

                // The composed layout becomes the marker's view at that car's coordinates.
                baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(carLatLng, linearLayout));
            }
        } else {
            MyToast.showToastSHORT("获取拖车坐标失败");
        }

    }


}
