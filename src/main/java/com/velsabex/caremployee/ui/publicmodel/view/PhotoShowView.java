/*
 * Shows one photo full screen on black in a popup, with a round close button at the top right. The
 * constructor loads a local file when path is non-empty and otherwise loads url. It then shows the
 * popup at once. initPicView must run before the image load, because the load targets photoView.
 */
package com.velsabex.caremployee.ui.publicmodel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

/**
 * Description: <PhotoShowView><br>
 */
public class PhotoShowView extends BasePopupWindow {

    private Context context;

    private RelativeLayout rootView;

    private ImageView photoView, delView;

    /**
     * Assigned in the constructor, but only the constructor argument is used to load the image.
     */
    private String url;

    public PhotoShowView(final Context context, String url, String path) {
        this.url = url;
        this.context = context;

        initPicView();

        ImageLoaderUtils.defaultDisplayImage(!MyStringUtil.isEmpty(path) ? "file://" + path : url, photoView);

        show();
    }

    private void initPicView() {
        rootView = new RelativeLayout(context);
        rootView.setBackgroundResource(R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty listener makes the root clickable, so taps on the backdrop are consumed there.
        // They neither reach views underneath nor close the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Fills the root and is centered, so the close button added after it draws on top.
        photoView = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
        rootView.addView(photoView);

        delView = new ImageView(context);
        // 50 by 50, aligned to the parent's right edge.
        ViewSizeUtil.configViewInRelativeLayout(delView, 50, 50, new int[]{0, 60, 10, 0}, null,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        delView.setImageResource(R.drawable.round_close_icon);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only way this view closes itself.
                dismiss();
            }
        });
        rootView.addView(delView);

        setView(context, rootView);
    }

}
