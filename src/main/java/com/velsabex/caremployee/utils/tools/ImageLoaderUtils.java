/*
 * Wraps the shared Universal Image Loader instance to put images into ImageViews. Each method
 * turns a relative path into a full URL through MyStringUtil.checkUrl and takes its display
 * options from ImageOptHelper. The big-image variant also drops the disk-cached copy first, so the
 * image is fetched again.
 */
package com.velsabex.caremployee.utils.tools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 功能：图片加载
 */
public class ImageLoaderUtils {

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 使用默认配置显示Image
     *
     * @param url
     * @param imageView
     */
    public static void defaultDisplayImage(String url, ImageView imageView) {
        // Null, blank, "null" or "(null)" URLs return at once, and the view keeps whatever it
        // showed.
        if (MyStringUtil.isEmpty(url)) {
            return;
        }
        ImageLoaderUtils.getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getDefaultImgOptions());
    }

    /**
     * 头像的显示
     * @param url
     * @param imageView
     */
    public static void headViewDisplayImage(String url, ImageView imageView){
        // There is no empty check here, so an empty url still reaches displayImage.
        ImageLoaderUtils.getImageLoader().displayImage(MyStringUtil.checkUrl(url),imageView, ImageOptHelper.getHeadViewImgOptions());
    }


    /**
     * 显示更新大图的时候显示
     *
     * @param url
     * @param imageView
     */
    public static void unUsedCacheDisplayBigImage(String url, ImageView imageView, SimpleImageLoadingListener simpleImageLoadingListener) {
        if (MyStringUtil.isEmpty(url)) {
            return;
        }
        // Removing the disk copy first makes the loader fetch the image anew, and the given
        // listener receives the load events.
        getImageLoader().getDiskCache().remove(url);

        ImageLoaderUtils.getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getUnUsedCacheImgOptions(),
                simpleImageLoadingListener);
    }

    /**
     * 情景的图片显示配置
     * @param url
     * @param imageView
     */
    public static void scenePicViewDisplayImage(String url, ImageView imageView) {
        ImageLoaderUtils.getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getDefaultImgOptions());

    }


}
