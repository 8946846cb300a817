/*
 * Base for the app's screens: onCreate runs a fixed sequence of hooks, so each subclass only
 * supplies its layout, view lookup, view setup and data loading. It also gives subclasses the
 * starting title, a typed view finder and title bar fields, which stay null on layouts without
 * those views. The status bar object it creates is released in onDestroy.
 */
package com.velsabex.caremployee.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.statusbus.ImmersionBar;
import com.velsabex.caremployee.utils.tools.ExitActivityApplication;

/**
 * Activity 基类。onCreate 依次调用：loadViewLayout（设置布局，ButterKnife 由子类在此绑定）、
 * initImmersionBar、bindViews、setView、processLogic。标题取自 Intent 的 "title"；
 * 每个界面登记到 ExitActivityApplication，以便 exit() 关闭全部界面。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    /**
     * The "title" extra of the starting Intent (null when absent).
     */
    protected String title;
    /**
     * Title bar views of common_title; found after loadViewLayout when the layout has them.
     */
    protected TextView commonTitle;
    protected LinearLayout leftView;
    protected LinearLayout rightView;
    protected ImageView rightViewPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before any hook runs, so the screen is already in the list that exit() closes
        // while its own setup is still going on.
        ExitActivityApplication.getInstance().addActivity(this);
        title = getIntent().getStringExtra("title");
        loadViewLayout();
        // Must come after loadViewLayout: before the content view is set, findViewById finds none
        // of these ids and all four fields would stay null.
        findTitleBar();
        initImmersionBar();
        bindViews();
        // setView runs before processLogic: some screens read in processLogic what setView set up.
        setView();
        processLogic(savedInstanceState);
    }

    /**
     * 设置布局
     */
    protected abstract void loadViewLayout();

    /**
     * 查找控件
     */
    protected abstract void bindViews();

    /**
     * 设置控件
     */
    protected abstract void setView();

    /**
     * 业务逻辑（加载数据）
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 沉浸式状态栏；子类调用 super 后再设置样式。
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T get(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each field is set only when the view exists and has the expected class, so a screen without
     * a title bar leaves it null rather than failing.
     */
    private void findTitleBar() {
        View view = findViewById(R.id.common_title);
        if (view instanceof TextView) {
            commonTitle = (TextView) view;
        }
        view = findViewById(R.id.left_view);
        if (view instanceof LinearLayout) {
            leftView = (LinearLayout) view;
        }
        view = findViewById(R.id.right_view);
        if (view instanceof LinearLayout) {
            rightView = (LinearLayout) view;
        }
        view = findViewById(R.id.right_view_pic);
        if (view instanceof ImageView) {
            rightViewPic = (ImageView) view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when a subclass overrides initImmersionBar without calling super.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
