/*
 * Tests for the history list and the history detail screen. startDate drives the list's date
 * filter through its date-picker dialog and then taps search; detail builds a detail activity from
 * an intent and waits for its order id. The first test filters the list, clears the filter, then
 * corrects an order once. It also shows that a second detail screen, built from the same intent
 * before the save, is refused by the server. The second test shows that correcting an order to a
 * defeat cannot be saved until the two-party field is chosen.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.caremployee.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

public class TRescueOrderHistoryInfoActivityTest extends RescueResultTestBase {

    /**
     * Each call builds a fresh activity, so two calls with one intent give two independent screens
     * that have each loaded the order.
     */
    private TRescueOrderHistoryInfoActivity detail(Intent intent) {
        TRescueOrderHistoryInfoActivity info = Robolectric.buildActivity(TRescueOrderHistoryInfoActivity.class, intent).setup().get();
        TextView orderId = info.findViewById(R.id.order_id_info);
        waitUntil(() -> orderId.getText().length() > 0);
        return info;
    }

    /** Picks a start date in the list's date box (days before today), or resets it with null. */
    private void startDate(TRescueOrderHistorySelectActivity list, Integer daysBack) {
        tap(list.findViewById(R.id.date_time));
        // The latest dialog is the one the date-box tap just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (daysBack == null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        } else {
            Calendar day = Calendar.getInstance();
            // With daysBack 20 the picker gets today minus 20 days, and Calendar rolls the month
            // and year back as needed.
            day.add(Calendar.DAY_OF_MONTH, -daysBack);
            first(dialog.getWindow().getDecorView(), DatePicker.class)
                    .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs pending main-thread work so the dialog's choice reaches the date box before search
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(list.findViewById(R.id.select_button));
    }

    @Test
    public void theHistoryIsFilteredByDateAndCorrectedOnce() throws Exception {
        loginAs("zhangsan");
        Intent open = new Intent(app, TRescueOrderHistorySelectActivity.class).putExtra("title", "历史案件");
        TRescueOrderHistorySelectActivity list = Robolectric.buildActivity(TRescueOrderHistorySelectActivity.class, open).setup().get();
        RecyclerView.Adapter<?> rows = ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // Unfiltered, the list shows three orders; a start date 20 days back leaves two, so one of
        // the three is older than that.
        waitUntil(() -> rows.getItemCount() == 3);
        startDate(list, 20);
        waitUntil(() -> rows.getItemCount() == 2);
        startDate(list, null);
        // The reset leaves the date box as empty text, and the full three rows come back.
        assertEquals("", ((TextView) list.findViewById(R.id.date_time)).getText().toString());
        waitUntil(() -> rows.getItemCount() == 3);

        tapText(list.findViewById(R.id.recycler_view), "报案车牌:浙A13131");
        Intent intent = nextStarted();
        TRescueOrderHistoryInfoActivity info = detail(intent);
        // This second screen is built now, before the correction, so it still holds the order as
        // it was before the save.
        TRescueOrderHistoryInfoActivity stale = detail(intent);
        // Before any correction the detail offers update and hides save; tapping update is what
        // brings save into view.
        assertEquals(View.VISIBLE, info.findViewById(R.id.update_button).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.save_button).getVisibility());

        tap(info.findViewById(R.id.update_button));
        ((EditText) info.findViewById(R.id.number_info)).setText("浙A13132");
        ((EditText) info.findViewById(R.id.customer_name_info)).setText("卫立");
        tap(info.findViewById(R.id.save_button));
        pick("是");
        waitUntil(info::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals(6, shadowOf(info).getResultCode());
        // The server's stored order carries the edited plate and name, and its update count has
        // gone from 0 to 1.
        JSONObject order = order("JY0009");
        assertEquals("浙A13132", order.getString("number"));
        assertEquals("卫立", order.getString("customerName"));
        assertEquals(1, order.getInt("updateTimes"));
        assertEquals(4, order.getInt("orderStatus"));

        // A screen opened before the correction may still offer it; the server refuses.
        tap(stale.findViewById(R.id.update_button));
        tap(stale.findViewById(R.id.save_button));
        pick("是");
        waitForToast("该案件已修改过一次，不能再次修改");
        // The refused screen stays open, and a detail built afresh after the correction no longer
        // offers update.
        assertFalse(stale.isFinishing());
        assertEquals(View.GONE, detail(intent).findViewById(R.id.update_button).getVisibility());
    }

    @Test
    public void aCorrectionToADefeatSetsTheTwoPartyFlagItRequires() throws Exception {
        loginAs("zhangsan");
        TRescueOrderHistoryInfoActivity info = detail(openFromList(TRescueOrderHistorySelectActivity.class, "历史案件", "浙A14141"));
        tap(info.findViewById(R.id.update_button));
        // A defeat result with a reason and a defeated party is not enough: the first save is
        // stopped by a toast until the two-party field is set.
        pick(info, R.id.result, "战败", "被其他门店拖走");
        pick(info, R.id.defeated_party, "4S店");
        tap(info.findViewById(R.id.save_button));
        assertEquals("请选择是否双方事故", latestToast());
        pick(info, R.id.is_both_side, "否");
        tap(info.findViewById(R.id.save_button));
        pick("是");
        waitUntil(info::isFinishing);
        // Choosing 否 is stored on the order as the string "0".
        assertEquals("0", order("JY0010").getString("isBothSide"));
    }
}
