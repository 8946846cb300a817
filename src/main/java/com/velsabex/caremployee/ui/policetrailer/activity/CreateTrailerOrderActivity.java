/*
 * Runs a form screen for creating a tow order. The user picks a case type and a destination type
 * from dictionary lists loaded from the server. The scene point and, for most destination types, a
 * destination point are set on a Baidu map by tapping the map, tapping a POI, searching by keyword
 * or choosing a parking lot, and at least three camera photos are attached. The field whichAddress
 * is set by focus changes and clicks, and it decides which of the two points a map tap or
 * suggestion fills; every point change redraws the markers and requests a driving route between
 * the points. Submitting runs in a fixed order: field checks, a CommonSendDataHandle request, an
 * OSS upload of the photos, and then submitData hands the JSON to the presenter, whose success
 * callback finishes the screen on status 200.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.policetrailer.TrailerParkBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.policetrailer.CreateTrailerOrderPresenter;
import com.velsabex.caremployee.ui.policetrailer.view.TrailerParkChooseView;
import com.velsabex.caremployee.ui.policetrailer.view.TrailerPoliceAddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.ui.publicmodel.view.PoiSearchResultView;
import com.velsabex.caremployee.ui.publicmodel.view.TextListPopupWindow;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.baidumap.MyDrivingRouteOverlay;
import com.velsabex.caremployee.utils.baidumap.MyOrientationListener;
import com.velsabex.caremployee.utils.tools.AliYunOssUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ImageCompressUtils;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;
import com.velsabex.caremployee.view.policetrailer.CreateTrailerOrderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTrailerOrderActivity extends BaseMvpActivity<CreateTrailerOrderPresenter> implements CreateTrailerOrderView, View.OnClickListener, View.OnFocusChangeListener, OnGetSuggestionResultListener {
    private TextView scenePicTitle, instructionsTitle, submitBtn;
    private EditText sceneLocation, destinationInput, instructionsInput;
    private LinearLayout sceneLocationLayout, destinationInputLayout, destinationChooseLayout, trailerTypeLayout, destinationTypeLayout;
    private TextView sceneLocationBtn, destinationInputBtn, destinationTypeTitle, destinationChooseTitle, destinationInputTitle, sceneLocationTitle, trailerTypeTitle;
    private TrailerPoliceAddVideoOrImageView trailerPoliceAddVideoOrImageView;
    /**
     * photoPath holds the camera output path from PhotoChooseUtils.getCameraPhoto until
     * onActivityResult reads it, and it is kept in the instance state so it survives recreation;
     * sceneAddress and destinationAddress are the texts sent as startAddress and endAddress.
     */
    private String photoPath, destinationAddress, sceneAddress;
    /**
     * Set from the upload's onFinish string and sent as rescueImg; it is null until an upload has
     * finished.
     */
    private String rescueImg;
    private MapView mapView;
    private SuggestionSearch mSuggestionSearch;
    /**
     * A null sceneLatLng blocks submission, and a null destinationLatLng blocks it unless the
     * destination type key is "1"; either may be null while routes are drawn.
     */
    private LatLng sceneLatLng, destinationLatLng;
    private PicAndTextView destinationType;
    private PicAndTextView destinationChoose;
    private List<TextListPopupWindowBean> destinationTypeList;
    /**
     * Keys picked in the popups and sent as orderType, destinationType and parkingLotId;
     * trailerParkKey is written only by the parking-lot picker.
     */
    private String destinationTypeKey, trailerTypeKey, trailerParkKey;
    /**
     * Target of the next map tap or suggestion pick: 1 is the scene, 2 is the destination, and 0
     * is none, which makes setAddressAndMarkIcon show a hint toast instead of storing anything.
     */
    private int whichAddress;
    private List<TextListPopupWindowBean> trailerTypeList;
    private PicAndTextView trailerType;
    /**
     * Refilled from the server each time the parking-lot picker is opened.
     */
    private List<TrailerParkBean> trailerParkBeanList;
    private BaiduMap baiduMap;
    /**
     * Route drawn last, removed before a new route is added.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    private LocationClient mLocationClient;
    private MyOrientationListener myOrientationListener;
    /**
     * Replaced on every route request and destroyed in onDestroy when set.
     */
    private RoutePlanSearch mSearch = null;
    /**
     * The map's touch handler toggles this view's touch interception so that map drags do not
     * scroll the page.
     */
    private ScrollView scrollView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_create_trailer_order);
    }

    @Override
    protected void bindViews() {
        // The lists are created before any network callback can write into them, and they start
        // empty so that onClick knows to fetch them.
        trailerTypeList = new ArrayList<>();
        destinationTypeList = new ArrayList<>();
        trailerParkBeanList = new ArrayList<>();
        scrollView = get(R.id.scroll_view);
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);
        mapView = get(R.id.map_view);
        trailerTypeLayout = get(R.id.trailer_type_layout);
        trailerTypeTitle = get(R.id.trailer_type_title);
        trailerType = get(R.id.trailer_type);
        trailerType.setOnClickListener(this);
        sceneLocationLayout = get(R.id.scene_location_layout);
        sceneLocationLayout.setOnClickListener(this);
        sceneLocationTitle = get(R.id.scene_location_title);
        sceneLocation = get(R.id.scene_location);
        sceneLocation.setOnFocusChangeListener(this);
        sceneLocationBtn = get(R.id.scene_location_btn);
        sceneLocationBtn.setOnClickListener(this);
        destinationTypeLayout = get(R.id.destination_type_layout);
        destinationTypeTitle = get(R.id.destination_type_title);
        destinationType = get(R.id.destination_type);
        destinationType.setOnClickListener(this);
        destinationChooseLayout = get(R.id.destination_choose_layout);
        destinationChooseTitle = get(R.id.destination_choose_title);
        destinationChoose = get(R.id.destination_choose);
        destinationChoose.setOnClickListener(this);
        destinationInputLayout = get(R.id.destination_input_layout);
        destinationInputLayout.setOnClickListener(this);
        destinationInputTitle = get(R.id.destination_input_title);
        destinationInput = get(R.id.destination_input);
        destinationInput.setOnFocusChangeListener(this);
        destinationInputBtn = get(R.id.destination_input_btn);
        destinationInputBtn.setOnClickListener(this);
        scenePicTitle = get(R.id.scene_pic_title);
        trailerPoliceAddVideoOrImageView = get(R.id.trailer_add_video_or_image_view);
        trailerPoliceAddVideoOrImageView.setClickListener(new TrailerPoliceAddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                sceneLocationLayout.setBackgroundResource(R.drawable.bg_null);
                destinationInputLayout.setBackgroundResource(R.drawable.bg_null);
                // Both address highlights are cleared before the camera opens, because adding a
                // photo is not an address edit.
                goToCamera();
            }
        });
        instructionsTitle = get(R.id.instructions_title);
        instructionsInput = get(R.id.instructions_input);
        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        ViewInitUtil.getFocus(commonTitle);
        // initLocation assigns baiduMap, and initMapClickEvent registers its listener on baiduMap,
        // so this order must be kept.
        initLocation();
        initMapClickEvent();
        initSuggestionSearch();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both dictionaries are preloaded here; if a list is still empty when its picker is
        // tapped, onClick loads it through getTrailerType, which opens the picker when the data
        // arrives.
        getTrailerTypeList();
        getDestinationTypeList();
    }

    @Override
    protected void onStart() {
        // The location layer, location client and orientation sensor run only while the screen is
        // visible. onStop turns them off again.
        baiduMap.setMyLocationEnabled(true);
        // The guard skips start when the client is already running, for example after a quick stop
        // and start.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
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
    protected CreateTrailerOrderPresenter createPresenter() {
        return new CreateTrailerOrderPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the suggestion search and the last route search; mSearch is still
        // null if no route was ever requested.
        mapView.onDestroy();
        mSuggestionSearch.destroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The MapView is kept in step with the activity's resume and pause.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void setView() {
        //地图
        ViewSizeUtil.configViewInLinearLayout(mapView, LinearLayout.LayoutParams.MATCH_PARENT, 274);
        //拖车类型
        ViewSizeUtil.configViewInLinearLayout(trailerTypeLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 10, 15, 5}, null);
        trailerTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(trailerTypeTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, R.color.color_ff333333);
        trailerTypeTitle.setText("案件类型：");
        ViewSizeUtil.configViewInLinearLayout(trailerType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trailerType.setView(PicAndTextView.PicType.Right, 15, 15, 14, R.color.color_ff333333);
        // Zero width with weight 1f lets the text fill the row beside the right-hand arrow icon;
        // the same pattern is used for the destination type and parking-lot rows.
        ViewSizeUtil.configViewInLinearLayout(trailerType.getTextView(), 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        trailerType.setImageResource(R.drawable.black_right_icon);
        trailerType.getTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        trailerType.getTextView().setHint("请选择案件类型");

        //现场位置
        ViewSizeUtil.configViewInLinearLayout(sceneLocationLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{10, 0, 10, 0}, new int[]{5, 5, 5, 5});
        ViewSizeUtil.configViewInLinearLayout(sceneLocationTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, R.color.color_ff333333);
        sceneLocationTitle.setText("拖车地点：");
        ViewSizeUtil.configViewInLinearLayout(sceneLocation, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f,
                new int[]{0, 0, 10, 0}, null, 14, R.color.color_ff333333);
        sceneLocation.setHint("请输入拖车地点或在地图上选择");
        sceneLocation.setBackgroundResource(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom);
        // Multi-line so that long addresses from geocoding or suggestions wrap instead of being
        // cut off.
        sceneLocation.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(sceneLocationBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, new int[]{10, 5, 10, 5}, 12, R.color.color_FFFFFF);
        sceneLocationBtn.setText("搜索");

        //目的地类型
        ViewSizeUtil.configViewInLinearLayout(destinationTypeLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 5, 15, 5}, null);
        destinationTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(destinationTypeTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, R.color.color_ff333333);
        destinationTypeTitle.setText("目的地类型：");
        ViewSizeUtil.configViewInLinearLayout(destinationType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        destinationType.setView(PicAndTextView.PicType.Right, 15, 15, 14, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(destinationType.getTextView(), 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        destinationType.setImageResource(R.drawable.black_right_icon);
        destinationType.getTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        destinationType.getTextView().setHint("请选择目的地类型");

        //停车场选择
        ViewSizeUtil.configViewInLinearLayout(destinationChooseLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 5, 15, 0}, null);
        destinationChooseLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(destinationChooseTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, R.color.color_ff333333);
        destinationChooseTitle.setText("停车场：");
        ViewSizeUtil.configViewInLinearLayout(destinationChoose, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        destinationChoose.setView(PicAndTextView.PicType.Right, 15, 15, 14, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(destinationChoose.getTextView(), 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        destinationChoose.setImageResource(R.drawable.black_right_icon);
        destinationChoose.getTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        destinationChoose.getTextView().setHint("请选择停车场");
        destinationChoose.getTextView().setSingleLine(false);
        //目的地
        ViewSizeUtil.configViewInLinearLayout(destinationInputLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{10, 0, 10, 0}, new int[]{5, 5, 5, 5});
        ViewSizeUtil.configViewInLinearLayout(destinationInputTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 14, R.color.color_ff333333);
        destinationInputTitle.setText("目的地：");
        ViewSizeUtil.configViewInLinearLayout(destinationInput, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f,
                new int[]{0, 0, 10, 0}, null, 14, R.color.color_ff333333);
        destinationInput.setHint("请输入目的地或在地图上选择");
        destinationInput.setSingleLine(false);
        destinationInput.setBackgroundResource(R.drawable.bg_color_ffffff_line_e9e9e9_only_bottom);
        ViewSizeUtil.configViewInLinearLayout(destinationInputBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, new int[]{10, 5, 10, 5}, 12, R.color.color_FFFFFF);
        destinationInputBtn.setText("搜索");

        //现场照片
        ViewSizeUtil.configViewInLinearLayout(scenePicTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 10, 0, 15}, null, 14, R.color.color_ff333333);
        scenePicTitle.setText("现场图片：第一张是车牌号的照片");
        //图片附件
        ViewSizeUtil.configViewInLinearLayout(trailerPoliceAddVideoOrImageView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{15, 0, 15, 0}, null);

        //现场说明
        ViewSizeUtil.configViewInLinearLayout(instructionsTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 10, 15, 10}, null, 14, R.color.color_ff333333);
        instructionsTitle.setText("现场说明：");
        ViewSizeUtil.configViewInLinearLayout(instructionsInput, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 0, 15, 0}, new int[]{5, 5, 5, 5}, 14, R.color.color_ff333333);
        instructionsInput.setHint("请输入现场情况说明");
        instructionsInput.setSingleLine(false);
        // Together with single-line off and left gravity, this gives the remark box at least two
        // lines of typing room.
        instructionsInput.setMinLines(2);
        instructionsInput.setGravity(Gravity.LEFT);

        //提交按钮
        ViewSizeUtil.configViewInLinearLayout(submitBtn, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{15, 35, 15, 15}, new int[]{0, 10, 0, 10}, 17, R.color.color_FFFFFF);
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
    }

    private void initSuggestionSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Results are delivered to onGetSuggestionResult, which this activity implements.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private void initLocation() {
        // While a finger is down or moving on the map surface, the ScrollView is told not to
        // intercept, so the map pans; ACTION_UP allows interception again. Returning false leaves
        // the event to the map itself.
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
        // The location display settings come from BaiDuMapUtil, and the same baiduMap instance is
        // used by every other method here.
        baiduMap.setMyLocationConfigeration(BaiDuMapUtil.getMyLocationConfiguration());
        mLocationClient = new LocationClient(this);
        myOrientationListener = new MyOrientationListener(this);
        // BaiDuMapUtil drives both callbacks: a location fix moves the location dot and animates
        // the camera, while an orientation change only refreshes the dot's data.
        BaiDuMapUtil.initLocation(mLocationClient, myOrientationListener, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean bean, MyLocationData locData, MapStatusUpdate u) {
                if (location != null && mapView != null) {
                    baiduMap.setMyLocationData(locData);
                    //设置地图状态
                    baiduMap.animateMapStatus(u);
                    // The map is made visible half a second after each location fix; on later
                    // fixes the view is already visible, so the call changes nothing.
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
     * Each call destroys the previous RoutePlanSearch, makes a new one and keeps it in mSearch;
     * onDestroy destroys mSearch.
     */
    private void initRoutePlanSearch(LatLng startLL, LatLng endLL) {
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();
        // The callback acts only when route lines are present, and the old overlay is removed
        // first so that only one route is shown at a time.
        BaiDuMapUtil.initRoutePlanSearch(mSearch, startLL, endLL, new BaiDuMapUtil.OnBaiDuMapRoutePlanListener() {
            @Override
            public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult.getRouteLines() != null) {
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    // Constant.nullPicUrl is passed for both ends; drawRoutePlan separately adds
                    // markers using Constant.startPicUrl and Constant.endPicUrl.
                    drivingRouteOverlay =
                            new MyDrivingRouteOverlay(baiduMap, Constant.nullPicUrl, Constant.nullPicUrl, 0);
                    // Only the first route line of the result is drawn, and zoomToSpan then fits
                    // the camera to it.
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });
    }

    private void initMapClickEvent() {
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                LogUtil.i("dev", "latlng========" + mapPoi.getPosition());
                // A POI tap uses the POI's own name and position, with no reverse geocoding.
                setAddressAndMarkIcon(mapPoi.getName(), mapPoi.getPosition());
                return false;
            }

            @Override
            public void onMapClick(final LatLng latLng) {
                // A tap on blank map reverse-geocodes the tapped point through BaiDuMapUtil with
                // the city "沈阳"; latLng is final so that the callback can pass the same point on
                // with the returned address.
                BaiDuMapUtil.latLonToAddressOrAddressToLatLng("", null,
                        latLng,
                        new BaiDuMapUtil.GetLatLngToAddressListener() {
                            @Override
                            public void onGetAddressListener(String address) {
                                setAddressAndMarkIcon(address, latLng);
                            }
                        }, "沈阳");
            }
        });
    }

    /**
     * 监听焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every focus change first resets the target and both highlights; only a gained focus on
        // one of the two address inputs selects a target again, so a loss of focus leaves
        // whichAddress at 0.
        whichAddress = 0;
        sceneLocationLayout.setBackgroundResource(R.drawable.bg_null);
        destinationInputLayout.setBackgroundResource(R.drawable.bg_null);
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.scene_location:
                    whichAddress = 1;
                    if (!MyStringUtil.isEmpty(sceneLocation.getText().toString())) {
                        // Moves the cursor to the end of the existing text so that typing appends
                        // to it.
                        sceneLocation.setSelection(sceneLocation.getText().toString().length());
                    }
                    sceneLocationLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                    break;
                case R.id.destination_input:
                    whichAddress = 2;
                    if (!MyStringUtil.isEmpty(destinationInput.getText().toString())) {
                        destinationInput.setSelection(destinationInput.getText().toString().length());
                    }
                    destinationInputLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                    break;
            }
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null list shows the network-style toast and an empty list shows the not-found toast;
        // otherwise a popup lists the suggestions, and a picked item's key and point are stored
        // for whichever target searchLocation's caller selected.
        if (suggestionResult.getAllSuggestions() != null) {
            if (suggestionResult.getAllSuggestions().size() > 0) {
                new PoiSearchResultView(this, suggestionResult.getAllSuggestions(), new PoiSearchResultView.OnViewClickListener() {
                    @Override
                    public void onItemClick(PopupWindow view, int pos) {
                        setAddressAndMarkIcon(suggestionResult.getAllSuggestions().get(pos).key, suggestionResult.getAllSuggestions().get(pos).getPt());
                        view.dismiss();
                    }
                });
            } else {
                MyToast.showToastSHORT("没有搜索到相关地点");
            }
        } else {
            MyToast.showToastSHORT("没有搜索到相关地点，网络状态不佳请查看网络");
        }
    }

    /**
     * 设置当前选中的地址（拖车地点或目的地）并重绘路线
     */
    private void setAddressAndMarkIcon(String address, LatLng latLng) {
        // Stores the address into the scene or destination fields according to whichAddress,
        // centers the camera there and redraws; for example, after the destination search button
        // sets whichAddress to 2, a picked suggestion fills destinationInput and
        // destinationLatLng.
        switch (whichAddress) {
            case 1:
                sceneAddress = address;
                sceneLocation.setText(sceneAddress + "");
                sceneLatLng = latLng;
                // Centers the camera on the new point at BaiDuMapUtil.MAP_ZOOM_100 before the
                // route, when one comes back, rezooms the map to fit.
                baiduMap.animateMapStatus(BaiDuMapUtil.getMapStatusUpdate(sceneLatLng, BaiDuMapUtil.MAP_ZOOM_100));
                if (!MyStringUtil.isEmpty(sceneLocation.getText().toString())) {
                    sceneLocation.setSelection(sceneLocation.getText().toString().length());
                }
                drawRoutePlan();
                break;
            case 2:
                destinationAddress = address;
                destinationInput.setText(destinationAddress + "");
                destinationLatLng = latLng;
                baiduMap.animateMapStatus(BaiDuMapUtil.getMapStatusUpdate(destinationLatLng, BaiDuMapUtil.MAP_ZOOM_100));
                if (!MyStringUtil.isEmpty(destinationInput.getText().toString())) {
                    destinationInput.setSelection(destinationInput.getText().toString().length());
                }
                drawRoutePlan();
                break;
            default:
                // Reached when no address input is selected, for example after a picker click has
                // reset whichAddress to 0.
                MyToast.showToastSHORT(getString(R.string.trailer_address_hint));
                break;
        }
    }

    /**
     * 绘制规划路线路径
     */
    private void drawRoutePlan() {
        // clear removes every overlay, including the old markers, so markers are re-added only for
        // the points that are set.
        baiduMap.clear();
        if (sceneLatLng != null) {
            baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(sceneLatLng, Constant.startPicUrl));
        }
        if (destinationLatLng != null) {
            baiduMap.addOverlay(BaiDuMapUtil.getOverlayOptions(destinationLatLng, Constant.endPicUrl));
        }
        // The route search runs in every case, even when one point is null; what it does with a
        // missing point is decided in BaiDuMapUtil.initRoutePlanSearch.
        initRoutePlanSearch(sceneLatLng, destinationLatLng);
    }

    /**
     * 获取目的地类型列表
     */
    private void getDestinationTypeList() {
        // The dictionary query sends type "2", the dictType and delFlag "0"; a JSONException here
        // is only printed, and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "2");
            params.put("dictType", "POLICE_CLEARANCE_DESTINATION_TYPE");
            params.put("delFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty array keeps the old entries and shows a toast; errors are ignored, which leaves
        // the list empty so that the next picker tap loads it again.
        new CommonGetDataHandle(this, params.toString(), new CommonGetDataHandle.GetRescueCarTypeParamsListener() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to JSONArray; CommonGetDataHandle is expected to pass an
                // array for this listener.
                JSONArray data = (JSONArray) response;
                if (data.length() > 0) {
                    destinationTypeList.clear();
                    destinationTypeList.addAll(MyJsonUtils.getRescueParamsList(data));
                } else {
                    MyToast.showToastSHORT("暂无数据");
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 显示目的地类型选择界面
     */
    private void showDestinationTypeChooseView() {
        new TextListPopupWindow(this, destinationTypeList, new TextListPopupWindow.OnViewClickListener() {
            @Override
            public void onItemClick(PopupWindow view, int pos) {
                // Picking a type clears the destination address, both destination texts and the
                // point, and the redraw then shows only the scene marker; trailerParkKey is not
                // touched.
                destinationTypeKey = destinationTypeList.get(pos).getKey();
                destinationType.setText(destinationTypeList.get(pos).getValue() + "");
                destinationAddress = "";
                destinationChoose.setText("");
                destinationInput.setText("");
                destinationLatLng = null;
                drawRoutePlan();
                // Type key "1" hides both destination inputs. submitData and the submit checks
                // also skip the destination for key "1". Key "2" shows only the free-text
                // destination input. Any other key shows only the parking-lot picker.
                if ("1".equals(destinationTypeKey)) {
                    destinationChooseLayout.setVisibility(View.GONE);
                    destinationInputLayout.setVisibility(View.GONE);
                } else if ("2".equals(destinationTypeKey)) {
                    destinationChooseLayout.setVisibility(View.GONE);
                    destinationInputLayout.setVisibility(View.VISIBLE);
                } else {
                    destinationChooseLayout.setVisibility(View.VISIBLE);
                    destinationInputLayout.setVisibility(View.GONE);
                }
                view.dismiss();
            }
        });
    }

    /**
     * 获取拖车类型列表
     */
    private void getTrailerTypeList() {
        // Same dictionary query as getDestinationTypeList, for the case-type list.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "2");
            params.put("dictType", "POLICE_CLEARANCE_ORDER_TYPE");
            params.put("delFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is replaced only by a non-empty response, and errors leave it as it was.
        new CommonGetDataHandle(this, params.toString(), new CommonGetDataHandle.GetRescueCarTypeParamsListener() {
            @Override
            public void onSuccess(Object response) {
                JSONArray data = (JSONArray) response;
                if (data.length() > 0) {
                    trailerTypeList.clear();
                    trailerTypeList.addAll(MyJsonUtils.getRescueParamsList(data));
                } else {
                    MyToast.showToastSHORT("暂无数据");
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 显示拖车类型选择界面
     */
    private void showTrailerTypeChooseView() {
        new TextListPopupWindow(this, trailerTypeList, new TextListPopupWindow.OnViewClickListener() {
            @Override
            public void onItemClick(PopupWindow view, int pos) {
                // The key is later sent as orderType, while the visible text is the entry's value.
                trailerTypeKey = trailerTypeList.get(pos).getKey();
                trailerType.setText(trailerTypeList.get(pos).getValue() + "");
                view.dismiss();
            }
        });
    }

    /**
     * 根据类型获取类型列表
     *
     * @param dictType 字典类型
     */
    private void getTrailerType(final String dictType) {
        // Used by onClick when a cached list is empty: it fills the matching list and opens its
        // picker at once; a dictType not matched by either case is fetched but then ignored.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "2");
            params.put("dictType", dictType);
            params.put("delFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CommonGetDataHandle(this, params.toString(), new CommonGetDataHandle.GetRescueCarTypeParamsListener() {
            @Override
            public void onSuccess(Object response) {
                JSONArray data = (JSONArray) response;
                if (data.length() > 0) {
                    switch (dictType) {
                        case "POLICE_CLEARANCE_ORDER_TYPE":
                            trailerTypeList.clear();
                            trailerTypeList.addAll(MyJsonUtils.getRescueParamsList(data));
                            showTrailerTypeChooseView();
                            break;
                        case "POLICE_CLEARANCE_DESTINATION_TYPE":
                            destinationTypeList.clear();
                            destinationTypeList.addAll(MyJsonUtils.getRescueParamsList(data));
                            showDestinationTypeChooseView();
                            break;
                    }
                } else {
                    MyToast.showToastSHORT("暂无数据");
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取停车场列表数据
     */
    private void getParkData() {
        // Parking lots are queried with type "3" and dictType "parkingLot"; unlike the type lists,
        // they are fetched again on every tap.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "3");
            params.put("dictType", "parkingLot");
            params.put("delFlag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CommonGetDataHandle(this, params.toString(), new CommonGetDataHandle.GetRescueCarTypeParamsListener() {
            @Override
            public void onSuccess(Object response) {
                JSONArray data = (JSONArray) response;
                if (data.length() > 0) {
                    trailerParkBeanList.clear();
                    trailerParkBeanList.addAll(MyJsonUtils.getTrailerParkList(data));
                    //显示停车场选择页面
                    new TrailerParkChooseView(CreateTrailerOrderActivity.this, trailerParkBeanList,
                            new TrailerParkChooseView.OnViewClickListener() {
                                @Override
                                public void onItemClick(PopupWindow view, int pos) {
                                    // A chosen lot sets the parking key, the destination address
                                    // and the point directly, without using whichAddress;
                                    // destinationInput is left unchanged.
                                    trailerParkKey = trailerParkBeanList.get(pos).getId();
                                    destinationAddress = trailerParkBeanList.get(pos).getAddress();
                                    destinationChoose.setText(destinationAddress + "");
                                    // LatLng takes latitude first, then longitude.
                                    destinationLatLng = new LatLng(trailerParkBeanList.get(pos).getLat(), trailerParkBeanList.get(pos).getLng());
                                    baiduMap.animateMapStatus(BaiDuMapUtil.getMapStatusUpdate(destinationLatLng, BaiDuMapUtil.MAP_ZOOM_100));
                                    drawRoutePlan();
                                    view.dismiss();
                                }
                            });
                } else {
                    MyToast.showToastSHORT("暂无数据");
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoadPic() {
        // Uploads every attached image path under the "t_police_clearance/" prefix; onFinish
        // delivers one string, which is stored and then submitted, while a failure only closes the
        // loading dialog so that submit can be tapped again.
        AliYunOssUtils.sendImageToOss(trailerPoliceAddVideoOrImageView.getImagesPathList(), "t_police_clearance/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                rescueImg = upUrl;
                submitData();
            }

            @Override
            public void onFailure(ClientException e, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * 提交拖车订单
     */
    private void submitData() {
        // Builds the order JSON; with org.json, put with a null value removes the name, so for
        // example parkingLotId is left out when no lot has been chosen.
        JSONObject params = new JSONObject();
        try {
            params.put("status", "1");
            params.put("username", SharedPreferencesUtil.getUserName(this));
            params.put("orderType", trailerTypeKey);
            params.put("destinationType", destinationTypeKey);
            params.put("parkingLotId", trailerParkKey);
            params.put("startAddress", sceneAddress);
            // sceneLatLng cannot be null here, because the submit checks stop earlier when it is
            // missing.
            params.put("startLng", sceneLatLng.longitude);
            params.put("startLat", sceneLatLng.latitude);
            // Destination type "1" sends no end fields, which matches the submit check that allows
            // a null destinationLatLng only for that type.
            if (!"1".equals(destinationTypeKey)) {
                params.put("endAddress", destinationAddress);
                params.put("endLng", destinationLatLng.longitude);
                params.put("endLat", destinationLatLng.latitude);
            }
            params.put("rescueImg", rescueImg);
            params.put("remark", instructionsInput.getText() + "");
            // A new presenter bound to this activity is made when there is none or its mvpView is
            // null, so that the save result can reach onSaveTPoliceClearanceSuccess or
            // onSaveTPoliceClearanceError.
            if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.saveTPoliceClearance(this, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到相机页面
     */
    private void goToCamera() {
        // All three permissions are needed before the camera opens; otherwise a rationale dialog
        // asks with code 1001, and since the grant handler below is empty, the add button must be
        // tapped again after a grant.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //相机页面
            photoPath = PhotoChooseUtils.getCameraPhoto(this);
        } else {
            AndPermissionUtils.showRationaleDialog(this, 1001,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 地理位置搜索
     *
     * @param keyword 搜索关键字
     */
    private void searchLocation(String keyword) {
        // Blank input only shows a toast; otherwise the keyboard is hidden and a suggestion
        // request limited to "沈阳" is sent, whose result arrives in onGetSuggestionResult.
        if (!MyStringUtil.isEmpty(keyword)) {
            ViewInitUtil.hideSoftInputFromWindow(this);
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city("沈阳").citylimit(true));
        } else {
            MyToast.showToastSHORT("请输入地址信息");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path so that a result delivered after recreation can still be
        // matched to its file.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current value when the bundle has no path.
        photoPath = savedInstanceState.getString("photoPath", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with RESULT_OK and request code 100; other results and
        // cancellations are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            LogUtil.d("dev", photoPath);
            // The compressed copy's path is appended to the view's own list, and the same list is
            // then passed back to setImagesPathList to refresh the grid.
            trailerPoliceAddVideoOrImageView.getImagesPathList().add(ImageCompressUtils.compressImageToFile(photoPath));
            //更新集合，刷新界面
            trailerPoliceAddVideoOrImageView.setImagesPathList(trailerPoliceAddVideoOrImageView.getImagesPathList());
        }
    }

    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedPermissions) {
        //有权限了
    }

    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // Only permissions denied with "don't ask again" open the settings dialog; a plain denial
        // does nothing further.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        // Every click first resets the target and both highlights, so only the four address
        // buttons and rows select a target again.
        ViewInitUtil.getFocus(commonTitle);
        whichAddress = 0;
        sceneLocationLayout.setBackgroundResource(R.drawable.bg_null);
        destinationInputLayout.setBackgroundResource(R.drawable.bg_null);
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.trailer_type:
                // A loaded list opens at once; an empty one is fetched first and then opened in
                // the fetch callback.
                if (trailerTypeList.size() > 0) {
                    showTrailerTypeChooseView();
                } else {
                    getTrailerType("POLICE_CLEARANCE_ORDER_TYPE");
                }
                break;
            case R.id.scene_location_btn:
                // The target is set before searchLocation so that the suggestion that comes back
                // fills the scene fields.
                whichAddress = 1;
                ViewInitUtil.getFocus(sceneLocation);
                //地址搜索
                searchLocation(sceneLocation.getText().toString());
                sceneLocationLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                break;
            case R.id.scene_location_layout:
                whichAddress = 1;
                ViewInitUtil.getFocus(sceneLocation);
                sceneLocationLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                break;
            case R.id.destination_type:
                if (destinationTypeList.size() > 0) {
                    showDestinationTypeChooseView();
                }else {
                    getTrailerType("POLICE_CLEARANCE_DESTINATION_TYPE");
                }
                break;
            case R.id.destination_choose:
                //选择停车场
                getParkData();
                break;
            case R.id.destination_input_btn:
                whichAddress = 2;
                ViewInitUtil.getFocus(destinationInput);
                //地址搜索
                searchLocation(destinationInput.getText().toString());
                destinationInputLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                break;
            case R.id.destination_input_layout:
                whichAddress = 2;
                ViewInitUtil.getFocus(destinationInput);
                destinationInputLayout.setBackgroundResource(R.drawable.bg_color_ffffff_line_000000);
                break;
            case R.id.submit_btn:
                // Checks run in order, and only the first failure is toasted; for example, with a
                // case type, a scene point, destination type "1" and three photos, the check
                // passes with no destination point.
                if (MyStringUtil.isEmpty(trailerTypeKey)) {
                    MyToast.showToastSHORT("请选择案件类型");
                } else if (sceneLatLng == null) {
                    MyToast.showToastSHORT("请输入拖车地点或在地图上选择");
                } else if (MyStringUtil.isEmpty(destinationTypeKey)) {
                    MyToast.showToastSHORT("请选择目的地类型");
                } else if (!"1".equals(destinationTypeKey) && destinationLatLng == null) {
                    MyToast.showToastSHORT("请输入目的地或在地图上选择");
                } else if (trailerPoliceAddVideoOrImageView.getImagesPathList().size() < 3) {
                    MyToast.showToastSHORT("请最少上传三张照片");
                } else {
                    // On success the CommonSendDataHandle request leads to upLoadPic, then
                    // submitData, then the presenter, and every failure path closes this loading
                    // dialog.
                    LoadDialogUtils.createLoadingDialog(this, getString(R.string.submitting)).show();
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
                }
                break;
        }
    }

    @Override
    public void onSaveTPoliceClearanceSuccess(String response) {
        // The dialog is closed before parsing, so a malformed response leaves no dialog open; the
        // "mes" text is always toasted.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            MyToast.showToastSHORT(data.optString("mes"));
            switch (data.optInt("status")) {
                case 200:
                    // Only status 200 closes the screen; any other status keeps the form as filled
                    // so that it can be resubmitted.
                    finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveTPoliceClearanceError() {
        // A failed save only closes the loading dialog and leaves the form unchanged.
        LoadDialogUtils.closeDialog();
    }
}
