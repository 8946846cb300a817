/*
 * Tests the on-site accident handling screen against the backend. The first test fills the case
 * result, arrival, shop, estimate, insurance, expiry date and two photos, then sends a follow-up
 * and checks each field of the stored order and the uploaded objects. The second test shows that
 * missing choices are refused by toast before anything changes on the server. The third closes a
 * screen opened with no order.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.velsabex.caremployee.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccidentSceneInfoActivityTest extends RescueResultTestBase {

    /**
     * Opens the plate's entry from the scene list under the title 现场处理 and builds the info screen
     * with that intent. It waits for the order id, because the order details come back from the
     * server asynchronously.
     */
    private AccidentSceneInfoActivity open(String plate) {
        loginAs("zhangsan");
        Intent intent = openFromList(AccidentSceneSelectActivity.class, "现场处理", plate);
        AccidentSceneInfoActivity info = Robolectric.buildActivity(AccidentSceneInfoActivity.class, intent).setup().get();
        TextView orderId = info.findViewById(R.id.order_id_info);
        waitUntil(() -> orderId.getText().length() > 0);
        return info;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsAFollowUpResultWithInsuranceAndAPhoto() throws Exception {
        AccidentSceneInfoActivity info = open("浙A22222");
        assertEquals("JY0007", text(info, R.id.order_id_info));
        assertEquals("已到达", text(info, R.id.order_status_info));

        pick(info, R.id.result, "跟踪", "等待定损");
        assertEquals("跟踪/等待定损", text(info, R.id.result_info));
        pick(info, R.id.arrival_info, "客户在现场");
        pick(info, R.id.send_shop);
        View shops = shadowOf(app).getLatestPopupWindow().getContentView();
        layout(shops);
        RecyclerView rows = first(shops, RecyclerView.class);
        assertEquals("杭州拱墅快修", first(rows.getChildAt(1), TextView.class).getText().toString());
        pick("杭州西湖4S店");
        pick(info, R.id.estimate_in_time, "1-3天");
        pick(info, R.id.repair_policy_type, "配件优惠");
        pick(info, R.id.is_both_side, "否");
        ((EditText) info.findViewById(R.id.repair_policy_info)).setText("配件9折");
        // The damage degree reads 未知 until an estimate is entered; after 5000 is entered and the
        // keyboard is closed it shows 中, and the stored value later is "3".
        assertEquals("未知", text(info, R.id.damage_degree_info));
        ((EditText) info.findViewById(R.id.estimate_amount_info)).setText("5000");
        closeKeyboard(info);
        assertEquals("中", text(info, R.id.damage_degree_info));

        tap(info.findViewById(R.id.get_insurance));
        // JY0007 has no expiry date of its own: the lookup's reply sets it.
        waitUntil(() -> text(info, R.id.business_expire_date_info).length() > 0);
        assertEquals("平安保险", text(info, R.id.insurance_company_info));
        // Confirming the date dialog without changing it gives today's date in yyyy-MM-dd, the
        // same string later asserted as businessExpireDate.
        tap(info.findViewById(R.id.business_expire_date));
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitUntil(() -> text(info, R.id.business_expire_date_info).equals(today));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup adder = info.findViewById(R.id.add_video_or_image_view);
        // The adder's last child is tapped; the next activity started for a result is the photo
        // picker.
        tap(adder.getChildAt(adder.getChildCount() - 1));
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker intent must resolve to an activity the manifest declares, or the real app
        // could not open it.
        assertNotNull(app.getPackageManager().resolveActivity(picker, 0));
        // Three small JPEGs are written into the public DCIM folder so the picker has pictures to
        // list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dcim, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        PhotoPickerActivity pickerScreen = Robolectric.buildActivity(PhotoPickerActivity.class, picker).setup().get();
        GridView grid = first(pickerScreen.getWindow().getDecorView(), GridView.class);
        layout(grid);
        // Tile 0 is the camera; two of the three pictures are chosen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        find(pickerScreen.getWindow().getDecorView(), "完成").performClick();
        // The picker's own result code and intent are handed back, so the screen receives exactly
        // the two paths that were chosen.
        shadowOf(info).receiveResult(picker, shadowOf(pickerScreen).getResultCode(), shadowOf(pickerScreen).getResultIntent());
        assertEquals(2, info.addVideoOrImageView.getImagesPathList().size());

        tap(info.findViewById(R.id.follow_button));
        pick("是");
        waitUntil(info::isFinishing);
        // The screen finishes with result code 3 after the follow-up is confirmed.
        assertEquals(3, shadowOf(info).getResultCode());

        JSONObject order = order("JY0007");
        assertEquals(6, order.getInt("orderStatus"));
        assertEquals(1, order.getInt("followTimes"));
        assertEquals("18,2", order.getString("result"));
        assertEquals("GZ,跟踪", order.getString("resultRemark"));
        assertEquals("S01", order.getString("sendShopErpkey"));
        assertEquals("I02", order.getString("insuranceErpkey"));
        assertEquals(today, order.getString("businessExpireDate"));
        assertEquals(5000, order.getDouble("estimateAmount"), 0);
        assertEquals("3", order.getString("damageDegree"));
        // Each comma-separated picture name must exist under the bucket prefix in the server's
        // ossObjects; ServerTestBase points ossUrl at that same prefix.
        String[] pics = order.getString("scenePic").split(",");
        assertEquals(2, pics.length);
        for (String pic : pics) {
            assertTrue(pic, server.state().getJSONObject("ossObjects").has("your-bucket-name/" + pic));
        }
    }

    @Test
    public void aMissingResultOrShopIsRefusedBeforeSending() throws Exception {
        AccidentSceneInfoActivity info = open("浙A22222");
        tap(info.findViewById(R.id.send_button));
        assertEquals("请选择案件结果", latestToast());

        pick(info, R.id.result, "送修", "客户自驾进店");
        pick(info, R.id.arrival_info, "客户不在现场");
        tap(info.findViewById(R.id.send_button));
        assertEquals("请选择送修门店", latestToast());
        pick(info, R.id.send_shop, "杭州滨江维修中心");
        tap(info.findViewById(R.id.finish_button));
        assertEquals("请选择预计进店", latestToast());
        // The stored status is still 3, so none of the refused taps changed the order on the
        // server.
        assertEquals(3, order("JY0007").getInt("orderStatus"));
    }

    @Test
    public void theBackButtonClosesTheScreenBeforeAnOrderIsLoaded() {
        loginAs("zhangsan");
        // The intent carries only a title and no order, so the back button is tapped before any
        // order data exists.
        Intent intent = new Intent(app, AccidentSceneInfoActivity.class).putExtra("title", "现场处理");
        AccidentSceneInfoActivity info = Robolectric.buildActivity(AccidentSceneInfoActivity.class, intent).setup().get();
        tap(info.findViewById(R.id.back_button));
        assertTrue(info.isFinishing());
    }
}
