/*
 * Builds three Universal Image Loader option sets that differ in caching and view reset. Each call
 * returns a new DisplayImageOptions, and all three apply EXIF rotation and decode to RGB_565
 * pixels.
 */
package com.velsabex.caremployee.utils.tools;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader 的显示配置。
 */
public class ImageOptHelper {

    /**
     * 普通图片：内存和磁盘缓存。
     */
    public static DisplayImageOptions getDefaultImgOptions() {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. EXACTLY scales the decoded
        // image down to the target view size.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 头像：缓存，加载前先清空旧图，以免显示上一个人的头像。
     */
    public static DisplayImageOptions getHeadViewImgOptions() {
        // No imageScaleType is set here, so the library default applies.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 大图更新：不读不写缓存，每次重新下载。
     */
    public static DisplayImageOptions getUnUsedCacheImgOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
