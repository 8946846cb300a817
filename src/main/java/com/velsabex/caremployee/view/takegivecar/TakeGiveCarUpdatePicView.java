/*
 * Car part image commit callbacks: a String message on success, a Throwable on failure.
 */
package com.velsabex.caremployee.view.takegivecar;

public interface TakeGiveCarUpdatePicView {

    void onCommitCarPartsImagesSuccess(String msg);

    void onCommitCarPartsImagesError(Throwable e);
}
