/*
 * Starts the three ways to get pictures: the system gallery, a multi-select picker with a camera
 * tile, and the camera writing to a file. Each one starts an activity for result with a fixed
 * request code (101, 99, or 100 by default), so the caller's onActivityResult must check those
 * codes. The camera method also returns the file path, which the caller must keep until the result
 * arrives.
 */
package com.velsabex.caremployee.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：图片选择工具类
 */

public class PhotoChooseUtils {
    /**
     * 请求Gallery程序
     */
    public static void pickPhoto(Activity activity) {
        // 判断是否已经赋予权限
        if (AndPermission.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 有权限，直接do anything
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // With request code 101, the chosen image comes back as the result's data URI.
            activity.startActivityForResult(intent, 101);
        } else {    // 没权限申请权限
            // Without both storage permissions nothing is picked now; the rationale dialog
            // receives code 1008.
            AndPermissionUtils.showRationaleDialog(activity, 1008, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 多选图片
     */
    public static void choosePhoto(Activity activity, ArrayList<String> selectedList, int total) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        // 是否显示拍照
        intent.setMaxTotal(total);
        // 最多选择照片数量
        intent.setSelectedPaths(selectedList);
        // 已选中的照片地址， 用于回显选中状态
        activity.startActivityForResult(intent, 99);
    }

    /**
     * 选择图片,默认  总数是9
     *
     * @param activity
     * @param selectedList
     */
    public static void choosePhoto(Activity activity, ArrayList<String> selectedList) {
        choosePhoto(activity, selectedList, 9);
    }

    /**
     * 在Fragment中多选图片
     */
    public static void choosePhoto(Fragment activity, ArrayList<String> selectedList, int total) {
        // The fragment starts the activity itself, so the result goes to the fragment's
        // onActivityResult rather than the activity's.
        PhotoPickerIntent intent = new PhotoPickerIntent(activity.getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        // 是否显示拍照
        intent.setMaxTotal(total);
        // 最多选择照片数量
        intent.setSelectedPaths(selectedList);
        // 已选中的照片地址， 用于回显选中状态
        activity.startActivityForResult(intent, 99);
    }

    public static String getCameraPhoto(Activity activity) {
        return getCameraPhoto(activity, 100);
    }

    /**
     * 相机拍照，获得路径
     */
    public static String getCameraPhoto(Activity activity, int requestCode) {

        // The File from getCacheDir("photo") is joined as text with a generated name such as
        // <millis><5 digits>.png.
        String picPath = MyToolsUtil.getCacheDir("photo") + "/" + MyToolsUtil.getPhotoName(".png");


        Intent goToCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file URI instead of returning a thumbnail in
        // the result.
        Uri uri = Uri.fromFile(new File(picPath));
        goToCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(goToCamera, requestCode);
        // The path is returned before any photo exists, and the file appears only if the camera
        // succeeds.
        return picPath;
    }
}
