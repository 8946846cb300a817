package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * There is no native engine to load, so initialising does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
