/*
 * Exercises the password login form. A good account stores the user name, employee key and
 * permission list and opens home. Blank fields or a wrong password leave storage empty and start
 * no screen. Both paths go through submit, which fills the two fields, taps login and drains the
 * main looper.
 */
package com.velsabex.caremployee.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    private void submit(LoginActivity activity, String user, String pwd) {
        ((EditText) activity.findViewById(R.id.number_et)).setText(user);
        ((EditText) activity.findViewById(R.id.password_et)).setText(pwd);
        activity.findViewById(R.id.login_btn).performClick();
        // Idling the main looper runs the click handler and anything it posted, so an input
        // check's toast is already visible when submit returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, "zhangsan", "123456");
        // The server reply is handled asynchronously, and the screen finishing is the sign that
        // the login completed.
        waitUntil(activity::isFinishing);

        assertEquals("zhangsan", SharedPreferencesUtil.getUserName(activity));
        assertEquals("E1001", SharedPreferencesUtil.getEmployeeErpkey(activity));
        // The stored permission JSON must parse as an array, and this account's array has four
        // entries.
        assertEquals(4, new JSONArray(SharedPreferencesUtil.getUserPermissionJson(activity)).length());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // A later start with the stored user skips the form.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen is already finishing right after setup, so the redirect happens during
        // creation, before any tap.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedLoginsStoreNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, "", "123456");
        // The empty-field checks show their toast without waiting, so no waitUntil is needed here.
        assertEquals("请输入账号", latestToast());
        submit(activity, "zhangsan", "");
        assertEquals("请输入密码", latestToast());

        submit(activity, "zhangsan", "wrong");
        // The wrong-password refusal arrives later, so the test waits for the third toast, which
        // counts the two input errors before it.
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("账号或密码错误", latestToast());
        assertEquals("", SharedPreferencesUtil.getUserName(activity));
        // None of the three refused attempts may have started a screen.
        assertNull(nextStarted());
    }
}
