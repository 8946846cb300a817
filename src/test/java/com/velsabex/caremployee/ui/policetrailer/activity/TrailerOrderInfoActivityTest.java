/*
 * Walks a driver's order through the order info screen's three stages: arrival at the scene,
 * loading and delivery, each needing two photos and a note. After each accepted stage the server
 * status rises by one, from 3 to 4 to 5 to 6, and the next stage's submit button shows. Arrival
 * also starts the app's trace client for the held trailer, and delivery stops it. Delivery is
 * refused while the device is far from the end point, so the test moves the device and reopens the
 * order.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.trace.LBSTraceClient;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TrailerOrderInfoActivityTest extends PoliceTrailerTestBase {
    /**
     * The list from 0904 is cached here, so a second openOrder skips the menu and reuses the list
     * already loaded with two rows.
     */
    private RecyclerView mRows;

    /** Opens the driver's order TC0001 (status 3) from 0904, with the first location fix made. */
    private TrailerOrderInfoActivity openOrder() {
        if (mRows == null) {
            // "0904" taps menu row 3 (904 − 901).
            tapMenu("zhangsan", "0904");
            TrailerOrderListActivity list = Robolectric.buildActivity(TrailerOrderListActivity.class, nextStarted()).setup().get();
            mRows = list.findViewById(R.id.recycler_view);
            waitUntil(() -> mRows.getAdapter().getItemCount() == 2);
        }
        // Each tap on row 0 starts a new info screen, built from the intent the list started.
        tapRow(mRows, 0);
        TrailerOrderInfoActivity activity = Robolectric.buildActivity(TrailerOrderInfoActivity.class, nextStarted()).setup().get();
        // The order type text fills in once the order's details arrive, so waiting on it means the
        // screen has loaded.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.order_type)).length() > 0);
        return activity;
    }

    /** Takes the stage's photos, writes a note and submits; returns the toast. */
    private String stage(TrailerOrderInfoActivity activity, int photos, int photoView, int input, int submit) throws Exception {
        for (int i = 0; i < photos; i++) {
            takePhoto(activity, activity.findViewById(photoView));
        }
        ((EditText) activity.findViewById(input)).setText("已到达");
        activity.findViewById(submit).performClick();
        // The toast is read right after the click, so it reports a check made on the screen;
        // accepted stages are awaited separately through status and button visibility.
        return latestToast();
    }

    private JSONObject order() {
        return server.state().optJSONArray("policeOrders").optJSONObject(0);
    }

    @Test
    public void theDriverArrivesLoadsAndDeliversWithinAHundredMetres() throws Exception {
        TrailerOrderInfoActivity activity = openOrder();
        // The trace client is taken before arrival so that its start and stop can both be checked
        // on the same object.
        LBSTraceClient trace = app.mTraceClient;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scene_submit).getVisibility());
        // One photo is refused with the two-photo toast. The next call adds a second photo to the
        // same view, and the stage is then accepted with two images.
        assertEquals("请上传二张照片", stage(activity, 1, R.id.scene_add_pic_view, R.id.scene_instructions_input, R.id.scene_submit));
        stage(activity, 1, R.id.scene_add_pic_view, R.id.scene_instructions_input, R.id.scene_submit);
        waitUntil(() -> activity.findViewById(R.id.trailer_submit).getVisibility() == View.VISIBLE);
        assertEquals("4", order().optString("status"));
        assertEquals(2, order().optString("arrivalImg").split(",").length);
        assertEquals("已到达", order().optString("arrivalDescription"));
        assertTrue(trace.isTraceStarted());
        // The trace entity is named by the held trailer's plate.
        assertEquals("浙A-T0001", trace.getTrace().getEntityName());
        assertEquals(214570, trace.getTrace().getServiceId());

        stage(activity, 2, R.id.trailer_add_pic_view, R.id.trailer_instructions_input, R.id.trailer_submit);
        waitUntil(() -> activity.findViewById(R.id.destination_submit).getVisibility() == View.VISIBLE);
        assertEquals("5", order().optString("status"));
        assertEquals(2, order().optString("loadupImg").split(",").length);

        // Still at the scene: delivery is refused until the last fix is within 100 m of the end point.
        assertEquals("未到达目的地，请到达地后再提交数据",
                stage(activity, 2, R.id.destination_add_pic_view, R.id.destination_instructions_input, R.id.destination_submit));
        // Status stays at 5 after the refused delivery, so the refusal changed nothing on the
        // server.
        assertEquals("5", order().optString("status"));

        moveTo(30.2804, 120.1402);
        // A fresh screen is opened from the cached list after moving near the end point, so
        // delivery needs its two photos again.
        TrailerOrderInfoActivity there = openOrder();
        stage(there, 2, R.id.destination_add_pic_view, R.id.destination_instructions_input, R.id.destination_submit);
        waitUntil(() -> "6".equals(order().optString("status")));
        waitUntil(() -> there.findViewById(R.id.destination_submit).getVisibility() == View.GONE);
        assertEquals(2, order().optString("completeImg").split(",").length);
        assertFalse(order().optString("completeTime").isEmpty());
        // Completing the delivery stops the trace that arrival started.
        assertFalse(trace.isTraceStarted());
    }
}
