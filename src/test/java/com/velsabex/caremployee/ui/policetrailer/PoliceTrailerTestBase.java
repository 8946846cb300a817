package com.velsabex.caremployee.ui.policetrailer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.ui.policetrailer.fragment.PoliceTrailerFragment;

import org.robolectric.Robolectric;

/**
 * Shared steps of the police-trailer tests: the menu of tab 09, list rows, popup lists and the
 * camera's add button.
 */
public abstract class PoliceTrailerTestBase extends ServerTestBase {

    /** Logs in, opens the police-trailer tab and taps menu entry 09xx; returns the tab's fragment. */
    protected PoliceTrailerFragment tapMenu(String user, String code) {
        loginAs(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.btn_layout);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        PoliceTrailerFragment menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PoliceTrailerFragment) {
                menu = (PoliceTrailerFragment) f;
            }
        }
        tapRow(menu.getView().findViewById(R.id.recycler_view), Integer.parseInt(code) - 901);
        return menu;
    }

    /** Lays a list out and taps its row. */
    protected static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(row).performClick();
    }

    /** Waits for a newly shown popup list and taps its row. */
    protected void choose(PopupWindow before, int row) {
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != before);
        ViewGroup root = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        tapRow((RecyclerView) root.getChildAt(0), row);
    }

    /** Taps the add button of a photo view and takes a photo with the camera that opens. */
    protected void takePhoto(Activity activity, ViewGroup photos) throws Exception {
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        takePhoto(activity, shadowOf(activity).getNextStartedActivityForResult().intent);
    }
}
