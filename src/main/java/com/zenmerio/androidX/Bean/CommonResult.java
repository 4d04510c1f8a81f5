package com.zenmerio.androidX.Bean;

/**
 * The code and message every server reply carries; code 0 means success.
 */
public class CommonResult {
    /**
     * Gson fills this from the reply JSON; there are no setters.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
