package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Stands in for PhotoPickerIntent of the PhotoPicker library, which is not served: the intent that
 * starts the library's picker screen (com.foamtrace.photopicker.PhotoPickerActivity, its stand-in
 * here) with its options as extras. The picker answers with the chosen paths as an
 * ArrayList&lt;String&gt; in the result extra "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public static final String EXTRA_SELECT_MODEL = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_SELECTED_PATHS = "default_list";

    public PhotoPickerIntent(Context packageContext) {
        setClassName(packageContext, "com.foamtrace.photopicker.PhotoPickerActivity");
    }

    public void setSelectModel(SelectModel model) {
        putExtra(EXTRA_SELECT_MODEL, model.name());
    }

    /** Whether the picker offers a camera tile. */
    public void setShowCarema(boolean show) {
        putExtra(EXTRA_SHOW_CAMERA, show);
    }

    /** Most photos the user may choose. */
    public void setMaxTotal(int total) {
        putExtra(EXTRA_MAX_TOTAL, total);
    }

    /** Paths shown as already chosen; null leaves none chosen. */
    public void setSelectedPaths(ArrayList<String> paths) {
        if (paths != null) {
            putStringArrayListExtra(EXTRA_SELECTED_PATHS, paths);
        }
    }
}
