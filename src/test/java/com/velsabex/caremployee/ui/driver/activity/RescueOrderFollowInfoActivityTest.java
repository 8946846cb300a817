/*
 * Tests the follow-up flow on one rescue order, which is opened from the follow list by its plate.
 * A follow-up cannot be saved until the customer's number has been dialled. It is then saved with
 * a result text and a next time that the screen caps at 12 hours ahead. The saved record and the
 * order are read back from the server state, and then the order is reopened and finished. Every
 * tap goes through the base class helpers, which reset the click guard and run the main looper.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RescueOrderFollowInfoActivityTest extends RescueResultTestBase {

    private RescueOrderFollowInfoActivity open() {
        Intent intent = openFromList(RescueOrderFollowSelectActivity.class, "案件跟踪", "浙A12121");
        RescueOrderFollowInfoActivity info = Robolectric.buildActivity(RescueOrderFollowInfoActivity.class, intent).setup().get();
        TextView orderId = info.findViewById(R.id.order_id_info);
        // The detail loads asynchronously, so a non-empty order id means the data has arrived.
        waitUntil(() -> orderId.getText().length() > 0);
        return info;
    }

    @Test
    public void aFollowUpIsDialledAndSavedThenTheOrderIsFinished() throws Exception {
        loginAs("zhangsan");
        RescueOrderFollowInfoActivity info = open();
        assertEquals("JY0008", ((TextView) info.findViewById(R.id.order_id_info)).getText().toString());

        tap(info.findViewById(R.id.follow_button));
        pick("继续跟踪");
        PopupWindow edit = shadowOf(app).getLatestPopupWindow();
        tapText(edit.getContentView(), "保存信息");
        // Saving before dialling is refused with a toast.
        assertEquals("请拨打电话后在保存信息", latestToast());

        tapText(edit.getContentView(), "一键呼出");
        pick("确认");
        Intent dial = nextStarted();
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000008", dial.getDataString());

        first(edit.getContentView(), EditText.class).setText("客户同意明天进店");
        tapText(edit.getContentView(), "选择下次跟踪时间");
        // After three follow-ups the next one may be at most 12 hours away: a later day is cut back.
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // Picks a date three days ahead, past the 12-hour cap, so the saved time must show the
        // cap.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        first(time.getWindow().getDecorView(), DatePicker.class)
                .updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before saving.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapText(edit.getContentView(), "保存信息");
        waitUntil(info::isFinishing);
        // The screen finishes with result code 5.
        assertEquals(5, shadowOf(info).getResultCode());

        JSONArray records = server.state().getJSONArray("followRecords");
        // The new record is the last entry in followRecords.
        JSONObject saved = records.getJSONObject(records.length() - 1);
        assertEquals("JY0008", saved.getString("orderId"));
        // The record stores 3, while the order's own count afterwards reads 4.
        assertEquals(3, saved.getInt("followTimes"));
        assertEquals("客户同意明天进店", saved.getString("followResult"));
        long next = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(saved.getString("timingTime")).getTime();
        long hours12 = System.currentTimeMillis() + 12 * 3600 * 1000L;
        // The saved time must fall in the five minutes up to now plus 12 hours. hours12 is taken
        // after the save, so a capped time can be at most that value, and the window allows for
        // the time the save took. For example, a save at 10:00:00 stores 22:00:00, which is then
        // checked against a limit of 22:00:02.
        assertTrue(next <= hours12 && next > hours12 - 5 * 60 * 1000L);
        assertFalse(saved.getString("factTime").isEmpty());
        assertEquals(4, order("JY0008").getInt("followTimes"));

        RescueOrderFollowInfoActivity again = open();
        // Picks the result row's two entries in turn from the popups it opens.
        pick(again, R.id.result, "现场处理完毕", "无需处理");
        tap(again.findViewById(R.id.finish_button));
        pick("是");
        waitUntil(again::isFinishing);
        JSONObject order = order("JY0008");
        assertEquals(5, order.getInt("orderStatus"));
        assertEquals("JS,结束", order.getString("resultRemark"));
        // 19 characters is the length of yyyy-MM-dd HH:mm:ss, the same layout parsed above.
        assertTrue(order.getString("completeTime").length() == 19);
    }
}
