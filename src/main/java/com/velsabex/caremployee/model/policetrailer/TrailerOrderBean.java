/*
 * Holds one tow transfer order as plain fields: its identity and status, start and end points,
 * reporter, driver and truck, and three stages (arrival, load-up, completion), each with images, a
 * time and a note. Every field has a getter and setter with no checks or conversion. Times,
 * distance and status stay strings, while coordinates are primitive doubles.
 */
package com.velsabex.caremployee.model.policetrailer;

/**
 * 交警拖车转运单: route, reporter, driver and the photos and notes of each stage (arrival, load-up,
 * complete). Coordinates the server left out are NaN.
 */
public class TrailerOrderBean {

    private String orderId;//转运单号
    private String orderTypeName;//案件类型名
    /**
     * status holds the code and statusName the text shown for it; they are set independently, so
     * nothing here keeps the two in step.
     */
    private String status;//状态码
    private String statusName;//状态名
    /**
     * Times are kept as strings in whatever format they arrived in; nothing here parses or
     * compares them.
     */
    private String orderTime;//下单时间
    private String startAddress;//起点地址
    /**
     * Coordinates are primitive doubles, so a new instance holds 0.0 in each until its setter
     * runs, and an unset point cannot be told apart from a point at 0,0.
     */
    private double startLat;//起点纬度
    private double startLng;//起点经度
    private String endAddress;//终点地址
    private double endLat;//终点纬度
    private double endLng;//终点经度
    /**
     * Distance is text, not a number, so any unit or formatting comes with the value.
     */
    private String distance;//距离
    private String reporterName;//报案人姓名
    private String reporterMobile;//报案人电话
    private String remark;//备注
    /**
     * Several image addresses share this one string; nothing here splits it, so callers must
     * handle null, empty and single-image values themselves.
     */
    private String rescueImg;//交警上传的现场图片，逗号分隔
    private String driverName;//司机姓名
    private String driverMobile;//司机电话
    private String driverCarNumber;//拖车车牌号
    /**
     * The truck's position is held apart from the route points; updating it takes both setCarLat
     * and setCarLng, and a read between the two calls sees a mixed pair.
     */
    private double carLat;//拖车当前纬度
    private double carLng;//拖车当前经度
    /**
     * Each stage keeps the same trio of image list, time and note, so another stage would follow
     * the same pattern of three fields plus their accessors.
     */
    private String arrivalImg;//到达现场图片，逗号分隔
    private String arrivalTime;//到达现场时间
    private String arrivalDescription;//到达现场说明
    private String loadupImg;//装车图片
    private String loadupTime;//装车时间
    private String loadupDescription;//装车说明
    private String completeImg;//完成图片
    private String completeTime;//完成时间
    private String completeDescription;//完成说明

    /**
     * orderId is the only field that names the order; all fields are mutable, so an instance
     * shared between screens changes for every holder when any setter runs.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    /**
     * Any double is accepted, including values outside the valid latitude range; no bounds are
     * checked.
     */
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReporterMobile() {
        return reporterMobile;
    }

    public void setReporterMobile(String reporterMobile) {
        this.reporterMobile = reporterMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRescueImg() {
        return rescueImg;
    }

    public void setRescueImg(String rescueImg) {
        this.rescueImg = rescueImg;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public double getCarLat() {
        return carLat;
    }

    public void setCarLat(double carLat) {
        this.carLat = carLat;
    }

    public double getCarLng() {
        return carLng;
    }

    public void setCarLng(double carLng) {
        this.carLng = carLng;
    }

    public String getArrivalImg() {
        return arrivalImg;
    }

    public void setArrivalImg(String arrivalImg) {
        this.arrivalImg = arrivalImg;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalDescription() {
        return arrivalDescription;
    }

    public void setArrivalDescription(String arrivalDescription) {
        this.arrivalDescription = arrivalDescription;
    }

    public String getLoadupImg() {
        return loadupImg;
    }

    public void setLoadupImg(String loadupImg) {
        this.loadupImg = loadupImg;
    }

    public String getLoadupTime() {
        return loadupTime;
    }

    public void setLoadupTime(String loadupTime) {
        this.loadupTime = loadupTime;
    }

    public String getLoadupDescription() {
        return loadupDescription;
    }

    public void setLoadupDescription(String loadupDescription) {
        this.loadupDescription = loadupDescription;
    }

    public String getCompleteImg() {
        return completeImg;
    }

    public void setCompleteImg(String completeImg) {
        this.completeImg = completeImg;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteDescription() {
        return completeDescription;
    }

    public void setCompleteDescription(String completeDescription) {
        this.completeDescription = completeDescription;
    }
}
