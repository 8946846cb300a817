/*
 * Opens the order history for zhangsan from the menu, checks that both of that user's orders are
 * listed with their statuses, then taps the second row. It verifies that the detail screen this
 * starts shows that order read-only: the receive code is filled in and disabled, the step buttons
 * are hidden, and only the mileage-photo upload is visible.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velsabex.caremployee.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TakeGiveCarHistoryActivityTest extends TakeGiveCarTestBase {

    @Test
    public void theHistoryListsAllTheUsersOrdersAndOpensOneReadOnly() {
        TakeGiveCarHistoryActivity history = Robolectric.buildActivity(TakeGiveCarHistoryActivity.class, menu("zhangsan", 4)).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Rows arrive from an asynchronous server load, so the test waits for the adapter to fill
        // before it counts them.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("历史订单", text(history, R.id.common_title));
        assertEquals(2, list.getAdapter().getItemCount());
        // layout measures the list and lays it out so its rows exist as child views; the next line
        // can read child 1 without laying it out again.
        assertEquals("订单状态：待服务", text(layout(list).getChildAt(0), R.id.order_status));
        assertEquals("订单状态：已完成", text(list.getChildAt(1), R.id.order_status));

        list.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals("B0004", intent.getStringExtra("billId"));
        TakeGiveCarInfoActivity info = Robolectric.buildActivity(TakeGiveCarInfoActivity.class, intent).setup().get();
        // The detail sections also fill asynchronously, so the test waits for the fifth info
        // section to be shown before it reads any field.
        waitUntil(() -> info.findViewById(R.id.info_five_layout).isShown());
        assertEquals("客户姓名：罗先生", text(info, R.id.person_name));
        EditText code = info.findViewById(R.id.receive_code);
        assertEquals("4567", code.getText().toString());
        assertFalse(code.isEnabled());
        assertEquals("12015km", text(info, R.id.delivery_mileage));
        for (int button : new int[]{R.id.open_order_btn, R.id.receive_submit_btn, R.id.driving_btn, R.id.delivery_submit_btn, R.id.finish_btn}) {
            assertFalse(info.findViewById(button).isShown());
        }
        assertTrue(info.findViewById(R.id.upload_car_mileage_photo_btn).isShown());
    }
}
