/*
 * Checks the reporter's order detail screen opened from 0902. For a newly reported order it shows
 * the type, address and photos, lets the reporter add a photo, and lets them cancel. For an order
 * already at the scene it shows the driver's scene stage and the map routes, and offers no cancel.
 * openRow builds the list, waits for its four rows and opens the tapped row, while order maps an
 * id such as TC0002 to its server entry.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Helper steps and tests share one login per test; each test opens the list fresh through tapMenu.
 */
public class TrailerPoliceOrderInfoActivityTest extends PoliceTrailerTestBase {

    /** Opens 0902 (the orders this user reported) and taps a row; the list is newest first. */
    private TrailerPoliceOrderInfoActivity openRow(int row) {
        tapMenu("zhangsan", "0902");
        TrailerOrderListActivity list = Robolectric.buildActivity(TrailerOrderListActivity.class, nextStarted()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list is newest first, so row 0 is TC0002 and row 2 is an older order already at
        // status 4.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        tapRow(rows, row);
        Intent open = nextStarted();
        // Every row of this list must open the reporter's detail screen, not the driver's.
        assertEquals(TrailerPoliceOrderInfoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TrailerPoliceOrderInfoActivity.class, open).setup().get();
    }

    private static int count(TrailerPoliceOrderInfoActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private JSONObject order(String id) {
        // Ids are TC plus a one-based number: "TC0002".substring(2) is "0002", which parses to 2,
        // and minus 1 gives index 1.
        return server.state().optJSONArray("policeOrders").optJSONObject(Integer.parseInt(id.substring(2)) - 1);
    }

    @Test
    public void theReporterAddsPhotosAndCancels() throws Exception {
        TrailerPoliceOrderInfoActivity activity = openRow(0);
        TextView type = activity.findViewById(R.id.order_type);
        waitUntil(() -> type.length() > 0);
        assertEquals("案件类型：违停拖移", type.getText().toString());
        assertEquals("拖车地点：杭州市拱墅区莫干山路与文晖路口", ((TextView) activity.findViewById(R.id.order_start_address)).getText().toString());
        // The order arrives with the three photos taken when it was reported.
        assertEquals(3, count(activity, R.id.police_recycler_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_btn).getVisibility());

        takePhoto(activity, activity.findViewById(R.id.add_pic_view));
        activity.findViewById(R.id.submit_btn).performClick();
        // The photo list grows to four once the server accepts the upload, and the new key is
        // appended last, so keys[3] is the added photo.
        waitUntil(() -> count(activity, R.id.police_recycler_view) == 4);
        String[] keys = order("TC0002").optString("rescueImg").split(",");
        assertEquals(4, keys.length);
        assertTrue(keys[3].startsWith("t_police_clearance/"));

        activity.findViewById(R.id.cancel_btn).performClick();
        // Cancelling asks through a popup, and tapping its "撤单" entry confirms.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), "撤单").performClick();
        waitUntil(() -> activity.findViewById(R.id.cancel_btn).getVisibility() == View.GONE);
        // A cancelled order has status 7, and its screen then offers neither cancel nor photo
        // submit.
        assertEquals("7", order("TC0002").optString("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void anOrderInHandShowsTheDriversStagesAndTheCar() {
        TrailerPoliceOrderInfoActivity activity = openRow(2);
        // The driver's two arrival photos load into the scene list, while the loading stage's
        // layout stays hidden at this status.
        waitUntil(() -> count(activity, R.id.scene_recycler_view) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scene_layout).getVisibility());
        assertEquals("现场说明：已到达现场", ((TextView) activity.findViewById(R.id.scene_instructions)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.trailer_layout).getVisibility());
        // Arrived (4): photos may still be added, the order can no longer be cancelled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_btn).getVisibility());
        // The order's route, then the car's route to the destination with its marker.
        waitUntil(() -> ((MapView) activity.findViewById(R.id.map_view)).getMap().getOverlays().size() >= 3);
    }
}
