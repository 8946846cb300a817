/*
 * Builds and caches one ApiService per base address. On every call the address is read from shared
 * preferences, given a trailing slash and looked up in a static map. A changed setting therefore
 * takes effect on the next call, while services for earlier addresses stay cached. The method is
 * synchronized so two threads cannot build two clients for one address.
 */
package com.velsabex.caremployee.base;

import android.content.Context;

import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Aclient 后台的接口入口。地址取自设置 "aclientUrl"（默认 Constant.SERVER_URL），
 * 每个地址建一次 Retrofit，设置改变后下次调用即用新地址。
 */
public class CommonAclient {
    public static final String URL_KEY = "aclientUrl";

    /**
     * Never cleared; it holds one entry per distinct address used.
     */
    private static final Map<String, ApiService> sApiServices = new HashMap<>();

    public static ApiService getApiService(Context context) {
        return getApiService(context, URL_KEY);
    }

    /** The service for the address stored under the setting urlKey (CommonSclient uses its own). */
    static synchronized ApiService getApiService(Context context, String urlKey) {
        String url = SharedPreferencesUtil.getData(context, urlKey, Constant.SERVER_URL);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        ApiService apiService = sApiServices.get(url);
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sApiServices.put(url, apiService);
        }
        return apiService;
    }
}
