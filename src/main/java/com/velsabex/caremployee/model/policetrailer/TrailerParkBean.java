/*
 * Holds one drop-off point for towed cars: an id, a name, an address and a latitude and longitude,
 * each with a plain getter and setter.
 */
package com.velsabex.caremployee.model.policetrailer;

/**
 * 交警停放点: a place a towed car can be taken to.
 */
public class TrailerParkBean {

    private String id;//停放点ID
    private String name;//名称
    private String address;//地址
    /**
     * Primitive doubles start at 0.0 on a new instance, so an unset position reads as 0,0 rather
     * than as missing.
     */
    private double lat;//纬度
    private double lng;//经度

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
