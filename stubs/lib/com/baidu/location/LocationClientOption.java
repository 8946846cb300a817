package com.baidu.location;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Request settings; only the scan span changes what the stand-in client does.
 */
public class LocationClientOption {
    /** 定位模式 */
    public enum LocationMode {
        Hight_Accuracy
    }

    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mOpenGps;
    String mCoorType = "gcj02";
    LocationMode mLocationMode = LocationMode.Hight_Accuracy;

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    /** 0 means one fix per start; from 1000 ms up, a fix every scanSpan ms while started. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }
}
