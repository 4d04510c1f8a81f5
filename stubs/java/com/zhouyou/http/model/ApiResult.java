// Replacement for EasyHttp's result envelope (code, msg, data), written for this project's calls.
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public boolean isOk() { return code == 0; }

    public T getData() { return data; }
}
