package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * A circle: centre, radius in metres, fill colour and outline.
 */
public class CircleOptions extends OverlayOptions {
    private LatLng mCenter;
    private int mRadius;
    private int mFillColor;
    private Stroke mStroke;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public CircleOptions radius(int radius) {
        mRadius = radius;
        return this;
    }

    public int getRadius() {
        return mRadius;
    }

    public CircleOptions fillColor(int fillColor) {
        mFillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public CircleOptions stroke(Stroke stroke) {
        mStroke = stroke;
        return this;
    }

    public Stroke getStroke() {
        return mStroke;
    }
}
