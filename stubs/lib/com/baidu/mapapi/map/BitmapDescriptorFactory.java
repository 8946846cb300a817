package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Makes {@link BitmapDescriptor}s that keep their source.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(assetName, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(null, view);
    }
}
