package com.velsabex.caremployee.utils.baidumap;

import com.baidu.mapapi.model.LatLng;

/**
 * 定位城市: a place name with its position, as stored as the default city when a fix fails.
 */
public class CityBean {

    private String name;//城市名或地址
    private LatLng latLng;//经纬度

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
