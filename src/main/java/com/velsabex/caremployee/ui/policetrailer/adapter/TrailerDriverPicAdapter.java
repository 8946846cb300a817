/*
 * Supplies BasePicListItemAdapter with fixed sizing for a list of picture strings: 100 by 100
 * pictures and four margins of 5.
 */
package com.velsabex.caremployee.ui.policetrailer.adapter;

import com.velsabex.caremployee.ui.publicmodel.adapter.BasePicListItemAdapter;

import java.util.List;

public class TrailerDriverPicAdapter extends BasePicListItemAdapter {
    public TrailerDriverPicAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getPicHeight() {
        return 100;
    }

    @Override
    public int getPicWidth() {
        return 100;
    }

    @Override
    public int[] getChildMargins() {
        return new int[]{5, 5, 5, 5};
    }

    @Override
    public int[] getChildPadding() {
        // Returns null rather than an array, so no padding values reach the base class.
        return null;
    }
}
