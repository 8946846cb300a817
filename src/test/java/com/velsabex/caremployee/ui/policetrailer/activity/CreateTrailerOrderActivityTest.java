/*
 * Creates police trailer orders through menu entry 0901 and checks what the server stores. Each
 * test picks a case type, sets the scene by tapping the map or a POI, chooses one of three
 * destination modes, adds photos and submits. The helper submit compares the server's order list
 * before and after. Destination type row 2 (chosen parking lot) stores destinationType 3, row 1
 * (searched address) stores 2, and row 0 (nearest lot) stores 1, with the lot then picked by the
 * server.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CreateTrailerOrderActivityTest extends PoliceTrailerTestBase {

    /**
     * tapMenu with "0901" taps menu row 0 (901 − 901), and the intent that row started builds the
     * create screen.
     */
    private CreateTrailerOrderActivity open() {
        tapMenu("zhangsan", "0901");
        return Robolectric.buildActivity(CreateTrailerOrderActivity.class, nextStarted()).setup().get();
    }

    /** Taps a picker and chooses its row. */
    private void pick(CreateTrailerOrderActivity activity, int picker, int row) {
        // The current latest popup is remembered so that choose can tell when the picker's new
        // popup has appeared, instead of tapping a stale one.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        activity.findViewById(picker).performClick();
        choose(before, row);
    }

    private void photos(CreateTrailerOrderActivity activity, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each call taps the photo view's last child, the add button, and answers the camera
            // it opens, so n calls add n photos.
            takePhoto(activity, activity.findViewById(R.id.trailer_add_video_or_image_view));
        }
    }

    private JSONArray orders() {
        return server.state().optJSONArray("policeOrders");
    }

    private JSONObject submit(CreateTrailerOrderActivity activity) {
        // The new order is expected at the old length: with 4 orders before, it sits at index 4
        // and the length becomes 5.
        int before = orders().length();
        activity.findViewById(R.id.submit_btn).performClick();
        // The screen finishing marks that the server accepted the order; the success toast is
        // checked only after that.
        waitUntil(activity::isFinishing);
        assertEquals("提交成功", latestToast());
        assertEquals(before + 1, orders().length());
        return orders().optJSONObject(before);
    }

    private static BaiduMap map(CreateTrailerOrderActivity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    @Test
    public void aTappedTowPointAndAChosenParkingLotMakeAnOrderWithItsPhotos() throws Exception {
        CreateTrailerOrderActivity activity = open();
        pick(activity, R.id.trailer_type, 1);
        assertEquals("事故车辆拖移", ((PicAndTextView) activity.findViewById(R.id.trailer_type)).getTextView().getText().toString());

        activity.findViewById(R.id.scene_location_layout).performClick();
        // The map listener is called directly with a coordinate instead of a touch, and the scene
        // text fills in later, hence the wait.
        map(activity).getOnMapClickListener().onMapClick(new LatLng(30.2742, 120.1552));
        EditText scene = activity.findViewById(R.id.scene_location);
        waitUntil(() -> scene.length() > 0);

        // 指定地点, then 选择停车场: the lot picker comes back and the free-text input goes.
        pick(activity, R.id.destination_type, 1);
        // Choosing row 1 and then row 2 checks that switching back to lot mode restores the lot
        // picker and hides the free-text input.
        pick(activity, R.id.destination_type, 2);
        assertTrue(activity.findViewById(R.id.destination_choose).isShown());
        assertFalse(activity.findViewById(R.id.destination_input_layout).isShown());
        // Lot row 1 is the lot with id 2, whose address and latitude 30.32 the order later
        // carries.
        pick(activity, R.id.destination_choose, 1);
        assertEquals("杭州市拱墅区湖州街50号", ((PicAndTextView) activity.findViewById(R.id.destination_choose)).getTextView().getText().toString());

        photos(activity, 3);
        ((EditText) activity.findViewById(R.id.instructions_input)).setText("事故车辆占道");
        JSONObject order = submit(activity);

        assertEquals("zhangsan", order.optString("creator"));
        // Case type row 1 is stored as orderType 2.
        assertEquals("2", order.optString("orderType"));
        assertEquals("3", order.optString("destinationType"));
        assertEquals("2", order.optString("parkingLotId"));
        assertEquals(scene.getText().toString(), order.optString("startAddress"));
        assertEquals(30.2742, order.optDouble("startLat"), 1e-9);
        assertEquals("杭州市拱墅区湖州街50号", order.optString("endAddress"));
        assertEquals(30.32, order.optDouble("endLat"), 1e-9);
        assertEquals("事故车辆占道", order.optString("remark"));
        // rescueImg holds the upload keys joined by commas. Three photos give three keys, each
        // under the t_police_clearance/ prefix and each with a positive entry in the server's
        // stored objects.
        String[] keys = order.optString("rescueImg").split(",");
        assertEquals(3, keys.length);
        JSONObject stored = server.state().optJSONObject("ossObjects");
        for (String key : keys) {
            assertTrue(key, key.startsWith("t_police_clearance/") && stored.optInt("your-bucket-name/" + key) > 0);
        }
        // Created ("1"), then given by the server to the nearest signed-in trailer.
        assertEquals("3", order.optString("status"));
    }

    @Test
    public void aPoiAndASearchedPlaceNeedThreePhotos() throws Exception {
        CreateTrailerOrderActivity activity = open();
        pick(activity, R.id.trailer_type, 0);
        activity.findViewById(R.id.scene_location_layout).performClick();
        // A POI tap sets the scene text to the POI name at once, unlike the plain map tap, whose
        // text the test has to wait for.
        map(activity).getOnMapClickListener().onMapPoiClick(new MapPoi("武林广场", new LatLng(30.2755, 120.1650)));
        assertEquals("武林广场", ((EditText) activity.findViewById(R.id.scene_location)).getText().toString());

        pick(activity, R.id.destination_type, 1);
        assertFalse(activity.findViewById(R.id.destination_choose).isShown());
        moveTo(30.2900, 120.1600);
        ((EditText) activity.findViewById(R.id.destination_input)).setText("莫干山路100号");
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        // The search button opens a popup of results; row 0 is chosen, and its address and
        // latitude end up in the order.
        activity.findViewById(R.id.destination_input_btn).performClick();
        choose(before, 0);

        photos(activity, 2);
        activity.findViewById(R.id.submit_btn).performClick();
        // With only two photos, submit is refused with the three-photo toast; one more photo then
        // lets submit succeed.
        assertEquals("请最少上传三张照片", latestToast());
        photos(activity, 1);
        JSONObject order = submit(activity);
        assertEquals("武林广场", order.optString("startAddress"));
        assertEquals("莫干山路100号", order.optString("endAddress"));
        assertEquals(30.29, order.optDouble("endLat"), 1e-9);
        assertEquals("2", order.optString("destinationType"));
    }

    @Test
    public void theNearestLotTypeHidesTheDestinationAndTheServerPicksTheLot() throws Exception {
        CreateTrailerOrderActivity activity = open();
        // Submitting before any case type is chosen is refused with the type toast.
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择案件类型", latestToast());

        pick(activity, R.id.trailer_type, 2);
        activity.findViewById(R.id.scene_location_layout).performClick();
        map(activity).getOnMapClickListener().onMapClick(new LatLng(30.2420, 120.1880));
        waitUntil(() -> ((EditText) activity.findViewById(R.id.scene_location)).length() > 0);
        pick(activity, R.id.destination_type, 0);
        assertFalse(activity.findViewById(R.id.destination_input_layout).isShown());
        // In nearest-lot mode both destination layouts are hidden, so the order's lot id 3 and its
        // end address come from the server alone.
        assertFalse(activity.findViewById(R.id.destination_choose_layout).isShown());

        photos(activity, 3);
        JSONObject order = submit(activity);
        assertEquals("1", order.optString("destinationType"));
        assertEquals("3", order.optString("parkingLotId"));
        assertEquals("杭州市上城区秋涛路20号", order.optString("endAddress"));
    }
}
