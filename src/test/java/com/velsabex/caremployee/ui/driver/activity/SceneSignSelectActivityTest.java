/*
 * Tests signing at the scene of a taken order. The list loads the user's two taken orders, and
 * tapping one starts the detail screen. The detail's sign button opens a confirm popup, and a sign
 * succeeds only at a fix where the circle of radius 200 accepts it. For one order the popup also
 * demands an overtime reason, picked from a second popup. After each action the test reads the
 * order's status from the server state, and in the first test it hands the detail's result back to
 * the list to see the signed order leave it.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.latestPopup;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.row;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tap;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapInPopup;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J10 0403: sign at the scene (SceneSignSelectActivity → SceneSignInfoActivity). */
public class SceneSignSelectActivityTest extends ServerTestBase {

    /**
     * Kept so the first test can hand the detail's result back to the list and wait on its row
     * count.
     */
    private SceneSignSelectActivity list;
    private RecyclerView rows;
    /**
     * The intent that started the detail, reused as the request intent for receiveResult.
     */
    private Intent detailIntent;

    /** Logs zhangsan in, lists his taken orders (JY0004 taken 5 minutes ago, JY0005 40) and opens one. */
    private SceneSignInfoActivity open(int row) throws Exception {
        loginAs("zhangsan");
        Intent open = new Intent(app, SceneSignSelectActivity.class).putExtra("title", "现场签到");
        list = Robolectric.buildActivity(SceneSignSelectActivity.class, open).setup().get();
        rows = list.findViewById(R.id.recycler_view);
        // The fixture has two taken orders, so waiting for both means loading has finished.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(rows, row);
        detailIntent = nextStarted();
        SceneSignInfoActivity detail = Robolectric.buildActivity(SceneSignInfoActivity.class, detailIntent).setup().get();
        View sign = detail.findViewById(R.id.sign_button);
        // Waits for the order to load into the detail before checking the sign button.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.order_id_info)).length() > 0);
        // The sign button must be visible for the order that was opened.
        assertEquals(View.VISIBLE, sign.getVisibility());
        return detail;
    }

    private JSONObject order(String orderId) throws Exception {
        // Reads the order straight from the server's stored state, not from the screen.
        return row(server.state(), "rescueOrders", "orderId", orderId);
    }

    @Test
    public void insideTheCircleSigningMovesTheOrderToTheScene() throws Exception {
        SceneSignInfoActivity detail = open(0);
        assertEquals("JY0004", detailIntent.getStringExtra("orderId"));
        // The first map overlay is the sign circle, with radius 200 and centre latitude 30.2742.
        CircleOptions circle = (CircleOptions) ((MapView) detail.findViewById(R.id.map_view)).getMap().getOverlays().get(0).getOptions();
        assertEquals(200, circle.getRadius());
        assertEquals(30.2742, circle.getCenter().latitude, 1e-9);

        tap(detail.findViewById(R.id.sign_button));
        // The sign button only opens a confirm popup, and choosing yes there sends the sign.
        tapInPopup("是");
        waitForToast("签到成功");
        assertTrue(detail.isFinishing());
        JSONObject order = order("JY0004");
        assertEquals(3, order.getInt("orderStatus"));
        // Timestamps are compared as strings, which orders them by time only while both use one
        // fixed-width layout.
        assertTrue(order.getString("arrivalTime").compareTo(order.getString("takeTime")) > 0);

        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // After the result the list reloads and the signed order leaves it, so two rows become
        // one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** The first list under view. */
    static RecyclerView listIn(View view) {
        // Searches depth-first, first the view itself and then each child in order, so the first
        // list met wins. Returns null if the tree has no list.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the overtime reasons from the sign dialog and picks the first (交通拥堵, dictKey 2). */
    private void pickReason(PopupWindow sign) throws Exception {
        // The hint's parent row carries the click listener, so the tap goes there.
        tap((View) findTextOrHint(sign.getContentView(), "请选择现场超时原因").getParent());
        // The reasons popup replaces the sign popup as the latest popup.
        waitUntil(() -> latestPopup() != sign);
        RecyclerView reasons = listIn(latestPopup().getContentView());
        assertEquals(3, reasons.getAdapter().getItemCount());
        tapRow(reasons, 0);
        // The chosen reason now shows in the sign popup where the hint was.
        assertEquals("交通拥堵", ((TextView) findTextOrHint(sign.getContentView(), "交通拥堵")).getText().toString());
    }

    @Test
    public void lateSigningNeedsAReasonAndOutsideTheCircleNothingIsSent() throws Exception {
        // Moves before opening, so the detail's first fix is 0.01 degrees of latitude, about 1.14
        // km, north of the later fix at 30.2745.
        moveTo(30.2845, 120.1548);
        SceneSignInfoActivity detail = open(1);
        tap(detail.findViewById(R.id.sign_button));
        PopupWindow sign = latestPopup();
        tap(findTextOrHint(sign.getContentView(), "是"));
        // Confirming without a reason is refused with a toast, and the popup stays open.
        assertEquals("请选择现场超时原因", latestToast());
        assertTrue(sign.isShowing());
        pickReason(sign);
        tap(findTextOrHint(sign.getContentView(), "是"));
        assertEquals("不在打卡范围内，请到打卡范围内打卡", latestToast());
        // Outside the range the order keeps status 8.
        assertEquals(8, order("JY0005").getInt("orderStatus"));

        moveTo(30.2745, 120.1548);
        // Restarting the location takes the new fix without reopening the screen.
        tap(detail.findViewById(R.id.restart_location));
        tap(detail.findViewById(R.id.sign_button));
        // Each sign tap opens a new popup, so the reason must be picked again.
        PopupWindow again = latestPopup();
        pickReason(again);
        tap(findTextOrHint(again.getContentView(), "是"));
        waitForToast("签到成功");
        assertEquals(3, order("JY0005").getInt("orderStatus"));
        // The server stores the first reason as "3".
        assertEquals("3", order("JY0005").getString("sceneOvertimeReason"));
    }

    @Test
    public void notOutOfTheSceneMovesTheOrderAsTheServerDecides() throws Exception {
        SceneSignInfoActivity detail = open(0);
        // Not-out goes through the same yes confirm popup as signing.
        tap(detail.findViewById(R.id.not_out_button));
        tapInPopup("是");
        waitForToast("操作成功");
        assertTrue(detail.isFinishing());
        assertEquals(3, order("JY0004").getInt("orderStatus"));
        // The order moves to status 3 as a sign does, but isArrival is stored as "0".
        assertEquals("0", order("JY0004").getString("isArrival"));
    }
}
