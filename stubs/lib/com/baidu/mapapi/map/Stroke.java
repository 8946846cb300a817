package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * An outline: width in pixels and colour.
 */
public class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
