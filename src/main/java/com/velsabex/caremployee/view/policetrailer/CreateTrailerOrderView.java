/*
 * Callbacks for saving a police clearance: success passes a String message, and the error callback
 * takes no argument.
 */
package com.velsabex.caremployee.view.policetrailer;

public interface CreateTrailerOrderView {
    void onSaveTPoliceClearanceSuccess(String msg);

    void onSaveTPoliceClearanceError();
}
