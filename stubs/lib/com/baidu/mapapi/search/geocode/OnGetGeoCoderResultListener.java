package com.baidu.mapapi.search.geocode;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
