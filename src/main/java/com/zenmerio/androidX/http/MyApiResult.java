package com.zenmerio.androidX.http;

import com.zhouyou.http.model.ApiResult;

/**
 * Reads the message from the "message" field and treats code 200 as success.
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

    /**
     * Missing data stays null: an empty string would reach a caller of another data type as the
     * wrong type.
     */
    @Override public T getData() {
        return super.getData();
    }

    @Override public void setData(T data) {
        super.setData(data);
    }

    @Override
    public String toString() {
        return "PhoneIpApiBean{" + "reason='" + message + '\'' + ", error_code=" + getCode() + ", " +
                "result=" + getData() + '}';
    }
}
