/*
 * Plain holder for one rescue order, carrying everything the rescue screens show. That covers the
 * car and the person reporting, the accident place and coordinates, dispatch, arrival and pickup
 * times, the handling result, money, follow-up counts and insurance dates. Each setter stores its
 * argument unchanged and each getter returns it, so checks, defaults and conversions belong to the
 * code that fills or reads the object. Many coded values come in pairs of a raw code and a
 * matching Name text, which this class does not keep in step.
 */
package com.velsabex.caremployee.model.driver;

/**
 * 救援单. Codes (result, damageDegree, isArrival ...) are kept as received, each with its display
 * text in the matching xxxName field. Numbers the server left out read 0 (int) or NaN (takeLng,
 * takeLat, distance, estimateAmount); lng/lat fall back to the default position when parsed by
 * MyJsonUtils.
 */
public class TRescueOrderBean {

    /**
     * Numeric key held next to the textual orderId; the two are different values, so pass
     * whichever one an endpoint asks for.
     */
    private int id;//主键ID
    /**
     * Text, so leading zeros or letters are kept exactly as received.
     */
    private String orderId;//救援单号
    private String number;//车牌号
    private String brand;//品牌
    private String customerType;//客户类型
    private String customerName;//报案人姓名
    /**
     * Kept as text, so a leading zero or a '+' prefix is not lost as it would be in a number
     * field.
     */
    private String customerMobile;//报案人电话
    /**
     * All times in this class are Strings in the form the server sent; parse them before
     * comparing, because string order need not match time order.
     */
    private String orderTime;//报案时间
    private String address;//事故地点
    /**
     * Degrees as a double. A new object holds 0.0 here until set, and the point 0,0 lies in the
     * open sea, so check for it before plotting.
     */
    private double lng;//事故地点经度
    /**
     * Baidu's LatLng constructor takes latitude first, so build it as new LatLng(lat, lng), not in
     * this class's field order.
     */
    private double lat;//事故地点纬度
    private String infoSource;//信息来源
    /**
     * Key of the insurer, paired with insuranceName for display.
     */
    private String insuranceErpkey;//保险公司
    /**
     * Owning shop key, paired with shopName; sendShopErpkey and sendShopName describe the repair
     * shop, which is held separately and may differ.
     */
    private String shopErpkey;//所属门店
    private String takeTime;//接单时间
    private String takeNumber;//救援车车牌号
    private String takeAddress;//接单地点
    /**
     * Where the order was taken, separate from the accident point in lng and lat; nothing here
     * computes the gap between them.
     */
    private double takeLng;//接单经度
    private double takeLat;//接单纬度
    private String arrivalTime;//到达现场时间
    private String repairPolicy;//保单号
    private String sendShopErpkey;//送修门店
    private String takeEmployee;//接单人
    /**
     * One String even though it names two levels; resultName, resultInfo and resultRemark are
     * separate texts that are not derived from it here.
     */
    private String result;//处理结果（一级,二级）
    /**
     * Numeric status code, with its display text in orderStatusName; update both together.
     */
    private int orderStatus;//救援单状态
    /**
     * Stays null on an object until set; this class does not derive it from orderStatus.
     */
    private String completeTime;//完成时间
    private String remark;//备注
    /**
     * An int code whose text is in cancelReasonName. Because 0 is also what the field reads before
     * it is set, 0 alone cannot tell 'no reason' from 'not filled'.
     */
    private int cancelReason;//取消原因
    /**
     * Money as a double. Binary floating point cannot hold most decimal amounts exactly (0.1 + 0.2
     * gives 0.30000000000000004), so round when showing or adding amounts.
     */
    private double estimateAmount;//预估金额
    /**
     * A whole number whose unit is not fixed by this class; useTime holds a separate text form.
     */
    private int factUseTime;//实际用时
    private int followUpReason;//跟进原因
    /**
     * An int code with its text in repairPolicyTypeName; the policy number itself is the String
     * repairPolicy.
     */
    private int repairPolicyType;//保单类型
    /**
     * Stored as received; this class does not compute it from the coordinates.
     */
    private double distance;//距离
    /**
     * Damage degree and defeated party are String codes, while cancelReason and followUpReason are
     * ints, so compare each with its own type.
     */
    private String damageDegree;//损失程度
    private String defeatedParty;//事故责任方
    /**
     * A String flag like isArrival, whereas isInvalid and isMaxFollow are ints; a check written
     * for one kind does not fit the other.
     */
    private String isBothSide;//是否双方事故
    /**
     * The other party's plate, brand, name and phone are plain texts with no link to isBothSide,
     * so they may be filled whatever that flag says.
     */
    private String otherNumber;//对方车牌号
    private String otherBrand;//对方车辆品牌
    private String receiveTime;//派单时间
    /**
     * An int flag; its display text is in isInvalidName.
     */
    private int isInvalid;//是否无效
    private String isArrival;//是否进店
    private String arrivalInfo;//进店说明
    /**
     * Pairs with estimateInTimeName; both are text.
     */
    private String estimateInTime;//预计进店时间
    /**
     * The overtime reasons for dispatch and for reaching the scene are free texts, not codes with
     * a Name pair.
     */
    private String dispatchOvertimeReason;//派单超时原因
    private String sceneOvertimeReason;//到场超时原因
    private String takedTime;//接车时间
    /**
     * An int, unlike useTime, which is text.
     */
    private int takedUseTime;//接车用时
    private String takedEmployee;//接车人
    /**
     * Each picture field is one String; the class puts no structure on it.
     */
    private String infoPic;//信息图片
    private String scenePic;//现场图片
    private String redPacketPic;//红包图片
    /**
     * Whole numbers only, unlike estimateAmount, which is a double.
     */
    private int redPacketAmount;//红包金额
    /**
     * Display names from here on are texts sent along with the codes above; this class does not
     * look them up.
     */
    private String shopName;//所属门店名
    private String sendShopName;//送修门店名
    private String insuranceName;//保险公司名
    private String infoSourceName;//信息来源名
    private String takeEmployeeName;//接单人姓名
    private String resultInfo;//处理结果说明
    private String orderStatusName;//救援单状态名
    private String useTime;//用时
    /**
     * Its accessors are getCDriver and setCDriver. Tools that derive property names from
     * accessors, as java.beans does, see 'CDriver' rather than the field name.
     */
    private String cDriver;//司机
    private String cancelReasonName;//取消原因名
    private String brandName;//品牌名
    private String followUpReasonName;//跟进原因名
    private String repairPolicyTypeName;//保单类型名
    private String defeatedPartyName;//事故责任方名
    private String damageDegreeName;//损失程度名
    private String customerTypeName;//客户类型名
    private String arrivalInfoName;//进店说明名
    private String estimateInTimeName;//预计进店时间名
    /**
     * Text, so any prefix or leading zeros survive.
     */
    private String carCode;//救援车编号
    private String isInvalidName;//是否无效名
    private String resultName;//处理结果名
    private String otherBrandName;//对方车辆品牌名
    private String resultRemark;//处理结果备注
    private String otherName;//对方姓名
    private String otherPhone;//对方电话
    /**
     * Counts follow-ups; each TRescueFollowRecordBean carries its own followTimes for one record.
     */
    private int followTimes;//跟进次数
    /**
     * An int flag to read as a number; this class does not compare it with followTimes.
     */
    private int isMaxFollow;//是否已达最大跟进次数
    /**
     * Creator shown by name only; no creator key is held.
     */
    private String createEmployeeName;//创建人
    /**
     * Expiry dates stay text, like the times above.
     */
    private String businessExpireDate;//商业险到期日
    private String forceExpireDate;//交强险到期日
    /**
     * A counter as received; setUpdateTimes overwrites it rather than adding one.
     */
    private int updateTimes;//修改次数

    /**
     * Returns the int key; getOrderId returns the text number.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored value as is; no default position is applied in this getter.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getInsuranceErpkey() {
        return insuranceErpkey;
    }

    public void setInsuranceErpkey(String insuranceErpkey) {
        this.insuranceErpkey = insuranceErpkey;
    }

    public String getShopErpkey() {
        return shopErpkey;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    /**
     * Same as getLng: the stored value, with no fallback.
     */
    public double getTakeLng() {
        return takeLng;
    }

    public void setTakeLng(double takeLng) {
        this.takeLng = takeLng;
    }

    public double getTakeLat() {
        return takeLat;
    }

    public void setTakeLat(double takeLat) {
        this.takeLat = takeLat;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getRepairPolicy() {
        return repairPolicy;
    }

    public void setRepairPolicy(String repairPolicy) {
        this.repairPolicy = repairPolicy;
    }

    public String getSendShopErpkey() {
        return sendShopErpkey;
    }

    public void setSendShopErpkey(String sendShopErpkey) {
        this.sendShopErpkey = sendShopErpkey;
    }

    public String getTakeEmployee() {
        return takeEmployee;
    }

    public void setTakeEmployee(String takeEmployee) {
        this.takeEmployee = takeEmployee;
    }

    /**
     * Returns the combined two-level text as stored.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The numeric code; getOrderStatusName returns its display text.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * The raw double; format it, for example to two decimals, before showing it.
     */
    public double getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(double estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public int getFactUseTime() {
        return factUseTime;
    }

    public void setFactUseTime(int factUseTime) {
        this.factUseTime = factUseTime;
    }

    public int getFollowUpReason() {
        return followUpReason;
    }

    public void setFollowUpReason(int followUpReason) {
        this.followUpReason = followUpReason;
    }

    public int getRepairPolicyType() {
        return repairPolicyType;
    }

    public void setRepairPolicyType(int repairPolicyType) {
        this.repairPolicyType = repairPolicyType;
    }

    /**
     * Returns the distance as received, in whatever unit the server used.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDamageDegree() {
        return damageDegree;
    }

    public void setDamageDegree(String damageDegree) {
        this.damageDegree = damageDegree;
    }

    public String getDefeatedParty() {
        return defeatedParty;
    }

    public void setDefeatedParty(String defeatedParty) {
        this.defeatedParty = defeatedParty;
    }

    public String getIsBothSide() {
        return isBothSide;
    }

    public void setIsBothSide(String isBothSide) {
        this.isBothSide = isBothSide;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getOtherBrand() {
        return otherBrand;
    }

    public void setOtherBrand(String otherBrand) {
        this.otherBrand = otherBrand;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Returns the int flag; getIsInvalidName returns its text.
     */
    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getIsArrival() {
        return isArrival;
    }

    public void setIsArrival(String isArrival) {
        this.isArrival = isArrival;
    }

    public String getArrivalInfo() {
        return arrivalInfo;
    }

    public void setArrivalInfo(String arrivalInfo) {
        this.arrivalInfo = arrivalInfo;
    }

    public String getEstimateInTime() {
        return estimateInTime;
    }

    public void setEstimateInTime(String estimateInTime) {
        this.estimateInTime = estimateInTime;
    }

    public String getDispatchOvertimeReason() {
        return dispatchOvertimeReason;
    }

    public void setDispatchOvertimeReason(String dispatchOvertimeReason) {
        this.dispatchOvertimeReason = dispatchOvertimeReason;
    }

    public String getSceneOvertimeReason() {
        return sceneOvertimeReason;
    }

    public void setSceneOvertimeReason(String sceneOvertimeReason) {
        this.sceneOvertimeReason = sceneOvertimeReason;
    }

    public String getTakedTime() {
        return takedTime;
    }

    public void setTakedTime(String takedTime) {
        this.takedTime = takedTime;
    }

    public int getTakedUseTime() {
        return takedUseTime;
    }

    public void setTakedUseTime(int takedUseTime) {
        this.takedUseTime = takedUseTime;
    }

    public String getTakedEmployee() {
        return takedEmployee;
    }

    public void setTakedEmployee(String takedEmployee) {
        this.takedEmployee = takedEmployee;
    }

    public String getInfoPic() {
        return infoPic;
    }

    public void setInfoPic(String infoPic) {
        this.infoPic = infoPic;
    }

    public String getScenePic() {
        return scenePic;
    }

    public void setScenePic(String scenePic) {
        this.scenePic = scenePic;
    }

    public String getRedPacketPic() {
        return redPacketPic;
    }

    public void setRedPacketPic(String redPacketPic) {
        this.redPacketPic = redPacketPic;
    }

    /**
     * An int amount; it also reads 0 when never set.
     */
    public int getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(int redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSendShopName() {
        return sendShopName;
    }

    public void setSendShopName(String sendShopName) {
        this.sendShopName = sendShopName;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInfoSourceName() {
        return infoSourceName;
    }

    public void setInfoSourceName(String infoSourceName) {
        this.infoSourceName = infoSourceName;
    }

    public String getTakeEmployeeName() {
        return takeEmployeeName;
    }

    public void setTakeEmployeeName(String takeEmployeeName) {
        this.takeEmployeeName = takeEmployeeName;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Note the capital C after get; see the cDriver field.
     */
    public String getCDriver() {
        return cDriver;
    }

    public void setCDriver(String cDriver) {
        this.cDriver = cDriver;
    }

    public String getCancelReasonName() {
        return cancelReasonName;
    }

    public void setCancelReasonName(String cancelReasonName) {
        this.cancelReasonName = cancelReasonName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFollowUpReasonName() {
        return followUpReasonName;
    }

    public void setFollowUpReasonName(String followUpReasonName) {
        this.followUpReasonName = followUpReasonName;
    }

    public String getRepairPolicyTypeName() {
        return repairPolicyTypeName;
    }

    public void setRepairPolicyTypeName(String repairPolicyTypeName) {
        this.repairPolicyTypeName = repairPolicyTypeName;
    }

    public String getDefeatedPartyName() {
        return defeatedPartyName;
    }

    public void setDefeatedPartyName(String defeatedPartyName) {
        this.defeatedPartyName = defeatedPartyName;
    }

    public String getDamageDegreeName() {
        return damageDegreeName;
    }

    public void setDamageDegreeName(String damageDegreeName) {
        this.damageDegreeName = damageDegreeName;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getArrivalInfoName() {
        return arrivalInfoName;
    }

    public void setArrivalInfoName(String arrivalInfoName) {
        this.arrivalInfoName = arrivalInfoName;
    }

    public String getEstimateInTimeName() {
        return estimateInTimeName;
    }

    public void setEstimateInTimeName(String estimateInTimeName) {
        this.estimateInTimeName = estimateInTimeName;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getIsInvalidName() {
        return isInvalidName;
    }

    public void setIsInvalidName(String isInvalidName) {
        this.isInvalidName = isInvalidName;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public String getOtherBrandName() {
        return otherBrandName;
    }

    public void setOtherBrandName(String otherBrandName) {
        this.otherBrandName = otherBrandName;
    }

    public String getResultRemark() {
        return resultRemark;
    }

    public void setResultRemark(String resultRemark) {
        this.resultRemark = resultRemark;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public int getFollowTimes() {
        return followTimes;
    }

    public void setFollowTimes(int followTimes) {
        this.followTimes = followTimes;
    }

    public int getIsMaxFollow() {
        return isMaxFollow;
    }

    public void setIsMaxFollow(int isMaxFollow) {
        this.isMaxFollow = isMaxFollow;
    }

    public String getCreateEmployeeName() {
        return createEmployeeName;
    }

    public void setCreateEmployeeName(String createEmployeeName) {
        this.createEmployeeName = createEmployeeName;
    }

    /**
     * Returns the commercial policy expiry text unparsed.
     */
    public String getBusinessExpireDate() {
        return businessExpireDate;
    }

    public void setBusinessExpireDate(String businessExpireDate) {
        this.businessExpireDate = businessExpireDate;
    }

    public String getForceExpireDate() {
        return forceExpireDate;
    }

    public void setForceExpireDate(String forceExpireDate) {
        this.forceExpireDate = forceExpireDate;
    }

    public int getUpdateTimes() {
        return updateTimes;
    }

    /**
     * Stores the count as given; nothing checks that it only grows.
     */
    public void setUpdateTimes(int updateTimes) {
        this.updateTimes = updateTimes;
    }
}
