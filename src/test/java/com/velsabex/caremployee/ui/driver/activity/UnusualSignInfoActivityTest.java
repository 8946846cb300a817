/*
 * Tests abnormal sign-in, reached from the scene sign detail's abnormal button. The located
 * address is set through a system property and must prefill the description box. Submit is first
 * stopped for a missing overtime reason and then for missing photos; two photos are then added
 * through the camera intent and the form is submitted. The test then checks the server state: one
 * STS token, the order's sign fields, and a stored object for each uploaded key. Finally it checks
 * that passing the result back closes the scene detail.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.latestPopup;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.row;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tap;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapInPopup;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapRow;
import static com.velsabex.caremployee.ui.driver.activity.SceneSignSelectActivityTest.listIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.publicmodel.view.AddVideoOrImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** J11 0403: abnormal sign-in with camera photos uploaded to OSS. */
public class UnusualSignInfoActivityTest extends ServerTestBase {

    /** Taps the add button and takes a photo with the camera that opens. */
    private void takePhoto(UnusualSignInfoActivity activity) throws Exception {
        // The add button is the photo view's last child, so each call taps whichever child is last
        // after earlier photos have been added.
        AddVideoOrImageView photos = activity.findViewById(R.id.add_video_or_image_view);
        tap(((ViewGroup) photos).getChildAt(photos.getChildCount() - 1));
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The two-argument overload answers the capture intent with a photo.
        takePhoto(activity, capture);
    }

    @Test
    public void lateAbnormalSignInUploadsThePhotosAndMovesTheOrderToTheScene() throws Exception {
        System.setProperty("baidu.location.address", "浙江省杭州市西湖区学院路与文三路口");
        loginAs("zhangsan");
        // Camera and storage permissions are granted up front so the photo flow runs without any
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent scene = new Intent(app, SceneSignInfoActivity.class).putExtra("orderId", "JY0005");
        SceneSignInfoActivity detail = Robolectric.buildActivity(SceneSignInfoActivity.class, scene).setup().get();
        waitUntil(() -> ((TextView) detail.findViewById(R.id.order_id_info)).length() > 0);
        tap(detail.findViewById(R.id.unusual_sign_button));
        Intent open = nextStarted();
        UnusualSignInfoActivity activity = Robolectric.buildActivity(UnusualSignInfoActivity.class, open).setup().get();
        assertEquals("异常签到", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        assertEquals("浙江省杭州市西湖区学院路与文三路口", ((EditText) activity.findViewById(R.id.des)).getText().toString());
        // This order shows the overtime-reason row, and the reason is checked before the photos
        // are.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.over_time_layout).getVisibility());

        tap(activity.findViewById(R.id.submit_btn));
        assertEquals("请选择现场超时原因", latestToast());
        tap(activity.findViewById(R.id.over_time_layout));
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        // The first row of the reason popup is 交通拥堵, which the server later stores as the string
        // "3".
        tapRow(listIn(latestPopup().getContentView()), 0);
        assertEquals("交通拥堵", ((TextView) activity.findViewById(R.id.over_time_info)).getText().toString());
        tap(activity.findViewById(R.id.submit_btn));
        assertEquals("请上传异常原因图片", latestToast());

        takePhoto(activity);
        takePhoto(activity);
        AddVideoOrImageView photos = activity.findViewById(R.id.add_video_or_image_view);
        assertEquals(2, photos.getImagesPathList().size());
        // The stored paths point to compressed copies named with a compress_ prefix, not to the
        // camera files themselves.
        assertTrue(new File(photos.getImagesPathList().get(0)).getName().startsWith("compress_"));
        tap(activity.findViewById(R.id.submit_btn));
        tapInPopup("是");
        waitForToast("异常签到成功");
        assertTrue(activity.isFinishing());

        JSONObject state = server.state();
        // One STS token serves both uploads.
        assertEquals(1, state.getJSONArray("stsTokens").length());
        JSONObject order = row(state, "rescueOrders", "orderId", "JY0005");
        assertEquals(3, order.getInt("orderStatus"));
        assertEquals(1, order.getInt("isAbnormalSign"));
        assertEquals("3", order.getString("sceneOvertimeReason"));
        assertEquals("浙江省杭州市西湖区学院路与文三路口", order.getString("abnormalSignDescribe"));
        // The photo keys are saved comma-joined; each must start with rescue/ and map to a
        // non-zero entry under the bucket-name prefix in the stored objects.
        String[] keys = order.getString("abnormalSignPic").split(",");
        assertEquals(2, keys.length);
        for (String key : keys) {
            assertTrue(key, key.startsWith("rescue/"));
            assertTrue(key, state.getJSONObject("ossObjects").getInt("your-bucket-name/" + key) > 0);
        }

        shadowOf(detail).receiveResult(open, shadowOf(activity).getResultCode(), null);
        assertTrue(detail.isFinishing());
        // Once the abnormal sign-in reports back, the scene detail finishes with result code 2.
        assertEquals(2, shadowOf(detail).getResultCode());
    }
}
