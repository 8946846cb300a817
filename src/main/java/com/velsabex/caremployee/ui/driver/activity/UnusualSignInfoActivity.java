/*
 * Lets a driver submit an abnormal sign-in for an order. Intent extras supply the order id, title,
 * take time and description; setView shows an overtime-reason row when the order was taken more
 * than 15 minutes ago. Tapping that row asks the presenter for reason options, and
 * onGetRescueParamsSuccess shows them in a list popup whose choice fills sceneOvertimeReason.
 * Submitting runs a chain of steps: validate, confirm, refresh the STS token if needed, compress
 * the images, upload them to OSS with retries, then send the JSON body through the presenter.
 * Upload failures go through the handler, which dismisses the loading popup and shows a toast.
 */
package com.velsabex.caremployee.ui.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.presenter.driver.UnusualSignInfoPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.AddVideoOrImageView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadingPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextListPopupWindow;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.utils.tools.AliYunOssUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.DateUtils;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ImageCompressUtils;
import com.velsabex.caremployee.utils.ui.ScreenSizeUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.view.driver.UnusualSignInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MVP view for the abnormal sign-in screen; the presenter reports back through
 * onUnusualSignSuccess, onUnusualSignError and onGetRescueParamsSuccess.
 */
public class UnusualSignInfoActivity extends BaseMvpActivity<UnusualSignInfoPresenter> implements UnusualSignInfoView {

    @BindView(R.id.common_title)
    TextView commonTitle;

    @BindView(R.id.des_title)
    TextView desTitle;

    @BindView(R.id.des)
    EditText des;

    @BindView(R.id.add_video_or_image_view)
    AddVideoOrImageView addVideoOrImageView;

    @BindView(R.id.over_time_layout)
    LinearLayout overTimeLayout;

    @BindView(R.id.over_time_label)
    TextView overTimeLabel;

    @BindView(R.id.over_time_info)
    TextView overTimeInfo;

    @BindView(R.id.over_time_img)
    ImageView overTimeImg;

    @BindView(R.id.upload_hint)
    TextView uploadHint;

    @BindView(R.id.submit_btn)
    TextView submitBtn;

    private String title = "";
    private String orderId;
    /**
     * Key of the chosen overtime reason, set to "" in bindViews; while it is empty and isOverTime
     * is true, submit is refused.
     */
    private String sceneOvertimeReason;
    private String abnormalSignDescribe;
    private String takeTime;
    private LoadingPopupWindow loadingDialog;
    /**
     * Retry budget for the OSS upload, reset to 10 in uploadData before each submission and
     * decremented in onFailure.
     */
    private int errorNum = 10;
    /**
     * Set only in setView, from the take-time check.
     */
    private boolean isOverTime = false;
    /**
     * File path returned by the camera helper; it is saved and restored with the instance state so
     * onActivityResult can still find it after the activity is recreated.
     */
    private String picPath;
    /**
     * Holds the reason options from the latest fetch; the popup's item callback indexes into this
     * list by position.
     */
    private List<TextListPopupWindowBean> selectTextBeanList;

    @Override
    protected UnusualSignInfoPresenter createPresenter() {
        return new UnusualSignInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Expects the launching intent to carry an extras bundle, since each read below calls
        // getExtras() directly.
        setContentView(R.layout.activity_unusual_sign_info);
        ButterKnife.bind(this);
        // orderId is assigned only when the extra is present; otherwise it stays null and is sent
        // as null in the request body.
        if (getIntent().getExtras().getString("orderId") != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        // These extras may be absent and come back null; setView guards takeTime with isEmpty,
        // while title and abnormalSignDescribe are passed straight to the views.
        title = getIntent().getExtras().getString("title");
        takeTime = getIntent().getExtras().getString("takeTime");
        abnormalSignDescribe = getIntent().getExtras().getString("abnormalSignDescribe");
    }

    @Override
    protected void bindViews() {
        selectTextBeanList = new ArrayList<>();
        sceneOvertimeReason = "";

        commonTitle.setText(title);
        addVideoOrImageView.setPicRow(1);
        addVideoOrImageView.setClickListener(new AddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // All three permissions must already be granted before the camera helper runs;
                // otherwise the rationale dialog asks for them under request code 1001, which the
                // @PermissionYes/@PermissionNo methods below match.
                if (AndPermission.hasPermission(UnusualSignInfoActivity.this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    picPath = PhotoChooseUtils.getCameraPhoto(UnusualSignInfoActivity.this);
                } else {
                    AndPermissionUtils.showRationaleDialog(UnusualSignInfoActivity.this, 1001, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onPicViewItemClick() {

            }
        });

        // Gives focus to the title, so no input field takes focus when the screen opens.
        ViewInitUtil.getFocus(commonTitle);//获取焦点
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ScreenSizeUtil.configView(desTitle, this, false, 200, new int[]{20, 0, 0, 0}, new int[]{10, 10, 10, 10}, 30, R.color.default_hint_text_color);
        desTitle.setText("描述");
        ScreenSizeUtil.configView(des, this, null, new int[]{10, 10, 10, 10}, 30, R.color.default_text_color);
        // The description field cannot take focus, so the user cannot type in it; it only shows
        // the abnormalSignDescribe extra, and the submit check depends on that extra being
        // non-empty.
        des.setFocusable(false);// 消失焦点
        des.setFocusableInTouchMode(false);
        des.setSingleLine(false);
        des.setMinLines(3); // 先占三行
        des.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        des.setHint("获取异常签到地址出错，请重新定位");
        des.setText(abnormalSignDescribe);

        //接单超过15分钟即为现场超时
        if (!MyStringUtil.isEmpty(takeTime)) {
            // Converts takeTime with the pattern yyyy-MM-dd HH:mm:ss. For example, an order taken
            // at 10:00:00 and opened at 10:16:00 gives 960000 ms, which exceeds 900000 (15
            // minutes), so the reason row appears. At exactly 15 minutes the difference is not
            // greater, so the order is not overtime.
            long takeTimeMillis = DateUtils.getDateTimeMillis(takeTime, "yyyy-MM-dd HH:mm:ss");
            if (System.currentTimeMillis() - takeTimeMillis > 1000 * 60 * 15) {
                isOverTime = true;
                overTimeLayout.setVisibility(View.VISIBLE);
            }
        }
        ScreenSizeUtil.configView(overTimeLabel, this, false, 200, new int[]{20, 0, 0, 0}, new int[]{10, 15, 10, 15}, 30, R.color.default_hint_text_color);
        overTimeLabel.setText("现场超时原因");
        overTimeLabel.setGravity(Gravity.LEFT);

        ScreenSizeUtil.configView(overTimeInfo, this, false, 490, null, new int[]{10, 15, 10, 15}, 30, R.color.default_text_color);
        overTimeInfo.setGravity(Gravity.LEFT);
        overTimeInfo.setHint("请选择现场超时原因");
        ScreenSizeUtil.configView(overTimeImg, this, 40, 40, null, null);

        ScreenSizeUtil.configView(uploadHint, this, null, new int[]{33, 20, 33, 20}, 30, R.color.default_hint_text_color);
        uploadHint.setGravity(Gravity.LEFT);
        uploadHint.setText("请上传异常签到图片，最少1张，最多3张");

        ScreenSizeUtil.configView(submitBtn, this, new int[]{33, 60, 33, 20}, new int[]{0, 20, 0, 20}, 32, R.color.color_FFFFFF);
        submitBtn.setText("异常签到");
    }

    /**
     * 异常签到成功
     *
     * @param response
     */
    @Override
    public void onUnusualSignSuccess(Object response) {

        // Parses the response text and always shows its "mes" field as a toast. Only when status
        // is 200 does the screen return result code 7 and close. The finally block dismisses the
        // loading popup even when parsing throws.
        try {
            JSONObject object = new JSONObject(response.toString());
            if (object == null) {
                return;
            }
            MyToast.showToastSHORT(object.optString("mes"));
            if (object.optInt("status") == 200) {
                setResult(7);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            loadingDialog.dismiss();
        }
    }

    /**
     * 异常签到失败
     */
    @Override
    public void onUnusualSignError() {
        // A failed request only dismisses the loading popup; the form stays filled so the user can
        // try again.
        loadingDialog.dismiss();
    }

    /**
     * 获取救援参数成功
     */
    @Override
    public void onGetRescueParamsSuccess(Object response) {
        // The presenter must pass a JSONArray here, or the cast throws. An empty array leaves the
        // previous options in place and shows a toast.
        JSONArray object = (JSONArray) response;
        if (object.length() > 0) {
            selectTextBeanList.clear();
            selectTextBeanList.addAll(MyJsonUtils.getRescueParamsList(object));
            // The popup shows the display value of each option, but only the key is stored in
            // sceneOvertimeReason and later submitted.
            new TextListPopupWindow(UnusualSignInfoActivity.this, selectTextBeanList, new TextListPopupWindow.OnViewClickListener() {
                @Override
                public void onItemClick(PopupWindow view, int pos) {
                    //返回现场超时原因的值和键
                    overTimeInfo.setText(selectTextBeanList.get(pos).getValue());
                    sceneOvertimeReason = selectTextBeanList.get(pos).getKey();
                    view.dismiss();
                }
            });
        } else {
            MyToast.showToastSHORT("暂无数据");
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick({R.id.left_view, R.id.over_time_layout, R.id.submit_btn})
    public void onClick(View view) {
        // Clicks are handled only when isClickAllowed returns true.
        if (ViewInitUtil.isClickAllowed()) {
            JSONObject object;
            switch (view.getId()) {
                case R.id.left_view://返回
                    finish();
                    break;
                case R.id.over_time_layout://现场超时原因
                    // Builds the dictionary query for the overtime reasons. If the presenter or
                    // its view reference has been released, a new presenter is created first so
                    // the request is not lost.
                    object = new JSONObject();
                    try {
                        object.put("type", 4);
                        object.put("dictType", "RESCUE_OVERTIME_TYPE");
                        object.put("dictKey", "2");
                        object.put("delFlag", 0);
                        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
                            mvpPresenter = createPresenter();
                        }
                        mvpPresenter.getRescueParams( UnusualSignInfoActivity.this, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.submit_btn://异常签到
                    // Checks run in a fixed order: description, then the overtime reason (only
                    // when isOverTime), then at least one image. The first failure shows a toast
                    // and returns, so the confirmation popup never opens.
                    if (MyStringUtil.isEmpty(des.getText().toString())) {
                        MyToast.showToastSHORT("请填写异常签到描述信息");
                        return;
                    }

                    //判断是否现场超时
                    if (isOverTime && MyStringUtil.isEmpty(sceneOvertimeReason)) {
                        MyToast.showToastLONG("请选择现场超时原因");
                        return;
                    }
                    if (addVideoOrImageView.getImagesPathList().size() == 0) {
                        MyToast.showToastLONG("请上传异常原因图片");
                        return;
                    }

                    // Only the left button ("是") continues to checkStsToken; the right button's
                    // callback is empty.
                    new TextPopupWindow(UnusualSignInfoActivity.this, "提示", "是否进行异常签到", "是", "否", new TextPopupWindow.OnViewClickListener() {
                        @Override
                        public void onRightBtnClick(PopupWindow view) {

                        }

                        @Override
                        public void onLeftBtnClick(PopupWindow view) {
                            checkStsToken();
                        }
                    });
                    break;
            }
        }
    }

    //判断STS凭证是否过期,如果过期就重新获取
    private void checkStsToken() {
        // If the cached STS credentials are out of date, new ones are fetched first and uploadData
        // runs only after that succeeds; on error only a toast is shown. Otherwise the upload
        // starts at once.
        if (AliYunOssUtils.tokenIsLate()) {
            new CommonSendDataHandle(this, new CommonSendDataHandle.GetStsTokenListener() {
                @Override
                public void onSuccess() {
                    uploadData();
                }

                @Override
                public void onError() {
                    MyToast.showToastSHORT("图片上传失败,网络异常请检查网络");
                }
            });
        } else {
            uploadData();
        }
    }

    private void uploadData() {
        // More than three images are refused here; zero images were already refused in onClick, so
        // one to three go on to upload.
        if (addVideoOrImageView.getImagesPathList() != null && addVideoOrImageView.getImagesPathList().size() > 3) {
            MyToast.showToastLONG("最多上传三张图片");
        } else {
            loadingDialog = new LoadingPopupWindow(this);
            ArrayList<String> picList = new ArrayList<>();
            // Compresses each selected image into a new list, leaving the view's own path list
            // unchanged, and uploads the compressed files.
            for (int i = 0; i < addVideoOrImageView.getImagesPathList().size(); i++) {
                picList.add(ImageCompressUtils.compressImageToFile(addVideoOrImageView.getImagesPathList().get(i)));
            }
            // Each new submission starts with a fresh budget of 10 retries, even if an earlier
            // attempt used them up.
            errorNum = 10;
            sendPic(picList);
        }
    }

    private void sendPic(final ArrayList<String> picList) {
        //上传图片
        AliYunOssUtils.sendImageToOss(picList, "rescue/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                //提交异常签到参数
                JSONObject object = new JSONObject();
                try {
                    // The request body combines the stored user name, the order id from the
                    // intent, the description text, the uploaded image URL and the reason key,
                    // which is "" when no reason was needed.
                    object.put("username", SharedPreferencesUtil.getUserName(UnusualSignInfoActivity.this));
                    object.put("orderId", orderId);
                    object.put("abnormalSignDescribe", des.getText().toString());
                    object.put("abnormalSignPic", upUrl);
                    object.put("sceneOvertimeReason", sceneOvertimeReason);
                    mvpPresenter.unusualSign( UnusualSignInfoActivity.this, object.toString());

                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                // While the budget lasts, each failure waits one second and then reuploads the
                // whole list before decrementing errorNum. Once the budget is spent, the toast
                // depends on which exception is non-null, with the client exception checked first.
                if (errorNum > 0) {
                    try {
                        Thread.sleep(1000); //1秒
                        sendPic(picList);
                        errorNum--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Message 0 without an object only dismisses the loading popup and shows
                        // no toast.
                        handler.sendEmptyMessage(0);
                    }
                } else if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,网络异常请检查网络"));
                } else if (serviceException != null) {
                    // 服务端异常
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,阿里云服务器异常请稍后再试"));
                } else {
                    handler.sendMessage(Message.obtain(handler, 0, "图片上传失败,手机系统异常"));
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera file path so that a result arriving after the activity is recreated
        // can still be matched to its file.
        outState.putString("picPath", picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path only when the field is still null, so a value set in this instance is
        // kept.
        if (picPath == null) {
            picPath = savedInstanceState.getString("picPath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 99 replaces the whole image list with the "select_result" paths. Result 100
        // appends a compressed copy of the file at picPath and passes the list back to the view so
        // it redraws.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
                addVideoOrImageView.setImagesPathList(imageList);
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 100) {
                    if (resultCode == RESULT_OK) {
                        LogUtil.d("zqr", picPath);
                        addVideoOrImageView.getImagesPathList().add(ImageCompressUtils.compressImageToFile(picPath));
                        addVideoOrImageView.setImagesPathList(addVideoOrImageView.getImagesPathList());
                    }
                }
            }
        }
    }

    /**
     * Created when the activity is constructed, so it uses the main thread's Looper; upload
     * callbacks post what=0 here to change the popup and show toasts on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (msg.obj != null) {
                        MyToast.showToastSHORT(String.valueOf(msg.obj));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantPermissions) {

    }

    /**
     * Opens the default settings dialog only when at least one denied permission was denied
     * permanently; otherwise nothing happens and the user can tap add again to be asked once more.
     */
    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // 是否有不再提示并拒绝的权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

}
