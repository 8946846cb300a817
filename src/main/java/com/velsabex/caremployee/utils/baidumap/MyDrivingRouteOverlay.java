/*
 * Draws a driving route with its start and end icons loaded from asset paths and its line color
 * taken from a color resource. With the one-argument constructor the fields stay null or 0, and
 * each override then returns null or 0 to the base overlay.
 */
package com.velsabex.caremployee.utils.baidumap;

import android.support.annotation.ColorRes;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.velsabex.caremployee.base.BaseApplication;

public class MyDrivingRouteOverlay extends DrivingRouteOverlay {
    private String startPicUrl;
    private String endPicUrl;
    private int lineColor;

    public MyDrivingRouteOverlay(BaiduMap baiduMap, String startPicUrl, String endPicUrl, @ColorRes int lineColor) {
        super(baiduMap);
        this.startPicUrl = startPicUrl;
        this.endPicUrl = endPicUrl;
        this.lineColor = lineColor;
    }

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        return startPicUrl==null?null: BitmapDescriptorFactory.fromAsset(startPicUrl);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return endPicUrl==null?null: BitmapDescriptorFactory.fromAsset(endPicUrl);
    }

    @Override
    public int getLineColor() {
        // lineColor holds a resource id that is resolved on each call; 0, the default, is returned
        // unchanged.
        return lineColor==0? 0 : BaseApplication.getInstance().getResources().getColor(lineColor);
    }
}
