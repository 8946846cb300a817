/*
 * Tests the customer-recommendation review screen end to end against the in-process backend. A
 * user logs in and opens the screen from the call-centre menu. The test feeds it a code, either as
 * a camera scan result or as a picture picked from the album. It then submits and checks the
 * toast, the list on screen and the row the server stored. The scanner is never launched: the test
 * takes the intent the screen started and answers it with receiveResult. fromCallCentreMenu and
 * texts are package-visible statics that GoodsRecommendActivityTest reuses.
 */
package com.velsabex.caremployee.ui.callCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.callCenter.fragment.CustomerFragment;
import com.velsabex.caremployee.ui.homepage.MainActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ApproveRecommendActivityTest extends ServerTestBase {

    /** Taps one item of the call-centre tab, the only tab of zhaodd (module 06); returns the screen it starts. */
    static Intent fromCallCentreMenu(int item) {
        BaseApplication app = BaseApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast assumes the menu fragment is the first one MainActivity added, and it fails
        // otherwise.
        CustomerFragment menu = (CustomerFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = menu.getView().findViewById(R.id.recycler_view);
        // Robolectric lays out nothing by itself, so the grid gets a 1080x1920 frame; before that
        // it has no attached rows and getChildAt returns null. The item index counts attached
        // children, so it only reaches items that fit in that frame.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(item).performClick();
        // Returns the intent the click queued on the application, or null if the click started
        // nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The screen is built from the very intent the menu produced, so the title and any other
     * extras reach it as they would in the app.
     */
    private ApproveRecommendActivity open() {
        loginAs("zhaodd");
        Intent open = fromCallCentreMenu(0);
        assertEquals(ApproveRecommendActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("客户推荐审核", open.getStringExtra("title"));
        return Robolectric.buildActivity(ApproveRecommendActivity.class, open).setup().get();
    }

    /** Taps "扫描二维码" and hands back what the scanner read. */
    private void scan(ApproveRecommendActivity activity, String code) {
        // With the camera granted, the click starts the scanner directly and not
        // PermissionActivity. receiveResult then hands the answer back under the request code the
        // screen used, so its onActivityResult treats it as a real scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.scan_btn).performClick();
        Intent scanner = nextStarted();
        assertEquals(Intents.Scan.ACTION, scanner.getAction());
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
    }

    /**
     * Reads R.id.text of each attached row after a 1080x1920 layout; rows that fall outside that
     * frame are not attached and are left out.
     */
    static List<String> texts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    /**
     * Indexes the server's members table in the server's own order, so member(0) is its first
     * stored member.
     */
    private JSONObject member(int i) throws Exception {
        return server.state().getJSONArray("members").getJSONObject(i);
    }

    @Test
    public void aScannedMemberIsListedAndRecommendedOnce() throws Exception {
        ApproveRecommendActivity activity = open();
        // Without the camera permission the scan button asks for it first.
        activity.findViewById(R.id.scan_btn).performClick();
        // This consumes the PermissionActivity intent from the queue, so the later nextStarted
        // inside scan sees the scanner intent.
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView cars = activity.findViewById(R.id.car_number_recycler_view);
        scan(activity, "HY100001");
        // The member's cars come back on an io thread, so the test idles the main looper until the
        // adapter has rows.
        waitUntil(() -> cars.getAdapter().getItemCount() > 0);
        assertEquals(List.of("浙A11111", "浙A11112"), texts(cars));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        activity.findViewById(R.id.submit_btn).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("推荐成功", latestToast());
        assertEquals("E2001", member(0).getString("recommender"));

        // A second recommendation of the same member is refused with the server's message.
        ApproveRecommendActivity again = open();
        scan(again, "HY100001");
        again.findViewById(R.id.submit_btn).performClick();
        waitForToast("您已推荐过该会员");
        assertFalse(again.isFinishing());
    }

    @Test
    public void noCodeIsRefused() {
        // Submitting before any scan is refused on the spot, so the toast is read without waiting.
        ApproveRecommendActivity activity = open();
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("扫描码为空请重新扫描", latestToast());

        // A cancelled scan leaves no code either.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.scan_btn).performClick();
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_CANCELED, new Intent());
        // Clearing the first toast makes the next assertion prove that the second submit showed
        // its own toast.
        ShadowToast.reset();
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("扫描码为空请重新扫描", latestToast());
        // Nothing was loaded, so the empty view is still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * NATIVE graphics gives real Bitmap pixels and real PNG encoding, which ZXingUtils needs to
     * decode the saved file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodePictureFromTheAlbumIsDecoded() throws Exception {
        ApproveRecommendActivity activity = open();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.right_view).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The picture a member shows: a QR code made with zxing core, saved as a PNG. This code at
        // this size is only found on a second, pure-barcode decode.
        BitMatrix matrix = new QRCodeWriter().encode("HY0000002", BarcodeFormat.QR_CODE, 360, 360);
        // Each module of the matrix becomes one black or white pixel. The longer side is 360,
        // below MAX_SIDE (1024), so decodeUri keeps a sample size of 1.
        Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 360; x++) {
            for (int y = 0; y < 360; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = new File(app.getCacheDir(), "member.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The code was read and sent: no member has it.
        waitForToast("无效的会员码：HY0000002");
    }
}
