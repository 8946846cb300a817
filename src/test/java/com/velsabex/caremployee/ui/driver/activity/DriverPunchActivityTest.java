/*
 * Tests punching on a rescue car. The list screen loads three cars from the test server, and
 * tapping a row starts the confirm screen. The confirm screen draws a circle of radius 200 on its
 * map and reports the punch result in a toast. Activity results do not flow back on their own: the
 * test takes the confirm screen's result code and data and passes them to the list with
 * receiveResult, then waits for the list to reload. The static helpers for tapping, laying out
 * rows, reading server rows and reaching popups are also imported by the scene-sign test.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J7 0401: punch on a rescue car (DriverPunchActivity → ConfirmPunchActivity). */
public class DriverPunchActivityTest extends ServerTestBase {

    /** Taps a view once the app's double-tap guard (500 ms of real time since the last tap) lets it through. */
    static void tap(View view) throws InterruptedException {
        // Sleeps 510 ms rather than 500, so the guard's elapsed-time check passes with a 10 ms
        // margin.
        Thread.sleep(510);
        view.performClick();
        // Runs everything the click posted to the main looper, so its effects are visible when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps its row. */
    static void tapRow(RecyclerView list, int row) throws InterruptedException {
        // Measure specs of 0 are UNSPECIFIED with no size, and the fixed 1080 by 1920 layout then
        // makes the list create its visible rows. getChildAt indexes only those attached rows, so
        // row matches the adapter position only while the list sits at its top.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(row));
    }

    /** The row of a server table whose field has this value. */
    static JSONObject row(JSONObject state, String table, String field, String value) throws Exception {
        // Re-reads the table on each pass and returns the first match, so duplicate values yield
        // the earliest row. getString throws if a row lacks the field.
        for (int i = 0; i < state.getJSONArray(table).length(); i++) {
            if (value.equals(state.getJSONArray(table).getJSONObject(i).getString(field))) {
                return state.getJSONArray(table).getJSONObject(i);
            }
        }
        // Fails the test with the table, field and value when no row matches, for example "cars
        // has no cPlant X".
        throw new AssertionError(table + " has no " + field + " " + value);
    }

    static PopupWindow latestPopup() {
        // Robolectric records the most recently shown popup on the application shadow, and this is
        // how the tests reach the app's PopupWindow dialogs.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view showing this text in the latest popup window (the app's confirm dialogs). */
    static void tapInPopup(String text) throws InterruptedException {
        // Asserting that the popup is showing makes a dismissed popup fail here instead of tapping
        // a stale view.
        assertTrue(latestPopup().isShowing());
        tap(findTextOrHint(latestPopup().getContentView(), text));
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Set by openConfirm, so the test can hand the same request intent back to the list through
     * receiveResult.
     */
    private Intent confirmIntent;

    private DriverPunchActivity openList() {
        loginAs("zhangsan");
        Intent open = new Intent(app, DriverPunchActivity.class).putExtra("title", "救援车打卡");
        DriverPunchActivity list = Robolectric.buildActivity(DriverPunchActivity.class, open).setup().get();
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously, and the fixture holds exactly three cars, so three rows
        // means loading has finished.
        waitUntil(() -> cars.getAdapter().getItemCount() == 3);
        return list;
    }

    private ConfirmPunchActivity openConfirm(DriverPunchActivity list, int row) throws InterruptedException {
        tapRow(list.findViewById(R.id.recycler_view), row);
        confirmIntent = nextStarted();
        // Row 0 must be the car with plate 浙A12345 and code JY-01, and both tests rely on that
        // order.
        assertEquals("浙A12345", confirmIntent.getStringExtra("cPlant"));
        assertEquals("JY-01", confirmIntent.getStringExtra("carCode"));
        return Robolectric.buildActivity(ConfirmPunchActivity.class, confirmIntent).setup().get();
    }

    @Test
    public void nearestCarsShowAndInsideTheCircleThePunchBindsTheCar() throws Exception {
        DriverPunchActivity list = openList();
        RecyclerView cars = list.findViewById(R.id.recycler_view);
        // Laying the list out after the wait builds the row views that getChildAt reads.
        cars.measure(0, 0);
        cars.layout(0, 0, 1080, 1920);
        assertEquals("车号：JY-01", text(cars.getChildAt(0), R.id.car_code));
        assertEquals("空闲", text(cars.getChildAt(0), R.id.car_status));
        assertEquals("姓名：王五", text(cars.getChildAt(1), R.id.c_driver));

        ConfirmPunchActivity confirm = openConfirm(list, 0);
        waitForToast("打卡成功：浙A12345");
        MapView map = confirm.findViewById(R.id.map_view);
        // The first overlay on the map is the punch circle, with radius 200 and centre latitude
        // 30.2745.
        CircleOptions circle = (CircleOptions) map.getMap().getOverlays().get(0).getOptions();
        assertEquals(200, circle.getRadius());
        assertEquals(30.2745, circle.getCenter().latitude, 1e-9);
        // The server's cars row for this plate now holds driver code E1001, which is how the
        // binding is checked.
        assertEquals("E1001", row(server.state(), "cars", "cPlant", "浙A12345").getString("cDriver"));

        tap(confirm.findViewById(R.id.back_button));
        assertTrue(confirm.isFinishing());
        // Robolectric does not deliver activity results itself, so the confirm screen's result
        // code and data are passed to the list by hand.
        shadowOf(list).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // Each poll lays the list out again because the reload rebinds its rows. The wait ends
        // when row 0 shows the punched status.
        waitUntil(() -> {
            cars.measure(0, 0);
            cars.layout(0, 0, 1080, 1920);
            return "已打卡".equals(text(cars.getChildAt(0), R.id.car_status));
        });
        assertEquals("姓名：张三", text(cars.getChildAt(0), R.id.c_driver));
    }

    @Test
    public void outsideTheCircleNothingIsSignedUntilARestartedFixIsInside() throws Exception {
        DriverPunchActivity list = openList();
        // Latitude 30.2841 is 0.0096 degrees, about 1.07 km, north of the circle's centre latitude
        // 30.2745, far beyond the radius of 200.
        moveTo(30.2841, 120.1551);
        ConfirmPunchActivity confirm = openConfirm(list, 0);
        waitForToast("不在打卡范围内，请到打卡范围内打卡");
        // An out-of-range attempt leaves the car's cDriver empty on the server.
        assertEquals("", row(server.state(), "cars", "cPlant", "浙A12345").getString("cDriver"));

        // Latitude 30.2741 is 0.0004 degrees, about 44 m, from the centre. After the
        // restart_location tap the same screen punches successfully without being reopened.
        moveTo(30.2741, 120.1551);
        tap(confirm.findViewById(R.id.restart_location));
        waitForToast("打卡成功：浙A12345");
    }
}
