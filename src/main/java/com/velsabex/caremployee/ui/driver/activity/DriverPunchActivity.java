/*
 * Lists rescue cars near the device in a two-column grid and lets a driver pick one to confirm a
 * punch. processLogic starts Baidu location through BaiDuMapUtil, and every location callback
 * stores lat and lng and asks the presenter for the car list. onSelectCarListSuccess then refills
 * the shared list and refreshes the adapter. Tapping a car opens ConfirmPunchActivity with request
 * code 4, and a result coded 4 brings back coordinates that trigger another load. onStart and
 * onStop dereference mLocationClient, so processLogic must have created it before the activity
 * starts.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.presenter.driver.DriverPunchPresenter;
import com.velsabex.caremployee.ui.driver.adapter.DriverPunchAdapter;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.DriverPunchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverPunchActivity extends BaseMvpActivity<DriverPunchPresenter> implements DriverPunchView {

    @BindView(R.id.common_title)
    TextView titleView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is built on rescueCarList itself, so the list is only cleared and refilled,
     * never reassigned; a new list object would leave the adapter rendering the old one.
     */
    private DriverPunchAdapter adapter;
    private List<TRescueCarBean> rescueCarList;

    private LocationClient mLocationClient;
    /**
     * Coordinates sent with every car-list request; they stay 0.0 until the first location fix or
     * a returned result sets them.
     */
    private double lat;
    private double lng;

    @Override
    protected DriverPunchPresenter createPresenter() {
        return new DriverPunchPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_driver_punch);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        titleView.setText(title);

        rescueCarList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,false));
        adapter = new DriverPunchAdapter(rescueCarList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click acts only when ViewInitUtil.isClickAllowed() returns true.
                if (ViewInitUtil.isClickAllowed()){
                    Bundle bundle = new Bundle();
                    // The position indexes rescueCarList directly, which lines up with the rows
                    // because the adapter renders that same list.
                    bundle.putString("cPlant", rescueCarList.get(position).getcPlant());
                    bundle.putString("carCode", rescueCarList.get(position).getCarCode());
                    Intent intent = new Intent(DriverPunchActivity.this, ConfirmPunchActivity.class);
                    intent.putExtras(bundle);
                    // Request code 4 is the code onActivityResult checks for.
                    startActivityForResult(intent, 4);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //开启百度地图定位
        mLocationClient = new LocationClient(this);
        // The callback fires for each location result and each one sends a new list request, so
        // requests repeat for as long as the client runs.
        BaiDuMapUtil.initMyLocation(mLocationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean cityBean, MyLocationData locData, MapStatusUpdate mapStatusUpdate) {
                lat = location.getLatitude();
                lng = location.getLongitude();

                getRescueCarList();
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {

            }
        });
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Serialises the current fields as the request body; for example lat 30.5 and lng 114.3 give
     * {"lat":30.5,"lng":114.3}. The presenter is rebuilt when its view reference has been cleared,
     * and if a put throws, no request is sent.
     */
    public void getRescueCarList(){
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            mvpPresenter.getRescueCarList(this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.left_view)
    public void onclick(View view){
        if (ViewInitUtil.isClickAllowed()){
            switch (view.getId()){
                case R.id.left_view:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onSelectCarListSuccess(Object object) {
        // The presenter is expected to pass a JSONArray here; any other type fails this cast.
        JSONArray jsonArray = (JSONArray)object;
        rescueCarList.clear();
        rescueCarList.addAll(MyJsonUtils.getTRescueCarList(jsonArray));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRescueCarSignSuccess(Object object) {
        JSONObject jsonObject = null;
        // Parses the response text; on a parse failure jsonObject stays null, so neither the
        // message nor a reload happens.
        try {
            jsonObject = new JSONObject(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null){
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            // optInt yields 0 for a missing status, so only an explicit 200 reloads the list.
            if (jsonObject.optInt("status") == 200){
                //刷新数据
                getRescueCarList();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4; missing extras fall back to the Constant coordinates before the
        // reload.
        if (requestCode == 4 && resultCode == 4){
            lat = data.getDoubleExtra("lat", Constant.LATITUDE);
            lng = data.getDoubleExtra("lng", Constant.LONGITUDE);
            getRescueCarList();
        }
    }

    @Override
    protected void onStart() {
        // Starts the client only if it is not already running, so coming back to the activity
        // resumes location without a second start.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stopping here halts location fixes, and with them the list reloads, while the activity
        // is not visible.
        mLocationClient.stop();
        super.onStop();
    }
}
