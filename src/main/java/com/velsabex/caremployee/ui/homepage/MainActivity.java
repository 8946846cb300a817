/*
 * Home screen that turns the stored permission list into a row of bottom tabs, each showing one
 * fragment, and on start asks the server whether a newer app version exists and checks runtime
 * permissions. bindViews parses the permission JSON from SharedPreferencesUtil into
 * userPermissionBeanList, and initBtn (run from setView) turns it into one HavePicTextView per
 * entry in btnList. Both lists stay parallel by index, and that index is also the fragment
 * position passed to mController. Tapping a tab runs clearBtn and then selectBtn, so one tab at a
 * time looks selected. The left title button opens UserInfoActivity, and permission refusals are
 * handled by the annotated callbacks at the end.
 */
package com.velsabex.caremployee.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseActivity;
import com.velsabex.caremployee.model.login.UserPermissionBean;
import com.velsabex.caremployee.ui.driver.activity.DriverPunchActivity;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity{
    /**
     * These fields are package-private so MainActivity_ViewBinding, in the same package, can
     * assign them; making them private would break the binding.
     */
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.left_view)
    LinearLayout leftView;
    @BindView(R.id.left_view_pic)
    ImageView leftViewPic;
    @BindView(R.id.right_view)
    LinearLayout rightView;
    @BindView(R.id.right_view_pic)
    ImageView rightViewPic;
    /**
     * initBtn appends one tab per permission entry to this container.
     */
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    /**
     * Obtained in bindViews and released through the static FragmentController.onDestroy in
     * onDestroy. selectBtn asks it to show the fragment at the tapped tab's index.
     */
    private FragmentController mController;

    /**
     * Parallel to userPermissionBeanList: the tab at index i shows entry i, and selectBtn and
     * clearBtn index both lists with the same number.
     */
    private List<HavePicTextView> btnList;
    /**
     * Read by initBtn, selectBtn and clearBtn, so bindViews must fill it before setView runs
     * initBtn.
     */
    private List<UserPermissionBean> userPermissionBeanList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        btnList=new ArrayList<>();
        userPermissionBeanList=new ArrayList<>();
        mController = FragmentController.getInstance(this, R.id.content,true);
        try {
            // A JSONException here is only printed and leaves the list empty, so the screen shows
            // no tabs and selects no fragment.
            userPermissionBeanList.addAll(MyJsonUtils.getUserPermissionList(new JSONArray(SharedPreferencesUtil.getUserPermissionJson(this))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //版本更新
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("version", MyToolsUtil.getVersion());
            jsonObject.put("versionNumber",MyToolsUtil.getVersionName());
            jsonObject.put("devicetype",1);
            jsonObject.put("applicationType",3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body carries the current version and version name plus the fixed devicetype
        // and applicationType values. If a put throws, the partly filled object is still sent,
        // because the catch block falls through to this call.
        new CommonGetDataHandle(this, jsonObject.toString(), new CommonGetDataHandle.GetVersionManageListener() {
            @Override
            public void onSuccess(Object response) {
                // The response must be a JSONObject or the cast throws. optInt reads a missing
                // isUpdate as 0, so only an explicit 1 opens the update dialog with the given text
                // and download URL.
                if(response!=null){
                    JSONObject data= (JSONObject) response;
                    int isUpdate=data.optInt("isUpdate");
                    String updateText=data.optString("updateText");
                    String downLoadUrl=data.optString("downLoadUrl");
                    if(isUpdate==1){
                        MyToolsUtil.upDateDialog(MainActivity.this,updateText,downLoadUrl);
                    }
                }
            }
        });
        checkPermission();
    }

    @Override
    protected void setView() {
        initBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is called on the class rather than on mController, after the superclass teardown.
        FragmentController.onDestroy();
    }

    /**
     * 说明：权限检查
     */
    private void checkPermission() {
        // The outcome arrives at the @PermissionYes and @PermissionNo methods at the bottom of
        // this class, matched by request code.
        AndPermissionUtils.checkReadPhoneStateAndAccessFineLocationPermission(this);
    }

    /**
     * Builds one equal-width tab per permission entry and selects the first. With an empty
     * userPermissionBeanList no tab is built or selected.
     */
    private void initBtn() {
        // One params object is shared by all tabs. Width 0 with weight 1 splits btnLayout evenly,
        // so with three entries each tab takes a third of its width.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
        for(int i=0;i<userPermissionBeanList.size();i++){
            HavePicTextView havePicTextView=new HavePicTextView(this, HavePicTextView.PicType.Top,44,44,32,R.color.default_text_color);
            havePicTextView.setLayoutParams(params);
            havePicTextView.setText(userPermissionBeanList.get(i).getLabel());
            // Entry 0 starts with its selected picture and the rest with unselected ones. Each
            // picture view is then hidden, so the visible selection state comes from the text
            // color that selectBtn sets.
            havePicTextView.setImageResource(i==0?userPermissionBeanList.get(i).getSelectedId():userPermissionBeanList.get(i).getUnSelectedPicId());
            havePicTextView.getImageView().setVisibility(View.GONE);
            // A final copy of i is needed because the anonymous listener cannot capture the
            // changing loop variable; tapping the third tab calls selectBtn(2).
            final int finalI = i;
            havePicTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearBtn();
                    selectBtn(finalI);
                }
            });
            btnList.add(havePicTextView);
            btnLayout.addView(havePicTextView);
        }
        // Both title buttons start hidden, and selectBtn then shows only the left one.
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        if(!btnList.isEmpty()){
            selectBtn(0);
        }
    }

    /**
     * Requires 0 <= pos < btnList.size(). It restyles only tab pos, so the caller must clear the
     * others first. The same pos chooses the fragment and the title label, so the controller's
     * page order must follow the permission list order.
     */
    private void selectBtn(int pos) {
        btnList.get(pos).setImageResource(userPermissionBeanList.get(pos).getSelectedId());
        btnList.get(pos).getTextView().setTextColor(getResources().getColor(R.color.color_3072DD));
        mController.showFragment(pos);
        commonTitle.setText(userPermissionBeanList.get(pos).getLabel());
        leftViewPic.setImageResource(R.drawable.icon_mine);
        leftView.setVisibility(View.VISIBLE);

    }

    /**
     * Resets every tab to its unselected picture and default text color and hides both title
     * buttons. onClick pairs it with selectBtn so exactly one tab stays highlighted.
     */
    private void clearBtn() {
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        for(int i=0;i<btnList.size();i++){
            btnList.get(i).setImageResource(userPermissionBeanList.get(i).getUnSelectedPicId());
            btnList.get(i).getTextView().setTextColor(getResources().getColor(R.color.default_text_color));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                // Opens the profile screen, which shows the employee's details and the logout
                // action.
                MyToolsUtil.goToActivity(this, UserInfoActivity.class,"我的");
                break;
            case R.id.right_view:
                MyToolsUtil.goToActivity(this, DriverPunchActivity.class,"签到打卡");
                break;
        }
    }

    @PermissionYes(1004)
    private void getLocationSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1004)
    private void getLocationDefeated(List<String> deniedPermissions) {
        // Only a permanent refusal leads to the settings dialog, opened with the same request
        // code; an ordinary denial is not acted on here.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermissionUtils.showDefaultSettingDialog(this, 1004);
        }
    }

    @PermissionYes(1006)
    private void getReadPhoneStateSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1006)
    private void getReadPhoneStateDefeated(List<String> deniedPermissions) {
        // This handles request code 1006 the same way 1004 is handled.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermissionUtils.showDefaultSettingDialog(this, 1006);
        }
    }

    @PermissionYes(1007)
    private void getCAMERASucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1007)
    private void getCAMERAStateDefeated(List<String> deniedPermissions) {
        // This handles request code 1007 the same way.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermissionUtils.showDefaultSettingDialog(this, 1007);
        }
    }
}
