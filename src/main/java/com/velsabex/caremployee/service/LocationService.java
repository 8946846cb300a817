/*
 * Runs as a started, unbound background service that reports the device's position. onCreate
 * creates a LocationClient and hands it to BaiDuMapUtil together with a listener. Each location
 * callback packs the stored user name, latitude and longitude into JSON and sends the result
 * through CommonSendDataHandle. onStartCommand supplies the user name that these reports carry,
 * and onDestroy stops the client.
 */
package com.velsabex.caremployee.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.baidumap.CityBean;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台的服务
 */

public class LocationService extends Service {
    private LocationClient mLocationClient;
    /**
     * This is the user name from the most recent start intent that had extras. Every location
     * report sends it.
     */
    private String userName;

    @Override
    public void onCreate() {
        super.onCreate();
        initMyLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an intent with extras replaces userName. A later start without extras keeps the
        // previous name.
        if (intent.getExtras()!=null) {
            LogUtil.i("zqr","======="+intent.getExtras().getString("userName").toString());
            userName = intent.getExtras().getString("userName").toString();
        }

        // If the system kills the service, START_REDELIVER_INTENT has it restarted with the last
        // intent delivered again, so userName is set anew.
        return START_REDELIVER_INTENT;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationClient is created in onCreate, so it exists here. Stopping it ends the location
        // callbacks after the service is gone.
        mLocationClient.stop();
    }

    /*
     * 初始化定位
     * */
    private void initMyLocation() {
        mLocationClient = new LocationClient(this);
        // 30000 is passed to BaiDuMapUtil unchanged along with the listener.
        BaiDuMapUtil.initMyLocation(mLocationClient, 30000, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation mLocation, CityBean cityBean, MyLocationData locData, MapStatusUpdate u) {
                JSONObject obj = new JSONObject();
                // A JSONException only skips the remaining puts. The object built so far is still
                // sent below.
                try {
                    obj.put("username", userName);
                    LogUtil.i("zqr","LocationService请求的用户名======="+userName);
                    obj.put("lat", mLocation.getLatitude());
                    obj.put("lng", mLocation.getLongitude());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new handler is created for each location update. It gets the application
                // context, the JSON text and 8 as its third argument.
                new CommonSendDataHandle(BaseApplication.getInstance(), obj.toString(), 8);
            }

            @Override
            public void onOrientationListener(MyLocationData locData) {
            }

        });
    }

}
