/*
 * Single success callback for password login, with the result passed as an untyped Object.
 */
package com.velsabex.caremployee.view.login;

/**
 * 密码登录
 */
public interface LoginView {

    void onLoginSuccess(Object msg);
}
