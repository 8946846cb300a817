/*
 * Covers login by SMS code. Tapping the code button asks the server to send a code to the typed
 * mobile and starts a resend countdown on the button. A wrong code is refused before the right one
 * logs the user in. For an unregistered mobile the server refuses, and the button returns to its
 * idle label and becomes clickable again.
 */
package com.velsabex.caremployee.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginVerifyActivityTest extends ServerTestBase {
    private static final String MOBILE = "13800000002";

    @Test
    public void codeFromTheServerLogsIn() throws Exception {
        LoginVerifyActivity activity = Robolectric.buildActivity(LoginVerifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.number_et)).setText(MOBILE);
        TextView verify = activity.findViewById(R.id.verify_code);
        verify.performClick();
        waitForToast("验证码已发送");
        // The sent code is read back from the server state, keyed by mobile number, so the test
        // knows the right code without a real SMS.
        JSONObject sent = server.state().getJSONObject("verifyCodes").getJSONObject(MOBILE);

        // The countdown ticks on a timer thread and posts to the main looper.
        waitUntil(() -> verify.getText().toString().endsWith("秒可重发"));

        EditText code = activity.findViewById(R.id.password_et);
        // Picks a code that surely differs from the sent one: if the sent code is 000000 it types
        // 111111, otherwise it types 000000.
        code.setText("000000".equals(sent.getString("code")) ? "111111" : "000000");
        activity.findViewById(R.id.login_btn).performClick();
        waitForToast("验证码错误");
        assertEquals("", SharedPreferencesUtil.getUserName(activity));

        // Pending main-looper work from the refused attempt runs here, before the field is
        // retyped.
        shadowOf(Looper.getMainLooper()).idle();
        code.setText(sent.getString("code"));
        activity.findViewById(R.id.login_btn).performClick();
        waitUntil(activity::isFinishing);
        // This mobile belongs to a different seeded account from the password tests, so the stored
        // name differs.
        assertEquals("lisi", SharedPreferencesUtil.getUserName(activity));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownMobileEndsTheCountdown() {
        LoginVerifyActivity activity = Robolectric.buildActivity(LoginVerifyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.number_et)).setText("13999999999");
        TextView verify = activity.findViewById(R.id.verify_code);
        verify.performClick();
        waitForToast("该手机号未注册");
        // Checking the label and clickability right after the toast shows that the refusal ends
        // the countdown instead of letting it run.
        assertEquals("获取验证码", verify.getText().toString());
        assertTrue(verify.isClickable());
    }
}
