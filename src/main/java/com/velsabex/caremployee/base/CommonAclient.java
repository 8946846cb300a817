package com.velsabex.caremployee.base;

import android.content.Context;

import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Aclient 后台的接口入口。地址取自设置 "aclientUrl"（默认 Constant.SERVER_URL），
 * 设置改变后下次调用时重建 Retrofit。
 */
public class CommonAclient {
    public static final String URL_KEY = "aclientUrl";

    private static String sBaseUrl;
    private static ApiService sApiService;

    public static synchronized ApiService getApiService(Context context) {
        String url = SharedPreferencesUtil.getData(context, URL_KEY, Constant.SERVER_URL);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (sApiService == null || !url.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            sApiService = retrofit.create(ApiService.class);
            sBaseUrl = url;
        }
        return sApiService;
    }
}
