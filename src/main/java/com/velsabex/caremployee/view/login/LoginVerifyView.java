/*
 * Callbacks for login and verification code requests; only the code request has an error callback.
 */
package com.velsabex.caremployee.view.login;

/**
 * 验证码登录
 */
public interface LoginVerifyView {

    void onLoginSuccess(Object msg);

    void onGetVerifyCodeSuccess(Object msg);

    void onGetVerifyCodeError();
}
