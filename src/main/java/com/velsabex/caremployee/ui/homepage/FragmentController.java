package com.velsabex.caremployee.ui.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.model.login.UserPermissionBean;
import com.velsabex.caremployee.ui.callCenter.fragment.CustomerFragment;
import com.velsabex.caremployee.ui.driver.fragment.DriverFragment;
import com.velsabex.caremployee.ui.policetrailer.fragment.PoliceTrailerFragment;
import com.velsabex.caremployee.ui.takegivecar.fragment.TakeGiveCarFragment;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块 Fragment 管理：按登录时保存的模块列表（与 MainActivity 的底部按钮同序）为每个模块建一个
 * Fragment 放进容器，04 救援司机、06 客服、08 取送车、09 拖车，各自拿到该模块的子菜单 "childList"；
 * showFragment 只显示一个。
 */
public class FragmentController {
    private static final String TAG_PREFIX = "home_tab_";
    private static FragmentController sController;

    private final FragmentActivity mActivity;
    private final int mContainerId;
    private final List<Fragment> mFragments = new ArrayList<>();

    /**
     * @param isReload build the fragments anew even if this activity already has a controller
     */
    public static FragmentController getInstance(FragmentActivity activity, int containerId, boolean isReload) {
        if (isReload || sController == null || sController.mActivity != activity) {
            sController = new FragmentController(activity, containerId);
        }
        return sController;
    }

    private FragmentController(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
        initFragments();
    }

    private void initFragments() {
        List<UserPermissionBean> modules = new ArrayList<>();
        try {
            modules.addAll(MyJsonUtils.getUserPermissionList(new JSONArray(SharedPreferencesUtil.getUserPermissionJson(mActivity))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tabs restored with a recreated activity are replaced by fresh ones.
        for (Fragment old : fm.getFragments()) {
            if (old.getTag() != null && old.getTag().startsWith(TAG_PREFIX)) {
                ft.remove(old);
            }
        }
        for (int i = 0; i < modules.size(); i++) {
            Fragment fragment = createFragment(modules.get(i));
            mFragments.add(fragment);
            ft.add(mContainerId, fragment, TAG_PREFIX + i);
            ft.hide(fragment);
        }
        ft.commit();
    }

    /**
     * A module with an unknown code gets an empty fragment, so positions still match the tabs.
     */
    private static Fragment createFragment(UserPermissionBean module) {
        ArrayList<UserChildPermissionBean> childList = module.getUserChildPermissionBeanList();
        if (childList == null) {
            childList = new ArrayList<>();
        }
        switch (module.getCode()) {
            case "04":
                return DriverFragment.newInstance(childList);
            case "06":
                return CustomerFragment.newInstance(childList);
            case "08":
                return TakeGiveCarFragment.newInstance(childList);
            case "09":
                return PoliceTrailerFragment.newInstance(childList);
            default:
                return new Fragment();
        }
    }

    /**
     * Shows the fragment at position (the tab index) and hides the others.
     */
    public void showFragment(int position) {
        if (position < 0 || position >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        ft.commit();
    }

    /**
     * Lets go of the controller (and its activity); MainActivity calls it when it is destroyed.
     */
    public static void onDestroy() {
        sController = null;
    }
}
