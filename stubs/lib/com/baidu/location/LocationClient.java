package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no device: each fix is read from the system properties {@code baidu.location.lat},
 * {@code baidu.location.lng} (defaults 30.2741, 120.1551) and {@code baidu.location.address}
 * (default 浙江省杭州市西湖区) at the moment it is made, so a test can move the device. A lat/lng that
 * is not a number gives a failed fix (locType 62). Fixes are posted to the main looper: one on
 * start/restart/requestLocation, then one every scan span (when it is 1000 ms or more) until stop.
 */
public class LocationClient {
    /** locType of a fix that could not be made (no position). */
    private static final int TYPE_CRITERIA_EXCEPTION = 62;
    private static final float RADIUS = 10f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = makeFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mDeliver);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void restart() {
        stop();
        start();
    }

    /** Asks for one more fix now; ignored while stopped. */
    public void requestLocation() {
        if (mStarted) {
            mHandler.removeCallbacks(mDeliver);
            mHandler.post(mDeliver);
        }
    }

    private static BDLocation makeFix() {
        BDLocation location = new BDLocation();
        String address = System.getProperty("baidu.location.address", "浙江省杭州市西湖区");
        try {
            location.mLatitude = Double.parseDouble(System.getProperty("baidu.location.lat", "30.2741").trim());
            location.mLongitude = Double.parseDouble(System.getProperty("baidu.location.lng", "120.1551").trim());
            location.mLocType = BDLocation.TypeGpsLocation;
            location.mRadius = RADIUS;
            location.mAddrStr = address;
            location.mCity = cityOf(address);
        } catch (NumberFormatException e) {
            location.mLatitude = Double.MIN_VALUE;
            location.mLongitude = Double.MIN_VALUE;
            location.mLocType = TYPE_CRITERIA_EXCEPTION;
        }
        return location;
    }

    /** "浙江省杭州市西湖区" -> "杭州市", "北京市朝阳区" -> "北京市"; "" when no city is named. */
    static String cityOf(String address) {
        String rest = address;
        int province = rest.indexOf("省");
        if (province < 0) {
            province = rest.indexOf("自治区");
            if (province >= 0) {
                province += 2;
            }
        }
        if (province >= 0) {
            rest = rest.substring(province + 1);
        }
        int city = rest.indexOf("市");
        return city < 0 ? "" : rest.substring(0, city + 1);
    }
}
