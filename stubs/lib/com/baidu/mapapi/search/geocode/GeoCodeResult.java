package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * The point found for an address; null when none was.
 */
public class GeoCodeResult extends SearchResult {
    private final LatLng mLocation;
    private final String mAddress;

    GeoCodeResult(String address, LatLng location) {
        mAddress = address;
        mLocation = location;
        error = location == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public String getAddress() {
        return mAddress;
    }
}
