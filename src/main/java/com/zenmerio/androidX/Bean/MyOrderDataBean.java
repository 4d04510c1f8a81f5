/*
 * Reply of the user's order list, nested twice: data wraps a page object whose own data field is
 * the list of orders. Each order carries its number, date, money, coordinates, repair content and
 * address as strings, plus an integer state.
 */
package com.zenmerio.androidX.Bean;

import java.util.List;

/**
 * One page of the user's own orders.
 */
public class MyOrderDataBean extends CommonResult {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Page wrapper; getData returns the orders of this page in the order the reply lists them.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String orderNo;
            private String orderDate;
            private String orderMoney;
            /**
             * Longitude and latitude arrive as text and must be parsed before any numeric use.
             */
            private String longitude;
            private String latitude;
            private String repairContent;
            private String commonAddress;
            /**
             * The only field with a setter, so a row in a list that is already loaded can change
             * its state in place without a new request.
             */
            private int orderState;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getRepairContent() {
                return repairContent;
            }

            public String getCommonAddress() {
                return commonAddress;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }
        }
    }
}
