/*
 * Checks that the location screen (menu 0903) shows the device fix on the map and starts the
 * location service for the logged-in user. It also checks that the service, once run, writes each
 * fix into the held trailer's record on the server. That record is entry 3 of the server's cars
 * array, identified here by its plate.
 */
package com.velsabex.caremployee.ui.policetrailer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LocationMapActivityTest extends PoliceTrailerTestBase {

    private JSONObject trailer() {
        // Entry 3 of cars is the trailer the test user holds, and its cLat and cLng follow the
        // reported fixes.
        return server.state().optJSONArray("cars").optJSONObject(3);
    }

    @Test
    public void theMapShowsTheFixAndTheServiceSendsEachFix() {
        moveTo(30.25, 120.17);
        // "0903" taps menu row 2 (903 − 901).
        tapMenu("zhangsan", "0903");
        LocationMapActivity activity = Robolectric.buildActivity(LocationMapActivity.class, nextStarted()).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        // Location data is set on the map only once a fix arrives, so the test waits for it to be
        // non-null.
        waitUntil(() -> map.getLocationData() != null);
        assertEquals(30.25, map.getLocationData().latitude, 1e-9);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        assertEquals("zhangsan", started.getStringExtra("userName"));

        // Android runs the service the screen started, queueing its create and start calls together
        // before any fix arrives; it reports every fix as the trailer's position.
        LocationService service = Robolectric.buildService(LocationService.class, started).get();
        // onCreate runs before onStartCommand, and the same intent the screen started is passed so
        // the service gets its userName extra.
        service.onCreate();
        service.onStartCommand(started, 0, 1);
        waitUntil(() -> trailer().optDouble("cLat") == 30.25);
        assertEquals("浙A-T0001", trailer().optString("cPlant"));
        assertEquals(120.17, trailer().optDouble("cLng"), 1e-9);

        moveTo(30.26, 120.18);
        // Advancing the main looper clock by 30 seconds lets the service report again with the
        // moved fix, after which the trailer latitude becomes 30.26.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> trailer().optDouble("cLat") == 30.26);
    }
}
