/*
 * Reply of the order hall for a city. data holds the count of orders the user has taken, the
 * online hours and the list of open orders. OrderDetailsActivity reuses the order type to parse a
 * single order's details.
 */
package com.zenmerio.androidX.Bean;

import java.util.List;

/**
 * Hall orders of a city, with the user's taken-order count and online hours.
 */
public class OrderMissionData extends CommonResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int receiveTotalCount;
        /**
         * A double, so fractional hours are kept, for example 2.5.
         */
        private double online;
        private List<OrderListBean> orderList;

        public int getReceiveTotalCount() {
            return receiveTotalCount;
        }

        public double getOnline() {
            return online;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Every field is a string, including money and coordinates, so any number must be parsed
         * before it is used. OrderDetailsActivity passes appointmentDate through
         * DateUtils.getUsedTime and shows the other fields as received.
         */
        public static class OrderListBean {
            private String orderNo;
            private String longitude;
            private String latitude;
            private String appointmentDate;
            private String createDate;
            private String orderMoney;
            private String repairType;
            private String workAddress;

            public String getOrderNo() {
                return orderNo;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getAppointmentDate() {
                return appointmentDate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getRepairType() {
                return repairType;
            }

            public String getWorkAddress() {
                return workAddress;
            }
        }
    }
}
