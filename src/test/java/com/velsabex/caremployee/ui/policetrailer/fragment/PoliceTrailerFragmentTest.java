/*
 * Checks that signing out from the police-trailer menu as wangwu frees the held trailer on the
 * server and stops the location service, and that a second sign-out finds no trailer held and
 * stops no service.
 */
package com.velsabex.caremployee.ui.policetrailer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.velsabex.caremployee.R;
import com.velsabex.caremployee.service.LocationService;
import com.velsabex.caremployee.ui.policetrailer.PoliceTrailerTestBase;

import org.junit.Test;

public class PoliceTrailerFragmentTest extends PoliceTrailerTestBase {

    @Test
    public void signingOutReleasesTheTrailerAndStopsTheLocationService() throws Exception {
        PoliceTrailerFragment menu = tapMenu("wangwu", "0907");
        waitForToast("签退成功：浙A-T0002");
        // After sign-out, the car at index 4 of the server's cars array must have an empty
        // cDriver.
        assertEquals("", server.state().optJSONArray("cars").optJSONObject(4).optString("cDriver"));
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Again, past the menu's half-second double-tap guard: no trailer is held any more.
        Thread.sleep(600);
        tapRow(menu.getView().findViewById(R.id.recycler_view), 6);
        waitForToast("您当前没有签到的拖车");
        // Null means no second service stop was queued, so the refused sign-out left the service
        // alone.
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
