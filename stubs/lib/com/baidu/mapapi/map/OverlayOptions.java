package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Base of the option builders that {@link BaiduMap#addOverlay} takes.
 */
public abstract class OverlayOptions {
}
