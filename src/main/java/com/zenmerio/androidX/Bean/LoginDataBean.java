/*
 * Login reply. On top of the code and message, data holds the session token and the account's
 * mobile number.
 */
package com.zenmerio.androidX.Bean;

public class LoginDataBean extends CommonResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String mobile;

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
