package com.baidu.mapapi.search.geocode;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * An address to find, within a city.
 */
public class GeoCodeOption {
    String mCity;
    String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
