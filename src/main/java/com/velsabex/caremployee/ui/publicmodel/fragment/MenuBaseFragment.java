/*
 * Base for menu fragments that show a grid of child permission entries and pass taps on to a
 * subclass. bindViews reads the entries from the fragment arguments and lays them out four per row
 * with ScondMenuBaseQuickAdapter. On a tap it builds a Bundle holding the entry's label, then
 * calls onMenuBtnClick.
 */
package com.velsabex.caremployee.ui.publicmodel.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseFragment;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.ui.driver.adapter.ScondMenuBaseQuickAdapter;

import java.util.List;

/**
 * 菜单fragment公共父类
 */

public abstract class MenuBaseFragment extends BaseFragment {

    private RecyclerView recyclerView;
    protected List<UserChildPermissionBean> userChildPermissionBeanList;
    private ScondMenuBaseQuickAdapter adapter;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_driver,null);
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void bindViews(View view) {
        recyclerView = get(R.id.recycler_view);
        // With no arguments the grid gets no layout manager, adapter or click listener, and
        // userChildPermissionBeanList stays null.
        if(getArguments()!=null){
            userChildPermissionBeanList = getArguments().getParcelableArrayList("childList");
            // Four columns; orientation 1 is vertical, and the layout is not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, 1, false));
            adapter = new ScondMenuBaseQuickAdapter(userChildPermissionBeanList);
            recyclerView.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                    Bundle bundle = new Bundle();
                    // Index i comes from the adapter built on this same list, so the label belongs
                    // to the tapped cell.
                    bundle.putString("title", userChildPermissionBeanList.get(i).getLabel());

                    onMenuBtnClick(bundle,i);
                }
            });
        }
    }

    protected abstract void onMenuBtnClick(Bundle bundle,int i);

    @Override
    protected void processLogic() {

    }
}
