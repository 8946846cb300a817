package com.velsabex.caremployee.base;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velsabex.caremployee.utils.tools.ExitActivityApplication;
import com.velsabex.caremployee.utils.tools.ImageOptHelper;

/**
 * 应用入口：保存全局实例，初始化百度地图、鹰眼轨迹客户端和图片加载器。
 */
public class BaseApplication extends ExitActivityApplication {
    private static BaseApplication instance;

    /**
     * The trace being recorded; screens set it before starting or stopping it.
     */
    public Trace mTrace;
    public LBSTraceClient mTraceClient;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(this);
        mTraceClient = new LBSTraceClient(this);
        // A second application in the same process (tests) must not keep the first one's loader.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageOptHelper.getDefaultImgOptions())
                .build());
    }
}
