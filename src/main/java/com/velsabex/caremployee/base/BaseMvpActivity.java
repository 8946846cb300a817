/*
 * BaseActivity with a presenter of type P that every hook can use.
 */
package com.velsabex.caremployee.base;

import android.os.Bundle;

/**
 * MVP Activity 基类：Presenter 在界面建立前由 createPresenter 创建，界面销毁时解除绑定。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which runs processLogic; in the other order the hooks would
        // find a null presenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
