package backend;

import static backend.BackendServer.array;
import static backend.BackendServer.check;
import static backend.BackendServer.d;
import static backend.BackendServer.distance;
import static backend.BackendServer.i;
import static backend.BackendServer.km;
import static backend.BackendServer.minutes;
import static backend.BackendServer.need;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;
import static backend.BackendServer.withDefaults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the company backend's rescue-driver methods (menu 04): rescue cars and trailers,
 * rescue orders (list, detail, take, scene sign-in, abnormal sign-in, on-site result, follow-up,
 * history correction, in-shop confirmation), dictionaries and insurance look-up. Rescue order
 * statuses: 2 waiting, 8 taken, 3 at the scene, 4 sent for repair, 5 finished, 6 following up.
 */
final class RescueApi {
    static final String[] ORDER_STRINGS = ("orderId number brand customerType customerName customerMobile orderTime address"
            + " infoSource insuranceErpkey shopErpkey takeTime takeNumber takeAddress arrivalTime repairPolicy sendShopErpkey"
            + " takeEmployee result completeTime remark damageDegree defeatedParty isBothSide otherNumber otherBrand receiveTime"
            + " isArrival arrivalInfo estimateInTime dispatchOvertimeReason sceneOvertimeReason takedTime takedEmployee infoPic"
            + " scenePic redPacketPic carCode otherName otherPhone businessExpireDate forceExpireDate abnormalSignDescribe"
            + " abnormalSignPic createEmployee").split(" ");
    static final String[] ORDER_INTS = ("id orderStatus cancelReason factUseTime followUpReason repairPolicyType isInvalid"
            + " takedUseTime redPacketAmount followTimes isMaxFollow updateTimes isAbnormalSign isInShopSave").split(" ");
    /** Fields onSiteTreatmentRescueOrder stores as sent. */
    private static final String[] RESULT_FIELDS = ("result defeatedParty sendShopErpkey estimateInTime isArrival arrivalInfo"
            + " damageDegree isBothSide otherNumber otherBrand repairPolicy scenePic otherName otherPhone userMobile"
            + " insuranceErpkey businessExpireDate forceExpireDate").split(" ");
    private static final String[] TABLES = {"brand", "shop", "insuranceCompany", "parkingLot"};

    private final BackendServer mServer;

    RescueApi(BackendServer server) {
        mServer = server;
        server.api("getRescueCarList", this::getRescueCarList);
        server.api("getRescueCarLatLng", this::getRescueCarLatLng);
        server.api("getRescueCarSign", req -> bindCar(req, 0));
        server.api("getTrailerList", req -> ok("获取成功", cars(1, Double.NaN, Double.NaN)));
        server.api("getTRescueOrderList", this::getTRescueOrderList);
        server.api("getTRescueOrderInfo", this::getTRescueOrderInfo);
        server.api("takeTRescueOrder", this::takeTRescueOrder);
        server.api("sceneSign", req -> arrive(req, false));
        server.api("unusualSign", req -> arrive(req, true));
        server.api("notOutOfSign", this::notOutOfSign);
        server.api("getRescueParams", this::getRescueParams);
        server.api("getInsuranceInfo", this::getInsuranceInfo);
        server.api("onSiteTreatmentRescueOrder", this::onSiteTreatmentRescueOrder);
        server.api("saveTRescueOrderFollow", this::saveTRescueOrderFollow);
        server.api("getTRescueOrderFollowList", this::getTRescueOrderFollowList);
    }

    // ---------------------------------------------------------------- cars

    /** Cars of one kind (0 rescue, 1 trailer) as the app reads them, nearest first when a position is given. */
    JSONArray cars(int carType, double lat, double lng) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : rows(mServer.table("cars"))) {
            if (i(car, "carType", 0) == carType) {
                list.add(carJson(car, lat, lng));
            }
        }
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            list.sort(Comparator.comparingDouble(o -> o.optDouble("distance")));
        }
        return array(list);
    }

    JSONObject carJson(JSONObject car, double lat, double lng) throws JSONException {
        JSONObject o = withDefaults(car, new String[]{"cPlant", "carCode", "cTel", "cDriver", "carModelTypeName"}, new String[]{"id"});
        JSONObject driver = mServer.find("users", "erpkey", s(car, "cDriver"));
        o.put("carStatus", driver == null ? 0 : 1)
                .put("carStatusName", driver == null ? "空闲" : i(car, "carType", 0) == 1 ? "已签到" : "已打卡")
                .put("name", driver == null ? "" : s(driver, "name"))
                .put("cTel", driver == null ? s(car, "cTel") : s(driver, "mobile"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            o.put("distance", Math.round(distance(lat, lng, car.getDouble("cLat"), car.getDouble("cLng"))));
        }
        return o;
    }

    /** {lat, lng[, type:1]}: rescue cars, or trailers for type 1, nearest first. */
    private JSONObject getRescueCarList(JSONObject req) throws JSONException {
        return ok("获取成功", cars(i(req, "type", 0) == 1 ? 1 : 0, d(req, "lat"), d(req, "lng")));
    }

    /** {cPlant} */
    private JSONObject getRescueCarLatLng(JSONObject req) throws JSONException {
        JSONObject car = need(mServer.find("cars", "cPlant", s(req, "cPlant")), 404, "车辆不存在");
        return ok("获取成功", new JSONObject().put("cLat", car.getDouble("cLat")).put("cLng", car.getDouble("cLng")));
    }

    /**
     * {employeeKey, cPlant}: binds the employee to a free car of this kind, releasing the one of the
     * same kind the employee held before. Used by getRescueCarSign (rescue cars) and getTrailerCarSign.
     */
    JSONObject bindCar(JSONObject req, int carType) throws JSONException {
        JSONObject employee = mServer.employee(s(req, "employeeKey"));
        JSONObject car = mServer.find("cars", "cPlant", s(req, "cPlant"));
        check(car != null && i(car, "carType", 0) == carType, 404, carType == 1 ? "拖车不存在" : "救援车不存在");
        String holder = s(car, "cDriver");
        check(holder.isEmpty() || holder.equals(s(employee, "erpkey")), 409,
                "该车辆已被" + mServer.employeeName(holder) + (carType == 1 ? "签到" : "打卡") + "，请选择其他车辆");
        JSONObject held = heldCar(s(employee, "erpkey"), carType);
        if (held != null) {
            held.put("cDriver", "");
        }
        car.put("cDriver", s(employee, "erpkey")).put("signTime", now());
        return ok((carType == 1 ? "签到成功：" : "打卡成功：") + s(car, "cPlant"));
    }

    /** The car of this kind the employee is bound to, or null. */
    JSONObject heldCar(String erpkey, int carType) {
        for (JSONObject car : rows(mServer.table("cars"))) {
            if (i(car, "carType", 0) == carType && !erpkey.isEmpty() && erpkey.equals(s(car, "cDriver"))) {
                return car;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    JSONObject order(String orderId) {
        return need(mServer.find("rescueOrders", "orderId", orderId), 404, "案件不存在");
    }

    /** The order as MyJsonUtils.getTRescueOrder reads it, with every *Name field worked out. */
    JSONObject orderJson(JSONObject order) throws JSONException {
        JSONObject o = withDefaults(order, ORDER_STRINGS, ORDER_INTS);
        String result = s(o, "result");
        o.put("brandName", mServer.tableLabel("brand", s(o, "brand")))
                .put("otherBrandName", mServer.tableLabel("brand", s(o, "otherBrand")))
                .put("insuranceName", mServer.tableLabel("insuranceCompany", s(o, "insuranceErpkey")))
                .put("shopName", mServer.tableLabel("shop", s(o, "shopErpkey")))
                .put("sendShopName", mServer.tableLabel("shop", s(o, "sendShopErpkey")))
                .put("customerTypeName", mServer.label("CUSTOMER_TYPE", s(o, "customerType")))
                .put("infoSourceName", mServer.label("INFO_SOURCE", s(o, "infoSource")))
                .put("orderStatusName", mServer.label("RESCUE_STATUS", s(o, "orderStatus")))
                .put("isInvalidName", mServer.label("YESNOTYPE", s(o, "isInvalid")))
                .put("resultName", mServer.label("RESCUE_RESULT", result))
                .put("resultInfo", mServer.label("RESCUE_RESULT", result))
                .put("resultRemark", resultRemark(result))
                .put("defeatedPartyName", mServer.label("DEFEATED_PARTY", s(o, "defeatedParty")))
                .put("damageDegreeName", mServer.label("DAMAGE_DEGREE", s(o, "damageDegree")))
                .put("arrivalInfoName", mServer.label("ARRIVAL_INFO", s(o, "arrivalInfo")))
                .put("estimateInTimeName", mServer.label("ESTIMATE_ARRIVAL_TIME", s(o, "estimateInTime")))
                .put("repairPolicyTypeName", mServer.label("REPAIR_POLICY_TYPE", s(o, "repairPolicyType")))
                .put("followUpReasonName", mServer.label("FOLLOW_UP_REASON", s(o, "followUpReason")))
                .put("cancelReasonName", mServer.label("CANCEL_REASON", s(o, "cancelReason")))
                .put("takeEmployeeName", mServer.employeeName(s(o, "takeEmployee")))
                .put("cDriver", mServer.employeeName(s(o, "takeEmployee")))
                .put("createEmployeeName", mServer.employeeName(s(o, "createEmployee")))
                .put("takedUseTime", minutes(s(o, "orderTime"), s(o, "takedTime")))
                .put("factUseTime", minutes(s(o, "takeTime"), s(o, "arrivalTime")))
                .put("useTime", s(o, "completeTime").isEmpty() ? "" : minutes(s(o, "orderTime"), s(o, "completeTime")) + "分")
                .put("isMaxFollow", i(o, "followTimes", 0) > maxFollow() ? 1 : i(o, "isMaxFollow", 0))
                .put("estimateAmount", Double.isNaN(d(o, "estimateAmount")) ? 0 : d(o, "estimateAmount"))
                .put("distance", Double.isNaN(d(o, "distance")) ? 0 : d(o, "distance"));
        return o;
    }

    private int maxFollow() {
        return mServer.db.optJSONObject("settings").optInt("maxFollowTimes", 5);
    }

    /** The remark ("SX,送修", "GZ,跟踪", "JS,结束") of a result's first-level entry. */
    String resultRemark(String result) {
        for (JSONObject e : rows(mServer.dict("RESCUE_RESULT"))) {
            if (!result.isEmpty() && s(e, "value").equals(result.split(",")[0].trim())) {
                return s(e, "remark");
            }
        }
        return "";
    }

    /** Whether the order belongs in list type 1–6 for the employee. */
    private static boolean inList(JSONObject o, int type, String erpkey) {
        int status = i(o, "orderStatus", 0);
        boolean mine = erpkey.equals(s(o, "takeEmployee"));
        switch (type) {
            case 1:
                return status == 2;
            case 2:
                return mine && status == 8;
            case 3:
                return mine && (status == 3 || status == 6);
            case 4:
                return mine && status == 6;
            case 5:
                return mine && (status == 4 || status == 5);
            case 6:
                return mine && (status == 4 || status == 6) && i(o, "isInShopSave", 0) != 1;
            default:
                return false;
        }
    }

    /** {page, pageSize, type 1–6, username, key[, startDate]} → {list, count}; key matches plate, name or phone. */
    private JSONObject getTRescueOrderList(JSONObject req) throws JSONException {
        String erpkey = s(mServer.user(s(req, "username")), "erpkey");
        int type = i(req, "type", 0);
        check(type >= 1 && type <= 6, 400, "列表类型错误");
        String key = s(req, "key");
        String startDate = s(req, "startDate");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows(mServer.table("rescueOrders"))) {
            boolean keyHit = key.isEmpty() || s(o, "number").contains(key) || s(o, "customerName").contains(key)
                    || s(o, "customerMobile").contains(key);
            boolean dateHit = startDate.isEmpty() || s(o, "orderTime").compareTo(startDate) >= 0;
            if (inList(o, type, erpkey) && keyHit && dateHit) {
                list.add(orderJson(o));
            }
        }
        newestFirst(list, "orderTime");
        return ok("获取成功", page(list, req));
    }

    /** {type, username, orderId} */
    private JSONObject getTRescueOrderInfo(JSONObject req) throws JSONException {
        mServer.user(s(req, "username"));
        return ok("获取成功", orderJson(order(s(req, "orderId"))));
    }

    /** {username, orderId}: only a waiting (2) order moves to taken (8), recording who and when. */
    private JSONObject takeTRescueOrder(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(s(req, "orderId"));
        check(i(order, "orderStatus", 0) == 2, 409, s(order, "takeEmployee").isEmpty()
                ? "该案件当前不可接单" : "该案件已被" + mServer.employeeName(s(order, "takeEmployee")) + "接单");
        String now = now();
        order.put("orderStatus", 8).put("takeEmployee", s(user, "erpkey")).put("takedEmployee", s(user, "erpkey"))
                .put("takedTime", now).put("takeTime", now);
        JSONObject car = heldCar(s(user, "erpkey"), 0);
        if (car != null) {
            order.put("takeNumber", s(car, "cPlant")).put("carCode", s(car, "carCode"))
                    .put("takeLat", car.getDouble("cLat")).put("takeLng", car.getDouble("cLng"));
        }
        return ok("接单成功");
    }

    /** A taken (8) order of this user, or a refusal. */
    private JSONObject takenByUser(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(s(req, "orderId"));
        check(s(user, "erpkey").equals(s(order, "takeEmployee")), 403, "该案件不是您接的单");
        check(i(order, "orderStatus", 0) == 8, 409, "该案件当前状态不能签到");
        return order;
    }

    /**
     * sceneSign {username, orderId[, sceneOvertimeReason]} and unusualSign {…, abnormalSignDescribe,
     * abnormalSignPic, sceneOvertimeReason}: 8 → 3; past the overtime limit after takeTime a reason is needed.
     */
    private JSONObject arrive(JSONObject req, boolean abnormal) throws JSONException {
        JSONObject order = takenByUser(req);
        String now = now();
        int limit = mServer.db.getJSONObject("settings").getInt("sceneOvertimeMinutes");
        boolean late = minutes(s(order, "takeTime"), now) >= limit;
        check(!late || !s(req, "sceneOvertimeReason").isEmpty(), 400, "已超时" + limit + "分钟，请选择现场超时原因");
        if (abnormal) {
            check(!s(req, "abnormalSignDescribe").isEmpty(), 400, "请填写异常签到说明");
            check(!s(req, "abnormalSignPic").isEmpty(), 400, "请上传异常签到照片");
            order.put("isAbnormalSign", 1).put("abnormalSignDescribe", s(req, "abnormalSignDescribe"))
                    .put("abnormalSignPic", s(req, "abnormalSignPic"));
        }
        order.put("orderStatus", 3).put("arrivalTime", now).put("isArrival", "1")
                .put("sceneOvertimeReason", late ? s(req, "sceneOvertimeReason") : "");
        return ok(abnormal ? "异常签到成功" : "签到成功");
    }

    /** {username, orderId}: the driver did not go to the scene; the status named in settings follows. */
    private JSONObject notOutOfSign(JSONObject req) throws JSONException {
        JSONObject order = takenByUser(req);
        order.put("orderStatus", mServer.db.getJSONObject("settings").getInt("notOutOfSignStatus"))
                .put("isArrival", "0").put("notOutTime", now());
        return ok("操作成功");
    }

    // ---------------------------------------------------------------- dictionaries, insurance

    /**
     * {type, dictType, delFlag[, dictKey][, cLat, cLng]}: a dictionary (type 1 two-level, 2 and 4 flat,
     * 4 filtered by dictKey) or a business table for type 3 (shops nearest first to cLat/cLng).
     */
    private JSONObject getRescueParams(JSONObject req) throws JSONException {
        String type = s(req, "dictType");
        List<JSONObject> list = new ArrayList<>();
        if (Arrays.asList(TABLES).contains(type)) {
            double lat = d(req, "cLat");
            double lng = d(req, "cLng");
            for (JSONObject o : rows(mServer.db.getJSONObject("tables").getJSONArray(type))) {
                JSONObject copy = new JSONObject(o.toString());
                if (!Double.isNaN(lat) && !Double.isNaN(lng) && o.has("lat")) {
                    copy.put("distance", distance(lat, lng, o.getDouble("lat"), o.getDouble("lng")));
                }
                list.add(copy);
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                list.sort(Comparator.comparingDouble(o -> o.optDouble("distance", 0)));
                for (JSONObject o : list) {
                    o.put("distance", km(o.optDouble("distance")));
                }
            }
        } else {
            JSONArray dict = need(mServer.dict(type), 404, "字典不存在：" + type);
            String dictKey = s(req, "dictKey");
            for (JSONObject o : rows(dict)) {
                if (dictKey.isEmpty() || !o.has("dictKey") || dictKey.equals(s(o, "dictKey"))) {
                    list.add(new JSONObject(o.toString()));
                }
            }
        }
        return ok("获取成功", array(list));
    }

    /** {number}: the insurance on record for a plate. */
    private JSONObject getInsuranceInfo(JSONObject req) throws JSONException {
        check(!s(req, "number").isEmpty() && !"无".equals(s(req, "number")), 400, "车牌号为空，无法查询保险信息");
        JSONObject policy = need(mServer.find("insurances", "number", s(req, "number")), 404, "未查询到该车辆的保险信息");
        return ok("获取保险信息成功", new JSONObject()
                .put("insuranceErpkey", s(policy, "insuranceErpkey"))
                .put("insuranceName", mServer.tableLabel("insuranceCompany", s(policy, "insuranceErpkey")))
                .put("businessExpireDate", s(policy, "businessExpireDate"))
                .put("forceExpireDate", s(policy, "forceExpireDate")));
    }

    // ---------------------------------------------------------------- on-site result, follow-up

    /**
     * {orderId, username, orderStatus 4/5/6, result, …[, updateTimes:1][, isInShopSave:1]}: stores
     * every field and moves the order; the result's kind must fit the status sent. updateTimes 1 is
     * the one history correction (0406), isInShopSave 1 the in-shop confirmation (0408).
     */
    private JSONObject onSiteTreatmentRescueOrder(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(s(req, "orderId"));
        int from = i(order, "orderStatus", 0);
        int to = i(req, "orderStatus", 0);
        boolean correction = i(req, "updateTimes", 0) == 1;
        boolean inShop = i(req, "isInShopSave", 0) == 1;
        check(s(user, "erpkey").equals(s(order, "takeEmployee")), 403, "该案件不是您接的单");
        check(!s(req, "result").isEmpty(), 400, "请选择案件结果");
        String remark = resultRemark(s(req, "result"));
        check(!remark.isEmpty(), 400, "案件结果不存在");
        if (correction) {
            check(from == 4 || from == 5, 409, "只能修改已送修或已结束的案件");
            check(i(order, "updateTimes", 0) == 0, 409, "该案件已修改过一次，不能再次修改");
            check(to == 4 || to == 5 || to == 6, 400, "案件状态不正确");
            order.put("updateTimes", 1).put("number", s(req, "number")).put("customerName", s(req, "customerName"))
                    .put("updateTime", now());
        } else if (inShop) {
            check((from == 4 || from == 6) && i(order, "isInShopSave", 0) != 1, 409, "该案件不在待进店确认中");
            check(to == 5 && remark.startsWith("JS"), 400, "请选择正确的案件结果");
            order.put("isInShopSave", 1).put("inShopTime", now());
        } else {
            check(from == 3 || from == 6, 409, "该案件当前状态不能进行现场处理");
            check(to == 4 || to == 5 || (to == 6 && from == 3), 400, to == 6 ? "该案件已在跟踪中" : "案件状态不正确");
        }
        check(!remark.startsWith("SX") || to == 4, 400, "根据案件结果应该进行送修操作");
        check(!remark.startsWith("GZ") || to == 6, 400, "根据案件结果应该进行跟踪操作");
        check(!remark.startsWith("JS") || to == 5, 400, "根据案件结果应该进行结束操作");
        for (String k : RESULT_FIELDS) {
            order.put(k, s(req, k));
        }
        double amount = d(req, "estimateAmount");
        order.put("estimateAmount", Double.isNaN(amount) ? 0 : amount)
                .put("repairPolicyType", i(req, "repairPolicyType", 0))
                .put("resultRemark", remark)
                .put("orderStatus", to);
        if ((s(order, "customerMobile").isEmpty() || "无".equals(s(order, "customerMobile"))) && !s(req, "userMobile").isEmpty()) {
            order.put("customerMobile", s(req, "userMobile"));
        }
        if (to == 5 && s(order, "completeTime").isEmpty()) {
            order.put("completeTime", now());
        }
        if (to == 6 && i(order, "followTimes", 0) == 0) {
            order.put("followTimes", 1).put("isMaxFollow", 0);
        }
        return ok(correction ? "修改成功" : inShop ? "进店确认成功" : "提交成功");
    }

    /** {orderId, timingTime, factTime, followTimes, followResult}: appends a record, counts followTimes up. */
    private JSONObject saveTRescueOrderFollow(JSONObject req) throws JSONException {
        JSONObject order = order(s(req, "orderId"));
        check(i(order, "orderStatus", 0) == 6, 409, "该案件不在跟踪中");
        check(!s(req, "factTime").isEmpty(), 400, "请拨打电话后再保存信息");
        check(!s(req, "followResult").isEmpty(), 400, "请输入跟进结果");
        int times = Math.max(1, i(order, "followTimes", 0));
        check(times <= maxFollow() && i(order, "isMaxFollow", 0) != 1, 409, "跟踪次数已达上限");
        mServer.table("followRecords").put(new JSONObject()
                .put("id", mServer.nextId("followRecords", "id"))
                .put("orderId", s(order, "orderId"))
                .put("timingTime", s(req, "timingTime"))
                .put("factTime", s(req, "factTime"))
                .put("followTimes", times)
                .put("followResult", s(req, "followResult"))
                .put("createTime", now()));
        order.put("followTimes", times + 1).put("isMaxFollow", times + 1 > maxFollow() ? 1 : 0)
                .put("nextFollowTime", s(req, "timingTime"));
        return ok("保存成功");
    }

    /** {orderId}: the order's follow-up records, first first. */
    private JSONObject getTRescueOrderFollowList(JSONObject req) throws JSONException {
        String orderId = s(order(s(req, "orderId")), "orderId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : rows(mServer.table("followRecords"))) {
            if (orderId.equals(s(r, "orderId"))) {
                list.add(new JSONObject(r.toString()));
            }
        }
        list.sort(Comparator.comparingInt(r -> i(r, "id", 0)));
        return ok("获取成功", array(list));
    }
}
