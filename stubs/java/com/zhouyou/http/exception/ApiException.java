// Replacement for EasyHttp's error type, written for this project's calls: a failure code and message.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** Network, HTTP and parse failures become an ApiException (code -1 unless one is known). */
    public static ApiException handle(Throwable e) {
        return e instanceof ApiException ? (ApiException) e : new ApiException(-1, String.valueOf(e));
    }
}
