/*
 * Lets the employee clock in on a rescue vehicle chosen from a two-column grid. processLogic
 * starts a Baidu LocationClient; each fix stores latitude and longitude and calls
 * getRescueCarList, which sends them with type 1 to the presenter. onGetRescueCarListSuccess then
 * refills the list shared with the adapter. Tapping a vehicle posts the employee key, the
 * vehicle's cPlant and type 0 through CommonSendDataHandle; status 200 starts LocationService and
 * reloads the grid. Each request opens a loading dialog that its success or error callback closes.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.presenter.policetrailer.TrailerPunchPresenter;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.ui.policetrailer.adapter.TrailerPunchAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.policetrailer.TrailerPunchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拖车打卡界面
 */

public class TrailerPunchActivity extends BaseMvpActivity<TrailerPunchPresenter> implements TrailerPunchView, View.OnClickListener {
    /**
     * Created in processLogic; the null check in onDestroy covers an activity destroyed before
     * that.
     */
    private LocationClient mLocationClient;

    private TrailerPunchAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Shared with the adapter and changed in place, so the grid shows whatever was last loaded.
     */
    private List<TRescueCarBean> rescueCarList;

    /**
     * Overwritten on every fix. Within this class the grid stays empty until the location callback
     * first calls getRescueCarList, so a tap, and the reload it can trigger, only happens after
     * real coordinates are stored.
     */
    private double lat, lng;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_list_layout);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);

        rescueCarList = new ArrayList<>();
        recyclerView = get(R.id.recycler_view);
        // Two columns, vertical scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new TrailerPunchAdapter(rescueCarList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The sign request is sent only when isClickAllowed() returns true.
                if (ViewInitUtil.isClickAllowed()) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("employeeKey", SharedPreferencesUtil.getEmployeeErpkey(TrailerPunchActivity.this));
                        // Position i indexes the same list the adapter shows, so cPlant is the
                        // tapped vehicle's.
                        params.put("cPlant", rescueCarList.get(i).getcPlant());
                        params.put("type", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Closed by either callback below; the success path closes it before parsing,
                    // so a bad body cannot leave it open.
                    LoadDialogUtils.createLoadingDialog(TrailerPunchActivity.this, getString(R.string.loading));
                    new CommonSendDataHandle(TrailerPunchActivity.this, params.toString(), new CommonSendDataHandle.GetTrailerCarSignListener() {
                        @Override
                        public void onGetTrailerCarSignSuccess(String s) {
                            LoadDialogUtils.closeDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server message is shown whatever the status. Only 200 leads
                                // to further action; any other status leaves the grid unchanged.
                                MyToast.showToastSHORT(jsonObject.optString("mes"));
                                switch (jsonObject.optInt("status")) {
                                    case 200:
                                        // After a successful clock-in the location service is
                                        // started with the stored user name, and then the grid
                                        // reloads using the last stored coordinates.
                                        Intent intent = new Intent(TrailerPunchActivity.this, LocationService.class);
                                        intent.putExtra("userName", SharedPreferencesUtil.getUserName(BaseApplication.getInstance()));
                                        BaseApplication.getInstance().startService(intent);

                                        getRescueCarList();
                                        break;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onGetTrailerCarSignError() {
                            LoadDialogUtils.closeDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mLocationClient = new LocationClient(this);
        BaiDuMapUtil.initMyLocation(mLocationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean city_info, MyLocationData locData, MapStatusUpdate u) {
                // Every fix, not just the first, stores the new position and reloads the grid,
                // which also opens a new loading dialog each time.
                lat = location.getLatitude();
                lng = location.getLongitude();

                getRescueCarList();
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {

            }
        });
    }

    public void getRescueCarList() {
        // Only mvpView is checked here; the presenter is rebuilt when its view reference is gone.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put throws JSONException for a NaN or infinite double. In that case the
            // dialog is never opened and no request is sent.
            object.put("lat", lat);
            object.put("lng", lng);
            object.put("type", 1);

            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loading));
            mvpPresenter.getRescueCarList(this, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onGetRescueCarListSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        JSONArray jsonArray = (JSONArray) o;
        rescueCarList.clear();
        // Contents are replaced in place. This screen has no empty placeholder, so a zero-row
        // result just leaves the grid blank.
        rescueCarList.addAll(MyJsonUtils.getTRescueCarList(jsonArray));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetRescueCarListError() {
        // Previous rows stay on screen because the list is left untouched.
        LoadDialogUtils.closeDialog();
    }

    @Override
    protected void onDestroy() {
        // The client exists only if processLogic ran, hence the null check.
        if (mLocationClient != null)
            mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected TrailerPunchPresenter createPresenter() {
        return new TrailerPunchPresenter(this);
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
