/*
 * Drives the home screen's left button into the user info screen and checks the name, mobile and
 * version that screen loads. It then logs off through the confirmation popup. Log-off is checked
 * four ways: the stored user name is emptied, the next started screen is the verify-code login,
 * and both the home and info screens are finishing.
 */
package com.velsabex.caremployee.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.login.LoginVerifyActivity;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserInfoActivityTest extends ServerTestBase {

    @Test
    public void showsTheEmployeeAndLogsOff() {
        loginAs("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.left_view).performClick();
        // The intent the home screen started is reused to build the info screen, so its "title"
        // extra reaches the activity exactly as the click set it.
        Intent open = nextStarted();
        assertEquals("我的", open.getStringExtra("title"));

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(R.id.user_name_info);
        // The name is filled in only after the server answers, so the test waits for non-empty
        // text before comparing.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.user_mobile_info)).getText().toString());
        assertEquals("1.0", ((TextView) info.findViewById(R.id.version_info)).getText().toString());

        info.findViewById(R.id.log_off_button).performClick();
        // The confirmation is the newest popup shown in the app, and tapping its "是" (yes) entry
        // performs the log-off.
        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        find(ask.getContentView(), "是").performClick();

        assertEquals("", SharedPreferencesUtil.getUserName(app));
        assertEquals(LoginVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(info.isFinishing());
    }
}
