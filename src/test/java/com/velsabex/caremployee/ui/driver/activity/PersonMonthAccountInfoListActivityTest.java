/*
 * Checks the monthly settlement list. It opens the screen through the month menu helper and waits
 * out the screen's delayed load. It then compares each row's cells with the server's settlement
 * and order data, and finally taps a row and reads the sections of its detail popup.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static com.velsabex.caremployee.ui.driver.activity.PersonMonthOrderInfoListActivityTest.cells;
import static com.velsabex.caremployee.ui.driver.activity.PersonMonthOrderInfoListActivityTest.laidOut;
import static com.velsabex.caremployee.ui.driver.activity.PersonMonthOrderInfoListActivityTest.later;
import static com.velsabex.caremployee.ui.driver.activity.PersonMonthOrderInfoListActivityTest.openFromMonthMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.driver.view.PersonMonthOrderInfoPopupWindow;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PersonMonthAccountInfoListActivityTest extends ServerTestBase {

    @Test
    public void listsThisMonthsSettlementsAndShowsARowsDetail() throws Exception {
        loginAs("zhangsan");
        Intent open = openFromMonthMenu(R.id.person_month_valid_layout);
        assertEquals(PersonMonthAccountInfoListActivity.class.getName(), open.getComponent().getClassName());
        PersonMonthAccountInfoListActivity activity = Robolectric.buildActivity(PersonMonthAccountInfoListActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // later() runs the screen's delayed load and passes the click debounce before the rows are
        // counted.
        later();
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // zhangsan's settlements dated this month, newest first: not last month's JS0011-1, not wangwu's JS0012-1.
        JSONArray settlements = server.state().getJSONArray("settlements");
        // At 5000 pixels of height every row is laid out, so two children means exactly two
        // settlements.
        assertEquals(2, laidOut(list).getChildCount());
        // The cells of row 1 are the index, the plate, the order's taken date, the settlement
        // date, a paired yes/yes cell and the amount 80.50. Both dates are the first ten
        // characters of the stored times, and the settlement date comes from the first stored
        // settlement.
        assertEquals(List.of("1", "浙A13131", stored("rescueOrders", "number", "浙A13131").optString("takedTime").substring(0, 10),
                settlements.getJSONObject(0).getString("statementsTime").substring(0, 10), "是/是", "80.50"), cells(list.getChildAt(0)));
        assertEquals(List.of("2", "浙A14141"), cells(list.getChildAt(1)).subList(0, 2));
        // Cell 5 of the second row is its amount.
        assertEquals("150.00", cells(list.getChildAt(1)).get(5));

        // Waits out the 500 ms debounce again before tapping the row.
        later();
        laidOut(list).getChildAt(1).performClick();
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() instanceof PersonMonthOrderInfoPopupWindow);
        PopupWindow detail = shadowOf(app).getLatestPopupWindow();
        // The popup's content holds a list of sections as its first child, and it is laid out so
        // its rows exist.
        RecyclerView sections = laidOut((RecyclerView) ((ViewGroup) detail.getContentView()).getChildAt(0));
        assertEquals(List.of("结算信息"), cells(sections.getChildAt(0)));
        assertEquals(List.of("结算单号", "JS0010-1"), cells(sections.getChildAt(1)));
        // Row 3 repeats the tapped row's 150.00 amount with its unit, which ties the detail to the
        // second row. Row 2 is not checked.
        assertEquals(List.of("结算金额", "150.00元"), cells(sections.getChildAt(3)));
        assertEquals(List.of("案件信息"), cells(sections.getChildAt(4)));
        assertEquals(List.of("案件编号", "JY0010"), cells(sections.getChildAt(5)));

        // Tapping the popup's content closes it.
        detail.getContentView().performClick();
        assertFalse(detail.isShowing());
    }
}
