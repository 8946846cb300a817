package backend;

import static backend.BackendServer.check;
import static backend.BackendServer.d;
import static backend.BackendServer.distance;
import static backend.BackendServer.km;
import static backend.BackendServer.need;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;
import static backend.BackendServer.withDefaults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the company backend's police-trailer methods (menu 09): tow orders created by the
 * police, dispatched by the server to the nearest signed-in trailer, moved by its driver through
 * arrival (4), loading (5) and delivery (6) with photos; trailer sign-in/out and the drivers' positions.
 * Status: "1" created, "2"/"3" assigned, "4" arrived, "5" loaded, "6" delivered, "7" cancelled, "99" closed.
 */
final class PoliceTrailerApi {
    private static final String[] STRINGS = ("orderId status startAddress endAddress orderTime reporterName reporterMobile"
            + " arrivalImg arrivalTime arrivalDescription loadupImg loadupTime loadupDescription completeImg completeTime"
            + " completeDescription takeNumber remark rescueImg orderType destinationType parkingLotId").split(" ");
    /** The photo, time and text fields each driver stage (4, 5, 6) fills. */
    private static final String[] STAGES = {"arrival", "loadup", "complete"};

    private final BackendServer mServer;

    PoliceTrailerApi(BackendServer server) {
        mServer = server;
        server.api("saveTPoliceClearance", this::saveTPoliceClearance);
        server.api("getCommitTPoliceClearanceList", req -> list(req, "creator"));
        server.api("getTPoliceClearanceList", req -> list(req, "1".equals(s(req, "type")) ? "driver" : null));
        server.api("getTPoliceClearanceInfo", this::getTPoliceClearanceInfo);
        server.api("commitNewRescueImg", this::commitNewRescueImg);
        server.api("saveTrailerCoordinate", this::saveTrailerCoordinate);
        server.api("getTrailerCarSign", this::getTrailerCarSign);
    }

    private JSONObject order(String orderId) {
        return need(mServer.find("policeOrders", "orderId", orderId), 404, "拖车单不存在");
    }

    private static int photoCount(String keys) {
        return keys.isEmpty() ? 0 : keys.split(",").length;
    }

    /** The order as MyJsonUtils.getTrailerOrder reads it, with names, driver and the car's last position. */
    private JSONObject json(JSONObject order) throws JSONException {
        JSONObject o = withDefaults(order, STRINGS, new String[0]);
        JSONObject driver = mServer.find("users", "username", s(order, "driver"));
        JSONObject car = driver == null ? null : mServer.rescue.heldCar(s(driver, "erpkey"), 1);
        car = car != null ? car : mServer.find("cars", "cPlant", s(order, "takeNumber"));
        o.put("statusName", mServer.label("POLICE_CLEARANCE_STATUS", s(order, "status")))
                .put("orderTypeName", mServer.label("POLICE_CLEARANCE_ORDER_TYPE", s(order, "orderType")))
                .put("destinationTypeName", mServer.label("POLICE_CLEARANCE_DESTINATION_TYPE", s(order, "destinationType")))
                .put("driverName", driver == null ? "" : s(driver, "name"))
                .put("driverMobile", driver == null ? "" : s(driver, "mobile"))
                .put("distance", km(distance(d(order, "startLat"), d(order, "startLng"), d(order, "endLat"), d(order, "endLng"))));
        if (car != null && !s(order, "driver").isEmpty()) {
            o.put("carLat", car.getDouble("cLat")).put("carLng", car.getDouble("cLng"));
        }
        return o;
    }

    /** {username, key[, type]}: by "creator" (0902), by "driver" (0904, type 1), or every open order (0905, type 2). */
    private JSONObject list(JSONObject req, String who) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        String key = s(req, "key");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows(mServer.table("policeOrders"))) {
            boolean mine = who == null ? !"7".equals(s(o, "status")) && !"99".equals(s(o, "status"))
                    : s(user, "username").equals(s(o, who));
            boolean keyHit = key.isEmpty() || s(o, "orderId").contains(key) || s(o, "startAddress").contains(key)
                    || s(o, "endAddress").contains(key) || s(o, "takeNumber").contains(key);
            if (mine && keyHit) {
                list.add(json(o));
            }
        }
        newestFirst(list, "orderTime");
        return ok("获取成功", BackendServer.array(list));
    }

    /** {orderId, username} */
    private JSONObject getTPoliceClearanceInfo(JSONObject req) throws JSONException {
        mServer.user(s(req, "username"));
        return ok("获取成功", json(order(s(req, "orderId"))));
    }

    /** {orderId, rescueImg}: more police photos, appended to the order's. */
    private JSONObject commitNewRescueImg(JSONObject req) throws JSONException {
        JSONObject order = order(s(req, "orderId"));
        check(!s(req, "rescueImg").isEmpty(), 400, "请选择要上传的照片");
        check(!"7".equals(s(order, "status")) && !"99".equals(s(order, "status")), 409, "该拖车单已撤销或关闭");
        String old = s(order, "rescueImg");
        order.put("rescueImg", old.isEmpty() ? s(req, "rescueImg") : old + "," + s(req, "rescueImg"));
        return ok("上传成功");
    }

    /** Creates (status "1"), cancels (7, by its creator) or moves a stage (4, 5, 6, by its driver). */
    private JSONObject saveTPoliceClearance(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        String status = s(req, "status");
        if ("1".equals(status) && s(req, "orderId").isEmpty()) {
            return create(req, user);
        }
        JSONObject order = order(s(req, "orderId"));
        String from = s(order, "status");
        if ("7".equals(status)) {
            check(s(user, "username").equals(s(order, "creator")), 403, "只能撤销自己创建的拖车单");
            check("1".equals(from) || "2".equals(from) || "3".equals(from), 409, "司机已到达现场，不能撤单");
            order.put("status", "7").put("cancelTime", now());
            return ok("撤单成功");
        }
        int stage = "4".equals(status) ? 0 : "5".equals(status) ? 1 : "6".equals(status) ? 2 : -1;
        check(stage >= 0, 400, "拖车单状态不正确");
        check(s(user, "username").equals(s(order, "driver")), 403, "该拖车单不是派给您的");
        check(stage == 0 ? "2".equals(from) || "3".equals(from) : String.valueOf(stage + 3).equals(from), 409, "拖车单状态已变更，请刷新后重试");
        check(photoCount(s(req, "img")) >= 2, 400, "请至少上传2张照片");
        order.put("status", status).put(STAGES[stage] + "Img", s(req, "img")).put(STAGES[stage] + "Time", now())
                .put(STAGES[stage] + "Description", s(req, "description"));
        return ok("提交成功");
    }

    private JSONObject create(JSONObject req, JSONObject user) throws JSONException {
        check(!mServer.label("POLICE_CLEARANCE_ORDER_TYPE", s(req, "orderType")).isEmpty(), 400, "请选择案件类型");
        check(!Double.isNaN(d(req, "startLat")) && !Double.isNaN(d(req, "startLng")), 400, "请输入拖车地点或在地图上选择");
        String destination = s(req, "destinationType");
        check(!mServer.label("POLICE_CLEARANCE_DESTINATION_TYPE", destination).isEmpty(), 400, "请选择目的地类型");
        check(photoCount(s(req, "rescueImg")) >= 3, 400, "请最少上传三张照片");
        JSONObject order = new JSONObject()
                .put("orderId", String.format("TC%04d", mServer.table("policeOrders").length() + 1))
                .put("status", "1").put("creator", s(user, "username")).put("orderTime", now())
                .put("reporterName", s(user, "name")).put("reporterMobile", s(user, "mobile"))
                .put("orderType", s(req, "orderType")).put("destinationType", destination)
                .put("startAddress", s(req, "startAddress")).put("startLat", d(req, "startLat")).put("startLng", d(req, "startLng"))
                .put("rescueImg", s(req, "rescueImg")).put("remark", s(req, "remark")).put("parkingLotId", s(req, "parkingLotId"));
        if ("1".equals(destination)) {
            JSONObject lot = nearest(mServer.db.getJSONObject("tables").getJSONArray("parkingLot"), "lat", "lng",
                    d(req, "startLat"), d(req, "startLng"));
            order.put("parkingLotId", s(lot, "id")).put("endAddress", s(lot, "address"))
                    .put("endLat", lot.getDouble("lat")).put("endLng", lot.getDouble("lng"));
        } else {
            check(!Double.isNaN(d(req, "endLat")) && !Double.isNaN(d(req, "endLng")), 400, "请输入目的地或在地图上选择");
            order.put("endAddress", s(req, "endAddress")).put("endLat", d(req, "endLat")).put("endLng", d(req, "endLng"));
        }
        mServer.table("policeOrders").put(order);
        dispatch();
        return ok("提交成功");
    }

    /** Assigns every created ("1") order to the nearest trailer that has a driver signed in. */
    private void dispatch() throws JSONException {
        List<JSONObject> signed = new ArrayList<>();
        for (JSONObject car : rows(mServer.table("cars"))) {
            if (car.optInt("carType") == 1 && !s(car, "cDriver").isEmpty()) {
                signed.add(car);
            }
        }
        for (JSONObject o : rows(mServer.table("policeOrders"))) {
            if ("1".equals(s(o, "status")) && !signed.isEmpty()) {
                JSONObject car = nearest(BackendServer.array(signed), "cLat", "cLng", d(o, "startLat"), d(o, "startLng"));
                o.put("status", "3").put("takeNumber", s(car, "cPlant")).put("dispatchTime", now())
                        .put("driver", s(mServer.find("users", "erpkey", s(car, "cDriver")), "username"));
            }
        }
    }

    private static JSONObject nearest(JSONArray rows, String latKey, String lngKey, double lat, double lng) {
        JSONObject best = null;
        for (JSONObject r : rows(rows)) {
            if (best == null || distance(lat, lng, d(r, latKey), d(r, lngKey)) < distance(lat, lng, d(best, latKey), d(best, lngKey))) {
                best = r;
            }
        }
        return need(best, 404, "没有可用的停车场或拖车");
    }

    /** {username, lat, lng}: the driver's last position, kept as the position of the trailer held. */
    private JSONObject saveTrailerCoordinate(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        check(!Double.isNaN(d(req, "lat")) && !Double.isNaN(d(req, "lng")), 400, "定位数据不正确");
        user.put("lastLat", d(req, "lat")).put("lastLng", d(req, "lng")).put("lastLocationTime", now());
        JSONObject car = mServer.rescue.heldCar(s(user, "erpkey"), 1);
        if (car != null) {
            car.put("cLat", d(req, "lat")).put("cLng", d(req, "lng"));
        }
        return ok("提交定位成功");
    }

    /** {employeeKey, cPlant, type}: type 0 signs in on a free trailer (then dispatches), type 1 signs out. */
    private JSONObject getTrailerCarSign(JSONObject req) throws JSONException {
        if (BackendServer.i(req, "type", 0) == 0) {
            JSONObject reply = mServer.rescue.bindCar(req, 1);
            dispatch();
            return reply;
        }
        JSONObject employee = mServer.employee(s(req, "employeeKey"));
        JSONObject car = need(mServer.rescue.heldCar(s(employee, "erpkey"), 1), 409, "您当前没有签到的拖车");
        car.put("cDriver", "").put("signOutTime", now());
        return ok("签退成功：" + s(car, "cPlant"));
    }
}
