/*
 * Fills each cell of item_scond_menu from one UserChildPermissionBean, showing its label and icon
 * in a PicAndTextView. BaseQuickAdapter calls convert once for each bound cell. Each call sizes
 * the cell and the button through ViewSizeUtil and then sets the text and image from the item.
 */
package com.velsabex.caremployee.ui.driver.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;

import java.util.List;

public class ScondMenuBaseQuickAdapter extends BaseQuickAdapter<UserChildPermissionBean> {


    public ScondMenuBaseQuickAdapter(List<UserChildPermissionBean> data) {
        super(R.layout.item_scond_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserChildPermissionBean item) {

        LinearLayout linearLayout_temp = helper.getView(R.id.root_view);
        // The cast applies to uiWidth before the division, so the width comes from integer
        // division. For example, a uiWidth of 750 gives 750 / 4 = 187, and the remainder is
        // dropped.
        ViewSizeUtil.configViewInLinearLayout(linearLayout_temp, (int) ViewSizeUtil.uiWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        PicAndTextView picAndTextView_temp = helper.getView(R.id.btn_view);
        ViewSizeUtil.configViewInLinearLayout(picAndTextView_temp, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 0, 0}, null);
        picAndTextView_temp.setMarginSize(6);//设置间距
        // The picture position, the two 32 values, the 14 value and the text color all go to
        // setView before the text and image are set.
        picAndTextView_temp.setView(PicAndTextView.PicType.Top, 32, 32, 14, R.color.default_text_color);
        picAndTextView_temp.setText(item.getLabel());
        picAndTextView_temp.setImageResource(item.getIconId());

    }
}
