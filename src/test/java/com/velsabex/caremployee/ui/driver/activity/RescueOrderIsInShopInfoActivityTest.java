/*
 * Tests finishing an order from the in-shop list. It opens an order by its plate and checks that a
 * non-finishing result is refused. It then picks a finishing result and confirms it. Finally it
 * checks the order on the server, and checks that the list drops the row once it is handed the
 * result.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsabex.caremployee.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RescueOrderIsInShopInfoActivityTest extends RescueResultTestBase {

    @Test
    public void anOrderInTheShopIsFinishedAndLeavesTheList() throws Exception {
        loginAs("zhangsan");
        Intent open = new Intent(app, RescueOrderIsInShopSelectActivity.class).putExtra("title", "进店确认");
        RescueOrderIsInShopSelectActivity list = Robolectric.buildActivity(RescueOrderIsInShopSelectActivity.class, open).setup().get();
        TextView total = list.findViewById(R.id.total_count);
        // The header text counts the orders, so waiting for two means the list has loaded.
        waitUntil(() -> "共2条".equals(total.getText().toString()));

        tapText(list.findViewById(R.id.recycler_view), "报案车牌:浙A13131");
        // The list starts the detail for a result, so the intent is read from the activity's
        // started-for-result record.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        RescueOrderIsInShopInfoActivity info = Robolectric.buildActivity(RescueOrderIsInShopInfoActivity.class, intent).setup().get();
        TextView orderId = info.findViewById(R.id.order_id_info);
        waitUntil(() -> orderId.getText().length() > 0);
        assertEquals("JY0009", orderId.getText().toString());

        // Still "送修": only a finishing result may be confirmed here.
        tap(info.findViewById(R.id.finish_button));
        // The refusal shows as a toast.
        assertEquals("请选择正确的案件结果", latestToast());

        // A two-sided accident without the other car's plate: a finishing result clears that
        // answer, since it locks the rows.
        pick(info, R.id.is_both_side, "是");
        // Picks the two entries that make up the finishing result.
        pick(info, R.id.result, "现场处理完毕", "现场修复");
        tap(info.findViewById(R.id.finish_button));
        pick("是");
        waitUntil(info::isFinishing);
        JSONObject order = order("JY0009");
        assertEquals(5, order.getInt("orderStatus"));
        assertEquals(1, order.getInt("isInShopSave"));
        // The server stores the result as "16,1" and sets isInShopSave to 1.
        assertEquals("16,1", order.getString("result"));
        assertTrue(order.getString("completeTime").length() == 19);

        // Hands the result back with no data, and the list reloads on it.
        shadowOf(list).receiveResult(intent, shadowOf(info).getResultCode(), null);
        waitUntil(() -> "共1条".equals(total.getText().toString()));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Lays the list out so the search below sees the rows it now shows.
        layout(rows);
        // No view shows the finished order's plate any more.
        assertEquals(null, findTextOrHint(rows, "报案车牌:浙A13131"));
    }
}
