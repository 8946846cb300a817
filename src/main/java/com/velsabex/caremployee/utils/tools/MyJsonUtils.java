/*
 * Turns server JSON into the app's model beans and Android drawable ids. getData is the entry
 * point. It checks the envelope's "status", may show the "mes" text as a toast, and returns the
 * raw text, the "data" object or the "data" array. That object or array is the kind of input the
 * parsers below take. Most list parsers loop over a JSONArray, convert each element with the
 * matching single-item parser and skip elements that are not JSON objects. Single-item parsers
 * read fields with opt lookups, so missing keys become empty strings, 0 or NaN instead of
 * exceptions.
 */
package com.velsabex.caremployee.utils.tools;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.driver.PersonMonthAccountBean;
import com.velsabex.caremployee.model.driver.PersonMonthOrderBean;
import com.velsabex.caremployee.model.driver.PersonMonthPerformanceBean;
import com.velsabex.caremployee.model.driver.TRescueCarBean;
import com.velsabex.caremployee.model.driver.TRescueFollowRecordBean;
import com.velsabex.caremployee.model.driver.TRescueOrderBean;
import com.velsabex.caremployee.model.homePage.EmployeeBean;
import com.velsabex.caremployee.model.login.UserChildPermissionBean;
import com.velsabex.caremployee.model.login.UserPermissionBean;
import com.velsabex.caremployee.model.policetrailer.TrailerOrderBean;
import com.velsabex.caremployee.model.policetrailer.TrailerParkBean;
import com.velsabex.caremployee.model.publicmodel.MultiSelectListPopupWindowBean;
import com.velsabex.caremployee.model.publicmodel.TextListPopupWindowBean;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so nothing carries over from one call to the next and no
 * call order is required.
 */
public class MyJsonUtils {

    /**
     * 解析服务器返回的json数据
     * returnType: 0 原始字符串, 1 data 对象, 2 data 数组
     */
    public static Object getData(String response, int returnType, boolean isShowMessage) {
        // Stays null unless a success branch assigns it. Callers therefore get null for an empty
        // response, unparsable text, a non-200 status, a missing or wrongly typed "data" field, or
        // a returnType other than 0, 1 or 2.
        Object object = null;
        // The outer catch swallows any Throwable the inner one does not handle, such as a runtime
        // error raised while showing a toast. The method then returns whatever object held at that
        // moment.
        try {
            try {
                // When MyStringUtil.isEmpty reports the response as empty, parsing is skipped
                // entirely: no toast is shown and null is returned.
                if (!MyStringUtil.isEmpty(response)) {
                    // Parsing happens before the returnType switch, so even returnType 0 returns
                    // the text only when it is a JSON object. Text such as "[1,2]" or "ok" throws
                    // here and yields null.
                    JSONObject jsonObject = new JSONObject(response);
                    switch (returnType) {
                        case 0:
                            // returnType 0 returns the original string untouched, without looking
                            // at "status" or showing any message.
                            object = response;
                            break;
                        default:
                            // optInt gives 0 when "status" is missing or not numeric, which lands
                            // in the default branch and is handled as a failure.
                            switch (jsonObject.optInt("status")) {
                                case 200:
                                    // The success toast depends on isShowMessage and is shown
                                    // before "data" is read. So the toast can appear even when the
                                    // data lookup that follows throws and null is returned.
                                    if (isShowMessage)
                                        MyToast.showToastSHORT(jsonObject.optString("mes"));
                                    // getJSONObject and getJSONArray throw JSONException when
                                    // "data" is absent or of the other kind, e.g. returnType 1
                                    // against "data":[...]. The inner catch logs it and object
                                    // stays null.
                                    if (1 == returnType)
                                        object = jsonObject.getJSONObject("data");
                                    else if (2 == returnType)
                                        object = jsonObject.getJSONArray("data");
                                    break;
                                default:
                                    // Every non-200 status shows the "mes" text whatever
                                    // isShowMessage says. With no "mes" key, optString yields an
                                    // empty string and an empty toast is requested.
                                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                                    break;
                            }
                            break;
                    }

                }
            } catch (JSONException e) {
                // Only the stack trace is printed; the caller sees the failure as a null return.
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
        }
        return object;
    }

    /**
     * 救援单列表
     */
    public static List<TRescueOrderBean> getTRescueOrderList(JSONArray jsonArray) {
        // Returns a new list even for an empty array. The array itself must not be null, because
        // length() is called on it directly.
        List<TRescueOrderBean> tRescueOrderBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element that is not a JSON object makes getJSONObject throw, so that element
                // is skipped and the loop goes on with the next index. The result can therefore be
                // shorter than the array.
                TRescueOrderBean rescueOrderBean = getTRescueOrder(jsonArray.getJSONObject(i));
                tRescueOrderBeanList.add(rescueOrderBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tRescueOrderBeanList;
    }

    /**
     * 单个救援单
     */
    public static TRescueOrderBean getTRescueOrder(JSONObject jsonObject) {
        // Every field uses an opt lookup, so a missing key never throws. Strings become empty,
        // ints become 0 and doubles become NaN, except where an explicit fallback is passed.
        TRescueOrderBean tRescueOrderBean = new TRescueOrderBean();
        tRescueOrderBean.setId(jsonObject.optInt("id"));
        tRescueOrderBean.setOrderId(jsonObject.optString("orderId"));
        tRescueOrderBean.setNumber(jsonObject.optString("number"));
        tRescueOrderBean.setBrand(jsonObject.optString("brand"));
        tRescueOrderBean.setCustomerType(jsonObject.optString("customerType"));
        tRescueOrderBean.setCustomerName(jsonObject.optString("customerName"));
        tRescueOrderBean.setCustomerMobile(jsonObject.optString("customerMobile"));
        tRescueOrderBean.setOrderTime(jsonObject.optString("orderTime"));
        tRescueOrderBean.setAddress(jsonObject.optString("address"));
        // lng and lat fall back to Constant.LONGITUDE and Constant.LATITUDE when absent. takeLng
        // and takeLat below get no fallback and become NaN.
        tRescueOrderBean.setLng(jsonObject.optDouble("lng", Constant.LONGITUDE));
        tRescueOrderBean.setLat(jsonObject.optDouble("lat", Constant.LATITUDE));
        tRescueOrderBean.setInfoSource(jsonObject.optString("infoSource"));
        tRescueOrderBean.setInsuranceErpkey(jsonObject.optString("insuranceErpkey"));
        tRescueOrderBean.setShopErpkey(jsonObject.optString("shopErpkey"));
        tRescueOrderBean.setTakeTime(jsonObject.optString("takeTime"));
        tRescueOrderBean.setTakeNumber(jsonObject.optString("takeNumber"));
        tRescueOrderBean.setTakeAddress(jsonObject.optString("takeAddress"));
        // Missing take coordinates stay NaN, so a check for "no position" has to use Double.isNaN;
        // a comparison against 0 never detects it.
        tRescueOrderBean.setTakeLng(jsonObject.optDouble("takeLng"));
        tRescueOrderBean.setTakeLat(jsonObject.optDouble("takeLat"));
        tRescueOrderBean.setArrivalTime(jsonObject.optString("arrivalTime"));
        tRescueOrderBean.setRepairPolicy(jsonObject.optString("repairPolicy"));
        tRescueOrderBean.setSendShopErpkey(jsonObject.optString("sendShopErpkey"));
        tRescueOrderBean.setTakeEmployee(jsonObject.optString("takeEmployee"));
        tRescueOrderBean.setResult(jsonObject.optString("result"));
        // optInt also converts numeric strings, so "orderStatus":"3" gives 3, while non-numeric
        // text such as "done" gives 0.
        tRescueOrderBean.setOrderStatus(jsonObject.optInt("orderStatus"));
        tRescueOrderBean.setCompleteTime(jsonObject.optString("completeTime"));
        tRescueOrderBean.setRemark(jsonObject.optString("remark"));
        tRescueOrderBean.setCancelReason(jsonObject.optInt("cancelReason"));
        // estimateAmount, and distance below, are read as doubles. A missing value is NaN rather
        // than 0, and NaN carries through any arithmetic done on it.
        tRescueOrderBean.setEstimateAmount(jsonObject.optDouble("estimateAmount"));
        tRescueOrderBean.setFactUseTime(jsonObject.optInt("factUseTime"));
        tRescueOrderBean.setFollowUpReason(jsonObject.optInt("followUpReason"));
        tRescueOrderBean.setRepairPolicyType(jsonObject.optInt("repairPolicyType"));
        tRescueOrderBean.setDistance(jsonObject.optDouble("distance"));
        tRescueOrderBean.setDamageDegree(jsonObject.optString("damageDegree"));
        tRescueOrderBean.setDefeatedParty(jsonObject.optString("defeatedParty"));
        tRescueOrderBean.setIsBothSide(jsonObject.optString("isBothSide"));
        tRescueOrderBean.setOtherNumber(jsonObject.optString("otherNumber"));
        tRescueOrderBean.setOtherBrand(jsonObject.optString("otherBrand"));
        tRescueOrderBean.setReceiveTime(jsonObject.optString("receiveTime"));
        tRescueOrderBean.setIsInvalid(jsonObject.optInt("isInvalid"));
        tRescueOrderBean.setIsArrival(jsonObject.optString("isArrival"));
        tRescueOrderBean.setArrivalInfo(jsonObject.optString("arrivalInfo"));
        tRescueOrderBean.setEstimateInTime(jsonObject.optString("estimateInTime"));
        tRescueOrderBean.setDispatchOvertimeReason(jsonObject.optString("dispatchOvertimeReason"));
        tRescueOrderBean.setSceneOvertimeReason(jsonObject.optString("sceneOvertimeReason"));
        tRescueOrderBean.setTakedTime(jsonObject.optString("takedTime"));
        tRescueOrderBean.setTakedUseTime(jsonObject.optInt("takedUseTime"));
        tRescueOrderBean.setTakedEmployee(jsonObject.optString("takedEmployee"));
        tRescueOrderBean.setInfoPic(jsonObject.optString("infoPic"));
        tRescueOrderBean.setScenePic(jsonObject.optString("scenePic"));
        tRescueOrderBean.setRedPacketPic(jsonObject.optString("redPacketPic"));
        // redPacketAmount goes through optInt, so a fractional amount is truncated toward zero,
        // e.g. 12.8 becomes 12.
        tRescueOrderBean.setRedPacketAmount(jsonObject.optInt("redPacketAmount"));
        tRescueOrderBean.setShopName(jsonObject.optString("shopName"));
        tRescueOrderBean.setSendShopName(jsonObject.optString("sendShopName"));
        tRescueOrderBean.setInsuranceName(jsonObject.optString("insuranceName"));
        tRescueOrderBean.setInfoSourceName(jsonObject.optString("infoSourceName"));
        tRescueOrderBean.setTakeEmployeeName(jsonObject.optString("takeEmployeeName"));
        tRescueOrderBean.setResultInfo(jsonObject.optString("resultInfo"));
        tRescueOrderBean.setOrderStatusName(jsonObject.optString("orderStatusName"));
        tRescueOrderBean.setUseTime(jsonObject.optString("useTime"));
        // The key is "cDriver" with a lowercase c, the same key getTRescueCar reads for the car's
        // driver.
        tRescueOrderBean.setCDriver(jsonObject.optString("cDriver"));
        tRescueOrderBean.setCancelReasonName(jsonObject.optString("cancelReasonName"));
        tRescueOrderBean.setBrandName(jsonObject.optString("brandName"));
        tRescueOrderBean.setFollowUpReasonName(jsonObject.optString("followUpReasonName"));
        tRescueOrderBean.setRepairPolicyTypeName(jsonObject.optString("repairPolicyTypeName"));
        tRescueOrderBean.setDefeatedPartyName(jsonObject.optString("defeatedPartyName"));
        tRescueOrderBean.setDamageDegreeName(jsonObject.optString("damageDegreeName"));
        tRescueOrderBean.setCustomerTypeName(jsonObject.optString("customerTypeName"));
        tRescueOrderBean.setArrivalInfoName(jsonObject.optString("arrivalInfoName"));
        tRescueOrderBean.setEstimateInTimeName(jsonObject.optString("estimateInTimeName"));
        tRescueOrderBean.setCarCode(jsonObject.optString("carCode"));
        tRescueOrderBean.setIsInvalidName(jsonObject.optString("isInvalidName"));
        tRescueOrderBean.setResultName(jsonObject.optString("resultName"));
        tRescueOrderBean.setOtherBrandName(jsonObject.optString("otherBrandName"));
        tRescueOrderBean.setResultRemark(jsonObject.optString("resultRemark"));
        tRescueOrderBean.setOtherName(jsonObject.optString("otherName"));
        tRescueOrderBean.setOtherPhone(jsonObject.optString("otherPhone"));
        // followTimes and isMaxFollow are ints that default to 0, so an order without these keys
        // reads as having no follow-ups and no maximum flag.
        tRescueOrderBean.setFollowTimes(jsonObject.optInt("followTimes"));
        tRescueOrderBean.setIsMaxFollow(jsonObject.optInt("isMaxFollow"));
        tRescueOrderBean.setCreateEmployeeName(jsonObject.optString("createEmployeeName"));
        tRescueOrderBean.setBusinessExpireDate(jsonObject.optString("businessExpireDate"));
        tRescueOrderBean.setForceExpireDate(jsonObject.optString("forceExpireDate"));
        tRescueOrderBean.setUpdateTimes(jsonObject.optInt("updateTimes"));
        return tRescueOrderBean;
    }

    /**
     * 菜单权限列表
     */
    public static List<UserPermissionBean> getUserPermissionList(JSONArray jsonArray) {
        // Keeps only entries whose code, taken from "description", is non-empty, so the result may
        // be shorter than the array.
        List<UserPermissionBean> userPermissionBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getUserPermission runs twice for a kept element: once to test the code and once
                // to build the bean that is added. The added bean is a separate parse of the same
                // JSON, with its own children and icon ids.
                if (!MyStringUtil.isEmpty(getUserPermission(jsonArray.getJSONObject(i)).getCode()))
                    userPermissionBeanList.add(getUserPermission(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userPermissionBeanList;
    }

    /**
     * 单个菜单权限
     */
    public static UserPermissionBean getUserPermission(JSONObject jsonObject) {
        UserPermissionBean userPermissionBean = new UserPermissionBean();
        // The menu code is read from the "description" key. That string drives both the filter in
        // getUserPermissionList and the icon switch below.
        userPermissionBean.setCode(jsonObject.optString("description"));
        userPermissionBean.setLabel(jsonObject.optString("label"));
        try {
            // getJSONArray throws when "children" is missing or not an array, which jumps straight
            // to the catch and skips the icon switch. Such a menu gets no child list and no icon
            // ids from this method.
            userPermissionBean.setUserChildPermissionBeanList(getUserChildPermissionList(jsonObject.getJSONArray("children")));
            // optString never returns null, so switching on the code cannot throw. Only "04",
            // "06", "08" and "09" get a selected and an unselected drawable. For any other code,
            // neither id is assigned here.
            switch (userPermissionBean.getCode()) {
                case "04":
                    userPermissionBean.setSelectedId(R.drawable.icon_04_blue);
                    userPermissionBean.setUnSelectedPicId(R.drawable.icon_04_gray);
                    break;
                case "06":
                    userPermissionBean.setSelectedId(R.drawable.icon_06_blue);
                    userPermissionBean.setUnSelectedPicId(R.drawable.icon_06_gray);
                    break;
                case "08":
                    userPermissionBean.setSelectedId(R.drawable.icon_08_blue);
                    userPermissionBean.setUnSelectedPicId(R.drawable.icon_08_gray);
                    break;
                case "09":
                    userPermissionBean.setSelectedId(R.drawable.icon_09_blue);
                    userPermissionBean.setUnSelectedPicId(R.drawable.icon_09_gray);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userPermissionBean;
    }

    /**
     * 子菜单权限列表
     */
    public static ArrayList<UserChildPermissionBean> getUserChildPermissionList(JSONArray jsonArray) {
        // Returned as an ArrayList because getUserPermission passes this result straight to
        // setUserChildPermissionBeanList. Elements that are not objects are skipped.
        ArrayList<UserChildPermissionBean> userMenuBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                userMenuBeanList.add(getUserChildPermission(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userMenuBeanList;
    }

    /**
     * 子菜单单个权限
     */
    public static UserChildPermissionBean getUserChildPermission(JSONObject jsonObject) {
        UserChildPermissionBean userChildPermissionBean = new UserChildPermissionBean();
        // The child codes matched below are the parent codes "04", "06", "08" and "09" followed by
        // two digits; the code again comes from "description".
        userChildPermissionBean.setCode(jsonObject.optString("description"));
        userChildPermissionBean.setLabel(jsonObject.optString("label"));
        // Unlike the parent switch, this one has a default, so every child gets an icon id. An
        // unmatched code such as "0410" gets dialog_loading_img.
        switch (userChildPermissionBean.getCode()) {
            case "0401":
                userChildPermissionBean.setIconId(R.drawable.rescue_sign_in);
                break;
            case "0402":
                userChildPermissionBean.setIconId(R.drawable.rescue_take_order);
                break;
            case "0403":
                userChildPermissionBean.setIconId(R.drawable.rescue_scene_sign_in);
                break;
            case "0404":
                userChildPermissionBean.setIconId(R.drawable.rescue_order_manage);
                break;
            case "0405":
                userChildPermissionBean.setIconId(R.drawable.rescue_follow);
                break;
            case "0406":
                userChildPermissionBean.setIconId(R.drawable.rescue_history);
                break;
            case "0407":
                userChildPermissionBean.setIconId(R.drawable.person_performance);
                break;
            case "0408":
                userChildPermissionBean.setIconId(R.drawable.rescue_is_in_shop);
                break;
            case "0409":
                userChildPermissionBean.setIconId(R.drawable.trailercar);
                break;
            case "0601":
                userChildPermissionBean.setIconId(R.drawable.icon_0601);
                break;
            case "0602":
                userChildPermissionBean.setIconId(R.drawable.icon_0602);
                break;
            case "0801":
                userChildPermissionBean.setIconId(R.drawable.take_give_car_take_order_icon);
                break;
            case "0802":
                userChildPermissionBean.setIconId(R.drawable.take_give_car_open_order_icon);
                break;
            case "0803":
                userChildPermissionBean.setIconId(R.drawable.take_give_car_take_car_icon);
                break;
            case "0804":
                userChildPermissionBean.setIconId(R.drawable.take_give_car_give_car_icon);
                break;
            case "0805":
                userChildPermissionBean.setIconId(R.drawable.take_give_car_history_icon);
                break;
            case "0901":
                userChildPermissionBean.setIconId(R.drawable.icon_0901);
                break;
            case "0902":
                userChildPermissionBean.setIconId(R.drawable.icon_0902);
                break;
            case "0903":
                userChildPermissionBean.setIconId(R.drawable.icon_0903);
                break;
            case "0904":
                userChildPermissionBean.setIconId(R.drawable.icon_0904);
                break;
            case "0905":
                userChildPermissionBean.setIconId(R.drawable.icon_0905);
                break;
            case "0906":
                userChildPermissionBean.setIconId(R.drawable.icon_0906);
                break;
            case "0907":
                userChildPermissionBean.setIconId(R.drawable.icon_0907);
                break;
            default:
                userChildPermissionBean.setIconId(R.drawable.dialog_loading_img);
                break;
        }
        return userChildPermissionBean;
    }

    /**
     * 救援车列表
     */
    public static List<TRescueCarBean> getTRescueCarList(JSONArray jsonArray) {
        // Keeps the input order and skips non-object elements, as the other list parsers do.
        List<TRescueCarBean> tRescueCarBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                tRescueCarBeanList.add(getTRescueCar(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tRescueCarBeanList;
    }

    /**
     * 单个救援车
     */
    public static TRescueCarBean getTRescueCar(JSONObject jsonObject) {
        TRescueCarBean tRescueCarBean = new TRescueCarBean();
        tRescueCarBean.setId(jsonObject.optInt("id"));
        tRescueCarBean.setcPlant(jsonObject.optString("cPlant"));
        tRescueCarBean.setcDriver(jsonObject.optString("cDriver"));
        tRescueCarBean.setcTel(jsonObject.optString("cTel"));
        tRescueCarBean.setCarCode(jsonObject.optString("carCode"));
        // carStatus is an int that defaults to 0, while carStatusName carries the server's text
        // for it.
        tRescueCarBean.setCarStatus(jsonObject.optInt("carStatus"));
        // The driver's display name comes from the plain "name" key; cDriver above holds the
        // separate "cDriver" value.
        tRescueCarBean.setcDriverName(jsonObject.optString("name"));
        tRescueCarBean.setCarStatusName(jsonObject.optString("carStatusName"));
        // Missing cLat or cLng become NaN; unlike the rescue order's lng and lat, no Constant
        // fallback applies.
        tRescueCarBean.setcLat(jsonObject.optDouble("cLat"));
        tRescueCarBean.setcLng(jsonObject.optDouble("cLng"));
        tRescueCarBean.setCarModelTypeName(jsonObject.optString("carModelTypeName"));
        return tRescueCarBean;
    }

    /**
     * 用户基本资料
     */
    public static EmployeeBean getUserInfo(JSONObject jsonObject) {
        // Reads six profile fields. Each missing one is set as an empty string rather than null.
        EmployeeBean employeeBean = new EmployeeBean();
        employeeBean.setErpkey(jsonObject.optString("erpkey"));
        employeeBean.setName(jsonObject.optString("name"));
        employeeBean.setImg(jsonObject.optString("img"));
        employeeBean.setIntroduce(jsonObject.optString("introduce"));
        employeeBean.setMobile(jsonObject.optString("mobile"));
        employeeBean.setEmail(jsonObject.optString("email"));
        return employeeBean;
    }

    /**
     * 救援系统参数列表
     */
    public static List<TextListPopupWindowBean> getRescueParamsList(JSONArray jsonArray) {
        // Keeps input order and skips non-object elements; an empty array gives an empty list.
        List<TextListPopupWindowBean> textListPopupWindowBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                textListPopupWindowBeanList.add(getRescueParams(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return textListPopupWindowBeanList;
    }

    /**
     * 救援单系统参数
     */
    public static TextListPopupWindowBean getRescueParams(JSONObject jsonObject) {
        TextListPopupWindowBean textListPopupWindowBean = new TextListPopupWindowBean();
        // The JSON "value" goes into the bean's key and the JSON "label" into the bean's value.
        // The bean's value therefore holds the text and its key the code.
        textListPopupWindowBean.setKey(jsonObject.optString("value"));
        textListPopupWindowBean.setValue(jsonObject.optString("label"));
        return textListPopupWindowBean;
    }

    /**
     * 救援系统参数列表
     */
    public static List<MultiSelectListPopupWindowBean> getCascadeRescueParamsList(JSONArray jsonArray) {
        // Builds a two-level selection list: each group carries its own child list of key/label
        // pairs.
        List<MultiSelectListPopupWindowBean> multiSelectListPopupWindowBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                MultiSelectListPopupWindowBean multiSelectListPopupWindowBean = getCascadeRescueParams(jsonArray.getJSONObject(i));
                // Only index 0 is marked selected, e.g. for groups [A, B, C] only A has select
                // true. If element 0 is not a JSON object it is skipped, and no group starts
                // selected.
                if (i == 0)
                    multiSelectListPopupWindowBean.setSelect(true);
                multiSelectListPopupWindowBeanList.add(multiSelectListPopupWindowBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return multiSelectListPopupWindowBeanList;
    }

    /**
     * 救援单系统参数
     */
    public static MultiSelectListPopupWindowBean getCascadeRescueParams(JSONObject jsonObject) {
        MultiSelectListPopupWindowBean multiSelectListPopupWindowBean = new MultiSelectListPopupWindowBean();
        multiSelectListPopupWindowBean.setKey(jsonObject.optString("value"));
        multiSelectListPopupWindowBean.setValue(jsonObject.optString("label"));
        multiSelectListPopupWindowBean.setRemark(jsonObject.optString("remark"));
        // 没有子项时按空列表处理
        JSONArray childJsonArray = jsonObject.optJSONArray("children");
        // getRescueParamsList calls length() on its argument with no null check, so passing null
        // would throw. optJSONArray returns null both when "children" is absent and when it is not
        // an array.
        multiSelectListPopupWindowBean.setTextListPopupWindowBeanList(getRescueParamsList(childJsonArray != null ? childJsonArray : new JSONArray()));
        return multiSelectListPopupWindowBean;
    }

    /**
     * 救援追踪转化列表
     */
    public static List<TRescueFollowRecordBean> getTRescueFollowRecordList(JSONArray jsonArray) {
        List<TRescueFollowRecordBean> tRescueFollowRecordBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                tRescueFollowRecordBeanList.add(getTRescueFollowRecord(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tRescueFollowRecordBeanList;
    }

    /**
     * 救援追踪转化
     */
    public static TRescueFollowRecordBean getTRescueFollowRecord(JSONObject jsonObject) {
        TRescueFollowRecordBean tRescueFollowRecordBean = new TRescueFollowRecordBean();
        // followTimes is an int that defaults to 0. timingTime and factTime stay as the server's
        // strings, unparsed.
        tRescueFollowRecordBean.setId(jsonObject.optInt("id"));
        tRescueFollowRecordBean.setOrderId(jsonObject.optString("orderId"));
        tRescueFollowRecordBean.setTimingTime(jsonObject.optString("timingTime"));
        tRescueFollowRecordBean.setFactTime(jsonObject.optString("factTime"));
        tRescueFollowRecordBean.setFollowTimes(jsonObject.optInt("followTimes"));
        tRescueFollowRecordBean.setFollowResult(jsonObject.optString("followResult"));
        return tRescueFollowRecordBean;
    }

    /**
     * 个人业绩列表
     */
    public static List<PersonMonthPerformanceBean> getPerformanceList(JSONArray jsonArray) {
        List<PersonMonthPerformanceBean> personMonthPerformanceBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                personMonthPerformanceBeanList.add(getPerformance(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return personMonthPerformanceBeanList;
    }

    /**
     * 个人业绩转化
     */
    public static PersonMonthPerformanceBean getPerformance(JSONObject jsonObject) {
        // Every figure, including counts, percentages and targets, is kept as a string. A missing
        // value is an empty string, not 0, and any arithmetic needs parsing first.
        PersonMonthPerformanceBean personMonthPerformanceBean = new PersonMonthPerformanceBean();
        personMonthPerformanceBean.setParentId(jsonObject.optString("parentId"));
        personMonthPerformanceBean.setPersonAver(jsonObject.optString("personAver"));
        personMonthPerformanceBean.setTargetPercent(jsonObject.optString("targetPercent"));
        personMonthPerformanceBean.setTargetValue(jsonObject.optString("targetValue"));
        personMonthPerformanceBean.setTitle(jsonObject.optString("title"));
        personMonthPerformanceBean.setTotalCount(jsonObject.optString("totalCount"));
        return personMonthPerformanceBean;
    }

    /**
     * 个人月度救援单转化列表
     */
    public static List<PersonMonthOrderBean> getPersonMonthOrderList(JSONArray jsonArray) {
        List<PersonMonthOrderBean> personMonthOrderBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                personMonthOrderBeanList.add(getPersonMonthOrder(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return personMonthOrderBeanList;
    }

    /**
     * 个人月度救援单转化
     */
    public static PersonMonthOrderBean getPersonMonthOrder(JSONObject jsonObject) {
        // orderStatus is read as an int, defaulting to 0, while isArrival and the arrival texts
        // stay strings as in the rescue order.
        PersonMonthOrderBean personMonthOrderBean = new PersonMonthOrderBean();
        personMonthOrderBean.setOrderId(jsonObject.optString("orderId"));
        personMonthOrderBean.setNumber(jsonObject.optString("number"));
        personMonthOrderBean.setTakedTime(jsonObject.optString("takedTime"));
        personMonthOrderBean.setOrderStatus(jsonObject.optInt("orderStatus"));
        personMonthOrderBean.setOrderStatusName(jsonObject.optString("orderStatusName"));
        personMonthOrderBean.setIsArrival(jsonObject.optString("isArrival"));
        personMonthOrderBean.setArrivalInfo(jsonObject.optString("arrivalInfo"));
        personMonthOrderBean.setEstimateArrivalTime(jsonObject.optString("estimateArrivalTime"));
        return personMonthOrderBean;
    }

    /**
     * 页面数据转化列表
     */
    public static List<TextListPopupWindowBean> getMonthRescueOrderDetailList(JSONArray jsonArray) {
        // Flattens grouped JSON into one list of rows: each group adds a type-1 header holding its
        // "title", then one type-2 row per entry in its "data" array. For
        // [{title:"A",data:[x,y]},{title:"B",data:[z]}] the result is A(1), x(2), y(2), B(1),
        // z(2).
        List<TextListPopupWindowBean> textListPopupWindowBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    TextListPopupWindowBean textListPopupWindowBean = new TextListPopupWindowBean();
                    textListPopupWindowBean.setType(1);
                    // getString throws when "title" is missing, which skips the whole group,
                    // entries included, before any header is added.
                    textListPopupWindowBean.setValue(jsonObject.getString("title"));
                    textListPopupWindowBeanList.add(textListPopupWindowBean);
                    // The header is already in the list when getJSONArray runs, so a missing or
                    // non-array "data" leaves a lone header row. A non-object entry inside "data"
                    // stops that group's remaining entries, but the earlier ones stay.
                    JSONArray childJsonArray = jsonObject.getJSONArray("data");
                    if (childJsonArray != null) {
                        for (int j = 0; j < childJsonArray.length(); j++) {
                            textListPopupWindowBeanList.add(getMonthRescueOrderDetail(childJsonArray.getJSONObject(j)));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return textListPopupWindowBeanList;
    }

    /**
     * 页面数据转化
     */
    public static TextListPopupWindowBean getMonthRescueOrderDetail(JSONObject jsonObject) {
        TextListPopupWindowBean textListPopupWindowBean = new TextListPopupWindowBean();
        textListPopupWindowBean.setKey(jsonObject.optString("value"));
        textListPopupWindowBean.setValue(jsonObject.optString("label"));
        // Type 2 marks an item row, set apart from the type-1 headers. Key and value follow the
        // same value-to-key, label-to-value mapping as getRescueParams.
        textListPopupWindowBean.setType(2);
        return textListPopupWindowBean;
    }

    /**
     * 个人月度结算列表
     */
    public static List<PersonMonthAccountBean> getPersonMonthAccountList(JSONArray jsonArray) {
        List<PersonMonthAccountBean> personMonthAccountBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                personMonthAccountBeanList.add(getPersonMonthAccount(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return personMonthAccountBeanList;
    }

    /**
     * 个人月度结算
     */
    public static PersonMonthAccountBean getPersonMonthAccount(JSONObject jsonObject) {
        PersonMonthAccountBean personMonthAccountBean = new PersonMonthAccountBean();
        // Order fields are read as strings. accountMoney is the only value converted to a number,
        // through toBigDecimal below.
        personMonthAccountBean.setOrderId(jsonObject.optString("orderId"));
        personMonthAccountBean.setNumber(jsonObject.optString("number"));
        personMonthAccountBean.setTakedTime(jsonObject.optString("takedTime"));
        personMonthAccountBean.setStatementsTime(jsonObject.optString("statementsTime"));
        personMonthAccountBean.setIsArrival(jsonObject.optString("isArrival"));
        personMonthAccountBean.setArrivalInfo(jsonObject.optString("arrivalInfo"));
        // An empty or missing "accountMoney" becomes BigDecimal.ZERO. Otherwise the text is parsed
        // as it stands, so "12.50" keeps scale 2 and is not equal to "12.5" under equals. Any
        // other non-numeric text, including JSON null, also becomes BigDecimal.ZERO.
        personMonthAccountBean.setAccountMoney(MyStringUtil.isEmpty(jsonObject.optString("accountMoney")) ? BigDecimal.ZERO
                : toBigDecimal(jsonObject.optString("accountMoney")));
        // orderNum stays a string and becomes empty when absent.
        personMonthAccountBean.setOrderNum(jsonObject.optString("orderNum"));
        return personMonthAccountBean;
    }

    /**
     * Parses with BigDecimal's own grammar, which allows a sign, a decimal point and an exponent
     * but no surrounding spaces. So "1e3" becomes 1E+3, while " 5" or "abc" fall back to
     * BigDecimal.ZERO.
     */
    private static BigDecimal toBigDecimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 会员车辆车牌号列表
     */
    public static List<String> getMemberCarList(JSONArray jsonArray) {
        // Each object element adds exactly one entry, so the list length equals the number of
        // object elements in the array.
        List<String> memberCarList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                memberCarList.add(getMemberCar(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return memberCarList;
    }

    /**
     * 会员车辆车牌号
     */
    public static String getMemberCar(JSONObject jsonObject) {
        // An object without "number" yields an empty string, which is still added by the list
        // method rather than skipped.
        return jsonObject.optString("number");
    }

    /**
     * 交还车列表
     */
    public static List<TakeGiveCarBean> getTakeGiveCarList(JSONArray jsonArray) {
        List<TakeGiveCarBean> takeGiveCarBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                takeGiveCarBeanList.add(getTakeGiveCar(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return takeGiveCarBeanList;
    }

    /**
     * 交还车
     */
    public static TakeGiveCarBean getTakeGiveCar(JSONObject jsonObject) {
        // Several keys are lower case, such as "startaddress", "endaddress", "startlat" and
        // "carbodyImg". JSON lookups are case-sensitive, so they must match the server's spelling
        // exactly.
        TakeGiveCarBean takeGiveCarBean = new TakeGiveCarBean();
        takeGiveCarBean.setAppointmentTime(jsonObject.optString("appointmentTime"));
        // distance, totalFee and orderStatus are strings here, unlike the numeric distance and
        // orderStatus of the rescue order.
        takeGiveCarBean.setDistance(jsonObject.optString("distance"));
        takeGiveCarBean.setEndAddress(jsonObject.optString("endaddress"));
        takeGiveCarBean.setStartAddress(jsonObject.optString("startaddress"));
        takeGiveCarBean.setTotalFee(jsonObject.optString("totalFee"));
        takeGiveCarBean.setBillId(jsonObject.optString("billId"));
        takeGiveCarBean.setAppointmentMobile(jsonObject.optString("appointmentMobile"));
        takeGiveCarBean.setAppointmentName(jsonObject.optString("appointmentName"));
        takeGiveCarBean.setOrderId(jsonObject.optString("orderId"));
        takeGiveCarBean.setDriverStatus(jsonObject.optString("driverStatus"));
        // The JSON keys end in "Imgs" while the setters say Images. These flags are ints and
        // default to 0 when absent.
        takeGiveCarBean.setHasCarPartsImages(jsonObject.optInt("hasCarPartsImgs"));
        takeGiveCarBean.setHasDamageParts(jsonObject.optInt("hasDamageParts"));
        takeGiveCarBean.setCarPartsImages(jsonObject.optString("carPartsImgs"));
        takeGiveCarBean.setDamageParts(jsonObject.optString("damageParts"));
        // step is an int defaulting to 0, so an order without "step" reads as step 0.
        takeGiveCarBean.setStep(jsonObject.optInt("step"));
        takeGiveCarBean.setOrderStatusName(jsonObject.optString("orderStatusName"));
        takeGiveCarBean.setOrderStatus(jsonObject.optString("orderStatus"));
        // Missing start or end coordinates become NaN, with no Constant fallback.
        takeGiveCarBean.setStartLat(jsonObject.optDouble("startlat"));
        takeGiveCarBean.setStartLng(jsonObject.optDouble("startlng"));
        takeGiveCarBean.setEndLat(jsonObject.optDouble("endlat"));
        takeGiveCarBean.setEndLng(jsonObject.optDouble("endlng"));
        takeGiveCarBean.setGiveMileage(jsonObject.optString("giveMileage"));
        takeGiveCarBean.setTakeMileage(jsonObject.optString("takeMileage"));
        takeGiveCarBean.setGiveVerifyCode(jsonObject.optString("giveVerifyCode"));
        takeGiveCarBean.setTakeVerifyCode(jsonObject.optString("takeVerifyCode"));
        takeGiveCarBean.setMileageImg(jsonObject.optString("mileageImg"));
        takeGiveCarBean.setCarBodyImg(jsonObject.optString("carbodyImg"));
        takeGiveCarBean.setHasGiveCarImages(jsonObject.optInt("hasGiveCarImgs"));
        takeGiveCarBean.setAppointmentType(jsonObject.optInt("appointmentType"));
        return takeGiveCarBean;
    }

    /**
     * 转运单列表
     */
    public static List<TrailerOrderBean> getTrailerOrderList(JSONArray jsonArray) {
        List<TrailerOrderBean> trailerOrderBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                trailerOrderBeanList.add(getTrailerOrder(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trailerOrderBeanList;
    }

    /**
     * 单个转运单
     */
    public static TrailerOrderBean getTrailerOrder(JSONObject jsonObject) {
        TrailerOrderBean trailerOrderBean = new TrailerOrderBean();
        trailerOrderBean.setStartAddress(jsonObject.optString("startAddress"));
        trailerOrderBean.setStatusName(jsonObject.optString("statusName"));
        trailerOrderBean.setEndAddress(jsonObject.optString("endAddress"));
        trailerOrderBean.setOrderId(jsonObject.optString("orderId"));
        trailerOrderBean.setStartLat(jsonObject.optDouble("startLat"));
        trailerOrderBean.setStartLng(jsonObject.optDouble("startLng"));
        trailerOrderBean.setStartAddress(jsonObject.optString("startAddress"));
        trailerOrderBean.setEndLat(jsonObject.optDouble("endLat"));
        trailerOrderBean.setEndLng(jsonObject.optDouble("endLng"));
        trailerOrderBean.setEndAddress(jsonObject.optString("endAddress"));
        trailerOrderBean.setOrderTime(jsonObject.optString("orderTime"));
        trailerOrderBean.setReporterName(jsonObject.optString("reporterName"));
        trailerOrderBean.setReporterMobile(jsonObject.optString("reporterMobile"));
        trailerOrderBean.setArrivalImg(jsonObject.optString("arrivalImg"));
        trailerOrderBean.setArrivalTime(jsonObject.optString("arrivalTime"));
        trailerOrderBean.setArrivalDescription(jsonObject.optString("arrivalDescription"));
        trailerOrderBean.setCompleteImg(jsonObject.optString("completeImg"));
        trailerOrderBean.setCompleteDescription(jsonObject.optString("completeDescription"));
        trailerOrderBean.setCompleteTime(jsonObject.optString("completeTime"));
        trailerOrderBean.setLoadupImg(jsonObject.optString("loadupImg"));
        trailerOrderBean.setLoadupTime(jsonObject.optString("loadupTime"));
        trailerOrderBean.setLoadupDescription(jsonObject.optString("loadupDescription"));
        // status is kept as a string, and statusName carries its text.
        trailerOrderBean.setStatus(jsonObject.optString("status"));
        // carLat and carLng become NaN when absent, like the start and end coordinates.
        trailerOrderBean.setCarLat(jsonObject.optDouble("carLat"));
        trailerOrderBean.setCarLng(jsonObject.optDouble("carLng"));
        trailerOrderBean.setDistance(jsonObject.optString("distance"));
        // The driver's car number is read from the "takeNumber" key, the same key the rescue order
        // reads for its take number.
        trailerOrderBean.setDriverCarNumber(jsonObject.optString("takeNumber"));
        trailerOrderBean.setDriverMobile(jsonObject.optString("driverMobile"));
        trailerOrderBean.setDriverName(jsonObject.optString("driverName"));
        trailerOrderBean.setRemark(jsonObject.optString("remark"));
        trailerOrderBean.setRescueImg(jsonObject.optString("rescueImg"));
        trailerOrderBean.setOrderTypeName(jsonObject.optString("orderTypeName"));
        return trailerOrderBean;
    }

    /**
     * 交警停放点列表
     */
    public static List<TrailerParkBean> getTrailerParkList(JSONArray jsonArray) {
        List<TrailerParkBean> trailerParkBeanList = new ArrayList<>();
        // Keeps input order and skips elements that are not objects.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                trailerParkBeanList.add(getTrailerPark(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trailerParkBeanList;
    }

    /**
     * 单个停放点
     */
    public static TrailerParkBean getTrailerPark(JSONObject jsonObject) {
        TrailerParkBean trailerParkBean = new TrailerParkBean();
        trailerParkBean.setName(jsonObject.optString("name"));
        trailerParkBean.setAddress(jsonObject.optString("address"));
        // lat and lng become NaN when missing; no Constant fallback applies here.
        trailerParkBean.setLat(jsonObject.optDouble("lat"));
        trailerParkBean.setLng(jsonObject.optDouble("lng"));
        // The park id is read as a string, whereas the rescue order, car and follow-record ids are
        // ints.
        trailerParkBean.setId(jsonObject.optString("id"));
        return trailerParkBean;
    }
}
