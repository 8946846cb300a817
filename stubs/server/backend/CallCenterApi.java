package backend;

import static backend.BackendServer.check;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the company backend's call-centre methods (menu 06): the member and goods order
 * behind a scanned code, and recording the employee who recommended them.
 */
final class CallCenterApi {
    private final BackendServer mServer;

    CallCenterApi(BackendServer server) {
        mServer = server;
        server.api("getRecommendCarsInfo", this::getRecommendCarsInfo);
        server.api("submitCarsRecommend", this::submitCarsRecommend);
        server.api("getRecommendGoodsOrderInfo", this::getRecommendGoodsOrderInfo);
        server.api("submitGoodsRecommend", this::submitGoodsRecommend);
    }

    private JSONObject member(String code) {
        check(!code.isEmpty(), 400, "扫描码为空请重新扫描");
        return need(mServer.find("members", "scanCode", code), 404, "无效的会员码：" + code);
    }

    private JSONObject goodsOrder(String code) {
        check(!code.isEmpty(), 400, "扫描码为空请重新扫描");
        return need(mServer.find("goodsOrders", "scanCode", code), 404, "无效的订单码：" + code);
    }

    /** {username, userScanCode} → the member's plates [{number}]. */
    private JSONObject getRecommendCarsInfo(JSONObject req) throws JSONException {
        mServer.user(s(req, "username"));
        JSONArray cars = new JSONArray();
        for (JSONObject car : rows(member(s(req, "userScanCode")).getJSONArray("cars"))) {
            cars.put(new JSONObject().put("number", s(car, "number")));
        }
        return ok("获取成功", cars);
    }

    /** {username, userScanCode}: records the employee as the member's recommender, once. */
    private JSONObject submitCarsRecommend(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject member = member(s(req, "userScanCode"));
        String by = s(member, "recommender");
        check(by.isEmpty(), 409, by.equals(s(user, "erpkey")) ? "您已推荐过该会员" : "该会员已由" + mServer.employeeName(by) + "推荐");
        member.put("recommender", s(user, "erpkey")).put("recommendTime", now());
        return ok("推荐成功");
    }

    /** {scanCode} → {orderId, orderTypeName, orderStatusName, userName, totalAmount, orderTime} */
    private JSONObject getRecommendGoodsOrderInfo(JSONObject req) throws JSONException {
        JSONObject order = goodsOrder(s(req, "scanCode"));
        JSONObject data = new JSONObject();
        for (String k : new String[]{"orderId", "orderTypeName", "orderStatusName", "userName", "totalAmount", "orderTime"}) {
            data.put(k, s(order, k));
        }
        return ok("获取成功", data);
    }

    /** {username, scanCode}: records the employee as the order's recommender; a repeat by the same employee is fine. */
    private JSONObject submitGoodsRecommend(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = goodsOrder(s(req, "scanCode"));
        String by = s(order, "recommender");
        if (by.equals(s(user, "erpkey"))) {
            return ok("您已推荐过该订单");
        }
        check(by.isEmpty(), 409, "该订单已由" + mServer.employeeName(by) + "推荐");
        order.put("recommender", s(user, "erpkey")).put("recommendTime", now());
        return ok("推荐成功");
    }
}
