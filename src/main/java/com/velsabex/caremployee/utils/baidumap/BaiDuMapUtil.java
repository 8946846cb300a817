/*
 * Wraps the Baidu location, map and search SDKs in static helpers. Fixes from a LocationClient and
 * headings from MyOrientationListener are written into shared static fields. getLocationData
 * builds the map's my-location data from whatever those fields hold, so a heading update reuses
 * the last stored fix. Successful single-shot fixes and geocoding results are saved as the default
 * city in SharedPreferences, and a failed single-shot fix falls back to that saved city. Route
 * planning, geocoding and the navigation hand-off report back through the listener interfaces
 * declared here.
 */
package com.velsabex.caremployee.utils.baidumap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import java.util.List;

/**
 * 地图
 */

public class BaiDuMapUtil {
    /**
     * Set to NORMAL in the static block and read by both getMyLocationConfiguration overloads.
     */
    private static MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Public and mutable: both location listeners read it when they build the camera update, so
     * changing it affects every later fix.
     */
    public static float  MAP_ZOOM_100 = 17;

    /**
     * Reads the last stored fix; before any fix both fields hold their default 0.0, giving
     * LatLng(0, 0).
     */
    public static LatLng getLastLatLng() {
        return new LatLng(lat, lng);
    }

    static {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }

    /**
     * The location listeners write these fields, and the orientation listener writes mXDirection;
     * getLocationData and getLastLatLng read them, so the most recent writer wins.
     */
    private static boolean isFirstLocation;
    /**
     * Heading truncated to whole degrees, e.g. 123.9 is stored as 123.
     */
    private static int mXDirection;
    private static double lng;
    private static double lat;
    private static float accuracy;

    /** 初始化定位 */
    public static void initLocation(LocationClient mLocationClient, MyOrientationListener myOrientationListener, OnBaiDuMapUtilListener listener) {
        // The location client is configured and started first; the orientation step only attaches
        // a callback.
        initMyLocation(mLocationClient, listener);
        initOrientationListener(myOrientationListener, listener);
    }

    /**
     * Single-shot overload: it resets isFirstLocation on each call and sets a scan span of 0.
     */
    public static void initMyLocation(LocationClient mLocationClient, final OnBaiDuMapUtilListener listener) {
        // Every fix is reported: the option below asks for one fix per start, so each start or
        // restart of the client gives one report.
        isFirstLocation = true;
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (isFirstLocation) {
                    CityBean bean;
                    // Only GPS, network and offline fix types count as success; any other type
                    // takes the saved-city branch.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                        bean = new CityBean();
                        bean.setName(location.getCity());
                        bean.setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                        // A good fix becomes the default city, which is the fallback for a later
                        // failed fix.
                        SharedPreferencesUtil.saveDefaulCity(BaseApplication.getInstance(), bean);
                        LogUtil.i("zqr", "单次定位成功lat=====" + location.getLatitude() + "lng" + location.getLongitude());
                    } else {
                        // On failure, the saved city's coordinates overwrite the fix, so the
                        // listener and the static fields see them, while the radius still comes
                        // from the failed fix.
                        bean = SharedPreferencesUtil.getDefaulCity(BaseApplication.getInstance());
                        location.setLatitude(bean.getLatLng().latitude);
                        location.setLongitude(bean.getLatLng().longitude);
                    }
                    accuracy = location.getRadius();
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    // The camera update centers on the stored fix at MAP_ZOOM_100, which is 17
                    // unless it has been changed, and the location data pairs this fix with the
                    // last heading.
                    listener.onLocationListener(location, bean, getLocationData(), getMapStatusUpdate(new LatLng(lat,lng), MAP_ZOOM_100));
                }
            }
        });

        LocationClientOption option = new LocationClientOption();

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，是否使用gps，默认false
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无论以上哪种模式都只会返回WGS84坐标
        option.setCoorType("bd09ll");
        // The option is applied before start, so the first request already uses it.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Repeating overload: scanSpan follows the SDK rule in the comments below, 0 for one fix and
     * 1000 ms or more for repeated fixes. Unlike the single-shot overload, a failed fix shows a
     * toast and leaves the stored fields unchanged, and nothing is saved to preferences.
     */
    public static void initMyLocation(LocationClient mLocationClient, int scanSpan, final OnBaiDuMapUtilListener listener) {
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    LogUtil.i("zqr", "持续定位成功lat=====" + location.getLatitude() + "lng" + location.getLongitude());
                    accuracy = location.getRadius();
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    CityBean bean = new CityBean();
                    // The CityBean passed here is new and empty, with no name or coordinate set.
                    listener.onLocationListener(location, bean, getLocationData(), getMapStatusUpdate(new LatLng(lat,lng), MAP_ZOOM_100));
                } else {
                    MyToast.showToastSHORT("定位失败，请检查手机设置和网络");
                }

            }
        });

        LocationClientOption option = new LocationClientOption();

        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(scanSpan);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，是否使用gps，默认false
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无论以上哪种模式都只会返回WGS84坐标
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /** 初始化方向传感器 */
    public static void initOrientationListener(MyOrientationListener myOrientationListener, final OnBaiDuMapUtilListener listener) {
        // Each heading change is pushed straight to the listener, combined with the last stored
        // position and accuracy.
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                listener.onOrientationListener(getLocationData());
            }
        });
    }

    public interface OnBaiDuMapUtilListener {
        void onLocationListener(BDLocation bdLocation, CityBean bean, MyLocationData locationDat, MapStatusUpdate mapStatusUpdate);
        void onOrientationListener(MyLocationData locationDat);
    }

    /** 构建当前位置及方向的定位数据 */
    public static MyLocationData getLocationData() {
        return new MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(mXDirection)
                .latitude(lat)
                .longitude(lng)
                .build();
    }

    /**
     * Turns direction display on and passes no custom icon. The last two arguments, the accuracy
     * circle's fill and stroke colors, both come from the color_null resource.
     */
    public static MyLocationConfiguration getMyLocationConfiguration() {
        return new MyLocationConfiguration(mCurrentMode, true, null, BaseApplication.getInstance().getResources().getColor(R.color.color_null), BaseApplication.getInstance().getResources().getColor(R.color.color_null));
    }

    /**
     * Same as the overload above, but with the marker loaded from the given asset path.
     */
    public static MyLocationConfiguration getMyLocationConfiguration(String iconUrl) {
        return new MyLocationConfiguration(mCurrentMode, true, BitmapDescriptorFactory.fromAsset(iconUrl), BaseApplication.getInstance().getResources().getColor(R.color.color_null), BaseApplication.getInstance().getResources().getColor(R.color.color_null));
    }

    /**
     * 创建一个圆形覆盖物
     */
    public static OverlayOptions getCircleOptions(LatLng llCircle, @ColorRes int fillColorId, int stroke, @ColorRes int strokeColorId, int radius) {
        // Both colors are resource ids resolved through the application resources; the stroke
        // takes a width, then a color, and the radius is in meters.
        return new CircleOptions()
                .fillColor(BaseApplication.getInstance().getResources().getColor(fillColorId))
                .center(llCircle)
                .stroke(new Stroke(stroke, BaseApplication.getInstance().getResources().getColor(strokeColorId)))
                .radius(radius);
    }

    /**
     * 检测点是否在圆内
     *
     * @param pCenter 圆点的坐标
     * @param radius  半径 单位米
     * @param pt      需要判断的点
     */
    public static boolean checkPointInCircle(LatLng pCenter, int radius, LatLng pt) {
        // Radius is in meters, e.g. a point 80 m from the center is inside for radius 100.
        return SpatialRelationUtil.isCircleContainsPoint(pCenter, radius, pt);
    }

    /**
     * 判断点是否在多边形内
     */
    public static boolean checkPointInPolygon(List<LatLng> mPoints, LatLng pt) {
        // The list is taken as the polygon's vertices in order.
        return SpatialRelationUtil.isPolygonContainsPoint(mPoints, pt);
    }

    /**
     * 初始化路径规划搜索服务
     */
    public static void initRoutePlanSearch(RoutePlanSearch mSearch, LatLng start, LatLng stop, final OnBaiDuMapRoutePlanListener listener) {
        // Any null argument returns quietly, with no search and no callback.
        if (mSearch == null || start == null || stop == null || listener == null) return;
        //创建PlanNode对象，起终点信息对象必须指定地点坐标或地点名称中的一种或两种
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(stop);
        MarkerOptions startOptions = new MarkerOptions().position(start).zIndex(5);
        MarkerOptions stopOptions = new MarkerOptions().position(stop).zIndex(5);
        //设置路径规划回调监听器
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // The listener is called only when route lines exist; a result without lines
                // produces no callback at all.
                if (drivingRouteResult.getRouteLines() != null) {
                    listener.onDrivingRouteResult(drivingRouteResult);
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    public interface OnBaiDuMapRoutePlanListener {
        void onDrivingRouteResult(DrivingRouteResult drivingRouteResult);
    }

    /**
     * 使用加载在图片做示意
     */
    public static OverlayOptions getOverlayOptions(LatLng latLng, String iconUrl) {
        // The icon is read from the app assets by path; flat lays the marker on the map plane, and
        // perspective makes it scale with distance.
        BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromAsset(iconUrl);
        return new MarkerOptions().position(latLng).icon(mIconMaker).perspective(true).flat(true);
    }

    /**
     * 使用加载在view做示意
     */
    public static OverlayOptions getOverlayOptions(LatLng latLng, View view) {
        // The view is rendered to a bitmap when this is called, so later changes to the view do
        // not reach the marker.
        BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromView(view);
        return new MarkerOptions().position(latLng).icon(mIconMaker).perspective(true).flat(true);
    }

    /** 获取移动镜头的路径 */
    public static MapStatusUpdate getMapStatusUpdate(LatLng latLng, float zoom) {
        // Sets an absolute target and zoom rather than a relative change, e.g. zoom 17 always
        // lands at level 17.
        return MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(zoom).build());
    }

    public static void openBaiDuMap(final Context context, LatLng latLng) {
        // A null position or a NaN coordinate stops here with a toast, before any deep link is
        // built.
        if (latLng == null || Double.isNaN(latLng.latitude) || Double.isNaN(latLng.longitude)) {
            MyToast.showToastSHORT("获取事故地点坐标失败请检查网络链接");
            return;
        }
        // Coordinates are joined as latitude, then longitude, e.g. 39.9 and 116.4 give
        // location=39.9,116.4.
        final String uri = "baidumap://map/navi?location=" + latLng.latitude + "," + latLng.longitude + "&coord_type= bd09ll&src=andr.velsabex.caremployee";
        // The popup is shown only when the Baidu Map package is installed; otherwise only a toast
        // appears.
        if (!MyToolsUtil.isAppInstalled("com.baidu.BaiduMap")) {
            MyToast.showToastLONG("手机未安装百度地图APP，无法切换导航");
        } else {
            // The left button starts navigation through the deep link and the right one only
            // closes the popup; the passed context is used only for the popup.
            new TextPopupWindow(context, "打开百度地图", "是否开始导航？", "开始", "取消", new TextPopupWindow.OnViewClickListener() {
                @Override
                public void onLeftBtnClick(PopupWindow view) {
                    Intent i1 = new Intent();
                    i1.setData(Uri.parse(uri));
                    // 从Application上下文启动Activity需要新任务栈
                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity is started from the application context, not the caller's,
                    // which is why the new-task flag is set above.
                    BaseApplication.getInstance().startActivity(i1);
                    view.dismiss();
                }

                @Override
                public void onRightBtnClick(PopupWindow view) {
                    view.dismiss();
                }
            });
        }
    }

    /**
     * 地址转经纬度或经纬度转地址
     */
    public static void latLonToAddressOrAddressToLatLng(final String address, final GetAddressToLanLngListener listener, final LatLng latLng, final GetLatLngToAddressListener geoCoderListener, String searchCity) {
        //编码构造GeoCoder对象
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // 待返回的请求数，全部返回后释放GeoCoder
        final int[] pending = {(address != null ? 1 : 0) + (latLng != null ? 1 : 0)};
        //设置地理编码及反地理编码回调监听器
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Answers the latLng-to-address request.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Each callback releases first, so the GeoCoder is destroyed once every issued
                // request has answered, e.g. with both inputs pending starts at 2, the first reply
                // leaves 1 and the second destroys it.
                releaseGeoCoder(geoCoder, pending);
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtil.i("zqr", "没有找到地址");
                } else {
                    // A non-empty address is saved as the default city, paired with the queried
                    // latLng, before the caller is told.
                    if (!MyStringUtil.isEmpty(result.getAddress())) {
                        CityBean bean = new CityBean();
                        bean.setName(result.getAddress());
                        bean.setLatLng(latLng);
                        SharedPreferencesUtil.saveDefaulCity(BaseApplication.getInstance(), bean);
                        if (geoCoderListener != null) {
                            geoCoderListener.onGetAddressListener(result.getAddress());
                        }
                    } else {
                        LogUtil.i("zqr", "没有找到地址");
                    }
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                releaseGeoCoder(geoCoder, pending);
                // Answers the address-to-latLng request; only a found location is saved, named
                // with the queried address, and no callback happens otherwise.
                if (result.getLocation() != null) {
                    CityBean bean = new CityBean();
                    bean.setName(address);
                    bean.setLatLng(result.getLocation());
                    SharedPreferencesUtil.saveDefaulCity(BaseApplication.getInstance(), bean);
                    if (listener != null) {
                        listener.onGetLatLngListener(result.getLocation());
                    }
                }
            }
        });
        if (address != null) {
            // A null or empty searchCity is sent as "".
            geoCoder.geocode(new GeoCodeOption().city(MyStringUtil.isEmpty(searchCity) ? "" : searchCity).address(address));
        }
        if (latLng != null) {
            // When both inputs are given, both requests go out on the same GeoCoder.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
        // With neither input there are no requests and no callbacks will come, so the GeoCoder is
        // destroyed right away.
        if (pending[0] == 0) {
            geoCoder.destroy();
        }
    }

    /**
     * Counts down the shared one-element counter; the <= test also destroys when the count is
     * already past zero.
     */
    private static void releaseGeoCoder(GeoCoder geoCoder, int[] pending) {
        if (--pending[0] <= 0) {
            geoCoder.destroy();
        }
    }

    public interface GetLatLngToAddressListener {
        void onGetAddressListener(String address);
    }

    public interface GetAddressToLanLngListener {
        void onGetLatLngListener(LatLng latLng);
    }
}
