/*
 * Server reply carrying the customer service contacts. The code and message come from
 * CommonResult, and data holds the three contact strings, filled from the JSON reply.
 */
package com.zenmerio.androidX.Bean;

/**
 * Customer service contacts; a missing one stays null.
 */
public class CustomData extends CommonResult {
    /**
     * Null when the reply has no data object, so check it before reading any contact.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String wechatNo;
        private String qqAccount;

        public String getMobile() {
            return mobile;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public String getQqAccount() {
            return qqAccount;
        }
    }
}
