/*
 * Supplies the server base address and the relative request paths, grouped by area into nested
 * classes of string constants. getBaseUrl picks the base from a JVM system property, then from
 * GlobalConstants.IS_TEST. The paths are kept apart from the base, so a caller joins them. The
 * User, Page, File and Order paths repeat the strings in ComParamContact's user, page, file and
 * order classes. Neither class reads the other, so editing a path in one leaves the other
 * unchanged.
 */
package com.zenmerio.androidX.http;

import com.zenmerio.androidX.constance.GlobalConstants;

public class APIConstant {
    public static final String TEST_SERVER_URL = "http://api.example/";
    public static final String ONLINE_SERVER_URL = "";
    public static final String OTHER_TEST_URL = "";
    /**
     * Checks in order: the "api.base.url" system property, returned as is when set; otherwise
     * TEST_SERVER_URL when IS_TEST is 1; otherwise the fixed string of the else branch.
     */
    public static String getBaseUrl() {
        // The property is read twice, so a value set between the two reads is the one returned.
        if (System.getProperty("api.base.url") != null) return System.getProperty("api.base.url");
        //测试环境
        if (GlobalConstants.IS_TEST == 1) {
            return TEST_SERVER_URL;
        } else {
            //线上环境
            return "";
        }
    }

    /**
     * Account paths: user info submit and edit, online state, login, register, online time,
     * verification code and logout.
     */
    public static class User {
        public static final String user = "";//账户名
        public static final String inputUserInfo = "/app/custom/submitUserSkillInfo";//填写用户信息
        public static final String editUser= "/app/custom/editUserSkillInfo";//修改用户信息
        public static final String onlineState = "/employer/order/updateOnlineState";//修改在线状态
        public static final String login = "/custom/user/login";//登录
        public static final String register = "/custom/user/register";//注册
        public static final String outLine = "/employer/order/getUserOnlineTime";//获取在线时长
        public static final String sendMsg = "/custom/user/sendMsg";//发送验证码
        public static final String outLogin = "/custom/user/logout";//退出登录
    }

    /**
     * Listing paths; the Javadoc on each tells how the same path serves both the merchant and the
     * user side.
     */
    public static class Page {
        /**商家：获取自己接单列表，用户：获取指定商家接单列表**/
        public static final String page_home_order = "/employer/order/hallOrderList";
        /**商家：获取商家自己的信息，用户：获取指定商家的信息**/
        public static final String page_home = "/app/custom/userSkillDetail";
        /**获取我的订单列表**/
        public static final String page_my_order = "/employer/order/myOrderList";
        /**获取客服服务信息**/
        public static final String page_customer = "/employer/order/getCustomService";

    }

    public static class File {//文件上传
        public static final String upload_file = "/app/custom/uploadFileOrImg";
    }

    public static class Order {
        public static final String orderDetails = "/employer/order/orderDetail";
        public static final String orderHanded = "/employer/order/employerReceiveOrder";//接单
        public static final String orderStateChange = "/custom/order/updateOrderState";//订单状态变更
        public static final String submitAddress = "";//提交用户地址
        public static final String submitDescription= "";//提交详细需求描述
    }
    /**
     * Device search and recently online station paths.
     */
    public static class Device {
        public static final String appHomeSearch = "/device/device/AppHomeSearch";
        public static final String appRecentlyOnlineStation = "/device/device/appRecentlyOnlineStation";
    }
    public static class Activities {
        public static final String appHomeActivity= "/activities/activitys/selectActivitys";//请求首页显示活动
        public static final String appMyRedEnvelope= "/activities/usersActivityAccount/myRedEnvelope";//我的红包
        /**
         * Nested under Activities; unlike the other paths this one has no leading slash.
         */
        public static class Wallet {
            public static final String walletCharge = "user/appChargeDetail";
        }
    }

    /**
     * Payment paths for recharge, pay, door opening and its retry, and refund.
     */
    public static class Transactions {
        public static final String walletCharge = "/business/transactions/appRechargeBalance";//余额充值
        public static final String appRecharge = "/business/transactions/appRecharge";//充值
        public static final String appPay = "/business/transactions/appPay";//支付
        public static final String appOpenDoor = "/business/transactions/appOpenDoor";//开门
        public static final String appRetryOpenDoor = "/business/transactions/appRetryOpenDoor";//重试开门
        public static final String appRefund = "/business/transactions/appRefund";//退款
    }
}
