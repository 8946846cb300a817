/*
 * Tests the trailer map. After a position fix, the screen draws one labelled marker per trailer
 * from the server and centres the map on the driver at zoom 13. The marker helper casts overlay
 * i's options to MarkerOptions, so it assumes every overlay is a marker. Tapping restart fixes the
 * position again, and the overlay count must stay at three, which shows the markers are replaced
 * rather than added.
 */
package com.velsabex.caremployee.ui.driver.activity;

import static com.velsabex.caremployee.ui.driver.activity.DriverPunchActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J8 0409: the trailers on a map around the driver. */
public class TrailerSelectActivityTest extends ServerTestBase {

    private static MarkerOptions marker(BaiduMap map, int i) {
        return (MarkerOptions) map.getOverlays().get(i).getOptions();
    }

    @Test
    public void eachTrailerGetsALabelledMarkerAndTheMapCentresOnTheDriver() throws Exception {
        moveTo(30.27, 120.16);
        Intent open = new Intent(app, TrailerSelectActivity.class).putExtra("title", "拖车位置");
        TrailerSelectActivity activity = Robolectric.buildActivity(TrailerSelectActivity.class, open).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        waitUntil(() -> map.getOverlays().size() == 3);
        assertEquals(30.275, marker(map, 0).getPosition().latitude, 1e-9);
        // The label is the first child of the marker icon's view and reads plate, then trailer
        // code, joined by a comma.
        TextView label = (TextView) ((ViewGroup) marker(map, 0).getIcon().getView()).getChildAt(0);
        assertEquals("浙A-T0001,TC-01", label.getText().toString());
        assertEquals("浙A-T0003,TC-03", ((TextView) ((ViewGroup) marker(map, 2).getIcon().getView()).getChildAt(0)).getText().toString());
        assertEquals(30.27, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(13f, map.getMapStatus().zoom, 0f);

        // The restart button fixes again: the markers are redrawn, not added, and the map follows.
        moveTo(30.26, 120.17);
        tap(activity.findViewById(R.id.restart_location));
        // Waiting on both the target latitude and the zoom shows that the map has moved to the new
        // fix.
        waitUntil(() -> map.getMapStatus().target.latitude == 30.26 && map.getMapStatus().zoom == 13f);
        assertEquals(3, map.getOverlays().size());
    }
}
