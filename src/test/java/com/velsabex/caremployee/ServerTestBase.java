package com.velsabex.caremployee;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.ui.login.LoginActivity;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts the replacement backend in-process on a free port and points the app's server settings
 * at it; waits for replies while letting the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendServer server;
    protected BaseApplication app;

    @Before
    public void startServer() throws Exception {
        // ButterKnife blocks clicks until a posted runnable re-enables them; a test that ended
        // before the looper ran it would leave every later bound click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's double-tap guard keeps the real time of the last tap, whichever test made it.
        Field lastClick = ViewInitUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = BackendServer.start(0);
        app = BaseApplication.getInstance();
        SharedPreferencesUtil.saveData(app, CommonAclient.URL_KEY, server.url());
        SharedPreferencesUtil.saveData(app, CommonSclient.URL_KEY, server.url());
        // OSS uploads go to the same server; stored photos are served back under the bucket.
        SharedPreferencesUtil.saveData(app, "ossEndpoint", "http://127.0.0.1:" + server.port());
        SharedPreferencesUtil.saveData(app, "ossUrl", server.url() + "your-bucket-name/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on io threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The text of the latest toast (MyToast shows its text in a HavePicTextView). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((HavePicTextView) toast.getView()).getTextView().getText().toString();
    }

    /** Waits for a toast with exactly this text. */
    protected void waitForToast(String text) {
        waitUntil(() -> text.equals(latestToast()));
    }

    /** Logs in through LoginActivity, so the stored user and module list are the app's own. */
    protected void loginAs(String user) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.number_et)).setText(user);
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        nextStarted();
    }

    /** The row of a server table whose field key holds value, or null. */
    protected JSONObject stored(String table, String key, String value) {
        JSONArray rows = server.state().optJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.optJSONObject(i).optString(key))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
