/*
 * Drives the order detail screen against the test server through both halves of an order:
 * collecting the car with a code check, condition and photos, then setting off; and delivering,
 * photographing the car at the shop, then finishing. Each test seeds server state with post calls
 * made outside the app, opens the detail from the menu, steps it with tap and type, and reads
 * results back with order. Sub-screens are built from the intents the detail starts. Their results
 * are handed back with receiveResult so the detail repaints its status dots.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baidu.trace.Trace;
import com.velsabex.caremployee.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TakeGiveCarInfoActivityTest extends TakeGiveCarTestBase {

    /**
     * Set by openDetail; every helper below reads it, so openDetail must run first in each test.
     */
    private TakeGiveCarInfoActivity info;

    private void openDetail(String user, int item) {
        Intent intent = menu(user, item);
        info = Robolectric.buildActivity(TakeGiveCarInfoActivity.class, intent).setup().get();
    }

    /**
     * Clears the app's double-tap guard before clicking; otherwise a second tap soon after the
     * first would be swallowed.
     */
    private void tap(int id) {
        afterAPause();
        info.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) info.findViewById(id)).setText(text);
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so views inside a
     * hidden section report false.
     */
    private boolean shown(int id) {
        return info.findViewById(id).isShown();
    }

    @Test
    public void pickupArrivesChecksTheCarPhotographsItAndDrivesOff() throws Exception {
        // Puts B0003 at driverStatus 7, the status the open-order test produces, so the detail
        // opens at the receive step.
        post("commitTakeGiveCarOrder", "{billId:B0003,status:'7',username:zhangsan}");
        openDetail("zhangsan", 2);
        waitUntil(() -> shown(R.id.receive_submit_btn));
        assertTrue(shown(R.id.receive_code));

        // The wrong code 0000 is refused first; 3456 is then accepted, after which the server
        // holds status 8 and the entered mileage, and the code field locks.
        type(R.id.receive_code, "0000");
        type(R.id.receive_mileage, "12000");
        tap(R.id.receive_submit_btn);
        waitForToast("取车验证码错误");
        type(R.id.receive_code, "3456");
        tap(R.id.receive_submit_btn);
        waitUntil(() -> shown(R.id.driving_btn));
        assertEquals("8", order("B0003").getString("driverStatus"));
        assertEquals("12000", order("B0003").getString("takeMileage"));
        assertFalse(info.findViewById(R.id.receive_code).isEnabled());

        // car condition: part 2 (引擎盖) marked
        tap(R.id.submit_car_info_btn);
        Intent carInfo = nextStarted();
        TakeGiveCarSubmitCarInfoActivity condition = Robolectric.buildActivity(TakeGiveCarSubmitCarInfoActivity.class, carInfo).setup().get();
        RecyclerView parts = condition.findViewById(R.id.recycler_view);
        // Clicking the row at index 1 is what stores key "2" with value 1 in the order's
        // damageParts.
        layout(parts).getChildAt(1).performClick();
        condition.findViewById(R.id.submit_btn).performClick();
        waitUntil(condition::isFinishing);
        assertEquals(1, new JSONObject(order("B0003").getString("damageParts")).getInt("2"));
        int grey = info.getResources().getColor(R.color.color_ffcccccc);
        int green = info.getResources().getColor(R.color.color_ff2ae51e);
        // The dot stays grey until the detail gets the sub-screen's result; passing request code
        // 10 with no data is enough to make it refresh to green.
        assertEquals(grey, dot(info, R.id.submit_car_info_pic));
        shadowOf(info).receiveResult(carInfo, 10, null);
        waitUntil(() -> dot(info, R.id.submit_car_info_pic) == green);

        // vehicle photos: the six required slots, refused while one is missing
        tap(R.id.update_photo_btn);
        Intent photos = nextStarted();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TakeGiveCarUpdatePicActivity pics = Robolectric.buildActivity(TakeGiveCarUpdatePicActivity.class, photos).setup().get();
        int[] slots = {R.id.left_font_pic, R.id.right_behind_pic, R.id.take_order_pic, R.id.panel_pic, R.id.inside_pic, R.id.trunk_pic};
        // Each pass presses submit while the current slot is still empty, so each missing photo is
        // refused in turn. The last refusal is for the trunk, which gives the toast checked after
        // the loop.
        for (int slot : slots) {
            pics.findViewById(R.id.submit_btn).performClick();
            pics.findViewById(slot).performClick();
            takePhoto(pics, nextStarted());
        }
        assertEquals("请上传车辆后备箱照片", latestToast());
        pics.findViewById(R.id.submit_btn).performClick();
        waitUntil(pics::isFinishing);
        JSONObject stored = new JSONObject(order("B0003").getString("carPartsImgs"));
        // The stored trunk key must also exist among the uploaded objects, so the photo reached
        // storage and was not only recorded on the order.
        assertTrue(server.state().getJSONObject("ossObjects").has("your-bucket-name/" + stored.getString("trunk")));
        shadowOf(info).receiveResult(photos, 9, null);
        waitUntil(() -> dot(info, R.id.upDate_photo_pic) == green);

        // drive off: the trace starts and the navigation prompt hands the end point to Baidu Maps
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baiduMap);
        tap(R.id.driving_btn);
        waitUntil(() -> shown(R.id.delivery_submit_btn));
        assertFalse(info.isFinishing());
        // The popup's 开始 button starts the navigation intent, whose URI carries the order's end
        // point.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), "开始").performClick();
        Intent navigation = nextStarted();
        assertEquals("baidumap://map/navi?location=30.27,120.13&coord_type= bd09ll&src=andr.velsabex.caremployee",
                navigation.getDataString());
        assertEquals("11", order("B0003").getString("driverStatus"));
        assertTrue(app.mTraceClient.isTraceStarted());
        assertEquals("B0003", app.mTraceClient.getTrace().getEntityName());
    }

    @Test
    public void deliveryArrivesPhotographsTheCarInTheShopAndFinishes() throws Exception {
        // Replays the whole collection half through posts: status 7, status 8 with code and
        // mileage, empty damage parts, all six photo keys, then status 11. A trace named after the
        // bill is also started, which leaves the order where the first test ends it.
        String order = "billId:B0003,orderId:QS0003,username:zhangsan";
        post("commitTakeGiveCarOrder", "{" + order + ",status:'7'}");
        post("commitTakeGiveCarOrder", "{" + order + ",status:'8',verifyCode:'3456',mileage:'12000'}");
        post("commitDamageParts", "{" + order + ",damageParts:'{}'}");
        post("commitCarPartsImages", "{" + order + ",carPartsImgs:{leftFont:k,rightBehind:k,takeOrder:k,panel:k,inside:k,trunk:k}}");
        post("commitTakeGiveCarOrder", "{" + order + ",status:'11'}");
        app.mTraceClient.startTrace(new Trace(214570, "B0003", false), null);
        openDetail("zhangsan", 3);
        waitUntil(() -> shown(R.id.delivery_submit_btn));

        type(R.id.delivery_code, "7890");
        type(R.id.delivery_mileage, "12015");
        tap(R.id.delivery_submit_btn);
        waitUntil(() -> shown(R.id.finish_btn));
        assertEquals("12015", order("B0003").getString("giveMileage"));
        // Submitting the delivery stops the trace that was started for this bill.
        assertFalse(app.mTraceClient.isTraceStarted());
        tap(R.id.finish_btn);
        // Finishing is refused until the shop photos exist.
        waitForToast("请先拍摄车辆进厂照片");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.upload_car_mileage_photo_btn);
        Intent photos = nextStarted();
        TakeGiveCaUploadFinishPicActivity pics = Robolectric.buildActivity(TakeGiveCaUploadFinishPicActivity.class, photos).setup().get();
        pics.findViewById(R.id.car_font_pic).performClick();
        takePhoto(pics, nextStarted());
        pics.findViewById(R.id.car_panel_pic).performClick();
        takePhoto(pics, nextStarted());
        pics.findViewById(R.id.submit_btn).performClick();
        waitUntil(pics::isFinishing);
        String mileageImg = order("B0003").getString("mileageImg");
        assertTrue(server.state().getJSONObject("ossObjects").has("your-bucket-name/" + mileageImg));
        // Request code 11 hands the photo screen's result back so the detail repaints its dot.
        shadowOf(info).receiveResult(photos, 11, null);
        waitUntil(() -> dot(info, R.id.upload_car_mileage_photo_pic) == info.getResources().getColor(R.color.color_ff2ae51e));

        // Both photos stored: submitting them again uploads nothing and saves the same keys.
        tap(R.id.upload_car_mileage_photo_btn);
        TakeGiveCaUploadFinishPicActivity again = Robolectric.buildActivity(TakeGiveCaUploadFinishPicActivity.class, nextStarted()).setup().get();
        again.findViewById(R.id.submit_btn).performClick();
        waitUntil(again::isFinishing);
        assertEquals(mileageImg, order("B0003").getString("mileageImg"));

        tap(R.id.finish_btn);
        // Finishing completes asynchronously, so the test waits for the server's driverStatus to
        // reach 50 before it reads orderStatus.
        waitUntil(() -> "50".equals(order("B0003").optString("driverStatus")));
        assertEquals("5", order("B0003").getString("orderStatus"));
    }

    @Test
    public void withoutACurrentOrderTheDetailIsEmpty() {
        // For lisi the menu's intent carries showUi false, so the detail shows only its empty
        // view.
        openDetail("lisi", 2);
        assertFalse(info.getIntent().getBooleanExtra("showUi", true));
        assertTrue(info.findViewById(R.id.empty_view).isShown());
    }
}
