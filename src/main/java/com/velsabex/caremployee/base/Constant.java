package com.velsabex.caremployee.base;

/**
 * 常量：默认服务器地址、默认坐标和地图图标（assets 中的文件名）。
 */
public class Constant {
    /**
     * Default address of both backends; the settings "aclientUrl" and "sclientUrl"
     * (SharedPreferencesUtil.getData) override it. Points at the replacement server on this machine.
     */
    public static final String SERVER_URL = "http://127.0.0.1:8090/";

    /**
     * Fallback position (Hangzhou, West Lake district) when an order or a fix carries none.
     */
    public static final double LATITUDE = 30.2741;
    public static final double LONGITUDE = 120.1551;

    /**
     * Map marker icons, loaded with BitmapDescriptorFactory.fromAsset.
     */
    public static final String nullPicUrl = "icon_null.png";
    public static final String startPicUrl = "icon_start.png";
    public static final String endPicUrl = "icon_end.png";
    public static final String helpCarPicUrl = "icon_help_car.png";
}
