/*
 * Tests the goods-order recommendation screen, opened from the second call-centre menu item. A
 * scanned code makes the screen load the order it names and show it as labelled lines. Submitting
 * then either records the logged-in employee as the order's recommender, or is refused with the
 * server's message when another employee already holds the order. It reuses the menu-tap and
 * row-reading helpers of ApproveRecommendActivityTest.
 */
package com.velsabex.caremployee.ui.callCenter.activity;

import static com.velsabex.caremployee.ui.callCenter.activity.ApproveRecommendActivityTest.fromCallCentreMenu;
import static com.velsabex.caremployee.ui.callCenter.activity.ApproveRecommendActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class GoodsRecommendActivityTest extends ServerTestBase {

    /** Opens 0602 from the call-centre menu, scans a code and waits for the order it names. */
    private GoodsRecommendActivity openAndScan(String code) {
        loginAs("zhaodd");
        Intent open = fromCallCentreMenu(1);
        assertEquals(GoodsRecommendActivity.class.getName(), open.getComponent().getClassName());
        GoodsRecommendActivity activity = Robolectric.buildActivity(GoodsRecommendActivity.class, open).setup().get();
        // The camera is granted before the tap, so nextStarted returns the scanner intent and not
        // the permission screen. The result carries only the code, with no format extra.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.scan_btn).performClick();
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        RecyclerView lines = activity.findViewById(R.id.goods_recycler_view);
        // The order lines arrive asynchronously; the test waits until the adapter has any row.
        waitUntil(() -> lines.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Indexes the server's goodsOrders table in stored order; index 0 is the order behind SP200001
     * and index 1 the order behind SP200002.
     */
    private JSONObject goodsOrder(int i) throws Exception {
        return server.state().getJSONArray("goodsOrders").getJSONObject(i);
    }

    @Test
    public void aScannedOrderIsShownAndTheEmployeeRecordedAsRecommender() throws Exception {
        GoodsRecommendActivity activity = openAndScan("SP200001");
        // The order time is taken from the server's row, so the expected last line matches
        // whatever time the server stored.
        String time = goodsOrder(0).getString("orderTime");
        assertEquals(List.of("订单编号:SO200001", "订单类型:保养套餐", "订单状态:已支付", "车主姓名:陈会员",
                "订单金额:598.00", "订单时间:" + time), texts(activity.findViewById(R.id.goods_recycler_view)));

        activity.findViewById(R.id.submit_btn).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("推荐成功", latestToast());
        assertEquals("E2001", goodsOrder(0).getString("recommender"));
    }

    @Test
    public void anOrderRecommendedByAnotherEmployeeIsRefused() throws Exception {
        // The order behind SP200002 is already held by E1003. The submit is refused, the screen
        // stays open and the stored recommender is unchanged.
        GoodsRecommendActivity activity = openAndScan("SP200002");
        activity.findViewById(R.id.submit_btn).performClick();
        waitForToast("该订单已由王五推荐");
        assertFalse(activity.isFinishing());
        assertEquals("E1003", goodsOrder(1).getString("recommender"));
    }
}
