/*
 * Image commit callbacks: a String message on success, and the Throwable on failure.
 */
package com.velsabex.caremployee.view.takegivecar;

/**
 * 上传送车图片
 */
public interface TakeGiveCarUploadFinishPicView {
    void onCommitGiverCarImagesSuccess(String msg);

    void onCommitGiverCarImagesError(Throwable e);
}
