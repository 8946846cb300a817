/*
 * Checks three order lists opened from menu entries for one user. 0902 shows only the orders the
 * user reported, 0905 shows every order not cancelled or closed, newest first, and 0904 shows the
 * orders given to the user as driver. Tapping a 0905 row starts a screen carrying that order's id,
 * while tapping a 0904 row opens the driver's order info screen.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TrailerOrderListActivityTest extends PoliceTrailerTestBase {

    private TrailerOrderListActivity open(String user, String code) {
        tapMenu(user, code);
        return Robolectric.buildActivity(TrailerOrderListActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void reportedOpenAndDriverListsHoldTheirOrders() {
        // 0902: only the orders this user reported; wangwu reported none.
        TrailerOrderListActivity reported = open("wangwu", "0902");
        // An empty result shows the empty view in place of rows.
        waitUntil(() -> reported.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // 0905: every order not cancelled or closed, newest first.
        TrailerOrderListActivity open = open("wangwu", "0905");
        RecyclerView rows = open.findViewById(R.id.recycler_view);
        // The four open orders load asynchronously, and row 0, the newest, is order TC0002.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        tapRow(rows, 0);
        // find searches row 0's view for the start address, confirming that the tapped row shows
        // that order.
        assertNotNull(find(rows.getChildAt(0), "杭州市拱墅区莫干山路与文晖路口"));
        assertEquals("TC0002", nextStarted().getStringExtra("orderId"));

        // 0904: the orders given to this driver; they open the driver's screen.
        TrailerOrderListActivity mine = open("wangwu", "0904");
        RecyclerView mineRows = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> mineRows.getAdapter().getItemCount() == 1);
        tapRow(mineRows, 0);
        assertEquals(TrailerOrderInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
