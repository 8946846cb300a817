/*
 * Holds shared helpers for the monthly list screens and tests the monthly order list.
 * openFromMonthMenu builds the month menu screen, lets its delayed load run, taps one of its rows
 * and returns the intent that the tap started. The test builds that screen, waits for rows and
 * reads every row's cell texts. It then taps one order and reads the sections of its detail popup.
 * The settlement list test imports these helpers.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.ui.driver.view.PersonMonthOrderInfoPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PersonMonthOrderInfoListActivityTest extends ServerTestBase {

    /** Lets the screen's delayed load and the click debounce (500 ms of real time) pass. */
    static void later() throws InterruptedException {
        // idleFor advances the looper's clock by one second and runs every task posted with a
        // delay up to that point. The debounce reads real time, which is why a separate 510 ms
        // sleep follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(510);
    }

    /** The texts of one table row's cells. */
    static List<String> cells(View row) {
        // Each cell is a ViewGroup whose first child is the TextView read here. A row without
        // root_view throws NullPointerException at this line.
        ViewGroup cells = row.findViewById(R.id.root_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) cells.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        // Uses 5000 pixels rather than a phone's 1920, so every row of these short lists is built
        // and getChildAt sees all of them.
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Opens the 0407 screen as the driver menu does and taps one of its rows. */
    static Intent openFromMonthMenu(int row) throws InterruptedException {
        // A static method has no test instance, so the application comes from BaseApplication.
        BaseApplication app = BaseApplication.getInstance();
        Intent menu = new Intent(app, PersonMonthPerformanceSelectActivity.class).putExtra("title", "月度绩效");
        PersonMonthPerformanceSelectActivity select = Robolectric.buildActivity(PersonMonthPerformanceSelectActivity.class, menu).setup().get();
        // The performance layout is GONE before the delayed load. later() then lets the load run,
        // so the rows respond to clicks.
        assertEquals(View.GONE, select.findViewById(R.id.person_month_performance_layout).getVisibility());
        later();
        select.findViewById(row).performClick();
        // Returns the intent that the tap started, or null if none started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsThisMonthsOrdersAndShowsARowsDetail() throws Exception {
        loginAs("zhangsan");
        Intent open = openFromMonthMenu(R.id.person_month_total_order_layout);
        assertEquals(PersonMonthOrderInfoListActivity.class.getName(), open.getComponent().getClassName());
        PersonMonthOrderInfoListActivity activity = Robolectric.buildActivity(PersonMonthOrderInfoListActivity.class, open).setup().get();
        assertEquals("月度个人案件明细", ((TextView) activity.findViewById(R.id.common_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        later();
        // Rows arrive after an asynchronous load, so the count is polled.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // zhangsan's orders taken this month: not last month's JY0011, not wangwu's.
        List<String> plates = new ArrayList<>();
        View jy0008 = null;
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            List<String> row = cells(list.getChildAt(i));
            // Cell 0 is the display index, 1 for the first row, so rows are numbered from 1 in
            // order.
            assertEquals(String.valueOf(i + 1), row.get(0));
            plates.add(row.get(1));
            if ("浙A12121".equals(row.get(1))) {
                jy0008 = list.getChildAt(i);
                String taken = stored("rescueOrders", "orderId", "JY0008").optString("takedTime");
                // Checks cells 1 to 5, since the subList end of 6 is exclusive. They are the
                // plate, the first ten characters of the stored takedTime, and then three status
                // cells.
                assertEquals(List.of("浙A12121", taken.substring(0, 10), "跟踪", "是/是", "1-3天"), row.subList(1, 6));
            }
        }
        // containsAll ignores order, so only membership of this month's orders is checked.
        assertTrue(plates.containsAll(List.of("浙A22222", "浙A12121", "浙A13131", "浙A14141")));
        assertFalse(plates.contains("浙A15151"));
        assertFalse(plates.contains("浙A33333"));

        // Waits out the debounce before the tap.
        later();
        // The wait may lay the list out again: tap the row that now shows JY0008.
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            if ("浙A12121".equals(cells(list.getChildAt(i)).get(1))) {
                jy0008 = list.getChildAt(i);
            }
        }
        // Clicks the matching row found after the re-layout, not the one found in the first pass.
        jy0008.performClick();
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() instanceof PersonMonthOrderInfoPopupWindow);
        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        assertTrue(detail.isShowing());
        // The sections list is the first child of the popup's content.
        RecyclerView sections = (RecyclerView) ((ViewGroup) detail.getContentView()).getChildAt(0);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < laidOut(sections).getChildCount(); i++) {
            rows.add(cells(sections.getChildAt(i)));
        }
        // The first three rows have fixed positions. Later sections are checked only with
        // contains, since their positions are not pinned.
        assertEquals(List.of("案件信息"), rows.get(0));
        assertEquals(List.of("案件编号", "JY0008"), rows.get(1));
        assertEquals(List.of("车牌号码", "浙A12121"), rows.get(2));
        assertTrue(rows.contains(List.of("接单与到达")));
        assertTrue(rows.contains(List.of("是否到达", "是")));

        // Tapping the content dismisses the popup.
        detail.getContentView().performClick();
        assertFalse(detail.isShowing());
    }
}
