/*
 * Tests for the follow-up record screen, which is reached from an order's detail screen rather
 * than started directly. The records helper logs in and builds the detail activity from the intent
 * that tapping a plate in a list produces. It waits for the order id to show, taps the follow-up
 * button, and builds the record activity from the intent that click started. Both tests go through
 * that helper with a different list/detail pair and plate, so the one record screen is checked
 * once with rows and once empty.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TRescueOrderFollowRecordActivityTest extends RescueResultTestBase {

    /** Opens the order's detail from its list, waits for it and taps "跟进记录". */
    private TRescueOrderFollowRecordActivity records(Class<? extends Activity> list, Class<? extends Activity> detail, String plate) {
        loginAs("zhangsan");
        Activity info = Robolectric.buildActivity(detail, openFromList(list, "", plate)).setup().get();
        TextView orderId = info.findViewById(R.id.order_id_info);
        // A non-empty order id is taken as the sign that the detail has loaded its order, so the
        // follow-up tap acts on a known order.
        waitUntil(() -> orderId.getText().length() > 0);
        tap(info.findViewById(R.id.follow_list_button));
        Intent intent = nextStarted();
        // The started intent's target is checked before the activity is built from it, so a wrong
        // target fails here and not in a later assertion.
        assertEquals(TRescueOrderFollowRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TRescueOrderFollowRecordActivity.class, intent).setup().get();
    }

    @Test
    public void theFollowUpRecordsOfAnOrderAreListedInOrder() {
        TRescueOrderFollowRecordActivity screen = records(RescueOrderFollowSelectActivity.class,
                RescueOrderFollowInfoActivity.class, "浙A12121");
        assertEquals("案件跟踪记录", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the row count is polled; the layout call then makes
        // child views exist so getChildAt can return rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // Row titles number the records from 1 in list order, so these two checks fix both the
        // numbering and the order.
        assertEquals("第1次跟踪记录", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("第2次跟踪记录", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The result line puts a fixed label in front of the stored result text.
        assertEquals("案件跟踪结果:等待定损结果",
                ((TextView) rows.getChildAt(1).findViewById(R.id.follow_result)).getText().toString());
    }

    @Test
    public void anOrderWithoutFollowUpsSaysSo() {
        TRescueOrderFollowRecordActivity screen = records(TRescueOrderHistorySelectActivity.class,
                TRescueOrderHistoryInfoActivity.class, "浙A13131");
        HavePicTextView empty = screen.findViewById(R.id.empty_view);
        // The empty view's text is only polled for being non-empty, because it is set when the
        // load finishes.
        waitUntil(() -> empty.getTextView().getText().length() > 0);
        assertEquals("无跟进记录", empty.getTextView().getText().toString());
        // Besides the message, the list must hold no rows at all.
        assertTrue(((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 0);
    }
}
