package backend;

import static backend.BackendServer.i;
import static backend.BackendServer.need;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.ok;
import static backend.BackendServer.rows;
import static backend.BackendServer.s;
import static backend.BackendServer.thisMonth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the company backend's monthly performance methods (menu 0407): this month's
 * rescue orders, settlements and figures of one employee, worked out from the rescue orders and
 * settlement records in the state (dates relative to today, so the current month has some).
 */
final class MonthApi {
    private final BackendServer mServer;
    private final RescueApi mRescue;

    MonthApi(BackendServer server) {
        mServer = server;
        mRescue = server.rescue;
        server.api("getPersonMonthOrderInfoList", this::getPersonMonthOrderInfoList);
        server.api("getPersonMonthOrderInfoDetail", this::getPersonMonthOrderInfoDetail);
        server.api("getPersonMonthAccountInfoList", this::getPersonMonthAccountInfoList);
        server.api("getPersonMonthAccountInfoDetail", this::getPersonMonthAccountInfoDetail);
        server.api("getPersonMonthPerformance", this::getPersonMonthPerformance);
        server.api("getPersonMonthPerformanceInfo", this::getPersonMonthPerformanceInfo);
    }

    /** The employee's rescue orders taken this month, as RescueApi shows them. */
    private List<JSONObject> monthOrders(String erpkey) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : rows(mServer.table("rescueOrders"))) {
            if (erpkey.equals(s(o, "takeEmployee")) && thisMonth(s(o, "takedTime"))) {
                list.add(mRescue.orderJson(o));
            }
        }
        newestFirst(list, "takedTime");
        return list;
    }

    /** The employee's settlement records dated this month, each joined with its order. */
    private List<JSONObject[]> monthSettlements(String erpkey) throws JSONException {
        List<JSONObject[]> list = new ArrayList<>();
        for (JSONObject st : rows(mServer.table("settlements"))) {
            JSONObject order = mServer.find("rescueOrders", "orderId", s(st, "orderId"));
            if (order != null && erpkey.equals(s(order, "takeEmployee")) && thisMonth(s(st, "statementsTime"))) {
                list.add(new JSONObject[]{st, mRescue.orderJson(order)});
            }
        }
        list.sort((a, b) -> s(b[0], "statementsTime").compareTo(s(a[0], "statementsTime")));
        return list;
    }

    /** {cEmplErpkey} → [{orderId, number, takedTime, orderStatus, orderStatusName, isArrival, arrivalInfo, estimateArrivalTime}] */
    private JSONObject getPersonMonthOrderInfoList(JSONObject req) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject o : monthOrders(s(mServer.employee(s(req, "cEmplErpkey")), "erpkey"))) {
            data.put(new JSONObject().put("orderId", s(o, "orderId")).put("number", s(o, "number"))
                    .put("takedTime", s(o, "takedTime")).put("orderStatus", i(o, "orderStatus", 0))
                    .put("orderStatusName", s(o, "orderStatusName")).put("isArrival", flag(s(o, "isArrival")))
                    .put("arrivalInfo", flag(s(o, "arrivalInfo"))).put("estimateArrivalTime", s(o, "estimateInTimeName")));
        }
        return ok("获取成功", data);
    }

    /** {orderId} → [{title, data:[{label, value}]}] */
    private JSONObject getPersonMonthOrderInfoDetail(JSONObject req) throws JSONException {
        return ok("获取成功", orderSections(mRescue.orderJson(mRescue.order(s(req, "orderId")))));
    }

    /** {cEmplErpkey} → [{orderId, orderNum, number, takedTime, statementsTime, isArrival, arrivalInfo, accountMoney}] */
    private JSONObject getPersonMonthAccountInfoList(JSONObject req) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject[] pair : monthSettlements(s(mServer.employee(s(req, "cEmplErpkey")), "erpkey"))) {
            data.put(new JSONObject().put("orderId", s(pair[1], "orderId")).put("orderNum", s(pair[0], "orderNum"))
                    .put("number", s(pair[1], "number")).put("takedTime", s(pair[1], "takedTime"))
                    .put("statementsTime", s(pair[0], "statementsTime")).put("isArrival", flag(s(pair[1], "isArrival")))
                    .put("arrivalInfo", flag(s(pair[1], "arrivalInfo"))).put("accountMoney", money(s(pair[0], "accountMoney"))));
        }
        return ok("获取成功", data);
    }

    /** {orderId, orderNum} → the settlement's section, then the order's. */
    private JSONObject getPersonMonthAccountInfoDetail(JSONObject req) throws JSONException {
        JSONObject st = need(mServer.find("settlements", "orderNum", s(req, "orderNum")), 404, "结算单不存在");
        BackendServer.check(s(st, "orderId").equals(s(req, "orderId")), 404, "结算单与案件不符");
        JSONArray sections = new JSONArray().put(section("结算信息", "结算单号", s(st, "orderNum"),
                "结算时间", s(st, "statementsTime"), "结算金额", money(s(st, "accountMoney")) + "元"));
        JSONArray orderSections = orderSections(mRescue.orderJson(mRescue.order(s(st, "orderId"))));
        for (int k = 0; k < orderSections.length(); k++) {
            sections.put(orderSections.get(k));
        }
        return ok("获取成功", sections);
    }

    private JSONArray orderSections(JSONObject o) throws JSONException {
        return new JSONArray()
                .put(section("案件信息", "案件编号", s(o, "orderId"), "车牌号码", s(o, "number"), "报案人", s(o, "customerName"),
                        "报案时间", s(o, "orderTime"), "事故地址", s(o, "address"), "案件状态", s(o, "orderStatusName")))
                .put(section("接单与到达", "接单时间", s(o, "takedTime"), "接单时长", s(o, "takedUseTime") + "分",
                        "到达时间", s(o, "arrivalTime"), "到达时长", s(o, "arrivalTime").isEmpty() ? "" : s(o, "factUseTime") + "分",
                        "是否到达", "1".equals(s(o, "isArrival")) ? "是" : "否", "现场情况", s(o, "arrivalInfoName")))
                .put(section("处理结果", "案件结果", s(o, "resultName"), "送修门店", s(o, "sendShopName"),
                        "预计进店", s(o, "estimateInTimeName"), "预估费用", money(s(o, "estimateAmount")) + "元", "完成时间", s(o, "completeTime")));
    }

    /** {title, data:[{label, value}, …]} from label/value pairs. */
    private static JSONObject section(String title, String... pairs) throws JSONException {
        JSONArray data = new JSONArray();
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            data.put(new JSONObject().put("label", pairs[k]).put("value", pairs[k + 1]));
        }
        return new JSONObject().put("title", title).put("data", data);
    }

    private static String flag(String value) {
        return "1".equals(value) ? "1" : "0";
    }

    private static String money(String value) {
        return value.isEmpty() ? "0.00" : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- figures (the hidden 月度个人报表 row)

    /** The month's figures: id → {title, value of one employee's orders}. */
    private Map<String, BigDecimal> figures(String erpkey) throws JSONException {
        Map<String, BigDecimal> f = new LinkedHashMap<>();
        List<JSONObject> orders = monthOrders(erpkey);
        int arrived = 0;
        int sent = 0;
        for (JSONObject o : orders) {
            arrived += "1".equals(s(o, "isArrival")) ? 1 : 0;
            sent += s(o, "resultRemark").startsWith("SX") ? 1 : 0;
        }
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject[] pair : monthSettlements(erpkey)) {
            money = money.add(new BigDecimal(money(s(pair[0], "accountMoney"))));
        }
        f.put("1", BigDecimal.valueOf(orders.size()));
        f.put("2", BigDecimal.valueOf(arrived));
        f.put("3", BigDecimal.valueOf(sent));
        f.put("4", money);
        return f;
    }

    private static final String[] FIGURE_TITLES = {"", "接单量", "到达量", "送修量", "结算金额"};

    /** {cEmplErpkey} → [{parentId, title, totalCount, personAver, targetValue, targetPercent}] */
    private JSONObject getPersonMonthPerformance(JSONObject req) throws JSONException {
        String erpkey = s(mServer.employee(s(req, "cEmplErpkey")), "erpkey");
        Map<String, BigDecimal> mine = figures(erpkey);
        Set<String> drivers = new HashSet<>();
        for (JSONObject o : rows(mServer.table("rescueOrders"))) {
            if (!s(o, "takeEmployee").isEmpty() && thisMonth(s(o, "takedTime"))) {
                drivers.add(s(o, "takeEmployee"));
            }
        }
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (String driver : drivers) {
            for (Map.Entry<String, BigDecimal> e : figures(driver).entrySet()) {
                total.merge(e.getKey(), e.getValue(), BigDecimal::add);
            }
        }
        JSONObject targets = mServer.db.getJSONObject("settings").getJSONObject("performanceTargets");
        JSONArray data = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : mine.entrySet()) {
            BigDecimal sum = total.getOrDefault(e.getKey(), BigDecimal.ZERO);
            BigDecimal aver = drivers.isEmpty() ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(drivers.size()), 2, RoundingMode.HALF_UP);
            BigDecimal target = new BigDecimal(targets.optString(e.getKey(), "0"));
            String percent = target.signum() == 0 ? "" : e.getValue().multiply(BigDecimal.valueOf(100))
                    .divide(target, 1, RoundingMode.HALF_UP).toPlainString() + "%";
            data.put(new JSONObject().put("parentId", e.getKey()).put("title", FIGURE_TITLES[Integer.parseInt(e.getKey())])
                    .put("totalCount", e.getValue().toPlainString()).put("personAver", aver.toPlainString())
                    .put("targetValue", target.toPlainString()).put("targetPercent", percent));
        }
        return ok("获取成功", data);
    }

    /** {cEmplErpkey, parentId} → the orders behind one figure, counted by case status. */
    private JSONObject getPersonMonthPerformanceInfo(JSONObject req) throws JSONException {
        String erpkey = s(mServer.employee(s(req, "cEmplErpkey")), "erpkey");
        String parentId = s(req, "parentId");
        Map<String, Integer> byStatus = new LinkedHashMap<>();
        for (JSONObject o : monthOrders(erpkey)) {
            boolean counts = "1".equals(parentId) || "4".equals(parentId)
                    || ("2".equals(parentId) && "1".equals(s(o, "isArrival")))
                    || ("3".equals(parentId) && s(o, "resultRemark").startsWith("SX"));
            if (counts) {
                byStatus.merge(s(o, "orderStatusName"), 1, Integer::sum);
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Integer> e : byStatus.entrySet()) {
            data.put(new JSONObject().put("parentId", parentId).put("title", e.getKey())
                    .put("totalCount", String.valueOf(e.getValue())).put("personAver", "").put("targetValue", "").put("targetPercent", ""));
        }
        return ok("获取成功", data);
    }
}
