/*
 * Shows one rescue order to a driver, with a map of the driver's position and a driving route to
 * the scene, and lets the driver take the order or open navigation. The activity reads the order
 * id from the launching intent and keeps the location client and orientation sensor running
 * between onStart and onStop. When the order arrives from CommonGetDataHandle, it fills the
 * labelled rows, chooses buttons by order status, stores the scene coordinates and starts the
 * route search. Taking the order goes through a confirmation popup and the presenter, which
 * reports back through onTakeOrderSuccess. onStart dereferences mLocationClient and
 * myOrientationListener, which only bindViews creates, so bindViews has to run before onStart.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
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
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.presenter.driver.TakeOrderInfoPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.TakeOrderInfoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TakeOrderInfoView so that the presenter can hand the take-order reply to
 * onTakeOrderSuccess.
 */
public class TakeOrderInfoActivity extends BaseMvpActivity<TakeOrderInfoPresenter> implements TakeOrderInfoView{

    @BindView(R.id.common_title)
    TextView titleView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.order_id_label)
    TextView orderIdLabelView;
    @BindView(R.id.order_id_info)
    TextView orderIdInfoView;

    @BindView(R.id.info_source_label)
    TextView infoSourceLabelView;
    @BindView(R.id.info_source_info)
    TextView infoSourceInfoView;

    @BindView(R.id.number_label)
    TextView numberLabelView;
    @BindView(R.id.number_info)
    TextView numberInfoView;

    @BindView(R.id.brand_label)
    TextView brandLabelView;
    @BindView(R.id.brand_info)
    TextView brandInfoView;

    @BindView(R.id.customer_name_label)
    TextView customerNameLabelView;
    @BindView(R.id.customer_name_info)
    TextView customerNameInfoView;

    @BindView(R.id.customer_mobile_label)
    TextView customerMobileLabelView;
    @BindView(R.id.customer_mobile_info)
    HavePicTextView customerMobileInfoView;

    @BindView(R.id.customer_type_label)
    TextView customerTypeLabelView;
    @BindView(R.id.customer_type_info)
    TextView customerTypeInfoView;

    @BindView(R.id.order_time_label)
    TextView orderTimeLabelView;
    @BindView(R.id.order_time_info)
    TextView orderTimeInfoView;

    @BindView(R.id.is_invalid_label)
    TextView isInvalidLabelView;
    @BindView(R.id.is_invalid_info)
    TextView isInvalidInfoView;

    @BindView(R.id.insurance_erpkey_label)
    TextView insuranceErpkeyLabelView;
    @BindView(R.id.insurance_erpkey_info)
    TextView insuranceErpkeyInfoView;

    @BindView(R.id.address_label)
    TextView addressLabelView;
    @BindView(R.id.address_info)
    TextView addressInfoView;

    @BindView(R.id.shop_erpkey_label)
    TextView shopErpkeyLabelView;
    @BindView(R.id.shop_erpkey_info)
    TextView shopErpkeyInfoView;

    @BindView(R.id.order_status_label)
    TextView orderStatusLabelView;
    @BindView(R.id.order_status_info)
    TextView orderStatusInfoView;

    @BindView(R.id.taked_time_label)
    TextView takedTimeLabelView;
    @BindView(R.id.taked_time_info)
    TextView takedTimeInfoView;

    @BindView(R.id.taked_use_time_label)
    TextView takedUseTimeLabelView;
    @BindView(R.id.taked_use_time_info)
    TextView takedUseTimeInfoView;

    @BindView(R.id.create_employee_name_label)
    TextView createEmployeeNameLabelView;
    @BindView(R.id.create_employee_name_info)
    TextView tcreateEmployeeNameInfoView;

    @BindView(R.id.back_button)
    TextView backButtonView;

    @BindView(R.id.take_button)
    TextView takeButtonView;

    @BindView(R.id.navigation_btn)
    TextView navigationBtn;

    /**
     * Taken from mapView in bindViews. initLocation, the location callbacks and the route overlay
     * all draw on it.
     */
    private BaiduMap baiduMap;
    //定位请求
    private LocationClient mLocationClient;
    //定位传感器
    private MyOrientationListener myOrientationListener;

    /**
     * The default city saved in preferences, used only to seed localLatLng.
     */
    private CityBean cityBean;
    /**
     * localLatLng is the route origin: the default city until the first location fix, then the
     * latest fix. sceneLatLng is the route destination and the navigation target, set once the
     * order has loaded.
     */
    private LatLng localLatLng,sceneLatLng;

    /**
     * Order key from the intent. While it is empty, no order is fetched and confirming a take
     * sends nothing.
     */
    private String orderId;

    // 路线工具类
    private RoutePlanSearch mSearch = null;
    // 路径覆盖物
    private DrivingRouteOverlay drivingRouteOverlay;

    /**
     * Holds the last order parsed in the fetch callback.
     */
    private TRescueOrderBean tRescueOrder;

    @Override
    protected TakeOrderInfoPresenter createPresenter() {
        // The presenter is given this activity as its view, so replies come back through the
        // TakeOrderInfoView methods.
        return new TakeOrderInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_order_info);
        ButterKnife.bind(this);

        // A missing "orderId" key leaves orderId null.
        if (getIntent().getExtras().getString("orderId") != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected void bindViews() {
        //替换标题
        titleView.setText("任务详情");
        // baiduMap must be set before initMapView, because initLocation configures its location
        // layer.
        baiduMap = mapView.getMap();
        initMapView();
        cityBean = SharedPreferencesUtil.getDefaulCity(this);
        // Seeds the origin so a route can be planned even if the order arrives before any location
        // fix.
        localLatLng = cityBean.getLatLng();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Recreates the presenter when it is missing or no longer holds a view.
        if (mvpPresenter == null || mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }

        if (!MyStringUtil.isEmpty(orderId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Request body for the order lookup: the fixed type 1, the saved username and the
                // order id.
                jsonObject.put("type",1);
                jsonObject.put("username",SharedPreferencesUtil.getUserName(this));
                jsonObject.put("orderId",orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new CommonGetDataHandle(this,jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    // A null response only shows the failure toast and leaves every row and button
                    // as it was.
                    if(jsonObject!=null){

                        tRescueOrder = MyJsonUtils.getTRescueOrder(jsonObject);

                        orderIdInfoView.setText(tRescueOrder.getOrderId());
                        infoSourceInfoView.setText(tRescueOrder.getInfoSourceName());
                        numberInfoView.setText(tRescueOrder.getNumber());
                        brandInfoView.setText(tRescueOrder.getBrandName());
                        customerNameInfoView.setText(tRescueOrder.getCustomerName());
                        String customerMobileText = tRescueOrder.getCustomerMobile();

                        if (customerMobileText!=null && !"".equals(customerMobileText)) {
                            // Status 2 is the state where the take button is shown. The number is
                            // masked and cannot be dialled: for "13812345678" (11 chars),
                            // substring(0,3) + "****" + substring(7) gives "138****5678". Numbers
                            // of 8 characters or fewer are shown unmasked but still have no icon.
                            if(tRescueOrder.getOrderStatus() == 2){
                                if (customerMobileText.length() > 8) {
                                    customerMobileText = customerMobileText.substring(0, 3) + "****" + customerMobileText.substring(7, customerMobileText.length());
                                }
                                customerMobileInfoView.getImageView().setVisibility(View.GONE);
                            }else{
                                customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                                // customerMobileText is reassigned above, so the listener needs
                                // this effectively final copy. The click dials the full, unmasked
                                // number.
                                String finalCustomerMobileText = customerMobileText;
                                customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyToolsUtil.cellPhone(TakeOrderInfoActivity.this,finalCustomerMobileText);
                                    }
                                });
                            }
                        } else {
                            // A null or empty number becomes "", so the row is blank and no dial
                            // listener is attached.
                            customerMobileText = "";
                        }
                        customerMobileInfoView.setText(customerMobileText);

                        customerTypeInfoView.setText(tRescueOrder.getCustomerTypeName());
                        orderTimeInfoView.setText(tRescueOrder.getOrderTime());
                        isInvalidInfoView.setText(tRescueOrder.getIsInvalidName());
                        insuranceErpkeyInfoView.setText(tRescueOrder.getInsuranceName());
                        addressInfoView.setText(tRescueOrder.getAddress());
                        shopErpkeyInfoView.setText(tRescueOrder.getShopName());
                        orderStatusInfoView.setText(tRescueOrder.getOrderStatusName());
                        takedTimeInfoView.setText(tRescueOrder.getTakedTime());
                        // The time used is shown only when status is above 2, with "分" appended: a
                        // takedUseTime of 15 shows "15分".
                        takedUseTimeInfoView.setText(tRescueOrder.getOrderStatus() > 2 ? tRescueOrder.getTakedUseTime() + "分" : "");
                        tcreateEmployeeNameInfoView.setText(tRescueOrder.getCreateEmployeeName());

                        // Status 2 offers only the take button. Every other status offers only
                        // navigation.
                        if(tRescueOrder.getOrderStatus() == 2){
                            takeButtonView.setVisibility(View.VISIBLE);
                            navigationBtn.setVisibility(View.GONE);
                        }else{
                            navigationBtn.setVisibility(View.VISIBLE);
                            takeButtonView.setVisibility(View.GONE);
                        }

                        // Built as (latitude, longitude) from the order.
                        sceneLatLng = new LatLng(tRescueOrder.getLat(),tRescueOrder.getLng());

                        // The route is planned once per load, from whatever localLatLng holds at
                        // this moment. Later location fixes change localLatLng but do not redraw
                        // the route.
                        initRoutePlanSearch();
                    }else{
                        MyToast.showToastSHORT("获取案件详情失败");
                    }
                }
            });
        }
    }

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(mapView,this,700,null,null);

        // Each text row shares the same label and value styling through setInfoView.
        setInfoView(orderIdLabelView,orderIdInfoView,"案件编号");
        setInfoView(infoSourceLabelView,infoSourceInfoView,"信息来源");
        setInfoView(numberLabelView,numberInfoView,"车牌号码");
        setInfoView(brandLabelView,brandInfoView,"品牌");
        setInfoView(customerNameLabelView,customerNameInfoView,"报案人");

        // The phone row is styled by hand because its value is a HavePicTextView. It uses taller
        // vertical padding than the other rows and has a phone icon on the right.
        ScreenSizeUtil.configView(customerMobileLabelView,this,false,150,new int[]{30,0,0,0},new int[]{10,10,10,10},30, R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(customerMobileInfoView,this,new int[]{30,0,0,0},new int[]{10,15,10,15});
        customerMobileInfoView.setView(HavePicTextView.PicType.Right,30,30,30,R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView,customerTypeInfoView,"客户类别");
        setInfoView(orderTimeLabelView,orderTimeInfoView,"报案时间");
        setInfoView(isInvalidLabelView,isInvalidInfoView,"是否在保");
        setInfoView(insuranceErpkeyLabelView,insuranceErpkeyInfoView,"保险公司");
        setInfoView(addressLabelView,addressInfoView,"事故地址");
        // The address may wrap across lines, unlike the other values.
        addressInfoView.setSingleLine(false);
        setInfoView(shopErpkeyLabelView,shopErpkeyInfoView,"规定门店");
        setInfoView(orderStatusLabelView,orderStatusInfoView,"案件状态");
        setInfoView(takedTimeLabelView,takedTimeInfoView,"接单时间");
        setInfoView(takedUseTimeLabelView,takedUseTimeInfoView,"接单时长");
        setInfoView(createEmployeeNameLabelView,tcreateEmployeeNameInfoView,"调度人");

        setButtonView(takeButtonView,"接单");
        setButtonView(backButtonView,"返回");
        setButtonView(navigationBtn,"百度导航");

    }

    @Override
    public void onTakeOrderSuccess(Object response) {
        // Parses the reply from its string form. A parse failure leaves jsonObject null, so
        // nothing is shown and the screen stays open.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(jsonObject!=null){
            // The server message "mes" is always shown. Only status 200 sets result code 1 for the
            // caller and closes the screen.
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            if (jsonObject.optInt("status") == 200) {
                setResult(1);
                finish();
            }
        }
    }

    /**
     * The back button and left_view both just close the screen.
     */
    @OnClick({R.id.back_button,R.id.left_view,R.id.take_button,R.id.navigation_btn})
    public void onclick(View view){
        //防抖动
        if (ViewInitUtil.isClickAllowed()) {
            switch (view.getId()){
                case R.id.back_button:
                    finish();
                    break;
                case R.id.left_view:
                    finish();
                    break;
                case R.id.navigation_btn:
                    // Passes the scene coordinates stored when the order loaded.
                    BaiDuMapUtil.openBaiDuMap(this,sceneLatLng);
                    break;
                case R.id.take_button:
                    // The left button ("是") confirms the take. The right button ("否") only
                    // dismisses the popup.
                    new TextPopupWindow(this, "确认接单", "", "是", "否", new TextPopupWindow.OnViewClickListener() {
                        @Override
                        public void onLeftBtnClick(PopupWindow view) {
                            // Same presenter guard as in processLogic, since the popup may be
                            // answered long after the screen loaded.
                            if (mvpPresenter == null || mvpPresenter.mvpView == null){
                                mvpPresenter = createPresenter();
                            }

                            if (!MyStringUtil.isEmpty(orderId)) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("username",SharedPreferencesUtil.getUserName(TakeOrderInfoActivity.this));
                                    jsonObject.put("orderId",orderId);
                                    // The request is inside the try, so a JSON error skips the
                                    // call instead of sending an incomplete body.
                                    mvpPresenter.takeTRescueOrder(TakeOrderInfoActivity.this,jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The popup closes whether or not a request was sent.
                            view.dismiss();
                        }

                        @Override
                        public void onRightBtnClick(PopupWindow view) {
                            view.dismiss();
                        }
                    });
                    break;
            }
        }
    }


    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }


    @Override
    protected void onStart() {
        // Turns on the location layer and starts location and sensor updates while visible. onStop
        // reverses each step in the same order.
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
        //当activity销毁的使用，一定要把mapView销毁
        mapView.onDestroy();
        // mSearch exists only after an order has loaded, so it may still be null here.
        if (mSearch!=null){
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // MapView needs onResume and onPause forwarded from the activity lifecycle.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void initMapView(){
        // The map sits inside a ScrollView. While a gesture is in progress, the scroll view is
        // told not to intercept, so drags pan the map instead of scrolling. ACTION_UP releases it.
        // Returning false lets the map still handle every event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        //定位初始化
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        //定位图层配置
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        //初始化定位
        mLocationClient = new LocationClient(this);
        //初始化传感器
        myOrientationListener = new MyOrientationListener(this);

        //定位初始化
        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            // Each fix updates the location layer and animates the camera to it. It also replaces
            // localLatLng with the fix's city coordinates for any later route planning.
            @Override
            public void onLocationListener(BDLocation bdLocation,CityBean cityBean,MyLocationData locData,MapStatusUpdate u) {
                if(bdLocation != null && mapView != null){
                    //地图上显示定位
                    baiduMap.setMyLocationData(locData);
                    //将地图移动到指定经纬度
                    baiduMap.animateMapStatus(u);

                    localLatLng = cityBean.getLatLng();
                    // The map is made visible 500 ms after a fix, and mapView is checked again
                    // when the delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mapView != null){
                                mapView.setVisibility(View.VISIBLE);
                            }
                        }
                    },500);
                }
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
                //地图上显示定位
                baiduMap.setMyLocationData(locData);
            }
        });
    }

    /**
     * Creates the search object that onDestroy later destroys. Each call replaces mSearch.
     */
    private void initRoutePlanSearch(){
        mSearch = RoutePlanSearch.newInstance();
        //根据经纬度进行驾车路径规划
        BaiDuMapUtil.initRoutePlanSearch(mSearch, localLatLng, sceneLatLng, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Only the first route line is drawn. Any previous overlay is removed first so
                // routes do not stack, and zoomToSpan fits the camera to the whole route.
                if (drivingRouteResult.getRouteLines() != null) {
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });
    }

    /**
     * Shared row styling: the label uses the hint colour and the value uses the default text
     * colour, both left-aligned.
     */
    public void setInfoView(TextView labelView, TextView infoView, String text) {
        ScreenSizeUtil.configView(labelView,this,false,150,new int[]{30,0,0,0},new int[]{10,10,10,10},30, R.color.default_hint_text_color);
        labelView.setText(text);
        labelView.setGravity(Gravity.LEFT);
        ScreenSizeUtil.configView(infoView,this,new int[]{30,0,0,0},new int[]{10,10,10,10}, 30, R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Button styling with white text. The background is not set here.
     */
    public void setButtonView(TextView buttonView,String text) {
        ScreenSizeUtil.configView(buttonView,this,false,150,new int[]{50,30,50,30},new int[]{10,10,10,10},30, R.color.color_FFFFFF);
        buttonView.setText(text);
    }
}
