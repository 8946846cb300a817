/*
 * Shows a four-column grid of sub-menu entries for picking up and delivering cars and opens a
 * different screen depending on the code of the tapped entry. The entries come from the permission
 * list passed in at creation. newInstance stores the list in the arguments under "childList", and
 * bindViews reads it back under the same key, sets up the grid and installs the click handler. Two
 * entries first ask CommonGetDataHandle for the ongoing order, then open the info screen with a
 * bundle that says where it starts and whether it shows the order's ids.
 */
package com.velsabex.caremployee.ui.takegivecar.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseFragment;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.ui.driver.adapter.ScondMenuBaseQuickAdapter;
import com.velsabex.caremployee.ui.takegivecar.activity.TakeGiveCarHistoryActivity;
import com.velsabex.caremployee.ui.takegivecar.activity.TakeGiveCarInfoActivity;
import com.velsabex.caremployee.ui.takegivecar.activity.TakeGiveCarOpenOrderActivity;
import com.velsabex.caremployee.ui.takegivecar.activity.TakeGiveCarTakeOrderActivity;
import com.velsabex.caremployee.utils.tools.CommonGetDataHandle;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TakeGiveCarFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Holds the list read from the arguments; the click handler indexes it by adapter position,
     * which works because this same list instance is handed to the adapter.
     */
    private List<UserChildPermissionBean> userChildPermissionBeanList;
    private ScondMenuBaseQuickAdapter adapter;

    /**
     * Each element travels through the Bundle as a parcelable, and the "childList" key must match
     * the one read in bindViews.
     */
    public static TakeGiveCarFragment newInstance(ArrayList<UserChildPermissionBean> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("childList", list);
        TakeGiveCarFragment fragment = new TakeGiveCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        // Reuses the driver menu layout, which must contain a view with id recycler_view for
        // bindViews to find.
        return inflater.inflate(R.layout.fragment_driver, null);
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = get(R.id.recycler_view);
        // Without arguments no layout manager or adapter is set, so the grid stays empty and no
        // taps are handled.
        if (getArguments() != null) {
            userChildPermissionBeanList = getArguments().getParcelableArrayList("childList");

            // Four columns laid out top to bottom, not reversed, so eight entries give two full
            // rows.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
            adapter = new ScondMenuBaseQuickAdapter(userChildPermissionBeanList);
            recyclerView.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A fresh bundle is made for each tap and carries the tapped entry's label as
                    // its title; only the 0802 case and the two info-screen cases pass it on.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", userChildPermissionBeanList.get(position).getLabel());
                    // Codes matching none of the cases fall to default, and the tap does nothing.
                    switch (userChildPermissionBeanList.get(position).getCode()) {
                        case "0801":
                            // This call passes only the label, not the bundle.
                            MyToolsUtil.goToActivity(getActivity(), TakeGiveCarTakeOrderActivity.class, userChildPermissionBeanList.get(position).getLabel());
                            break;
                        case "0802":
                            // The type value "1" is the only extra this screen gets here besides
                            // the title.
                            bundle.putString("type", "1");
                            MyToolsUtil.goToActivity(getActivity(), bundle, TakeGiveCarOpenOrderActivity.class);
                            break;
                        case "0803":
                            // Looks up the ongoing order and opens the info page at step 1
                            new CommonGetDataHandle(getActivity(), new CommonGetDataHandle.GetTakeGiveCarOnGoingOrderListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    // The reply is cast directly, so anything other than a
                                    // JSONObject throws a ClassCastException here.
                                    JSONObject jsonObject = (JSONObject) o;
                                    bundle.putInt("startPos", 1);
                                    // A step below 4 shows the order with its billId and orderId;
                                    // step 4 or above, or no step at all, opens the screen with
                                    // showUi false and no ids. For example, step 2 gives showUi
                                    // true and step 5 gives false.
                                    if (jsonObject.has("step")) {
                                        if (jsonObject.optInt("step") < 4) {
                                            bundle.putBoolean("showUi", true);
                                            bundle.putString("billId", jsonObject.optString("billId"));
                                            bundle.putString("orderId", jsonObject.optString("orderId"));
                                        } else {
                                            bundle.putBoolean("showUi", false);
                                        }
                                    } else {
                                        bundle.putBoolean("showUi", false);
                                    }

                                    // The fragment may have left its screen before the reply.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    MyToolsUtil.goToActivity(getActivity(), bundle, TakeGiveCarInfoActivity.class);
                                }
                            });

                            break;
                        case "0804":
                            // Looks up the ongoing order and opens the info page at step 3
                            new CommonGetDataHandle(getActivity(), new CommonGetDataHandle.GetTakeGiveCarOnGoingOrderListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    JSONObject jsonObject = (JSONObject) o;
                                    // Unlike 0803 there is no has check, but optInt returns 0 for
                                    // a missing step, which fails the test below, so a missing
                                    // step also gives showUi false.
                                    bundle.putInt("startPos", 3);
                                    // The range complements the 0803 case: for step 5 this gives
                                    // showUi true where 0803 gives false, and for step 2 the
                                    // reverse.
                                    if (jsonObject.optInt("step") > 3) {
                                        bundle.putBoolean("showUi", true);
                                        bundle.putString("billId", jsonObject.optString("billId"));
                                        bundle.putString("orderId", jsonObject.optString("orderId"));
                                    } else {
                                        bundle.putBoolean("showUi", false);
                                    }

                                    // The fragment may have left its screen before the reply.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    MyToolsUtil.goToActivity(getActivity(), bundle, TakeGiveCarInfoActivity.class);
                                }
                            });

                            break;
                        case "0805":
                            bundle.putString("startPos", "1");
                            MyToolsUtil.goToActivity(getActivity(), TakeGiveCarHistoryActivity.class,userChildPermissionBeanList.get(position).getLabel());
                            break;

                        default:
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
}
