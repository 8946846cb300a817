package com.velsabex.caremployee.ui.policetrailer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.velsabex.caremployee.ui.policetrailer.fragment.PoliceTrailerFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Shared steps of the police-trailer tests: the menu of tab 09, list rows, popup lists and the
 * camera (a small JPEG written where the capture intent asked, handed back as RESULT_OK).
 */
public abstract class PoliceTrailerTestBase extends ServerTestBase {

    /**
     * The device's media store. Starting a capture intent with a file:// output (targetSdk 23), the
     * framework has it scan the file (arg) and puts the Uri it answers in the intent; this one
     * answers the file's own Uri, so the camera writes the file the app waits for.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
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
    public void startMediaStore() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void resetDevice() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /** Moves the device: later location fixes, geocodes and suggestions are at this point. */
    protected static void moveTo(double lat, double lng) {
        System.setProperty("baidu.location.lat", String.valueOf(lat));
        System.setProperty("baidu.location.lng", String.valueOf(lng));
    }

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

    /** The first text view under root showing exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the add button of a photo view and takes a photo with the camera that opens. */
    protected void takePhoto(Activity activity, ViewGroup photos) throws Exception {
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
