/*
 * Tests for taking a rescue order: the waiting-order list with paging and search, and the detail
 * screen that takes the order, draws its route and, once taken, offers dialling and map
 * navigation. openList sets the list and rows fields that each test then shares, so it has to run
 * first. pull reads SpringView's private listener so that load-more and refresh can be fired
 * without a drag gesture. post sends a request straight to the test server as a second client; the
 * second test uses it to have the order taken by someone else between loading the detail and
 * tapping take.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.row;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tap;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapInPopup;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tapRow;
import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J9 0402: take an order (TakeOrderSelectActivity → TakeOrderInfoActivity). */
public class TakeOrderSelectActivityTest extends ServerTestBase {

    /**
     * Both fields are set by openList and stay null until it runs.
     */
    private TakeOrderSelectActivity list;
    private RecyclerView rows;

    private void openList(String user) {
        loginAs(user);
        Intent open = new Intent(app, TakeOrderSelectActivity.class).putExtra("title", "接单");
        list = Robolectric.buildActivity(TakeOrderSelectActivity.class, open).setup().get();
        rows = list.findViewById(R.id.recycler_view);
        // The first page holds ten rows, so a full page is the sign that the first load has
        // finished.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    /**
     * Reads the private mListener field by reflection, so this depends on that field keeping its
     * name in SpringView.
     */
    private static SpringView.OnFreshListener pull(SpringView view) throws Exception {
        Field listener = SpringView.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SpringView.OnFreshListener) listener.get(view);
    }

    private static String info(TakeOrderInfoActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The first point of the route drawn on the detail's map, null before one is drawn. */
    private static LatLng routeStart(TakeOrderInfoActivity detail) {
        for (Overlay overlay : ((MapView) detail.findViewById(R.id.map_view)).getMap().getOverlays()) {
            if (overlay.getOptions() instanceof PolylineOptions) {
                // Only the first polyline counts; markers and other overlays are skipped, and its
                // first point is returned.
                return ((PolylineOptions) overlay.getOptions()).getPoints().get(0);
            }
        }
        return null;
    }

    /** Another phone's request to the server. */
    private void post(String method, String body) throws Exception {
        // The request goes to the server's base URL plus the method name, with a UTF-8 body; any
        // status other than 200 fails the test.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + method).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void waitingOrdersPageSearchAndTakingOneMovesItToTaken() throws Exception {
        openList("zhangsan");
        SpringView spring = list.findViewById(R.id.spring_view);
        // Load-more appends the second page: 10 + 2 = 12 waiting orders in all.
        pull(spring).onLoadmore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);

        ((EditText) list.findViewById(R.id.select_text)).setText("刘");
        // A one-character key narrows the list to the single matching order, JY0002.
        tap(list.findViewById(R.id.select_button));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        Intent open = nextStarted();
        assertEquals("JY0002", open.getStringExtra("orderId"));

        // The position is set before the detail is built, so its location fix and route start from
        // it.
        moveTo(30.265, 120.17);
        TakeOrderInfoActivity detail = Robolectric.buildActivity(TakeOrderInfoActivity.class, open).setup().get();
        waitUntil(() -> info(detail, R.id.order_id_info).equals("JY0002"));
        assertEquals("浙A66666", info(detail, R.id.number_info));
        // Before the order is taken, the customer number shows masked with its middle four digits
        // hidden; after taking, the second test sees it in full.
        assertEquals("139****0002", ((HavePicTextView) detail.findViewById(R.id.customer_mobile_info)).getTextView().getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.take_button).getVisibility());
        // The route to the scene starts at the device's fix, not at the stored default city.
        waitUntil(() -> routeStart(detail) != null);
        assertEquals(30.265, routeStart(detail).latitude, 1e-9);
        assertEquals(120.17, routeStart(detail).longitude, 1e-9);

        tap(detail.findViewById(R.id.take_button));
        tapInPopup("是");
        waitForToast("接单成功");
        // A successful take closes the detail. The server row then records the taker, and both
        // time fields hold the same yyyy-MM-dd HH:mm:ss stamp.
        assertTrue(detail.isFinishing());
        JSONObject order = row(server.state(), "rescueOrders", "orderId", "JY0002");
        assertEquals(8, order.getInt("orderStatus"));
        assertEquals("E1001", order.getString("takeEmployee"));
        assertTrue(order.getString("takedTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(order.getString("takedTime"), order.getString("takeTime"));

        // The list reloads from page 1 without it; pulling to refresh with no key shows the rest.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
        // The search box still holds the key at this point, so the reload finds nothing: its one
        // match has been taken.
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        ((EditText) list.findViewById(R.id.select_text)).setText("");
        pull(spring).onRefresh();
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Measuring and laying the RecyclerView out at a phone-sized frame makes it create child
        // views, so rows can be read by index.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("报案车牌:浙A77777", text(rows.getChildAt(0), R.id.number));
        // After the refresh the first two rows are the next waiting orders, in list order.
        assertEquals("报案车牌:浙A88888", text(rows.getChildAt(1), R.id.number));
    }

    @Test
    public void anOrderSomeoneElseTookIsRefusedAndThenOffersPhoneAndNavigation() throws Exception {
        openList("lisi");
        tapRow(rows, 1);
        Intent open = nextStarted();
        TakeOrderInfoActivity detail = Robolectric.buildActivity(TakeOrderInfoActivity.class, open).setup().get();
        waitUntil(() -> info(detail, R.id.order_id_info).equals("JY0001"));

        // Another user takes JY0001 directly on the server after this detail has already loaded it
        // as waiting.
        post("takeTRescueOrder", "{\"username\":\"wangwu\",\"orderId\":\"JY0001\"}");
        tap(detail.findViewById(R.id.take_button));
        tapInPopup("是");
        waitForToast("该案件已被王五接单");
        // After the refusal the detail stays open, and the server keeps the other user as taker.
        assertFalse(detail.isFinishing());
        assertEquals("E1003", row(server.state(), "rescueOrders", "orderId", "JY0001").getString("takeEmployee"));

        // A detail built afresh loads the order as taken: the number is shown unmasked and take is
        // hidden.
        TakeOrderInfoActivity taken = Robolectric.buildActivity(TakeOrderInfoActivity.class, open).setup().get();
        HavePicTextView phone = taken.findViewById(R.id.customer_mobile_info);
        waitUntil(() -> phone.getTextView().getText().toString().equals("13900000001"));
        assertEquals(View.GONE, taken.findViewById(R.id.take_button).getVisibility());
        tap(phone);
        // Dialling asks for confirmation first, and the started intent is ACTION_DIAL with the
        // number as a tel: URI.
        tapInPopup("确认");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        tap(taken.findViewById(R.id.navigation_btn));
        // Without the Baidu Maps package installed, the navigation button only shows a toast.
        waitForToast("手机未安装百度地图APP，无法切换导航");
        PackageInfo baiduMaps = new PackageInfo();
        baiduMaps.packageName = "com.baidu.BaiduMap";
        // Registering a package of that name with Robolectric's package manager is enough for the
        // installed check to pass.
        shadowOf(app.getPackageManager()).installPackage(baiduMaps);
        tap(taken.findViewById(R.id.navigation_btn));
        tapInPopup("开始");
        Intent navigate = nextStarted();
        // The navigation URI carries the scene's coordinates, and the space after coord_type= is
        // part of the string the screen sends.
        assertEquals("baidumap://map/navi?location=30.276,120.157&coord_type= bd09ll&src=andr.velsabex.caremployee",
                navigate.getDataString());
    }
}
