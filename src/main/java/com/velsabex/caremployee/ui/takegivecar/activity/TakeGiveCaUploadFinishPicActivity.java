/*
 * Lets a driver view or attach two car photos, the body in slot 0 and the dashboard in slot 1, and
 * submit them for a bill and order. Parallel arrays indexed by slot hold each tile, its delete
 * icon, the local photo path and the remote key or address. The canSubmit extra decides whether
 * the driver can take, delete and submit photos or can only view them. Submitting runs in a set
 * order: it checks that both slots are filled, fetches an OSS token, uploads any newly taken
 * photos, then sends the keys as JSON through the presenter. A response with status 200 finishes
 * the page with result code 11.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarUploadFinishPicPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.PhotoShowView;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.utils.tools.AliYunOssUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.ImageLoaderUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.PhotoChooseUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ImageCompressUtils;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarUploadFinishPicView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代驾：上传收车信息页面
 *
 */
public class TakeGiveCaUploadFinishPicActivity extends BaseMvpActivity<TakeGiveCarUploadFinishPicPresenter>
        implements TakeGiveCarUploadFinishPicView, View.OnClickListener{

    private RelativeLayout finishPicLayout;
    private TextView finishTitle,finishHint;
    /**
     * The same index, 0 for the body and 1 for the dashboard, is shared by pic, picDel, picPath,
     * picUrl and carLocationName.
     */
    private PicAndTextView[] pic = new PicAndTextView[2];
    private ImageView[] picDel = new ImageView[2];
    private TextView submitBtn;

    /**
     * Holds the local file of a photo taken on this page. It stays empty when a slot only shows an
     * image passed in through the intent.
     */
    private String[] picPath = new String[2];
    /**
     * Holds either the address passed in through the intent or, after a new photo, the object key
     * the photo will be uploaded under. An empty entry means the slot has no photo, and the submit
     * check rejects that.
     */
    private String[] picUrl = new String[2];
    private String[] carLocationName = {"车身","仪表盘"};
    private String billId,orderId,carBodyImg,mileageImg;
    //true-司机接单后可修改，false-司机接单后不可修改，仅查看
    private boolean canSubmit;


    @Override
    protected TakeGiveCarUploadFinishPicPresenter createPresenter() {
        return new TakeGiveCarUploadFinishPicPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_upload_finish_pic);
    }

    @Override
    protected void bindViews() {
        billId = getIntent().getStringExtra("billId");
        orderId = getIntent().getStringExtra("orderId");
        carBodyImg = getIntent().getStringExtra("carBodyImg");
        mileageImg = getIntent().getStringExtra("mileageImg");
        // The default is false, so if the extra is missing the page opens read-only.
        canSubmit = getIntent().getBooleanExtra("canSubmit",false);

        commonTitle = get(R.id.common_title);
        commonTitle.setText("车辆照片");
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);

        finishPicLayout = get(R.id.finish_pic_layout);
        finishTitle = get(R.id.finish_title);
        finishHint = get(R.id.finish_hint);
        pic[0] = get(R.id.car_font_pic);
        picDel[0] = get(R.id.car_font_pic_del);
        pic[1] = get(R.id.car_panel_pic);
        picDel[1] = get(R.id.car_panel_pic_del);
        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

        for(int i=0;i<pic.length;i++){
            pic[i].setOnClickListener(this);
            picDel[i].setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Existing images are loaded only when at least one was passed in.
        if(!MyStringUtil.isEmpty(carBodyImg) || !MyStringUtil.isEmpty(mileageImg)){
            setPicUrl();
        }
    }

    //图片控件赋值
    private void setPicUrl(){
        // Copying the intent values here means an unchanged slot is re-sent with its existing
        // value on submit.
        picUrl[0] = carBodyImg;
        picUrl[1] = mileageImg;

        for(int i=0;i<picUrl.length;i++){
            if(!MyStringUtil.isEmpty(picUrl[i])){
                ImageLoaderUtils.defaultDisplayImage(picUrl[i],pic[i].getImageView());
                if(canSubmit){
                    picDel[i].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //启动相机
    private void goToCamera(int position){
        // All three permissions are needed. Without them the rationale dialog is shown with
        // request code 1001, which the annotated handlers below receive. The granted handler is
        // empty, so after granting, the driver taps the tile again.
        if(AndPermission.hasPermission(this, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // An empty slot opens the camera, but only in editable mode. A filled slot opens a
            // preview with both its address and its local path instead.
            if(MyStringUtil.isEmpty(picUrl[position])) {
                if(canSubmit){
                    // The slot index is used as the request code, and onActivityResult hands it
                    // back to showPhoto to pick the slot.
                    picPath[position] = PhotoChooseUtils.getCameraPhoto(this, position);
                }
            } else {
                new PhotoShowView(this,picUrl[position],picPath[position]);
            }
        } else {
            AndPermissionUtils.showRationaleDialog(this,1001,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    //删除照片
    private void delPic(int position){
        // Clearing both entries makes the submit check fail for this slot until a new photo is
        // taken.
        picPath[position] = "";
        picUrl[position] = "";
        picDel[position].setVisibility(View.GONE);
        pic[position].setImageResource(R.drawable.bg_null);
    }

    //显示选中的照片
    private void showPhoto(int position){
        if(!MyStringUtil.isEmpty(picPath[position])){
            // The compressed file replaces the original path, so the compressed file is what gets
            // uploaded.
            picPath[position] = ImageCompressUtils.compressImageToFile(picPath[position]);
            ImageLoaderUtils.getImageLoader().displayImage("file:///" + picPath[position],pic[position].getImageView());
            // Gives the photo a new key of the form driver_take_give_car/<time>/<name>.png.
            // Because the slot now has both a path and a key, upLoadPic will upload it.
            picUrl[position] = "driver_take_give_car/" + MyToolsUtil.getUpDataTime() + "/" + MyToolsUtil.getPhotoName(".png");
            picDel[position].setVisibility(View.VISIBLE);
        }
    }

    //提交数据时对数据进行整合上传
    private void submitData(){
        // Recreates the presenter if it or its view reference is missing before the request is
        // sent.
        if(mvpPresenter == null || mvpPresenter.mvpView == null){
            mvpPresenter = createPresenter();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("billId", billId);
            object.put("orderId", orderId);
            object.put("username", SharedPreferencesUtil.getUserName(this));
            // The server field names are mileageImg and carbodyImg, with slot 1 sent first and
            // slot 0 second.
            object.put("mileageImg", picUrl[1]);
            object.put("carbodyImg", picUrl[0]);
            mvpPresenter.commitGiverCarImages(this,object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        initPicLayoutView(finishPicLayout);
        ViewSizeUtil.configViewInRelativeLayout(finishTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,21,0,0}, null, 15, R.color.color_ff333333, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        finishTitle.setText("车辆照片");

        ViewSizeUtil.configViewInRelativeLayout(finishHint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,21,0,0}, null, 15, R.color.color_fff24724, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        finishHint.setText("( 红框为必填 )");

        // Tile 0 sits below the title at the left, and tile 1 sits below the title to the right of
        // tile 0. The anchor array gives one id per rule, with -1 where the rule needs no anchor.
        initPicView(0,new int[]{RelativeLayout.BELOW,RelativeLayout.ALIGN_PARENT_LEFT},new int[]{R.id.finish_title,-1});
        // The delete icon is aligned to the top and right edges of its own tile, so it overlaps
        // the tile's corner.
        initPicDelView(picDel[0],new int[]{R.id.car_font_pic,R.id.car_font_pic});
        initPicView(1,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.finish_title,R.id.car_font_pic});
        initPicDelView(picDel[1],new int[]{R.id.car_panel_pic,R.id.car_panel_pic});

        ViewSizeUtil.configViewInRelativeLayout(submitBtn, 330, 42,
                new int[]{30, 24, 30, 14}, null, 17, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
        // In view-only mode the submit button is removed from the layout entirely.
        submitBtn.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
    }

    private void initPicLayoutView(RelativeLayout view) {
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, new int[]{15, 0, 15, 0});
    }
    private void initPicDelView(ImageView view, @Nullable int[] subject) {
        ViewSizeUtil.configViewInRelativeLayout(view, 29, 29,
                new int[]{0, 5, 5, 0}, null, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_RIGHT},
                subject);
        view.setImageResource(R.drawable.round_close_icon);
    }
    private void initPicView(int position,int[] rule,@Nullable int[] subject) {
        ViewSizeUtil.configViewInRelativeLayout(pic[position], 107, 107,
                new int[]{0, 19, 6, 19}, null, rule, subject);
        pic[position].setBackgroundResource(R.drawable.upload_pic_icon);
        pic[position].setMarginSize(4);
        pic[position].setView(PicAndTextView.PicType.Top, 107, 80, 13, R.color.color_000000);
        pic[position].setText(carLocationName[position] + "");
        if (MyStringUtil.isEmpty(carLocationName[position])) {
            pic[position].getTextView().setVisibility(View.GONE);
        }
        pic[position].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pic[position].getImageView().setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the local paths are saved, so the path of a photo being taken survives if the
        // activity is recreated while the camera is in front.
        outState.putStringArray("picPath", picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String[] savedPicPath = savedInstanceState.getStringArray("picPath");
        if (savedPicPath != null) {
            picPath = savedPicPath;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照成功
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the slot as it was.
        if(resultCode == Activity.RESULT_OK) {
            showPhoto(requestCode);
        }
    }

    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantedRequestPermission) {
    }

    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // The settings dialog appears only for permissions the driver has denied permanently. A
        // plain denial does nothing more.
        if ((AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions))) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    //设置状态栏
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_font_pic:
                goToCamera(0);
                break;
            case R.id.car_font_pic_del:
                delPic(0);
                break;
            case R.id.car_panel_pic:
                goToCamera(1);
                break;
            case R.id.car_panel_pic_del:
                delPic(1);
                break;
            case R.id.left_view:
                finish();
                break;
            case R.id.submit_btn:
                // Slot 0 is checked first, so when both slots are empty only the body message
                // shows.
                if (MyStringUtil.isEmpty(picUrl[0])) {
                    MyToast.showToastSHORT("请上传车辆" + carLocationName[0] + "照片");
                } else if(MyStringUtil.isEmpty(picUrl[1])) {
                    MyToast.showToastSHORT("请上传车辆" + carLocationName[1] + "照片");
                } else {
                    // This loading dialog is closed on token failure, on upload failure, or when
                    // the presenter responds.
                    LoadDialogUtils.createLoadingDialog(this,getString(R.string.submitting)).show();
                    //获取阿里云OSSToken
                    new CommonSendDataHandle(this, new CommonSendDataHandle.GetStsTokenListener() {
                        @Override
                        public void onSuccess() {
                            upLoadPic();
                        }

                        @Override
                        public void onError() {
                            //获取Token失败关闭加载中。
                            LoadDialogUtils.closeDialog();
                        }
                    });
                }
                break;
        }
    }
    //上传图片
    private void upLoadPic(){
        List<String> picList = new ArrayList<>();
        List<String> picUrlList = new ArrayList<>();
        // A slot with a key but no local path holds an image that is already remote, so it is
        // skipped here and only its key is submitted.
        for (int i = 0; i < 2; i++) {
            if(!MyStringUtil.isEmpty(picPath[i]) && !MyStringUtil.isEmpty(picUrl[i])){
                picList.add(picPath[i]);
                picUrlList.add(picUrl[i]);
            }
        }
        // With no new photo there is nothing to upload (and no upload callback), so the stored
        // keys are submitted as they are.
        if(picList.isEmpty()){
            submitData();
            return;
        }
        // A successful upload goes on to submitData, while a failure only closes the loading
        // dialog and leaves the page open.
        AliYunOssUtils.sendImageToOss(picList, picUrlList, new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String imageUrl) {
                submitData();
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    @Override
    public void onCommitGiverCarImagesSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(response);
            MyToast.showToastSHORT(object.optString("mes"));
            // Any status other than 200 only shows the server message and keeps the page open for
            // another attempt.
            switch (object.optInt("status")) {
                case 200:
                    setResult(11);
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitGiverCarImagesError(Throwable e) {
        // A failed request only closes the loading dialog, so the driver can tap submit again.
        LoadDialogUtils.closeDialog();
    }
}
