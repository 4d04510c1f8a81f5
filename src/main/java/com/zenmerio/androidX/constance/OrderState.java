/*
 * Integer codes for order states, from ORDER_WAIT at 0 up to ORDER_CLOSE at 8, each with its own
 * value.
 */
package com.zenmerio.androidX.constance;

public class OrderState {
    public static final int ORDER_WAIT=0;
    public static final int ORDER_BEAN_TAKE=1;
    public static final int ORDER_WORKING=2;
    public static final int ORDER_WORK_CANCEL=3;
    public static final int ORDER_USER_CANCEL=4;
    public static final int ORDER_UNPAY=5;
    public static final int ORDER_PAIED=6;
    public static final int ORDER_FINISHED=7;
    public static final int ORDER_CLOSE=8;
}
