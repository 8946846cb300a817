/*
 * Checks the grab-order list for lisi. A grab assigns the order and reloads the list, and an order
 * another driver took first is refused. Both pull-to-refresh and the new-order broadcast reload
 * the list. open builds the screen from the first menu item and waits for the two waiting orders;
 * row reads a field from a laid-out row.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class TakeGiveCarTakeOrderActivityTest extends TakeGiveCarTestBase {

    private TakeGiveCarTakeOrderActivity activity;
    private RecyclerView list;

    private void open(String user) {
        Intent intent = menu(user, 0);
        assertEquals("抢单", intent.getStringExtra("title"));
        activity = Robolectric.buildActivity(TakeGiveCarTakeOrderActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Two orders are waiting when each test starts, and every later count is measured against
        // that.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    private String row(int i, int id) {
        return text(layout(list).getChildAt(i), id);
    }

    @Test
    public void grabbingAnOrderAssignsItAndReloadsTheList() {
        open("lisi");
        assertEquals("起　　点：杭州市西湖区古墩路88号", row(0, R.id.start_address));
        assertEquals("价　　格：60.00", row(0, R.id.price));
        list.getChildAt(0).findViewById(R.id.take_order_btn).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("抢单成功", latestToast());
        // The server records lisi's grab as driver E1002 with driverStatus 4, the same status a
        // direct post for another driver sets.
        assertEquals("E1002", order("B0001").optString("driver"));
        assertEquals("4", order("B0001").optString("driverStatus"));
        assertEquals("起　　点：杭州滨江维修中心", row(0, R.id.start_address));
    }

    @Test
    public void anOrderGrabbedMeanwhileIsRefused() throws Exception {
        open("lisi");
        // wangwu grabs B0001 directly on the server after the list has loaded, so the row lisi
        // taps is stale and the server keeps E1003 as the driver.
        post("commitTakeGiveCarOrder", "{billId:B0001,status:'4',username:wangwu}");
        list.getChildAt(0).findViewById(R.id.take_order_btn).performClick();
        waitForToast("该订单已被抢，请选择其他订单");
        assertEquals("E1003", order("B0001").optString("driver"));
    }

    @Test
    public void theListReloadsOnPullAndOnTheNewOrderBroadcast() throws Exception {
        open("lisi");
        post("commitTakeGiveCarOrder", "{billId:B0001,status:'4',username:wangwu}");
        // SpringView keeps its refresh listener in a private field; calling that listener directly
        // stands for the pull gesture.
        SpringView.OnFreshListener pull = ReflectionHelpers.getField(activity.findViewById(R.id.spring_view), "mListener");
        pull.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        post("commitTakeGiveCarOrder", "{billId:B0002,status:'4',username:wangwu}");
        // Sending the broadcast named by this string resource makes the open screen reload; by
        // then wangwu holds both orders, so the list comes back empty.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(app.getString(R.string.take_give_car_have_new_order)));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
