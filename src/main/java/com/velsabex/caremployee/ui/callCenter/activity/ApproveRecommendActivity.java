/*
 * Lets the user get a QR code, look up the cars it refers to, list their numbers and then confirm
 * the recommendation. A code comes from the camera scanner or from a gallery image and lands in
 * scanCode through onActivityResult. That triggers getRecommendCarsInfo on the presenter. The view
 * callbacks fill or clear the shared list behind the adapter and toggle the empty-state view. The
 * confirm button sends the same username and scanCode pair to submitCarsRecommend, and a reply
 * with status 200 closes the screen.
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
import com.velsabex.caremployee.presenter.callCenter.ApproveRecommendPresenter;
import com.velsabex.caremployee.ui.callCenter.adapter.TextListAdapter;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.zxing.ZXingUtils;
import com.velsabex.caremployee.view.callCenter.ApproveRecommendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveRecommendActivity extends BaseMvpActivity<ApproveRecommendPresenter> implements
        ApproveRecommendView, View.OnClickListener {
    private LinearLayout commonBack;
    private TextView commonTitle;
    private RecyclerView carNumberRecyclerView;
    private TextListAdapter adapter;
    /**
     * The adapter uses this same list. Callbacks change it in place and then notify the adapter,
     * so the field must not be given a new list.
     */
    private List<String> list;
    private HavePicTextView emptyView;
    private HavePicTextView scanBtn;
    private HavePicTextView submitBtn;
    /**
     * This is the last code read from a scan or an image. Null or empty means there is nothing to
     * submit, and a failed lookup resets it to null.
     */
    private String scanCode;

    @Override
    protected ApproveRecommendPresenter createPresenter() {
        return new ApproveRecommendPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_approve_recommend);
    }

    @Override
    protected void bindViews() {
        commonTitle = get(R.id.common_title);
        // title, rightView and rightViewPic are not declared in this class, so they are inherited
        // from BaseMvpActivity.
        commonTitle.setText(title);
        commonBack = get(R.id.left_view);
        commonBack.setOnClickListener(this);

        rightView = get(R.id.right_view);
        // The right header button opens the photo picker, so a QR code can also be read from a
        // saved image.
        rightView.setOnClickListener(this);
        rightViewPic = get(R.id.right_view_pic);
        rightViewPic.setImageResource(R.drawable.select_photo_icon);

        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        scanBtn = get(R.id.scan_btn);
        scanBtn.setOnClickListener(this);

        list = new ArrayList<>();
        carNumberRecyclerView = get(R.id.car_number_recycler_view);
        carNumberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TextListAdapter(list, 17);
        carNumberRecyclerView.setAdapter(adapter);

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
        // The icon is set but hidden, so both buttons show only text. The confirm button below
        // does the same.
        scanBtn.getImageView().setVisibility(View.GONE);
        scanBtn.setText("扫描二维码");
        scanBtn.setBackgroundResource(R.drawable.bg_color_3072dd_round);

        ScreenSizeUtil.configView(submitBtn, this, 200, 80, new int[]{0, 20, 100, 50}, new int[]{0, 20, 0, 20}, new int[]{12, 11});
        submitBtn.setView(HavePicTextView.PicType.Left, 40, 40, 30, R.color.color_FFFFFF);
        submitBtn.setText("确认");
        submitBtn.getImageView().setVisibility(View.GONE);
        submitBtn.setImageResource(R.drawable.upload_icon);
        submitBtn.setBackgroundResource(R.drawable.bg_color_3072dd_round);

        ViewInitUtil.initEmptyView(emptyView, "请扫描二维码");
        // The prompt starts visible and stays that way until a lookup succeeds.
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101：从相册选取的二维码图片
        if (requestCode == 101) {
            // ZXingUtils decodes the chosen image. Only a non-empty code starts a lookup.
            scanCode = ZXingUtils.getScanCode(data);
            if (!MyStringUtil.isEmpty(scanCode)) {
                submitScanCode();
            }
        } else {
            // 这里处理扫描结果
            IntentResult scanResult =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // For any other request code, parseActivityResult returns null when the result did not
            // come from its scanner. A cancelled scan gives null contents, and submitScanCode then
            // ignores them.
            if (scanResult != null) {
                scanCode = scanResult.getContents();
                submitScanCode();
            }
        }
    }

    private void submitScanCode() {
        // This check is repeated so that an empty or cancelled scan never sends a request.
        if (!MyStringUtil.isEmpty(scanCode)) {
            LogUtil.e("zqr", scanCode);
            // The presenter is recreated when it, or its view reference, is missing, so the result
            // callbacks have a live view to reach.
            if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // username comes from SharedPreferencesUtil. The confirm button sends the same two
                // fields.
                jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                jsonObject.put("userScanCode", scanCode);
                mvpPresenter.getRecommendCarsInfo(this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.right_view:
                PhotoChooseUtils.pickPhoto(this);
                break;
            case R.id.scan_btn:
                // Scanning starts only when the camera permission is granted. Otherwise a
                // rationale dialog requests it under code 1007. getCAMERASucceed does nothing, so
                // the user has to tap scan again after granting.
                if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
                    ZXingUtils.toScan(this);
                } else {
                    AndPermissionUtils.showRationaleDialog(this, 1007, Manifest.permission.CAMERA);
                }
                break;
            case R.id.submit_btn:
                // Confirming needs a code from a lookup that has not failed. After
                // onGetCarsInfoError sets scanCode to null, only a new scan or image enables it
                // again.
                if (MyStringUtil.isEmpty(scanCode)) {
                    MyToast.showToastSHORT("扫描码为空请重新扫描");
                } else {
                    if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                        mvpPresenter = createPresenter();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("username", SharedPreferencesUtil.getUserName(this));
                        jsonObject.put("userScanCode", scanCode);
                        mvpPresenter.submitCarsRecommend(this, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @PermissionYes(1007)
    private void getCAMERASucceed(List<String> grantedPermissions) {
    }

    @PermissionNo(1007)
    private void getCAMERAStateDefeated(List<String> deniedPermissions) {
        // When the camera permission is denied permanently, the user can restore it only from the
        // settings dialog.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 默认的提示语。
            AndPermissionUtils.showDefaultSettingDialog(this, 1007);
        }
    }

    @PermissionYes(1008)
    private void getSDCARDSucceed(List<String> grantedPermissions) {
    }

    /**
     * This works like the camera handler above, but for code 1008.
     */
    @PermissionNo(1008)
    private void getSDCARDStateDefeated(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 默认的提示语。
            AndPermissionUtils.showDefaultSettingDialog(this, 1008);
        }
    }

    @Override
    public void onGetCarsInfoSuccess(Object obj) {
        // The presenter must deliver a JSONArray here, because any other type throws
        // ClassCastException on this cast.
        JSONArray data = (JSONArray) obj;
        list.clear();
        list.addAll(MyJsonUtils.getMemberCarList(data));
        adapter.notifyDataSetChanged();

        // A successful lookup hides the prompt, so the list is shown in its place.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onGetCarsInfoError(Throwable e) {
        // A failure clears the list, brings the prompt back and drops scanCode, so confirm refuses
        // until a new code is read.
        list.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        scanCode = null;
    }

    @Override
    public void onSubmitCarsRecommendSuccess(String result) {
        try {
            // The reply is parsed as JSON. Its mes text is shown whatever the status, and only
            // status 200 finishes the activity. With any other status the user stays here and can
            // submit again. A reply that cannot be parsed is only logged.
            JSONObject data = new JSONObject(result);
            MyToast.showToastSHORT(data.optString("mes"));
            switch (data.optInt("status")) {
                case 200:
                    finish();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitCarsRecommendError(Throwable e) {

    }

}
