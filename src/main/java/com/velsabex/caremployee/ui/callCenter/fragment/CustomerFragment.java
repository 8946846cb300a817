/*
 * Second-level menu fragment that shows the child permission entries given to newInstance as a
 * four-column grid and opens a screen for the codes it knows. newInstance stores the list in the
 * arguments under "childList". bindViews binds the views with ButterKnife, reads that list back
 * and hands it to the adapter. onDestroy releases the binding.
 */
package com.velsabex.caremployee.ui.callCenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseFragment;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.ui.callCenter.activity.ApproveRecommendActivity;
import com.velsabex.caremployee.ui.callCenter.activity.GoodsRecommendActivity;
import com.velsabex.caremployee.ui.driver.adapter.ScondMenuBaseQuickAdapter;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：二级界面
 */

public class CustomerFragment extends BaseFragment {
    private Unbinder unbinder;
    private List<UserChildPermissionBean> userChildPermissionBeanList;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ScondMenuBaseQuickAdapter adapter;

    public static CustomerFragment newInstance(ArrayList<UserChildPermissionBean> userChildPermissionBeanList) {
        Bundle args = new Bundle();
        // This key must match the one read back in bindViews.
        args.putParcelableArrayList("childList", userChildPermissionBeanList);
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_driver, null);
    }

    @Override
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Without arguments the grid gets no layout manager or adapter and stays empty.
        if (null != getArguments()) {
            userChildPermissionBeanList = getArguments().getParcelableArrayList("childList");

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            adapter = new ScondMenuBaseQuickAdapter(userChildPermissionBeanList);
            recyclerView.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                    // Clicks are dispatched on the entry's code: 0601 opens
                    // ApproveRecommendActivity and 0602 opens GoodsRecommendActivity, each given
                    // the entry's label, and any other code does nothing. The click position
                    // indexes the same list handed to the adapter, so row i is entry i.
                    switch (userChildPermissionBeanList.get(i).getCode()){
                        case "0601":{
                            MyToolsUtil.goToActivity(getActivity(), ApproveRecommendActivity.class,
                                    userChildPermissionBeanList.get(i).getLabel());
                        }break;

                        case "0602":{
                            MyToolsUtil.goToActivity(getActivity(), GoodsRecommendActivity.class,
                                    userChildPermissionBeanList.get(i).getLabel());
                        }break;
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
        // unbinder is set in bindViews; unbinding here drops the view references that ButterKnife
        // injected.
        unbinder.unbind();
    }
}
