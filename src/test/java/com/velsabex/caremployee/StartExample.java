/*
 * Starts the replacement backend, points both client url settings at it, finds the launcher
 * activity that the manifest declares for the app's package, builds that activity and prints its
 * visible view tree as indented text. It runs as a JUnit method under Robolectric so that the
 * application, manifest and resources are loaded, and it asserts nothing.
 */
package com.velsabex.caremployee;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.caremployee.base.CommonAclient;
import com.velsabex.caremployee.base.CommonSclient;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/**
 * The README's start command (not a test): starts the replacement backend on this machine, points
 * the app's server settings at it, creates the manifest's launcher activity inside the
 * application, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a port, and server.url() then carries the real one.
        BackendServer server = BackendServer.start(0);
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Both keys are saved before the launcher is built, so the screen reads this server from
        // the settings as it starts.
        SharedPreferencesUtil.saveData(app, CommonAclient.URL_KEY, server.url());
        SharedPreferencesUtil.saveData(app, CommonSclient.URL_KEY, server.url());
        System.out.println("Replacement backend at " + server.url() + " (application " + app.getClass().getName() + ")");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The query is limited to this package; get(0) below takes the first match and throws
        // IndexOutOfBoundsException if the manifest declares no launcher.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        // asSubclass throws ClassCastException if the named class is not an Activity; setup() runs
        // the activity through its start-up lifecycle with the launcher intent.
        android.app.Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(android.app.Activity.class), main).setup().get();
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
     * subtree, and each level adds two spaces. For example, an empty field with hint "账号" two
     * groups deep prints "    [账号] ".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested first because it is also a TextView; otherwise an empty field would
        // fall to the length check and print nothing, losing its hint.
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
