package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the Baidu SDK class of the same name (a plain stand-in; the real one is not served).
 * Puts a driving route on a {@link BaiduMap}: the line (colour from {@link #getLineColor()}, 0 for
 * the default blue) and a start and a terminal marker (icons from {@link #getStartMarker()} /
 * {@link #getTerminalMarker()}, null for the default assets).
 */
public class DrivingRouteOverlay {
    protected BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /** Replaces what this overlay put on the map with the current route. */
    public final void addToMap() {
        removeFromMap();
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        int color = getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255);
        BitmapDescriptor startIcon = getStartMarker() != null ? getStartMarker() : BitmapDescriptorFactory.fromAsset("Icon_start.png");
        BitmapDescriptor endIcon = getTerminalMarker() != null ? getTerminalMarker() : BitmapDescriptorFactory.fromAsset("Icon_end.png");
        mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions().points(Arrays.asList(start, end)).color(color).width(10)));
        mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(startIcon).zIndex(10)));
        mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(end).icon(endIcon).zIndex(10)));
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Centres the map on the route and picks the zoom at which it spans about 1000 px, taking
     * 2^(18 - zoom) metres per pixel; zoom is kept within 4..21.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLng a = mRouteLine.getStarting().getLocation();
        LatLng b = mRouteLine.getTerminal().getLocation();
        LatLng center = new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
        double span = Math.max(DistanceUtil.getDistance(new LatLng(a.latitude, center.longitude), new LatLng(b.latitude, center.longitude)),
                DistanceUtil.getDistance(new LatLng(center.latitude, a.longitude), new LatLng(center.latitude, b.longitude)));
        float zoom = span <= 0 ? 21 : (float) Math.max(4, Math.min(21, 18 - Math.log(span / 1000) / Math.log(2)));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public int getLineColor() {
        return 0;
    }
}
