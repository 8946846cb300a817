/*
 * Shows a menu of trailer functions built from a list of child permission entries and reacts to
 * each tap according to the entry's code. newInstance packs the list into the fragment arguments
 * under "childList". onMenuBtnClick receives a position that indexes userChildPermissionBeanList
 * and switches on that entry's code. Most codes open a trailer screen with the entry's label as
 * its title, one first requires fine location permission, and one posts a sign request whose
 * success stops LocationService.
 */
package com.velsabex.caremployee.ui.policetrailer.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.yanzhenjie.permission.AndPermission;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.ui.policetrailer.activity.CreateTrailerOrderActivity;
import com.velsabex.caremployee.ui.policetrailer.activity.LocationMapActivity;
import com.velsabex.caremployee.ui.policetrailer.activity.TrailerOrderListActivity;
import com.velsabex.caremployee.ui.policetrailer.activity.TrailerPunchActivity;
import com.velsabex.caremployee.ui.publicmodel.fragment.MenuBaseFragment;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：拖车Fragment
 */

public class PoliceTrailerFragment extends MenuBaseFragment {


    /**
     * Using this factory rather than a constructor keeps the list in the arguments Bundle, which
     * the platform restores when it recreates the fragment.
     */
    public static PoliceTrailerFragment newInstance(ArrayList<UserChildPermissionBean> userChildPermissionBeanList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("childList", userChildPermissionBeanList);
        PoliceTrailerFragment fragment = new PoliceTrailerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onMenuBtnClick(Bundle savedInstanceState, int position) {
        // The position must lie within userChildPermissionBeanList, and that entry's string code
        // picks the branch; a code that matches no case does nothing.
        switch (userChildPermissionBeanList.get(position).getCode()) {
            case "0901":
                MyToolsUtil.goToActivity(getActivity(), CreateTrailerOrderActivity.class, userChildPermissionBeanList.get(position).getLabel());
                break;
            case "0902":
                MyToolsUtil.goToActivity(getActivity(), TrailerOrderListActivity.class, userChildPermissionBeanList.get(position).getLabel());
                break;
            case "0903":
                MyToolsUtil.goToActivity(getActivity(), LocationMapActivity.class, userChildPermissionBeanList.get(position).getLabel());
                break;
            // Codes 0904 and 0905 open the same list screen and differ only in the "type" extra
            // they pass, "1" or "2", next to the label in "title".
            case "0904": {
                Intent intent = new Intent(getActivity(), TrailerOrderListActivity.class);
                intent.putExtra("title", userChildPermissionBeanList.get(position).getLabel());
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            }
            case "0905": {
                Intent intent = new Intent(getActivity(), TrailerOrderListActivity.class);
                intent.putExtra("title", userChildPermissionBeanList.get(position).getLabel());
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            }
            case "0906": {
                // Without fine location permission the punch screen is not opened here; the
                // rationale dialog asks for the permission under request code 1004 instead.
                if (AndPermission.hasPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MyToolsUtil.goToActivity(getActivity(), TrailerPunchActivity.class, userChildPermissionBeanList.get(position).getLabel());
                }else {
                    AndPermissionUtils.showRationaleDialog(getActivity(), 1004, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            }
            case "0907":{
                // The sign request is built and sent only when isClickAllowed() returns true.
                // Otherwise the tap is ignored.
                if (ViewInitUtil.isClickAllowed()) {
                    // The request body carries the stored employee key, an empty cPlant and type
                    // 1. A JSONException from put is only printed, so the request is still sent
                    // with the fields added so far.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("employeeKey", SharedPreferencesUtil.getEmployeeErpkey(getActivity()));
                        json.put("cPlant","");
                        json.put("type",1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both callbacks below close this loading dialog, so success and error each
                    // dismiss it.
                    LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
                    new CommonSendDataHandle(getActivity(), json.toString(), new CommonSendDataHandle.GetTrailerCarSignListener() {
                        @Override
                        public void onGetTrailerCarSignSuccess(String msg) {
                            LoadDialogUtils.closeDialog();
                            JSONObject jsonObject = null;
                            try {
                                // The reply's "mes" text is shown as a toast for any status, and
                                // only status 200 stops LocationService. If the reply is not valid
                                // JSON, the exception is printed and neither the toast nor the
                                // stop happens.
                                jsonObject = new JSONObject(msg);
                                MyToast.showToastSHORT(jsonObject.optString("mes"));
                                switch (jsonObject.optInt("status")) {
                                    case 200:{
                                        // The intent and the stop go through the application
                                        // instance rather than getActivity(), so stopping does not
                                        // depend on the fragment still being attached when the
                                        // reply arrives.
                                        Intent intent = new Intent(BaseApplication.getInstance(), LocationService.class);
                                        BaseApplication.getInstance().stopService(intent);
                                        break;
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onGetTrailerCarSignError() {
                            LoadDialogUtils.closeDialog();
                        }
                    });
                }
                break;
            }
        }
    }
}
