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
     * Never returns null: missing data comes back as an empty string.
     */
    @Override public T getData() {
        if(super.getData()==null)return (T)"";
        return super.getData();
    }

    @Override public void setData(T data) {
        // A null stored value is replaced by an empty string, so getData stays non-null.
        super.setData(data==null?(T)"":data);
    }

    @Override
    public String toString() {
        return "PhoneIpApiBean{" + "reason='" + message + '\'' + ", error_code=" + getCode() + ", " +
                "result=" + getData() + '}';
    }
}
