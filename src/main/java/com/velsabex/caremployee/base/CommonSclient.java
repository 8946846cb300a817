/*
 * Shares CommonAclient's cache and builder but reads the address from its own setting, so the two
 * backends can point at different servers.
 */
package com.velsabex.caremployee.base;

import android.content.Context;

/**
 * Sclient 后台的接口入口。地址取自设置 "sclientUrl"（默认 Constant.SERVER_URL）。
 */
public class CommonSclient {
    public static final String URL_KEY = "sclientUrl";

    public static ApiService getApiService(Context context) {
        return CommonAclient.getApiService(context, URL_KEY);
    }
}
