/*
 * Lets the user view, take, delete and submit nine car photos for a pickup or handover order: six
 * labelled slots (left front, right rear, pickup sheet, dashboard, interior, trunk) that must all
 * be filled, and three unlabelled damage-detail slots that are optional. Slot i links pic[i],
 * picDel[i], picPath[i] (a local file) and picUrl[i] (a remote key or existing address), and
 * onClick maps view ids to these indexes. Existing photos arrive as JSON in an intent extra and
 * fill picUrl. A new photo goes camera, then onActivityResult, then showPhoto, which gives it a
 * local path and a generated key. Submitting runs the required-photo checks and a
 * CommonSendDataHandle callback, uploads new photos in upLoadPic, then submitData sends the JSON
 * to the presenter, whose success callback closes the screen.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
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
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarUpdatePicPresenter;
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
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarUpdatePicView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 接交车更多照片
 */
public class TakeGiveCarUpdatePicActivity extends BaseMvpActivity<TakeGiveCarUpdatePicPresenter> implements TakeGiveCarUpdatePicView, View.OnClickListener {

    /**
     * Three card sections, each a RelativeLayout holding a title and its tiles: exterior (slots
     * 0-2), interior (slots 3-5) and damage details (slots 6-8); only the first two have a hint
     * label.
     */
    private RelativeLayout outPicLayout;
    private TextView outTitle, outHint;
    private RelativeLayout inPicLayout;
    private TextView inTitle, inHint;
    private RelativeLayout detailsPicLayout;
    private TextView detailsTitle;

    /**
     * 0左前方
     * 1右后方
     * 2接车单
     * 3仪表盘
     * 4车内
     * 5后备箱
     */
    private PicAndTextView[] pic = new PicAndTextView[9];

    /**
     * 删除图片
     */
    private ImageView[] picDel = new ImageView[9];

    /**
     * Shown only when canSubmit is true; its click runs the required-photo checks and then the
     * upload chain.
     */
    private TextView submitBtn;

    /**
     * Local file path of a photo taken on this screen, per slot. It stays null for slots whose
     * photo came from carPartsImagesJson and is set to "" by delPic. upLoadPic only uploads slots
     * where both this and picUrl are non-empty, so photos already on the server are not sent
     * again.
     */
    private String[] picPath = new String[9];
    /**
     * Per-slot remote address: either the value read from carPartsImagesJson or, after a new
     * photo, the generated object key. An empty or null entry means the slot is empty; the submit
     * checks, goToCamera's tap behaviour and submitData's JSON all read this array.
     */
    private String[] picUrl = new String[9];

    /**
     * Label per slot; the empty names of slots 6-8 make initPicView draw those tiles as untitled,
     * optional ones, and the first six feed the "please upload" toasts.
     */
    private String[] carLocationName = {"左前方","右后方","接车单","仪表盘","车内","后备箱","","",""};

    /**
     * 接车单号
     */
    private String billId;

    /**
     * 工单号
     */
    private String orderId;

    /**
     * 是否可提交
     */
    private boolean canSubmit;

    /**
     * 已有的图片地址
     */
    private String carPartsImagesJson;

    @Override
    protected TakeGiveCarUpdatePicPresenter createPresenter() {
        return new TakeGiveCarUpdatePicPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_update_pic);
    }

    @Override
    protected void bindViews() {
        // canSubmit defaults to false, so a caller that omits it gets a read-only viewer: no
        // submit button, no delete icons and no camera.
        billId = getIntent().getStringExtra("billId");
        orderId = getIntent().getStringExtra("orderId");
        canSubmit = getIntent().getBooleanExtra("canSubmit",false);
        carPartsImagesJson = getIntent().getStringExtra("carPartsImagesJson");

        // commonTitle and leftView are inherited fields; leftView works as the back button through
        // onClick.
        commonTitle = get(R.id.common_title);
        commonTitle.setText("车辆照片及车内照片");
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);

        outPicLayout = get(R.id.out_pic_layout);
        outTitle = get(R.id.out_title);
        outHint = get(R.id.out_hint);

        // These indexes must match the switch in onClick, the JSON keys in setPicUrl and
        // submitData, and carLocationName; moving a view to another index changes which key its
        // photo is saved under.
        pic[0] = get(R.id.left_font_pic);
        picDel[0] = get(R.id.left_font_pic_del);
        pic[1] = get(R.id.right_behind_pic);
        picDel[1] = get(R.id.right_behind_pic_del);
        pic[2] = get(R.id.take_order_pic);
        picDel[2] = get(R.id.take_order_pic_del);

        inPicLayout = get(R.id.in_pic_layout);
        inTitle = get(R.id.in_title);
        inHint = get(R.id.in_hint);
        pic[3] = get(R.id.panel_pic);
        picDel[3] = get(R.id.panel_pic_del);
        pic[4] = get(R.id.inside_pic);
        picDel[4] = get(R.id.inside_pic_del);
        pic[5] = get(R.id.trunk_pic);
        picDel[5] = get(R.id.trunk_pic_del);

        detailsPicLayout = get(R.id.details_pic_layout);
        detailsTitle = get(R.id.details_title);
        pic[6] = get(R.id.details_pic_one);
        picDel[6] = get(R.id.details_pic_one_del);
        pic[7] = get(R.id.details_pic_two);
        picDel[7] = get(R.id.details_pic_two_del);
        pic[8] = get(R.id.details_pic_three);
        picDel[8] = get(R.id.details_pic_three_del);

        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);

        // One listener covers all 18 tile and delete views, so onClick needs a case for every id
        // bound above.
        for (int i = 0; i < pic.length; i++) {
            pic[i].setOnClickListener(this);
            picDel[i].setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Without existing photos every slot starts empty and setPicUrl is skipped.
        if(!MyStringUtil.isEmpty(carPartsImagesJson)){
            setPicUrl();
        }
    }

    /**
     * Parses carPartsImagesJson into picUrl and draws the existing photos. A missing named key
     * gives "" through optString, so that slot stays empty. Entries of the "parts" array fill
     * slots 6, 7 and 8 in order; a two-element array fills 6 and 7 and leaves 8 null.
     */
    private void setPicUrl(){
        try {
            JSONObject jsonObject = new JSONObject(carPartsImagesJson);

            picUrl[0] = jsonObject.optString("leftFont");
            picUrl[1] = jsonObject.optString("rightBehind");
            picUrl[2] = jsonObject.optString("takeOrder");
            picUrl[3] = jsonObject.optString("panel");
            picUrl[4] = jsonObject.optString("inside");
            picUrl[5] = jsonObject.optString("trunk");

            JSONArray jsonArray = jsonObject.getJSONArray("parts");
            for(int i=0;i<jsonArray.length();i++){
                picUrl[i+6] = jsonArray.optString(i);
            }

            // Only non-empty slots are drawn; empty ones keep the placeholder set up in
            // initPicView, and delete icons appear only when editing is allowed.
            for(int i=0;i<picUrl.length;i++){
                if (!MyStringUtil.isEmpty(picUrl[i])){
                    ImageLoaderUtils.defaultDisplayImage(picUrl[i],pic[i].getImageView());
                    if(canSubmit){
                        picDel[i].setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on a tile. With all three permissions granted, an empty slot opens the camera
     * (only when editing is allowed), and a filled slot opens a PhotoShowView preview with both
     * the remote address and the local path. Without permissions, the rationale dialog asks for
     * them under request code 1001; the tap is not repeated after a grant.
     */
    private void goToCamera(int index){
        if(AndPermission.hasPermission(this,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if(MyStringUtil.isEmpty(picUrl[index])){
                if(canSubmit){
                    // The slot index doubles as the activity request code, which is how
                    // onActivityResult finds the slot; the returned path is stored before the
                    // camera writes the file and survives recreation through onSaveInstanceState.
                    picPath[index]= PhotoChooseUtils.getCameraPhoto(TakeGiveCarUpdatePicActivity.this,index);
                }
            } else {
                new PhotoShowView(TakeGiveCarUpdatePicActivity.this,picUrl[index],picPath[index]);
            }
        }else {
            AndPermissionUtils.showRationaleDialog(TakeGiveCarUpdatePicActivity.this,1001,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Clearing both arrays makes the slot count as empty everywhere: the submit check fails for
     * slots 0-5, upLoadPic skips it, submitData sends "" for a named key or leaves it out of
     * parts, and the next tap opens the camera again.
     */
    private void delPic(int index){
        picPath[index] = "";
        picUrl[index] = "";
        picDel[index].setVisibility(View.GONE);
        pic[index].setImageResource(R.drawable.bg_null);
    }

    private void showPhoto(int requestCode){
        if(!MyStringUtil.isEmpty(picPath[requestCode])){
            picPath[requestCode] = ImageCompressUtils.compressImageToFile(picPath[requestCode]);
            ImageLoaderUtils.defaultDisplayImage("file:///"+picPath[requestCode],pic[requestCode].getImageView());
            // The key is only generated here; the file is uploaded later in upLoadPic, and
            // retaking a photo after delete gives a fresh key.
            picUrl[requestCode] = "driver_take_give_car/"+ MyToolsUtil.getUpDataTime()+"/"+ MyToolsUtil.getPhotoName(".png");
            picDel[requestCode].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the request body and hands it to the presenter. It runs last in the submit chain,
     * either after the OSS callback reports onFinish or directly when there is nothing new to
     * upload.
     */
    private void submitData(){
        // The presenter is recreated if it or its view link is null, so the commit call below has
        // a target.
        if(mvpPresenter ==null || mvpPresenter.mvpView ==null){
            mvpPresenter = createPresenter();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("billId",billId);
            jsonObject.put("orderId",orderId);
            jsonObject.put("username", SharedPreferencesUtil.getUserName(TakeGiveCarUpdatePicActivity.this));

            JSONObject imgJson = new JSONObject();
            // Slots 0-5 are non-empty here because onClick checked them before starting the chain.
            imgJson.put("leftFont",picUrl[0]);
            imgJson.put("rightBehind",picUrl[1]);
            imgJson.put("takeOrder",picUrl[2]);
            imgJson.put("panel",picUrl[3]);
            imgJson.put("inside",picUrl[4]);
            imgJson.put("trunk",picUrl[5]);

            // Damage photos are compacted: with slot 6 empty and slots 7 and 8 filled, parts is
            // [url7, url8], so on the next load setPicUrl shows them in slots 6 and 7.
            JSONArray partArray = new JSONArray();
            if(!MyStringUtil.isEmpty(picUrl[6])) {
                partArray.put(picUrl[6]);
            }
            if(!MyStringUtil.isEmpty(picUrl[7])) {
                partArray.put(picUrl[7]);
            }
            if(!MyStringUtil.isEmpty(picUrl[8])) {
                partArray.put(picUrl[8]);
            }
            imgJson.put("parts",partArray);

            jsonObject.put("carPartsImgs",imgJson);

            mvpPresenter.commitCarPartsImages(TakeGiveCarUpdatePicActivity.this,jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes and places every view in code. In each section the first tile sits below the title at
     * the left, and each following tile is RIGHT_OF the previous one, so anchor ids must belong to
     * views in the same RelativeLayout.
     */
    @Override
    protected void setView() {
        initPicLayoutView(outPicLayout);

        //车辆外观
        ViewSizeUtil.configViewInRelativeLayout(outTitle,WRAP_CONTENT,WRAP_CONTENT,new int[]{0,21,0,0},null,15,R.color.color_ff333333,new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        outTitle.setText("车辆外观");

        //红框为必填
        ViewSizeUtil.configViewInRelativeLayout(outHint,WRAP_CONTENT,WRAP_CONTENT,new int[]{0,21,0,0},null,15,R.color.color_fff24724,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        outHint.setText("( 红框为必填 )");

        //左前方
        initPicView(0,new int[]{RelativeLayout.BELOW,RelativeLayout.ALIGN_PARENT_LEFT},new int[]{R.id.out_title,-1});
        // Both anchors are the tile's own id because initPicDelView applies ALIGN_TOP and
        // ALIGN_RIGHT, pinning the delete icon to the tile's top-right corner.
        initPicDelView(picDel[0],new int[]{R.id.left_font_pic,R.id.left_font_pic});

        //右后方
        initPicView(1,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.out_title,R.id.left_font_pic});
        initPicDelView(picDel[1],new int[]{R.id.right_behind_pic,R.id.right_behind_pic});

        //接车单
        initPicView(2,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.out_title,R.id.right_behind_pic});
        initPicDelView(picDel[2],new int[]{R.id.take_order_pic,R.id.take_order_pic});


        initPicLayoutView(inPicLayout);

        //车内照片
        ViewSizeUtil.configViewInRelativeLayout(inTitle,WRAP_CONTENT,WRAP_CONTENT,15,R.color.color_ff333333,new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        inTitle.setText("车内照片");

        //红框为必填
        ViewSizeUtil.configViewInRelativeLayout(inHint,WRAP_CONTENT,WRAP_CONTENT,15,R.color.color_fff24724,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        inHint.setText("*红框为必填");

        //仪表盘
        initPicView(3,new int[]{RelativeLayout.BELOW,RelativeLayout.ALIGN_PARENT_LEFT},new int[]{R.id.in_title,-1});
        initPicDelView(picDel[3],new int[]{R.id.panel_pic,R.id.panel_pic});

        //车内
        initPicView(4,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.in_title,R.id.panel_pic});
        initPicDelView(picDel[4],new int[]{R.id.inside_pic,R.id.inside_pic});


        //后备箱
        initPicView(5,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.in_title,R.id.inside_pic});
        initPicDelView(picDel[5],new int[]{R.id.trunk_pic,R.id.trunk_pic});


        initPicLayoutView(detailsPicLayout);

        //受损细节
        ViewSizeUtil.configViewInRelativeLayout(detailsTitle,WRAP_CONTENT,WRAP_CONTENT,15,R.color.color_ff333333,new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        detailsTitle.setText("受损细节");


        //受损细节1
        initPicView(6,new int[]{RelativeLayout.BELOW,RelativeLayout.ALIGN_PARENT_LEFT},new int[]{R.id.details_title,-1});
        initPicDelView(picDel[6],new int[]{R.id.details_pic_one,R.id.details_pic_one});

        //受损细节2
        initPicView(7,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.details_title,R.id.details_pic_one});
        initPicDelView(picDel[7],new int[]{R.id.details_pic_two,R.id.details_pic_two});


        //受损细节3
        initPicView(8,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.details_title,R.id.details_pic_two});
        initPicDelView(picDel[8],new int[]{R.id.details_pic_three,R.id.details_pic_three});


        //提交按钮
        ViewSizeUtil.configViewInRelativeLayout(submitBtn,330,42,new int[]{30,24,30,14},null,17,R.color.color_FFFFFF,new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
        // Hiding the button is the only thing that blocks submitting in read-only mode, together
        // with goToCamera refusing to open the camera.
        submitBtn.setVisibility(canSubmit?View.VISIBLE:View.GONE);

    }

    /**
     * 设置PicLayout
     * @param layout
     */
    private void initPicLayoutView(RelativeLayout layout){
        //线性布局 宽高 参数 边距
        ViewSizeUtil.configViewInLinearLayout(layout,LinearLayout.LayoutParams.MATCH_PARENT, WRAP_CONTENT,null,new int[]{15,0,15,0});
    }

    /**
     * 设置删除控件
     * @param picDel
     * @param rule
     */
    private void initPicDelView(ImageView picDel, @Nullable int[] rule){
        //相对布局 宽高 参数 边距
        ViewSizeUtil.configViewInRelativeLayout(picDel,29,29,new int[]{0,5,5,0},null, new int[]{RelativeLayout.ALIGN_TOP,RelativeLayout.ALIGN_RIGHT},rule);
        // The delete view always shows this icon; setPicUrl, showPhoto and delPic only toggle its
        // visibility.
        picDel.setImageResource(R.drawable.round_close_icon);
    }

    /**
     * 图片文字控件内部配置
     * @param index
     * @param rule
     * @param rule2
     */
    private void initPicView(int index,int[] rule,@Nullable int[] rule2){
        //相对布局 宽高 参数 边距
        ViewSizeUtil.configViewInRelativeLayout(pic[index],107,107,new int[]{0,19,6,19},null,rule,rule2);

        // Empty labels (slots 6-8) get the optional-tile background, no text and a full 107 by 107
        // image area. Labelled slots 0-5 get the other background and an 80-high image above the
        // label with a margin of 4, which leaves room for the text.
        if(MyStringUtil.isEmpty(carLocationName[index])){
            pic[index].setBackgroundResource(R.drawable.unnecessary_upload_pic_icon);
            pic[index].getTextView().setVisibility(View.GONE);
            pic[index].setView(PicAndTextView.PicType.Top,107,107,13,R.color.color_000000);
        }else {
            pic[index].setBackgroundResource(R.drawable.upload_pic_icon);
            pic[index].setMarginSize(4);
            pic[index].setView(PicAndTextView.PicType.Top,107,80,13,R.color.color_000000);
        }

        //文字
        pic[index].setText(carLocationName[index]+"");
        pic[index].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //图片
        pic[index].getImageView().setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Only picPath is saved, because the camera may run while this activity is destroyed, and
     * showPhoto needs the path recorded in goToCamera when the result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("picPath", picPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null array leaves the freshly created empty array in place.
        String[] savedPicPath = savedInstanceState.getStringArray("picPath");
        if (savedPicPath != null) {
            picPath = savedPicPath;
        }
    }

    /**
     * requestCode is the slot index given in goToCamera. A cancelled capture leaves picPath set
     * but picUrl empty, so upLoadPic still skips that slot and the submit check still treats it as
     * empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            showPhoto(requestCode);
        }
    }

    /**
     * A grant needs no action here; the user taps the tile again to take the photo.
     */
    @PermissionYes(1001)
    private void getSdcardCameraSucceed(List<String> grantPermissions) {
    }

    @PermissionNo(1001)
    private void getSdcardCameraDefeated(List<String> deniedPermissions) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    /**
     * Each tile id goes to goToCamera and each delete id goes to delPic with the same slot index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.left_font_pic:
                goToCamera(0);
                break;
            case R.id.left_font_pic_del:
                delPic(0);
                break;
            case R.id.right_behind_pic:
                goToCamera(1);
                break;
            case R.id.right_behind_pic_del:
                delPic(1);
                break;
            case R.id.take_order_pic:
                goToCamera(2);
                break;
            case R.id.take_order_pic_del:
                delPic(2);
                break;
            case R.id.panel_pic:
                goToCamera(3);
                break;
            case R.id.panel_pic_del:
                delPic(3);
                break;
            case R.id.inside_pic:
                goToCamera(4);
                break;
            case R.id.inside_pic_del:
                delPic(4);
                break;
            case R.id.trunk_pic:
                goToCamera(5);
                break;
            case R.id.trunk_pic_del:
                delPic(5);
                break;
            case R.id.details_pic_one:
                goToCamera(6);
                break;
            case R.id.details_pic_one_del:
                delPic(6);
                break;
            case R.id.details_pic_two:
                goToCamera(7);
                break;
            case R.id.details_pic_two_del:
                delPic(7);
                break;
            case R.id.details_pic_three:
                goToCamera(8);
                break;
            case R.id.details_pic_three_del:
                delPic(8);
                break;
            case R.id.submit_btn:
                // Required slots are checked in order 0 to 5 and only the first empty one is
                // reported; break leaves the switch, so nothing is sent.
                if(MyStringUtil.isEmpty(picUrl[0])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[0]+"照片");
                    break;
                }
                if(MyStringUtil.isEmpty(picUrl[1])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[1]+"照片");
                    break;
                }
                if(MyStringUtil.isEmpty(picUrl[2])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[2]+"照片");
                    break;
                }

                if(MyStringUtil.isEmpty(picUrl[3])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[3]+"照片");
                    break;
                }
                if(MyStringUtil.isEmpty(picUrl[4])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[4]+"照片");
                    break;
                }
                if(MyStringUtil.isEmpty(picUrl[5])){
                    MyToast.showToastSHORT("请上传车辆"+carLocationName[5]+"照片");
                    break;
                }

                // This loading dialog is closed by onError, by the OSS onFailure and by both
                // commit callbacks.
                LoadDialogUtils.createLoadingDialog(TakeGiveCarUpdatePicActivity.this,getString(R.string.submitting)).show();
                // The handler object is not kept; its listener drives the next step, with
                // onSuccess starting the upload and onError only closing the dialog.
                new CommonSendDataHandle(TakeGiveCarUpdatePicActivity.this, new CommonSendDataHandle.GetStsTokenListener() {
                    @Override
                    public void onSuccess() {
                        upLoadPic();

                    }

                    @Override
                    public void onError() {
                        LoadDialogUtils.closeDialog();
                    }
                });

                break;
        }
    }

    /**
     * Collects parallel lists of local paths and keys for photos taken on this screen, in slot
     * order, so pathList.get(i) is uploaded under urlList.get(i). With only slots 0 and 7 newly
     * taken, each list holds two entries. With nothing new it goes straight to submitData;
     * otherwise submitData waits for onFinish, and a failure only closes the dialog.
     */
    private void upLoadPic(){
        List<String> pathList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        for(int i=0;i<9;i++){
            if (!MyStringUtil.isEmpty(picPath[i]) && !MyStringUtil.isEmpty(picUrl[i])){
                pathList.add(picPath[i]);
                urlList.add(picUrl[i]);
            }
        }
        if(pathList.size()>0){
            AliYunOssUtils.sendImageToOss(pathList, urlList, new AliYunOssUtils.OnCallbackListener() {
                @Override
                public void onFinish(String result) {
                    submitData();
                }

                @Override
                public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                    LoadDialogUtils.closeDialog();
                }
            });
        } else {
            submitData();
        }
    }

    @Override
    public void onCommitCarPartsImagesSuccess(String result) {
        // A status of 200 sets result code 9 for the caller and closes the screen; any other
        // status only shows the server's "mes" text and keeps the screen open.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            int status = jsonObject.optInt("status");
            switch (status){
                case 200:
                    setResult(9);
                    finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitCarPartsImagesError(Throwable error) {
        // Only closes the dialog; paths and keys stay as they were, so tapping submit again
        // uploads the new photos under the same keys.
        LoadDialogUtils.closeDialog();
    }
}
