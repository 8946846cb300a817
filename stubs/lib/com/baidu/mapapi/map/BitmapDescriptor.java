package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * A marker image; nothing is rendered, so it keeps its source: an asset path or a view.
 */
public class BitmapDescriptor {
    private final String mAssetName;
    private final View mView;

    BitmapDescriptor(String assetName, View view) {
        mAssetName = assetName;
        mView = view;
    }

    /** The asset path it was made from, or null (stand-in surface). */
    public String getAssetName() {
        return mAssetName;
    }

    /** The view it was made from, or null (stand-in surface). */
    public View getView() {
        return mView;
    }
}
