/*
 * Covers signing in to a trailer from menu 0906. The screen lists three trailers, nearest first.
 * Tapping a free trailer moves the user's driver key onto it and starts the location service.
 * Tapping one held by another driver is refused and changes nothing. The tests read server cars
 * entries 3, 4 and 5 to check who holds each trailer.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TrailerPunchActivityTest extends PoliceTrailerTestBase {

    /** Opens 0906 as zhangsan (holding 浙A-T0001); the trailers come nearest first. */
    private RecyclerView open() {
        // "0906" taps menu row 5 (906 − 901).
        tapMenu("zhangsan", "0906");
        TrailerPunchActivity activity = Robolectric.buildActivity(TrailerPunchActivity.class, nextStarted()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        return rows;
    }

    private JSONObject car(int i) {
        return server.state().optJSONArray("cars").optJSONObject(i);
    }

    @Test
    public void aFreeTrailerIsTakenAndTheLocationServiceStarts() {
        RecyclerView rows = open();
        tapRow(rows, 2);
        // find locates the plate text in row 2, confirming it is the trailer named in the sign-in
        // toast.
        assertNotNull(find(rows.getChildAt(2), "车牌：浙A-T0003"));
        waitForToast("签到成功：浙A-T0003");
        assertEquals("E1001", car(5).optString("cDriver"));
        // Signing in to the new trailer also empties the driver of entry 3, the trailer the user
        // held before.
        assertEquals("", car(3).optString("cDriver"));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        assertEquals("zhangsan", started.getStringExtra("userName"));
    }

    @Test
    public void aTrailerSomeoneElseHoldsIsRefused() {
        RecyclerView rows = open();
        tapRow(rows, 1);
        waitForToast("该车辆已被王五签到，请选择其他车辆");
        assertEquals("E1003", car(4).optString("cDriver"));
        assertEquals("E1001", car(3).optString("cDriver"));
        // A refused sign-in starts no service, so the location service is started only after a
        // successful sign-in.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
