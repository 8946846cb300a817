package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * The address found for a point.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng mLocation;
    private final String mAddress;

    ReverseGeoCodeResult(LatLng location, String address) {
        mLocation = location;
        mAddress = address;
        error = location == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public String getAddress() {
        return mAddress;
    }
}
