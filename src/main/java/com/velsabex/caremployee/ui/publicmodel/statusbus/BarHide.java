package com.velsabex.caremployee.ui.publicmodel.statusbus;

/**
 * 隐藏导航键或者状态栏
 */
public enum BarHide {
    /**
     * FLAG_HIDE_BAR covers both bars at once.
     */
    FLAG_HIDE_STATUS_BAR,       //隐藏状态栏
    FLAG_HIDE_NAVIGATION_BAR,   //隐藏导航栏
    FLAG_HIDE_BAR,              //隐藏状态栏和导航键
    FLAG_SHOW_BAR,              //显示状态栏和导航键
}
