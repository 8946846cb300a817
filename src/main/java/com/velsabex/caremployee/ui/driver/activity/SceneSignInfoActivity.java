/*
 * Shows a rescue order's details next to a map and lets the driver sign in at the scene, sign in
 * abnormally on another screen, or declare that no site visit is needed. The order is fetched in
 * processLogic and stored in tRescueOrder. Location fixes keep localLatLng current and redraw the
 * driving route from the driver to the scene, and a circle of signInRadius around the scene marks
 * where normal sign-in is accepted. Sign-in first compares the order's take time with now. If more
 * than fifteen minutes have passed, an overtime reason must be picked from a list loaded through
 * the presenter before sceneSign is sent. Each successful server reply sets result code 2 and
 * closes the screen.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.SceneSignInfoPresenter;
import com.velsabex.caremployee.ui.driver.view.SceneSignTextPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.TextListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.DateUtils;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.SceneSignInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 现场签到页面
* */
public class SceneSignInfoActivity extends BaseMvpActivity<SceneSignInfoPresenter> implements SceneSignInfoView {
    @BindView(R.id.back_button)
    TextView backButtonView;
    @BindView(R.id.common_title)
    TextView titleView;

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
    /**
     * A text view with a picture beside it; its image stays hidden until the order loads, and then
     * a tap dials the customer's number.
     */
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
    @BindView(R.id.arrival_time_label)
    TextView arrivalTimeLabelView;
    @BindView(R.id.arrival_time_info)
    TextView arrivalTimeInfoView;
    @BindView(R.id.fact_use_time_label)
    TextView factUseTimeLabelView;
    @BindView(R.id.fact_use_time_info)
    TextView factUseTimeInfoView;
    @BindView(R.id.create_employee_name_label)
    TextView createEmployeeNameLabelView;
    @BindView(R.id.create_employee_name_info)
    TextView tcreateEmployeeNameInfoView;
    @BindView(R.id.sign_button)
    TextView signButtonView;
    @BindView(R.id.unusual_sign_button)
    TextView unusualSignButtonView;
    @BindView(R.id.not_out_button)
    TextView notOutButtonView;
    @BindView(R.id.map_view_layout)
    RelativeLayout mapViewLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.restart_location)
    ImageView restartLocation;

    /**
     * Read from the launching intent's extras; it stays null when the extra is missing, and then
     * no order is fetched and no sign request is sent.
     */
    private String orderId; //案件ID

    /**
     * Null until the order request in processLogic succeeds; the sign and abnormal-sign handlers
     * read its take time.
     */
    private TRescueOrderBean tRescueOrder;

    /**
     * Created in initLocation and started or stopped in onStart and onStop; the restart-location
     * button calls restart on it.
     */
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    private BaiduMap baiduMap;
    private CityBean cityBean;//默认城市
    /**
     * Starts as the saved default city's point and is replaced by each location fix, so a sign-in
     * check made before the first fix measures from the default city rather than from the driver.
     */
    private LatLng localLatLng;//定位点
    /**
     * Starts empty and becomes the address string of the latest location fix; it is handed to the
     * abnormal-sign screen.
     */
    private String abnormalSignDescribe;//异常签到描述

    private LatLng sceneLatLng;//现场位置
    /**
     * Used both for the circle drawn on the map and for the in-range test, so the visible circle
     * and the accepted area always match.
     */
    private int signInRadius;//可签到半径

    /**
     * Reused for every overtime-reason list: it is cleared and refilled on each response, so list
     * positions map to the newest data.
     */
    private List<TextListPopupWindowBean> selectTextBeanList;

    /**
     * Rebuilt on each route request and destroyed before replacement and in onDestroy.
     */
    private RoutePlanSearch mSearch = null;
    /**
     * Kept so the previous route can be removed before a new one is drawn; without it, routes from
     * repeated fixes would pile up on the map.
     */
    private DrivingRouteOverlay drivingRouteOverlay;

    /**
     * Held as a field so the reason list popup, opened later from onGetRescueParamsSuccess, can
     * write the chosen text into this dialog.
     */
    private SceneSignTextPopupWindow sceneSignTextPopupWindow; //现场签到文字弹出框
    /**
     * Key of the chosen overtime reason. It is reset to empty on every sign tap and is required
     * before an overtime sign-in is sent.
     */
    private String sceneOvertimeReason; //现场超时原因

    @Override
    protected SceneSignInfoPresenter createPresenter() {
        return new SceneSignInfoPresenter(this);
    }

    /**
     * Sets the layout, binds views and reads the order ID. It must run before bindViews, which
     * reads the bound map view.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_scene_sign_info);
        ButterKnife.bind(this);

        // The extra is read only when it is non-null, so orderId keeps its previous value instead
        // of being overwritten with null.
        if(getIntent().getExtras().getString("orderId") != null){
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    /**
     * Prepares the map and the location client and seeds localLatLng and signInRadius. The map
     * must be taken from mapView before initMapView runs, because initLocation configures
     * baiduMap.
     */
    @Override
    protected void bindViews() {
        selectTextBeanList = new ArrayList<>();
        titleView.setText("任务详情");

        abnormalSignDescribe = "";

        baiduMap = mapView.getMap();

        initMapView();

        // The default city gives a starting point for localLatLng, so the range check and route
        // planning have a value before any fix arrives.
        cityBean = SharedPreferencesUtil.getDefaulCity(this);
        localLatLng = cityBean.getLatLng();

        // The same radius is passed to the map circle and to checkPointInCircle.
        signInRadius = 200;
    }

    /**
     * Fetches the order and fills the screen. An empty orderId skips the request, so every info
     * view stays blank and no buttons change.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is rebuilt when it or its view reference is null; the click handlers below
        // repeat this guard before each presenter call.
        if(mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        if(!MyStringUtil.isEmpty(orderId)){
            JSONObject jsonObject = new JSONObject();
            try {
                // The request body carries type 2, the stored user name and the order ID. A
                // JSONException is only printed, and the request is still sent with whatever
                // fields were added.
                jsonObject.put("type", 2);
                jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                jsonObject.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetTRescueOrderInfoListener() {
                @Override
                public void onSuccess(Object response) {
                    JSONObject data = (JSONObject) response;
                    // A null response shows a failure toast and leaves tRescueOrder null.
                    if(data != null){
                        tRescueOrder = MyJsonUtils.getTRescueOrder(data);

                        orderIdInfoView.setText(tRescueOrder.getOrderId());
                        infoSourceInfoView.setText(tRescueOrder.getInfoSourceName());
                        numberInfoView.setText(tRescueOrder.getNumber());
                        brandInfoView.setText(tRescueOrder.getBrandName());
                        customerNameInfoView.setText(tRescueOrder.getCustomerName());
                        customerMobileInfoView.setText(tRescueOrder.getCustomerMobile());

                        customerMobileInfoView.getImageView().setVisibility(View.VISIBLE);
                        // The number is captured once, so the dial action uses the number from
                        // this load even if the view text changes later.
                        final String finalCustomerMobileText = tRescueOrder.getCustomerMobile();
                        customerMobileInfoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyToolsUtil.cellPhone(SceneSignInfoActivity.this, finalCustomerMobileText);
                            }
                        });

                        customerTypeInfoView.setText(tRescueOrder.getCustomerTypeName());
                        orderTimeInfoView.setText(tRescueOrder.getOrderTime());
                        isInvalidInfoView.setText(tRescueOrder.getIsInvalidName());
                        insuranceErpkeyInfoView.setText(tRescueOrder.getInsuranceName());
                        addressInfoView.setText(tRescueOrder.getAddress());
                        shopErpkeyInfoView.setText(tRescueOrder.getShopName());
                        orderStatusInfoView.setText(tRescueOrder.getOrderStatusName());
                        takedTimeInfoView.setText(tRescueOrder.getTakedTime());
                        // The taken-use time is shown with a minutes unit appended.
                        takedUseTimeInfoView.setText(tRescueOrder.getTakedUseTime() + "分");
                        arrivalTimeInfoView.setText(tRescueOrder.getArrivalTime());
                        // Actual use time is shown only when the order status is 3; for any other
                        // status the field is cleared.
                        factUseTimeInfoView.setText(tRescueOrder.getOrderStatus() == 3?tRescueOrder.getFactUseTime() + "分":"");
                        tcreateEmployeeNameInfoView.setText(tRescueOrder.getCreateEmployeeName());

                        // The sign, abnormal-sign and not-out buttons are visible only for status
                        // 8. For every other status all three are hidden, so none of those actions
                        // can be started.
                        if(tRescueOrder.getOrderStatus() == 8){
                            signButtonView.setVisibility(View.VISIBLE);
                            unusualSignButtonView.setVisibility(View.VISIBLE);
                            notOutButtonView.setVisibility(View.VISIBLE);
                        }else{
                            signButtonView.setVisibility(View.GONE);
                            unusualSignButtonView.setVisibility(View.GONE);
                            notOutButtonView.setVisibility(View.GONE);
                        }

                        // The scene point comes from the order's latitude and longitude. The
                        // circle drawn around it uses signInRadius, matching the in-range test
                        // used for sign-in.
                        sceneLatLng = new LatLng(tRescueOrder.getLat(), tRescueOrder.getLng());
                        baiduMap.addOverlay(BaiDuMapUtil.getCircleOptions(sceneLatLng,
                                R.color.color_4C3072DD, 1,
                                R.color.color_4C3072DD, signInRadius));
                        // Route planning runs again here because the scene point is now known; the
                        // location callback also calls it, so the route follows the latest driver
                        // position.
                        initRoutePlanSearch();
                    }else{
                        MyToast.showToastSHORT("获取案件详情失败");
                    }
                }
            });
        }
    }

    /**
     * Sizes the map area and the relocate button and styles every label, value and button. Most
     * rows go through setInfoView, but the phone row is styled by hand because its value view is a
     * HavePicTextView with an icon on the right.
     */
    @Override
    protected void setView() {
        ScreenSizeUtil.configView(mapViewLayout, this, 700,
                null, null);
        ScreenSizeUtil.configView(restartLocation, this, 100, 100,
                new int[]{0, 20, 20, 0}, null,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        setInfoView(orderIdLabelView, orderIdInfoView, "案件编号");
        setInfoView(infoSourceLabelView, infoSourceInfoView, "信息来源");
        setInfoView(numberLabelView, numberInfoView, "车牌号码");
        setInfoView(brandLabelView, brandInfoView, "品牌");
        setInfoView(customerNameLabelView, customerNameInfoView, "报案人");

        ScreenSizeUtil.configView(customerMobileLabelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30,
                R.color.default_hint_text_color);
        customerMobileLabelView.setText("联系电话");
        customerMobileLabelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(customerMobileInfoView, this,
                new int[]{30, 0, 0, 0}, new int[]{10, 15, 10, 15});
        // Places a picture on the right of the phone number and tints the text; the icon stays
        // hidden until processLogic shows it.
        customerMobileInfoView.setView(HavePicTextView.PicType.Right, 30, 30, 30, R.color.color_3072DD);
        customerMobileInfoView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        customerMobileInfoView.setImageResource(R.drawable.icon_phone_blue_left);

        setInfoView(customerTypeLabelView, customerTypeInfoView, "客户类别");
        setInfoView(orderTimeLabelView, orderTimeInfoView, "报案时间");
        setInfoView(isInvalidLabelView, isInvalidInfoView, "是否在保");
        setInfoView(insuranceErpkeyLabelView, insuranceErpkeyInfoView, "保险公司");
        setInfoView(addressLabelView, addressInfoView, "事故地址");
        // The address is the only value allowed to wrap onto several lines.
        addressInfoView.setSingleLine(false);
        setInfoView(shopErpkeyLabelView, shopErpkeyInfoView, "规定门店");
        setInfoView(orderStatusLabelView, orderStatusInfoView, "案件状态");
        setInfoView(takedTimeLabelView, takedTimeInfoView, "接单时间");
        setInfoView(takedUseTimeLabelView, takedUseTimeInfoView, "接单时长");
        setInfoView(arrivalTimeLabelView, arrivalTimeInfoView, "到达时间");
        setInfoView(factUseTimeLabelView, factUseTimeInfoView, "到达时长");
        setInfoView(createEmployeeNameLabelView, tcreateEmployeeNameInfoView, "调度人");

        setButtonView(signButtonView, "签到");
        setButtonView(unusualSignButtonView, "异常签到");
        setButtonView(notOutButtonView, "未出现场");
        setButtonView(backButtonView, "返回");
    }

    /**
     * One handler serves the back and left views, sign, abnormal sign, not-out and relocate
     * buttons.
     */
    @OnClick({R.id.back_button, R.id.left_view, R.id.sign_button,
            R.id.not_out_button, R.id.restart_location, R.id.unusual_sign_button})
    public void onclick(View view) {
        // A click is handled only when isClickAllowed returns true. Otherwise it is dropped.
        if(!ViewInitUtil.isClickAllowed()){
            return;
        }
        switch (view.getId()){
            case R.id.back_button:
            case R.id.left_view:
                finish();
                break;
            // Opens a confirm dialog. Its left button sends notOutOfSign with the user name and
            // order ID, and its right button only closes the dialog.
            case R.id.not_out_button:
                new TextPopupWindow(this, "未出现场", "确认已和客户电话沟通，案件无需到达现场处理？", "是", "否",
                        new TextPopupWindow.OnViewClickListener() {
                            @Override
                            public void onLeftBtnClick(PopupWindow view) {
                                if(mvpPresenter == null || mvpPresenter.mvpView == null) {
                                    mvpPresenter = createPresenter();
                                }
                                if(!MyStringUtil.isEmpty(orderId)){
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("username", SharedPreferencesUtil.getUserName(SceneSignInfoActivity.this));
                                        jsonObject.put("orderId", orderId);
                                        mvpPresenter.notOutOfSign(SceneSignInfoActivity.this, jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The dialog closes even when orderId is empty and nothing was
                                // sent.
                                view.dismiss();
                            }

                            @Override
                            public void onRightBtnClick(PopupWindow view) {
                                view.dismiss();
                            }
                        });
                break;
            // Sign-in takes one of two paths depending on how long ago the order was taken. If the
            // order has no take time, no dialog opens at all.
            case R.id.sign_button:
                // Clearing the reason here keeps a reason picked on an earlier tap from being sent
                // with a new sign-in.
                sceneOvertimeReason = "";
                if(!MyStringUtil.isEmpty(tRescueOrder.getTakeTime())){
                    // The take time is parsed with the pattern "yyyy-MM-dd HH:mm:ss". For example,
                    // an order taken 20 minutes ago gives 1,200,000 ms, which is above 900,000, so
                    // the overtime dialog opens.
                    long takeTimeMillis = DateUtils.getDateTimeMillis(tRescueOrder.getTakeTime(), "yyyy-MM-dd HH:mm:ss");
                    if(System.currentTimeMillis() - takeTimeMillis > 900000){
                        //超时15分钟，显示现场超时签到框
                        sceneSignTextPopupWindow = new SceneSignTextPopupWindow(this, "确认签到", "现场超时，请先选择现场超时原因后签到", "是", "否",
                                new SceneSignTextPopupWindow.OnViewClickListener() {
                                    @Override
                                    public void onLeftBtnClick(PopupWindow view) {
                                        if(mvpPresenter == null || mvpPresenter.mvpView == null) {
                                            mvpPresenter = createPresenter();
                                        }
                                        if(!MyStringUtil.isEmpty(orderId)){
                                            // With no reason chosen, a toast is shown and the
                                            // dialog stays open, because dismiss is reached only
                                            // in the other branch.
                                            if(MyStringUtil.isEmpty(sceneOvertimeReason)){
                                                MyToast.showToastSHORT("请选择现场超时原因");
                                            }else{
                                                // Sign-in is sent only when localLatLng lies inside
                                                // the circle of signInRadius around sceneLatLng;
                                                // otherwise an out-of-range toast is shown.
                                                if(BaiDuMapUtil.checkPointInCircle(sceneLatLng, signInRadius, localLatLng)){
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("username", SharedPreferencesUtil.getUserName(SceneSignInfoActivity.this));
                                                        jsonObject.put("orderId", orderId);
                                                        jsonObject.put("sceneOvertimeReason", sceneOvertimeReason);
                                                        mvpPresenter.sceneSign(SceneSignInfoActivity.this, jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }else{
                                                    MyToast.showToastSHORT("不在打卡范围内，请到打卡范围内打卡");
                                                }
                                                // With a reason chosen, the dialog closes whether or
                                                // not the range check passed.
                                                view.dismiss();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRightBtnClick(PopupWindow view) {
                                        view.dismiss();
                                    }

                                    @Override
                                    public void onSelectOverTimeReason(PopupWindow view) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            // The lookup sends type 4, dictType
                                            // RESCUE_OVERTIME_TYPE, dictKey "2" and delFlag 0.
                                            jsonObject.put("type", 4);
                                            jsonObject.put("dictType", "RESCUE_OVERTIME_TYPE");
                                            jsonObject.put("dictKey", "2");
                                            jsonObject.put("delFlag", 0);

                                            if(mvpPresenter == null || mvpPresenter.mvpView == null) {
                                                mvpPresenter = createPresenter();
                                            }
                                            mvpPresenter.getRescueParams(SceneSignInfoActivity.this, jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }else{
                        // Within the time limit no reason is needed; the dialog only confirms the
                        // action and then runs the same range check.
                        new TextPopupWindow(this, "确认签到", "", "是", "否",
                                new TextPopupWindow.OnViewClickListener() {
                                    @Override
                                    public void onLeftBtnClick(PopupWindow view) {
                                        if(mvpPresenter == null || mvpPresenter.mvpView == null) {
                                            mvpPresenter = createPresenter();
                                        }
                                        if(!MyStringUtil.isEmpty(orderId)){
                                            if(BaiDuMapUtil.checkPointInCircle(sceneLatLng, signInRadius, localLatLng)){
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put("username", SharedPreferencesUtil.getUserName(SceneSignInfoActivity.this));
                                                    jsonObject.put("orderId", orderId);
                                                    mvpPresenter.sceneSign(SceneSignInfoActivity.this, jsonObject.toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }else{
                                                MyToast.showToastSHORT("不在打卡范围内，请到打卡范围内打卡");
                                            }
                                        }
                                        // This dialog closes on every left-button tap, including
                                        // when orderId is empty or the driver is out of range.
                                        view.dismiss();
                                    }

                                    @Override
                                    public void onRightBtnClick(PopupWindow view) {
                                        view.dismiss();
                                    }
                                });
                    }
                }
                break;
            // Hands the order ID, the button's text as the title, the latest location address and
            // the take time to the abnormal-sign screen. Its result comes back through
            // onActivityResult under request code 7.
            case R.id.unusual_sign_button:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("title", unusualSignButtonView.getText().toString());

                bundle.putString("abnormalSignDescribe", abnormalSignDescribe);
                bundle.putString("takeTime", tRescueOrder.getTakeTime());
                Intent intent = new Intent(this,
                        UnusualSignInfoActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 7);
                break;
            case R.id.restart_location:
                // Restarting the client asks for a fresh fix; the new fix updates localLatLng and
                // replans the route through the location callback.
                mLocationClient.restart();
                break;
            default:

                break;

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Turns on the my-location layer and the orientation sensor and starts the location client
     * only if it is not already running. It relies on initLocation having created both objects.
     */
    @Override
    protected void onStart() {
        // 开启定位
        baiduMap.setMyLocationEnabled(true);
        // 开启方向传感器
        myOrientationListener.start();
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }

    /**
     * Reverses onStart, so location and sensor updates stop while the screen is not visible.
     */
    @Override
    protected void onStop() {
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    /**
     * Releases the map view and, if one was created, the route search.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * The map view gets the activity's resume and pause calls, as the Baidu MapView lifecycle
     * requires.
     */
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

    /**
     * While a finger is on the map, the surrounding ScrollView is told not to intercept touches,
     * so drags pan the map instead of scrolling the page. On ACTION_UP the scroll view may
     * intercept again. Returning false lets the map handle the event as usual.
     */
    private void initMapView(){
        // 地图滑动事件处理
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
        initLocation();
    }

    /**
     * Applies the location layer configuration, creates the location client and the orientation
     * listener, and hands both to BaiDuMapUtil. BaiDuMapUtil then reports fixes and heading
     * changes through the listener below.
     */
    private void initLocation(){
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());

        mLocationClient = new LocationClient(this);

        myOrientationListener = new MyOrientationListener(this);

        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener,
                new BaiDuMapUtil.OnBaiDuMapUtilListener() {

                    @Override
                    public void onLocationListener(BDLocation location, CityBean bean,
                                                   MyLocationData locData, MapStatusUpdate u) {
                        // A fix is used only when both the location and the map view exist. Each
                        // one moves the map, updates localLatLng and abnormalSignDescribe, and
                        // triggers route planning.
                        if (location != null && mapView != null) {
                            baiduMap.setMyLocationData(locData);
                            baiduMap.animateMapStatus(u);
                            localLatLng = bean.getLatLng();
                            abnormalSignDescribe = location.getAddrStr();

                            // The map view is made visible 500 ms after a fix; the null check
                            // covers the case where the view is gone by the time the task runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(mapView != null){
                                        mapView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 500);
                            //地图定位完成初始化路线规划
                            initRoutePlanSearch();
                        }
                    }

                    @Override
                    public void onOrientationListener(MyLocationData locData) {
                        // Heading updates only refresh the location marker and never change
                        // localLatLng.
                        baiduMap.setMyLocationData(locData);
                    }
                });
    }

    //初始化线路规划
    private void initRoutePlanSearch(){
        //创建行车方式线路规划检索实例
        if (mSearch != null) {
            mSearch.destroy();
        }
        // A new search instance is made for each request after the old one is destroyed, so only
        // one search is alive at a time.
        mSearch = RoutePlanSearch.newInstance();


        // The route runs from localLatLng to sceneLatLng, using whatever values these fields hold
        // when this call is made.
        BaiDuMapUtil.initRoutePlanSearch(mSearch, localLatLng, sceneLatLng, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // 获取规划路线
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
     * Only request code 7 answered with result code 7 counts as a finished abnormal sign-in. The
     * screen then passes result code 2 to its caller and closes; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 7 && resultCode == 7){
            //异常签到完成，回调
            setResult(2);
            finish();
        }
    }

    /**
     * Parses the reply, shows its "mes" text and, only on status 200, sets result code 2 and
     * closes. A reply that does not parse shows nothing.
     */
    @Override
    public void onSceneSignSuccess(Object response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            if(jsonObject.optInt("status") == 200){
                setResult(2);

                finish();
            }
        }
    }

    /**
     * Handles the not-out reply with the same rules as onSceneSignSuccess: toast "mes", and close
     * with result code 2 only on status 200.
     */
    @Override
    public void onNotOutOfSignSuccess(Object response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            if(jsonObject.optInt("status") == 200){
                setResult(2);

                finish();
            }
        }
    }

    /**
     * Receives the overtime reason list as a JSONArray. An empty array shows a no-data toast and
     * opens no picker.
     */
    @Override
    public void onGetRescueParamsSuccess(Object response) {
        JSONArray data = (JSONArray) response;
        if(data.length() > 0){
            selectTextBeanList.clear();
            selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(data));
            new TextListPopupWindow(this, selectTextBeanList,
                    new TextListPopupWindow.OnViewClickListener() {
                        @Override
                        public void onItemClick(PopupWindow view, int pos) {
                            // The chosen item's value is shown in the overtime dialog, while its
                            // key is what gets sent as sceneOvertimeReason.
                            if(sceneSignTextPopupWindow != null){
                                sceneSignTextPopupWindow.setSelectText(selectTextBeanList.get(pos).getValue());
                            }
                            sceneOvertimeReason = selectTextBeanList.get(pos).getKey();
                            view.dismiss();
                        }
                    });
        }else{
            MyToast.showToastSHORT("暂无数据");
        }
    }

    /**
     * Gives every label and value row the same margins, padding, text size and colour, with
     * left-aligned text.
     */
    public void setInfoView(TextView labelView, TextView infoView, String title){
        ScreenSizeUtil.configView(labelView, this, false, 150,
                new int[]{30, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30,
                R.color.default_hint_text_color);
        labelView.setText(title);
        labelView.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(infoView, this, new int[]{30, 0, 0, 0},
                new int[]{10, 10, 10, 10}, 30,
                R.color.default_text_color);
        infoView.setGravity(Gravity.LEFT);
    }

    /**
     * Styles every action button the same way with white text; the button's visibility is decided
     * separately in processLogic.
     */
    public void setButtonView(TextView buttonView, String text){
        ScreenSizeUtil.configView(buttonView, this, false, 150,
                new int[]{0, 30, 20, 30}, new int[]{10, 10, 10, 10}, 30,
                R.color.color_FFFFFF);
        buttonView.setText(text);
    }
}
