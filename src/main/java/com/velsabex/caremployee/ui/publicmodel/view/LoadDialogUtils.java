/*
 * Builds and controls one full-screen loading dialog: a spinning white indicator above an optional
 * white message. createLoadingDialog builds a new Dialog, stores it in a static field and returns
 * it without showing it. show and closeDialog then act on that stored dialog. Only one dialog is
 * tracked at a time, so these calls always affect the most recently created one. The shorter
 * overloads pass an empty message and default cancelable to true.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
 * Description: <LoadDialogUtils><br>
 */
public class LoadDialogUtils {

    /**
     * Shared by every caller. Each createLoadingDialog call overwrites it, and the previous
     * dialog, if still showing, is no longer reachable through show or closeDialog.
     */
    private static Dialog loadingDialog;

    /**
     * Names the AVLoadingIndicatorView accepts for setIndicator. Only index 14,
     * "BallSpinFadeLoaderIndicator", is used here.
     */
    private static String[] indicatorName = {"BallBeatIndicator",
            "BallClipRotateIndicator",
            "BallClipRotateMultipleIndicator",
            "BallClipRotatePulseIndicator",
            "BallGridBeatIndicator",
            "BallGridPulseIndicator",
            "BallPulseIndicator",
            "BallPulseRiseIndicator",
            "BallPulseSyncIndicator",
            "BallRotateIndicator",
            "BallScaleIndicator",
            "BallScaleMultipleIndicator",
            "BallScaleRippleIndicator",
            "BallScaleRippleMultipleIndicator",
            "BallSpinFadeLoaderIndicator",
            "BallTrianglePathIndicator",
            "BallZigZagDeflectIndicator",
            "BallZigZagIndicator",
            "CubeTransitionIndicator",
            "LineScaleIndicator",
            "LineScalePartyIndicator",
            "LineScalePulseOutIndicator",
            "LineScalePulseOutRapidIndicator",
            "LineSpinFadeLoaderIndicator",
            "PacmanIndicator",
            "SemiCircleSpinIndicator",
            "SquareSpinIndicator",
            "TriangleSkewSpinIndicator",
    };

    /**
     * cancelable only controls the back key. Touching outside never cancels, because
     * setCanceledOnTouchOutside is always false.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {

        LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        ScreenSizeUtil.configView(avLoadingIndicatorView, context, 100, 100, null, null);
        // Index 14 selects "BallSpinFadeLoaderIndicator" from the list above.
        avLoadingIndicatorView.setIndicator(indicatorName[14]);
        avLoadingIndicatorView.setIndicatorColor(context.getResources().getColor(R.color.color_FFFFFF));
        layout.addView(avLoadingIndicatorView);
        // Starts the animation now, so it is already running when the dialog appears.
        avLoadingIndicatorView.show();

        TextView tipTextView = new TextView(context);
        // Text size 34 in white. An empty msg still adds the TextView, so it takes part in the
        // vertical layout.
        ScreenSizeUtil.configView(tipTextView, context, null, null, 34, R.color.color_FFFFFF);
        tipTextView.setSingleLine(false);
        tipTextView.setText(msg);
        layout.addView(tipTextView);

        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is stretched to match the parent in both directions, so the centered layout
        // places the indicator in the middle of the screen.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // An empty BitmapDrawable replaces the default dialog window background, so only the
        // indicator and text show over the screen.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // Not shown yet. Call show() or show the returned dialog.
        return loadingDialog;
    }

    /**
     * Does nothing if no dialog has been created yet or if it is already showing.
     */
    public static void show() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();

        }
    }

    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, "", true);
    }

    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        return createLoadingDialog(context, "", cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, true);
    }

    /**
     * Dismisses the dialog but keeps the reference, so a later show() can display the same dialog
     * again.
     */
    public static void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
