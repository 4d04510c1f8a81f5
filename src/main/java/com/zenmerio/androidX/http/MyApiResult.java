package com.zenmerio.androidX.http;

import com.zhouyou.http.model.ApiResult;

/**
 * Reads the message from the "message" field and treats code 200 as success. Missing data stays
 * null, as in ApiResult: an empty string would reach a caller of another data type as the wrong type.
 */
public class MyApiResult<T> extends ApiResult<T> {
    int total;
    String message;


    @Override
    public String getMsg() {
        return message;
    }



    @Override
    public boolean isOk() {
        return getCode() == 200;
    }

    @Override
    public String toString() {
        return "PhoneIpApiBean{" + "reason='" + message + '\'' + ", error_code=" + getCode() + ", " +
                "result=" + getData() + '}';
    }
}
