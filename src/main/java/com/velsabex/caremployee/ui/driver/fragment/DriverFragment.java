/*
 * Shows a four-column grid of sub-menu entries passed in through the fragment arguments, and opens
 * a screen for whichever entry is tapped. newInstance stores the list under the key "childList".
 * bindViews reads it back from that key, builds the adapter on that same list, and routes each tap
 * by the entry's code to one activity, passing along the entry's label. Codes 0401 to 0403 first
 * check fine-location permission and show a rationale dialog instead of navigating when it is
 * missing. The ButterKnife binding made in bindViews is released in onDestroy.
 */
package com.velsabex.caremployee.ui.driver.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseFragment;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.ui.driver.activity.AccidentSceneSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.DriverPunchActivity;
import com.velsabex.caremployee.ui.driver.activity.PersonMonthPerformanceSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.RescueOrderFollowSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.RescueOrderIsInShopSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.SceneSignSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.TRescueOrderHistorySelectActivity;
import com.velsabex.caremployee.ui.driver.activity.TakeOrderSelectActivity;
import com.velsabex.caremployee.ui.driver.activity.TrailerSelectActivity;
import com.velsabex.caremployee.ui.driver.adapter.ScondMenuBaseQuickAdapter;
import com.velsabex.caremployee.utils.tools.AndPermissionUtils;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverFragment extends BaseFragment {


    //子功能
    private List<UserChildPermissionBean> userChildPermissionBeanList;

    /**
     * Holds the ButterKnife binding created in bindViews; onDestroy calls unbind on it, so that
     * call relies on bindViews having run first.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built from the same list that click positions are looked up in, so the two must stay in
     * step; replacing one without the other would send taps to the wrong entry.
     */
    private ScondMenuBaseQuickAdapter adapter;

    /**
     * Packs the entries into the arguments bundle; the key must match the one bindViews reads, or
     * getParcelableArrayList returns null there.
     */
    public static DriverFragment newInstance(ArrayList<UserChildPermissionBean> childList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("childList", childList);
        DriverFragment fragment = new DriverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_driver, null);
    }

    @Override
    protected void bindViews(View rootView) {
        // Fills recyclerView from the view with id recycler_view; this must happen before the grid
        // is configured below, since the field is null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        // Without arguments the grid gets no layout manager and no adapter, so nothing is listed.
        if (getArguments() != null) {
            userChildPermissionBeanList = getArguments().getParcelableArrayList("childList");

            // Four columns per row, filled row by row: for example nine entries give rows of 4, 4
            // and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayout.VERTICAL, false));
            adapter = new ScondMenuBaseQuickAdapter(userChildPermissionBeanList);
            recyclerView.setAdapter(adapter);

            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the list the adapter was built from; a code matched by no
                    // case falls through the switch and the tap does nothing.
                    switch (userChildPermissionBeanList.get(position).getCode()){
                        case "0401":
                            // Entries 0401 to 0403 return early when fine-location permission is
                            // not granted, showing a rationale dialog with request code 1004
                            // instead of opening the screen; after granting, the user has to tap
                            // the entry again.
                            if (!AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                AndPermissionUtils.showRationaleDialog(getActivity(),1004, Manifest.permission.ACCESS_FINE_LOCATION);
                                return;
                            }
                            MyToolsUtil.goToActivity(getActivity(), DriverPunchActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0402":
                            if (!AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                AndPermissionUtils.showRationaleDialog(getActivity(),1004, Manifest.permission.ACCESS_FINE_LOCATION);
                                return;
                            }
                            MyToolsUtil.goToActivity(getActivity(), TakeOrderSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0403":
                            if (!AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                AndPermissionUtils.showRationaleDialog(getActivity(),1004, Manifest.permission.ACCESS_FINE_LOCATION);
                                return;
                            }
                            MyToolsUtil.goToActivity(getActivity(), SceneSignSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        // From here on no permission is checked; each case simply opens its
                        // activity with the tapped entry's label.
                        case "0404":
                            MyToolsUtil.goToActivity(getActivity(), AccidentSceneSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0405":
                            MyToolsUtil.goToActivity(getActivity(), RescueOrderFollowSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0406":
                            MyToolsUtil.goToActivity(getActivity(), TRescueOrderHistorySelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0407":
                            MyToolsUtil.goToActivity(getActivity(), PersonMonthPerformanceSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0408":
                            MyToolsUtil.goToActivity(getActivity(), RescueOrderIsInShopSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0409":
                            MyToolsUtil.goToActivity(getActivity(), TrailerSelectActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setView() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding so the bound field no longer refers to the old view.
        unbinder.unbind();
    }
}
