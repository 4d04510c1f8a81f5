/*
 * Keeps app-wide user, order, location, image and status values for screens to share. Every field
 * is static, so all ParamManager objects read and write the same values, and the instance only
 * serves as a handle. init creates that handle once; getInstance shows a toast and returns null if
 * init has not run.
 */
package com.zenmerio.androidX.App;

import com.zenmerio.androidX.Untils.MyToast;

/**
 * 管理全局变量
 */
public class ParamManager {
    private static ParamManager instance;
    private static String mobile;
    private static String orderNo;
    private static String address;
    private static double calcuLat;
    private static double calcuLon;
    private static String username;
    private static String front_image;
    private static String back_image;
    private static String hand_image;
    private static int repair_type;
    private static int auditState;
    private static String city;


    /**
     * Synchronized with getInstance on the class, so concurrent calls to init still create one
     * instance; later calls do nothing.
     */
    public synchronized static void init() {
        if (instance == null) {
            instance = new ParamManager();
        }
    }

    /**
     * Before init this returns null after the toast, so calling a getter on the result throws
     * NullPointerException.
     */
    public synchronized static ParamManager getInstance() {
        if (instance == null) {
            MyToast.show("初始化参数失败");
        }
        return instance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // this.mobile names the static field, so the new value is seen through every handle.
        this.mobile = mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Coordinates read 0.0 until a setter has stored a value.
     */
    public double getCalcuLat() {
        return calcuLat;
    }

    public void setCalcuLat(double calcuLat) {
        this.calcuLat = calcuLat;
    }

    public double getCalcuLon() {
        return calcuLon;
    }

    public void setCalcuLon(double calcuLon) {
        this.calcuLon = calcuLon;
    }

    /**
     * Replaces the shared handle; passing null brings back the toast-and-null result of
     * getInstance, though the stored values stay.
     */
    public static void setInstance(ParamManager instance) {
        ParamManager.instance = instance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFront_image() {
        return front_image;
    }

    public void setFront_image(String front_image) {
        this.front_image = front_image;
    }

    public String getBack_image() {
        return back_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public String getHand_image() {
        return hand_image;
    }

    public void setHand_image(String hand_image) {
        this.hand_image = hand_image;
    }

    public int getRepair_type() {
        return repair_type;
    }

    public void setRepair_type(int repair_type) {
        this.repair_type = repair_type;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
