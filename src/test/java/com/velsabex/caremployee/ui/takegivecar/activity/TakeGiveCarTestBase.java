package com.velsabex.caremployee.ui.takegivecar.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers for the take/give-car screens: the 08 menu, rows, orders on the server. */
public abstract class TakeGiveCarTestBase extends ServerTestBase {

    /** Logs in, taps the 取送车 tab's menu item (0 = 0801 … 4 = 0805) and returns the intent it started. */
    protected Intent menu(String user, int item) {
        loginAs(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.btn_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("取送车".equals(((HavePicTextView) tabs.getChildAt(i)).getTextView().getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        waitUntil(() -> true);
        while (nextStarted() != null) {
            // drops what the home screen started
        }
        RecyclerView grid = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                grid = f.getView().findViewById(R.id.recycler_view);
            }
        }
        layout(grid).getChildAt(item).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The colour a status dot (CircleView) is painted with. */
    protected static int dot(Activity activity, int id) {
        Paint paint = ReflectionHelpers.getField(activity.findViewById(id), "paint");
        return paint.getColor();
    }

    /** Lets the next tap through the app's 500 ms double-tap guard. */
    protected static void afterAPause() {
        ReflectionHelpers.setStaticField(ViewInitUtil.class, "lastClickTime", 0L);
    }

    /** The order as the server holds it now. */
    protected JSONObject order(String billId) {
        return stored("takeGiveCarOrders", "billId", billId);
    }

    /** A call from outside this phone (another driver's app): posted straight to the server. */
    protected JSONObject post(String method, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + method).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
