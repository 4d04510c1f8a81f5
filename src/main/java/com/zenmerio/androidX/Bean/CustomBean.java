/*
 * Pairs a contact number string with an int type meant to be QQ_TYPE (0), WX_TYPE (1) or PH_TYPE
 * (2); the constructor and setType accept any int without checking.
 */
package com.zenmerio.androidX.Bean;

public class CustomBean {
    public static final int QQ_TYPE = 0;
    public static final int WX_TYPE = 1;
    public static final int PH_TYPE = 2;
    private String customNumber;
    private int type;

    public CustomBean(String customNumber, int type) {
        this.customNumber = customNumber;
        this.type = type;
    }

    public String getCustomNumber() {
        return customNumber;
    }

    public void setCustomNumber(String customNumber) {
        this.customNumber = customNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
