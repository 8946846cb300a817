/*
 * Base for fragments that builds the view and runs all setup hooks each time the view is created.
 * As a result processLogic runs again whenever the view is rebuilt, for example on return from the
 * back stack.
 */
package com.velsabex.caremployee.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类。onCreateView 依次调用：loadViewLayout（返回根视图）、bindViews、setView、processLogic。
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before the other hooks so get() works inside them; loadViewLayout must not return
        // null, or get() throws NullPointerException.
        mRootView = loadViewLayout(inflater, container);
        bindViews(mRootView);
        setView();
        processLogic();
        return mRootView;
    }

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected abstract void setView();

    protected abstract void processLogic();

    /**
     * Finds a view in this fragment's root view.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T get(int id) {
        return (T) mRootView.findViewById(id);
    }
}
