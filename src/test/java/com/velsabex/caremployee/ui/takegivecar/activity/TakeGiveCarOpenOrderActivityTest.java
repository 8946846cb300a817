/*
 * Checks the open-order screen reached from the menu: zhangsan sees the single taken order B0003.
 * Opening it sets driverStatus 7 and orderStatus 4 on the server, and the list then reloads empty
 * and shows the empty view.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsabex.caremployee.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TakeGiveCarOpenOrderActivityTest extends TakeGiveCarTestBase {

    @Test
    public void openingATakenOrderStartsItAndEmptiesTheList() throws Exception {
        Intent intent = menu("zhangsan", 1);
        assertEquals("1", intent.getStringExtra("type"));
        TakeGiveCarOpenOrderActivity activity = Robolectric.buildActivity(TakeGiveCarOpenOrderActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = layout(list).getChildAt(0);
        assertEquals("客户姓名：何先生", text(row, R.id.person_name));
        assertEquals("订单状态：待服务", text(row, R.id.order_status));
        assertEquals("取车", text(row, R.id.order_appointment_type));

        // Resets the double-tap guard, since the menu tap just before would otherwise swallow this
        // click.
        afterAPause();
        row.findViewById(R.id.open_order_btn).performClick();
        // The list empties only after the server call and the reload, so the test waits instead of
        // asserting at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("7", order("B0003").getString("driverStatus"));
        assertEquals("4", order("B0003").getString("orderStatus"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
