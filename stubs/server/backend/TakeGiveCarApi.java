package backend;

import static backend.BackendServer.array;
import static backend.BackendServer.check;
import static backend.BackendServer.d;
import static backend.BackendServer.distance;
import static backend.BackendServer.i;
import static backend.BackendServer.km;
import static backend.BackendServer.need;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;
import static backend.BackendServer.withDefaults;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the company backend's take/give-car methods (menu 08). An order moves by
 * driverStatus: 6 unassigned → 4 taken → 7 opened → 8 picked up (pickup code checked) → 11
 * driving → 12 arrived (delivery code checked) → 50 finished; step 1,1,2,3,4,5,5 follows it.
 * appointmentType 0 is 取车 (car to the shop: the in-shop photos come at step 5), else 送车 (out of
 * the shop: those photos come at step 3). orderStatus is "1" until opened, "4" while active, "5" done.
 */
final class TakeGiveCarApi {
    private static final List<String> STATUSES = Arrays.asList("6", "4", "7", "8", "11", "12", "50");
    private static final int[] STEPS = {1, 1, 2, 3, 4, 5, 5};
    private static final String[] STRINGS = ("billId orderId appointmentTime appointmentName appointmentMobile startaddress"
            + " endaddress totalFee driverStatus orderStatus damageParts carPartsImgs mileageImg carbodyImg takeMileage"
            + " giveMileage takeVerifyCode giveVerifyCode").split(" ");
    private static final String[] PHOTO_SLOTS = {"leftFont", "rightBehind", "takeOrder", "panel", "inside", "trunk"};

    private final BackendServer mServer;

    TakeGiveCarApi(BackendServer server) {
        mServer = server;
        server.api("getTakeGiveCarOrderList", req -> ok("获取成功", array(list(o -> "6".equals(s(o, "driverStatus"))))));
        server.api("getTakeGiveCarOrderRecordList", this::getTakeGiveCarOrderRecordList);
        server.api("getTakeGiveCarOnGoingOrder", this::getTakeGiveCarOnGoingOrder);
        server.api("getTakeGiveCarOrderInfo", this::getTakeGiveCarOrderInfo);
        server.api("commitTakeGiveCarOrder", this::commitTakeGiveCarOrder);
        server.api("commitDamageParts", this::commitDamageParts);
        server.api("commitCarPartsImages", this::commitCarPartsImages);
        server.api("commitGiverCarImages", this::commitGiverCarImages);
    }

    private interface Filter {
        boolean keep(JSONObject order);
    }

    private List<JSONObject> list(Filter filter) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows(mServer.table("takeGiveCarOrders"))) {
            if (filter.keep(o)) {
                list.add(json(o));
            }
        }
        list.sort(Comparator.comparing(o -> s(o, "appointmentTime")));
        return list;
    }

    private static int step(JSONObject order) {
        int k = STATUSES.indexOf(s(order, "driverStatus"));
        return k < 0 ? 0 : STEPS[k];
    }

    private static boolean hasGiveCarImgs(JSONObject o) {
        return !s(o, "mileageImg").isEmpty() && !s(o, "carbodyImg").isEmpty();
    }

    /** The order as MyJsonUtils.getTakeGiveCar reads it; the real pickup/delivery codes stay out. */
    private JSONObject json(JSONObject order) throws JSONException {
        JSONObject o = withDefaults(order, STRINGS, new String[]{"appointmentType"});
        o.remove("takeCheckCode");
        o.remove("giveCheckCode");
        return o.put("step", step(order))
                .put("orderStatusName", mServer.label("TAKE_GIVE_CAR_ORDER_STATUS", s(order, "orderStatus")))
                .put("distance", km(distance(d(order, "startlat"), d(order, "startlng"), d(order, "endlat"), d(order, "endlng"))))
                .put("hasDamageParts", s(order, "damageParts").isEmpty() ? 0 : 1)
                .put("hasCarPartsImgs", s(order, "carPartsImgs").isEmpty() ? 0 : 1)
                .put("hasGiveCarImgs", hasGiveCarImgs(order) ? 1 : 0);
    }

    private JSONObject order(JSONObject req) {
        JSONObject order = mServer.find("takeGiveCarOrders", "billId", s(req, "billId"));
        return need(order != null ? order : mServer.find("takeGiveCarOrders", "orderId", s(req, "orderId")), 404, "订单不存在");
    }

    /** The order, which must be assigned to the requesting user. */
    private JSONObject ownOrder(JSONObject req) {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(req);
        check(s(user, "erpkey").equals(s(order, "driver")), 403, "该订单不是您的订单");
        return order;
    }

    /** {page, pageSize, username[, type:"1"]}: type 1 the user's taken, unopened orders; no type all the user's orders. */
    private JSONObject getTakeGiveCarOrderRecordList(JSONObject req) throws JSONException {
        String erpkey = s(mServer.user(s(req, "username")), "erpkey");
        boolean unopened = "1".equals(s(req, "type"));
        List<JSONObject> list = list(o -> erpkey.equals(s(o, "driver")) && (!unopened || "4".equals(s(o, "driverStatus"))));
        if (!unopened) {
            newestFirst(list, "appointmentTime");
        }
        return ok("获取成功", page(list, req));
    }

    /** {username} → {step, billId, orderId} of the user's opened, unfinished order, or {}. */
    private JSONObject getTakeGiveCarOnGoingOrder(JSONObject req) throws JSONException {
        String erpkey = s(mServer.user(s(req, "username")), "erpkey");
        for (JSONObject o : rows(mServer.table("takeGiveCarOrders"))) {
            if (erpkey.equals(s(o, "driver")) && step(o) >= 2 && !"50".equals(s(o, "driverStatus"))) {
                return ok("获取成功", new JSONObject().put("step", step(o)).put("billId", s(o, "billId")).put("orderId", s(o, "orderId")));
            }
        }
        return ok("暂无进行中的订单", new JSONObject());
    }

    /** {billId, orderId, username}: an unassigned order or one of the user's. */
    private JSONObject getTakeGiveCarOrderInfo(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(req);
        check("6".equals(s(order, "driverStatus")) || s(user, "erpkey").equals(s(order, "driver")), 403, "该订单不是您的订单");
        return ok("获取成功", json(order));
    }

    /** {billId, status, verifyCode, mileage, username}: one move of the state machine. */
    private JSONObject commitTakeGiveCarOrder(JSONObject req) throws JSONException {
        JSONObject user = mServer.user(s(req, "username"));
        JSONObject order = order(req);
        String to = s(req, "status");
        int k = STATUSES.indexOf(to);
        check(k > 0, 400, "订单状态不正确");
        String from = s(order, "driverStatus");
        if ("4".equals(to)) {
            check("6".equals(from), 409, "该订单已被抢，请选择其他订单");
            order.put("driver", s(user, "erpkey"));
        } else {
            check(s(user, "erpkey").equals(s(order, "driver")), 403, "该订单不是您的订单");
            check(STATUSES.get(k - 1).equals(from), 409, "订单状态已变更，请刷新后重试");
        }
        switch (to) {
            case "7":
                for (JSONObject o : rows(mServer.table("takeGiveCarOrders"))) {
                    check(o == order || !s(user, "erpkey").equals(s(o, "driver")) || step(o) < 2 || "50".equals(s(o, "driverStatus")),
                            409, "您有进行中的订单，请先完成");
                }
                order.put("orderStatus", "4");
                break;
            case "8":
                check(s(order, "takeCheckCode").equals(s(req, "verifyCode")), 400, "取车验证码错误");
                check(!Double.isNaN(d(req, "mileage")), 400, "请输入正确的里程");
                order.put("takeVerifyCode", s(req, "verifyCode")).put("takeMileage", s(req, "mileage"));
                break;
            case "11":
                check(!s(order, "damageParts").isEmpty(), 400, "请先确认车辆情况");
                check(!s(order, "carPartsImgs").isEmpty(), 400, "请先拍摄车辆照片");
                check(i(order, "appointmentType", 0) == 0 || hasGiveCarImgs(order), 400, "请先拍摄车辆出厂照片");
                break;
            case "12":
                check(s(order, "giveCheckCode").equals(s(req, "verifyCode")), 400, "交车验证码错误");
                check(d(req, "mileage") >= d(order, "takeMileage"), 400, "请输入正确的里程（不能小于取车里程）");
                order.put("giveVerifyCode", s(req, "verifyCode")).put("giveMileage", s(req, "mileage"));
                break;
            case "50":
                check(i(order, "appointmentType", 0) != 0 || hasGiveCarImgs(order), 400, "请先拍摄车辆进厂照片");
                order.put("orderStatus", "5");
                break;
            default:
                break;
        }
        order.put("driverStatus", to).put("time" + to, now());
        return ok("4".equals(to) ? "抢单成功" : "操作成功");
    }

    /** {billId, orderId, username, damageParts}: the car's condition, at pickup (step 3). */
    private JSONObject commitDamageParts(JSONObject req) throws JSONException {
        JSONObject order = ownOrder(req);
        check(step(order) == 3, 409, "当前状态不能提交车辆情况");
        new JSONObject(s(req, "damageParts"));
        order.put("damageParts", s(req, "damageParts"));
        return ok("提交成功");
    }

    /** {billId, orderId, username, carPartsImgs:{six slots, parts[]}}: at pickup (step 3), all six slots needed. */
    private JSONObject commitCarPartsImages(JSONObject req) throws JSONException {
        JSONObject order = ownOrder(req);
        check(step(order) == 3, 409, "当前状态不能提交车辆照片");
        JSONObject images = need(req.optJSONObject("carPartsImgs"), 400, "请上传车辆照片");
        for (String slot : PHOTO_SLOTS) {
            check(!s(images, slot).isEmpty(), 400, "请上传完整的车辆照片");
        }
        order.put("carPartsImgs", images.toString());
        return ok("提交成功");
    }

    /** {billId, orderId, username, mileageImg, carbodyImg}: in-shop (取车, step 5) or out-of-shop (送车, step 3) photos. */
    private JSONObject commitGiverCarImages(JSONObject req) throws JSONException {
        JSONObject order = ownOrder(req);
        check(step(order) == (i(order, "appointmentType", 0) == 0 ? 5 : 3) && "4".equals(s(order, "orderStatus")), 409,
                "当前状态不能提交照片");
        check(!s(req, "mileageImg").isEmpty() && !s(req, "carbodyImg").isEmpty(), 400, "请上传里程照片和车身照片");
        order.put("mileageImg", s(req, "mileageImg")).put("carbodyImg", s(req, "carbodyImg"));
        return ok("提交成功");
    }
}
