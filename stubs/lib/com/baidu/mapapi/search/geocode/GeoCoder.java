package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no geocoding service; answers come on the main looper, from the device settings
 * (system properties {@code baidu.location.lat}, {@code baidu.location.lng}, {@code baidu.location.address},
 * defaults 30.2741, 120.1551, 浙江省杭州市西湖区): an address is found at the settings' position (an
 * empty address is not found); a point is named "settings address(lat,lng)".
 */
public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null) {
            return false;
        }
        LatLng location = null;
        if (option.mAddress != null && !option.mAddress.trim().isEmpty()) {
            try {
                location = new LatLng(Double.parseDouble(System.getProperty("baidu.location.lat", "30.2741").trim()),
                        Double.parseDouble(System.getProperty("baidu.location.lng", "120.1551").trim()));
            } catch (NumberFormatException e) {
                location = null;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(option.mAddress, location);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        LatLng point = option.mLocation;
        String address = point == null ? null : String.format(Locale.US, "%s(%.6f,%.6f)",
                System.getProperty("baidu.location.address", "浙江省杭州市西湖区"), point.latitude, point.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the coder: answers still on their way are dropped. */
    public void destroy() {
        mListener = null;
    }
}
