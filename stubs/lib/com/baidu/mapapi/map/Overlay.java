package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * One thing added to a {@link BaiduMap}; it keeps the options it was made from.
 */
public class Overlay {
    private final BaiduMap mMap;
    private final OverlayOptions mOptions;

    Overlay(BaiduMap map, OverlayOptions options) {
        mMap = map;
        mOptions = options;
    }

    /** The options this overlay was added with (stand-in surface). */
    public OverlayOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
