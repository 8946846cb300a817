/*
 * Screen where a call-center user scans a QR code, sees the order it belongs to, and confirms it
 * as a goods recommendation. The scan button checks the CAMERA permission and starts the scanner.
 * onActivityResult stores the result in scanCode and at once asks the presenter for the order's
 * details. The presenter's callbacks then fill or clear the list shown by the RecyclerView. The
 * confirm button sends the username with the same scanCode, and the screen closes only when the
 * reply's status is 200. scanCode links these steps: a scan sets it, and a failed order lookup
 * resets it to null.
 */
package com.velsabex.caremployee.ui.callCenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.presenter.callCenter.GoodsRecommendPresenter;
import com.velsabex.caremployee.ui.callCenter.adapter.TextListAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.zxing.ZXingUtils;
import com.velsabex.caremployee.view.callCenter.GoodsRecommendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：推荐商品信息录入界面
 */

public class GoodsRecommendActivity extends BaseMvpActivity<GoodsRecommendPresenter>
        implements GoodsRecommendView, View.OnClickListener {
    private TextView commonTitle;
    private LinearLayout commonBack;


    private HavePicTextView scanBtn;
    private HavePicTextView submitBtn;

    private RecyclerView goodsInfoRecyclerView;
    /**
     * Rows shown by the adapter, which is built over this same instance, so the callbacks edit it
     * in place and then call notifyDataSetChanged instead of replacing it.
     */
    private List<String> list;
    private TextListAdapter adapter;
    private HavePicTextView emptyView;

    /**
     * Last scanned code; it is checked for emptiness before the lookup in onActivityResult and
     * before the confirm request in onClick.
     */
    private String scanCode;

    @Override
    protected GoodsRecommendPresenter createPresenter() {
        return new GoodsRecommendPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_goods_recommend);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        commonTitle.setText(title);

        commonBack = get(R.id.left_view);
        commonBack.setOnClickListener(this);

        // The right header slot shows the photo icon and, through onClick, opens the photo picker.
        rightView = get(R.id.right_view);
        rightView.setOnClickListener(this);

        rightViewPic = get(R.id.right_view_pic);
        rightViewPic.setImageResource(R.drawable.select_photo_icon);
        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

        scanBtn = get(R.id.scan_btn);
        scanBtn.setOnClickListener(this);

        list = new ArrayList<>();
        goodsInfoRecyclerView = get(R.id.goods_recycler_view);
        goodsInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new TextListAdapter(list);
        goodsInfoRecyclerView.setAdapter(adapter);
        emptyView = get(R.id.empty_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(scanBtn, this, 200, 80, new int[]{100, 20, 0, 50}, new int[]{0, 20, 0, 20}, new int[]{12});
        scanBtn.setView(HavePicTextView.PicType.Left, 40, 40, 30, R.color.color_FFFFFF);
        scanBtn.setImageResource(R.drawable.scan_icon);
        scanBtn.setText("扫描二维码");
        // Both buttons hide their image, so only the text shows on the rounded background.
        scanBtn.getImageView().setVisibility(View.GONE);
        scanBtn.setBackgroundResource(R.drawable.bg_color_3072dd_round);

        ScreenSizeUtil.configView(submitBtn, this, 200, 80, new int[]{0, 20, 100, 50}, new int[]{0, 20, 0, 20}, new int[]{12, 11});
        submitBtn.setView(HavePicTextView.PicType.Left, 40, 40, 30, R.color.color_FFFFFF);
        submitBtn.getImageView().setVisibility(View.GONE);
        submitBtn.setText("确认");
        submitBtn.setImageResource(R.drawable.select_photo_icon);
        submitBtn.setBackgroundResource(R.drawable.bg_color_3072dd_round);


        ViewInitUtil.initEmptyView(emptyView,"请扫描二维码");

        // Visible from the start because list is empty until the first successful lookup; the
        // success callback hides it and the error callback shows it again.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 获取CAMERA权限成功
     */
    @PermissionYes(1007)
    private void getCAMERASucceed(List<String> grantedPermissions) {
    }

    /**
     * 获取CAMERA权限失败
     */
    @PermissionNo(1007)
    private void getCAMERAStateDefeated(List<String> deniedPermissions) {
        // Only a permanent denial leads to the settings dialog; after an ordinary denial the user
        // can tap scan again to be asked again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermissionUtils.showDefaultSettingDialog(this, 1007);
        }
    }

    /**
     * 获取SDCARD权限成功
     */
    @PermissionYes(1008)
    private void getSDCARDSucceed(List<String> grantedPermissions) {
    }

    /**
     * 获取SDCARD权限失败
     */
    @PermissionNo(1008)
    private void getSDCARDStateDefeated(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermissionUtils.showDefaultSettingDialog(this, 1008);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 101 are read through ZXingUtils; any other request code goes
        // to IntentIntegrator, which returns null for results that are not its own scan, so those
        // are ignored.
        if (requestCode == 101) {
            scanCode = ZXingUtils.getScanCode(data);
            // A cancelled or empty scan still overwrites scanCode but sends no lookup, so a later
            // tap on confirm reports an empty code.
            if (!MyStringUtil.isEmpty(scanCode)) {
                submitScanCode();
            }
        } else {

            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                scanCode = intentResult.getContents();

                if (!MyStringUtil.isEmpty(scanCode)) {
                    LogUtil.e("zqr", scanCode);
                    submitScanCode();
                }
            }
        }
    }

    /**
     * 提交扫描码
     */
    private void submitScanCode() {
        // Rebuilds the presenter if it is missing or has lost its view, so the request has a
        // presenter that reports back to this activity.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The lookup body carries only the code, e.g. {"scanCode":"ABC123"}; the confirm
            // request also adds the username.
            jsonObject.put("scanCode", scanCode);

            mvpPresenter.getRecommendGoodsOrderInfo(this, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view: {
                finish();
            }
            break;

            case R.id.right_view: {
                PhotoChooseUtils.pickPhoto(this);
            }
            break;

            case R.id.scan_btn: {
                //                扫描二维码
                if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
                    // With camera permission the scanner starts directly, and its result returns
                    // through onActivityResult.
                    ZXingUtils.toScan(this);
                } else {
                    //如果没有这个权限，即申请权限
                    AndPermissionUtils.showRationaleDialog(this, 1007, Manifest.permission.CAMERA);
                }
            }
            break;

            case R.id.submit_btn: {
                //                提交扫描码
                if (MyStringUtil.isEmpty(scanCode)) {
                    // Reached before any scan, after a cancelled scan, or after a failed lookup
                    // has cleared scanCode.
                    MyToast.showToastSHORT("扫描码为空请重新扫描");
                } else {
                    if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                        mvpPresenter = createPresenter();
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                        jsonObject.put("scanCode", scanCode);

                        mvpPresenter.submitGoodsRecommend(this, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            break;
        }
    }

    @Override
    public void onGetRecommendGoodsOrderInfoSuccess(Object response) {

        JSONObject data = (JSONObject) response;

        // Rows are rebuilt each time, so scanning a second code replaces the first order's six
        // lines instead of appending to them; optString gives an empty string for a missing field,
        // so that row shows only its label.
        list.clear();
        list.add("订单编号:" + data.optString("orderId"));
        list.add("订单类型:" + data.optString("orderTypeName"));
        list.add("订单状态:" + data.optString("orderStatusName"));
        list.add("车主姓名:" + data.optString("userName"));
        list.add("订单金额:" + data.optString("totalAmount"));
        list.add("订单时间:" + data.optString("orderTime"));
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);


    }

    @Override
    public void onGetRecommendGoodsOrderInfoError(Throwable e) {
        list.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        // With scanCode cleared, confirm cannot submit a code whose order lookup failed; it shows
        // the empty-code toast instead.
        scanCode = null;
    }

    @Override
    public void onSubmitGoodsRecommendSuccess(String response) {

        try {
            JSONObject data = new JSONObject(response);

            // The server's message is shown whatever the status is.
            MyToast.showToastSHORT(data.optString("mes"));

            // Only status 200 closes the screen; any other status leaves the scan and the order
            // rows in place, so the user can tap confirm again.
            switch (data.optInt("status")) {
                case 200: {
                    finish();
                }
                break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSubmitGoodsRecommendError(Throwable e) {

    }
}
