/*
 * Tests the home screen. It builds one tab per module in the logged-in user's stored permissions,
 * switches the fragment and title when a tab is clicked, checks the app version against the
 * server, and routes permission requests through AndPermission. The open helper logs in and grants
 * location and phone-state permissions so the main path skips the permission flow. The last test
 * denies those permissions instead, to reach that flow.
 */
package com.velsabex.caremployee.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.driver.activity.AccidentSceneSelectActivity;
import com.velsabex.caremployee.ui.driver.fragment.DriverFragment;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.takegivecar.fragment.TakeGiveCarFragment;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;

import com.yanzhenjie.permission.PermissionActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class MainActivityTest extends ServerTestBase {

    private MainActivity open(String user) {
        loginAs(user);
        // These two permissions are granted before the activity is built, so no permission request
        // is started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns tab i's label, read from its HavePicTextView; it assumes every tab is that view
     * type.
     */
    private static String tab(LinearLayout tabs, int i) {
        return ((HavePicTextView) tabs.getChildAt(i)).getTextView().getText().toString();
    }

    @Test
    public void tabsFollowTheStoredModulesAndMenusOpenTheirScreens() {
        MainActivity activity = open("zhangsan");
        LinearLayout tabs = activity.findViewById(R.id.btn_layout);
        // The first user's modules give four tabs, and the title starts as the first tab's label.
        assertEquals(4, tabs.getChildCount());
        assertEquals("救援司机", tab(tabs, 0));
        assertEquals("交警拖车", tab(tabs, 3));
        TextView title = activity.findViewById(R.id.common_title);
        assertEquals("救援司机", title.getText().toString());

        tabs.getChildAt(2).performClick();
        // Runs the pending fragment transaction so that visibility and title can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("取送车", title.getText().toString());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // All four fragments stay in the manager and only the chosen one is visible, so switching
        // tabs hides fragments instead of removing them.
        assertEquals(4, fragments.size());
        for (Fragment f : fragments) {
            assertEquals(f instanceof TakeGiveCarFragment, f.isVisible());
        }
        // The selected tab's label takes the blue resource color, while an unselected tab's label
        // does not.
        int blue = activity.getResources().getColor(R.color.color_3072DD);
        assertEquals(blue, ((HavePicTextView) tabs.getChildAt(2)).getTextView().getCurrentTextColor());
        assertFalse(blue == ((HavePicTextView) tabs.getChildAt(0)).getTextView().getCurrentTextColor());

        // Back on the first tab, the driver fragment's grid has nine menu entries; the fourth
        // opens the accident scene list with its title passed as an extra.
        tabs.getChildAt(0).performClick();
        DriverFragment driver = (DriverFragment) fragments.get(0);
        RecyclerView grid = driver.getView().findViewById(R.id.recycler_view);
        assertEquals(9, grid.getAdapter().getItemCount());
        // A phone-sized layout pass makes the grid create its children, so the fourth entry can be
        // clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(3).performClick();
        Intent next = nextStarted();
        assertEquals(AccidentSceneSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("现场处理", next.getStringExtra("title"));
    }

    @Test
    public void fewerModulesGiveFewerTabs() {
        LinearLayout tabs = open("lisi").findViewById(R.id.btn_layout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("取送车", tab(tabs, 1));

        // A user whose login carried no modules gets no tabs, and the home screen stays open.
        SharedPreferencesUtil.saveUserPermissionJson(app, new JSONArray().toString());
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) none.findViewById(R.id.btn_layout)).getChildCount());
        assertFalse(none.isFinishing());
    }

    @Test
    public void anOldVersionGetsTheUpdateDialog() throws Exception {
        open("zhangsan");
        waitUntil(() -> true);
        // At the installed version code, no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Setting the installed version code to 0 makes the next home screen show the update
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be cancelled; its positive button starts ACTION_VIEW on the APK
        // download path of the test server.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "download/caremployee-1.0.apk", view.getDataString());
    }

    @Test
    public void aDeniedPermissionReachesThePermissionNoMethod() {
        loginAs("zhangsan");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent request = nextStarted();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());

        // The first screen asks the rationale listener, then AndPermission starts it again to ask.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // If the first PermissionActivity made no request, the next started intent is its second
        // start, and that one does make the request.
        if (shadowOf(asking).getLastRequestedPermission() == null) {
            asking = Robolectric.buildActivity(PermissionActivity.class, nextStarted()).setup().get();
        }
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Every requested permission is answered as denied.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, denied);

        // @PermissionNo(1006) sends a permanent denial to the settings dialog.
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        // The settings dialog's title comes from AndPermission's own string resource.
        assertEquals(app.getString(com.yanzhenjie.permission.R.string.permission_title_permission_failed),
                shadowOf(settings).getTitle().toString());
    }
}
