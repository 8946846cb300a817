package com.velsabex.caremployee;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts the replacement backend in-process on a free port and points the app's server settings
 * at it; waits for replies while letting the main looper run. Also stands in for the device's
 * media provider and camera.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendServer server;
    protected BaseApplication app;

    /**
     * The device's media provider: for an app targeting SDK < 30 the framework has it scan a
     * file:// capture output and hands the camera the content:// uri it answers, backed by that file.
     */
    public static class MediaProvider extends ContentProvider {
        private final List<String> mFiles = new ArrayList<>();

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            mFiles.add(path);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + mFiles.size()));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(mFiles.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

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
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.address");
    }

    /** Moves the device: later location fixes, geocodes and suggestions are at this point. */
    protected static void moveTo(double lat, double lng) {
        System.setProperty("baidu.location.lat", String.valueOf(lat));
        System.setProperty("baidu.location.lng", String.valueOf(lng));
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

    /** The camera: writes a small JPEG where the capture intent asks (file:// or content://) and hands back RESULT_OK. */
    protected void takePhoto(Activity activity, Intent capture) throws Exception {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The first text view under root showing exactly this text, or null. */
    protected static View find(View root, String text) {
        return search(root, v -> text.equals(v.getText().toString()));
    }

    /** The first text view under root showing this text, or this hint while it is empty, or null. */
    protected static View findTextOrHint(View root, String text) {
        return search(root, v -> text.equals(v.getText().toString())
                || v.getText().length() == 0 && text.equals(String.valueOf(v.getHint())));
    }

    /** The first text view under root, depth first, that matches, or null. */
    private static View search(View root, Predicate<TextView> matches) {
        if (root instanceof TextView && matches.test((TextView) root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = search(((ViewGroup) root).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
