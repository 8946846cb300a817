package com.foamtrace.photopicker;

/**
 * Stands in for SelectModel of the PhotoPicker library, which is not served: how many photos the
 * picker lets the user choose. Only the mode the app uses is here.
 */
public enum SelectModel {
    /** Several photos, up to the intent's maximum. */
    MULTI
}
