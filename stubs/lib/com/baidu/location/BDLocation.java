package com.baidu.location;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * One location fix: position, accuracy radius, result type and address text.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    double mLatitude;
    double mLongitude;
    float mRadius;
    int mLocType;
    String mAddrStr = "";
    String mCity = "";

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getCity() {
        return mCity;
    }
}
