/*
 * Callback contract that reports a successful user info result as an untyped Object.
 */
package com.velsabex.caremployee.view.homePage;

public interface UserInfoView {
    void onUserInfoSuccess(Object msg);
}
