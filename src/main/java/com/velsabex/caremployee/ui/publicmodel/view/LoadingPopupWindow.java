/*
 * A popup window that shows only a white spinning indicator, centered on a RelativeLayout.
 * Creating the object is enough: the constructor builds the view, sets the inherited
 * canOutsideTouchable flag to false and calls show() straight away. The indicator uses the same
 * index 14 style as the loading dialog.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;

/**
 * Description: <LoadingPopupWindow><br>
 */
public class LoadingPopupWindow extends BasePopupWindow {

    /**
     * Kept so configView can build views after the constructor assigns it.
     */
    private Context context;

    private AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * Each instance has its own copy of the indicator names, and only entry 14 is read.
     */
    private String[] indicatorName = {"BallBeatIndicator",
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
     * The popup is shown as soon as it is built, so callers only keep the reference in order to
     * dismiss it later.
     */
    public LoadingPopupWindow(Context context) {
        this.context = context;
        configView();

        // Set after the content view is installed by configView, and before show().
        canOutsideTouchable = false;

        show();
    }

    private void configView() {
        RelativeLayout rootView = new RelativeLayout(context);

        avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        // 100 by 100, centered through the CENTER_IN_PARENT rule.
        ScreenSizeUtil.configView(avLoadingIndicatorView, context, 100, 100, null, null, new int[]{RelativeLayout.CENTER_IN_PARENT});
        avLoadingIndicatorView.setIndicator(indicatorName[14]);
        avLoadingIndicatorView.setIndicatorColor(context.getResources().getColor(R.color.color_FFFFFF));
        rootView.addView(avLoadingIndicatorView);

        // The content view is installed before the animation starts. The indicator is already
        // spinning when show() runs in the constructor.
        setView(context, rootView);

        avLoadingIndicatorView.show();
    }
}
