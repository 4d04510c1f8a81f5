/*
 * Holds server address strings, a test switch and a secret string, plus the key names grouped
 * under LocalSP.
 */
package com.zenmerio.androidX.constance;

public class GlobalConstants {
    public static final String JAVA_TEST_SERVER_URL = "http://203.0.113.10:9999";
    public static final String SERVICE_URL =""                            ;
    public static final String TEST_URL = "" ;//测试地址

    /**
     * APIConstant.getBaseUrl returns TEST_SERVER_URL while this equals 1.
     */
    public static final int IS_TEST = 1;

    public static final String Secret = "YOUR_SECRET";

    public static class LocalSP {
        public static final String USERID = "KKJZ_USERID";
        public static final String APPTOKEN = "APPTOKEN";
        public static final String MOBILE = "MOBILE";
        public static final String ISFIRSTINSTALL = "ISFIRSTINSTALL";
    }
}
