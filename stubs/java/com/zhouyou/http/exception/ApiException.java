// Replacement for EasyHttp's error type, written for this project's calls: a failure message.
package com.zhouyou.http.exception;

/**
 * Holds no error code, unlike EasyHttp's.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    /** Network, HTTP and parse failures become an ApiException. */
    public static ApiException handle(Throwable e) {
        return e instanceof ApiException ? (ApiException) e : new ApiException(String.valueOf(e));
    }
}
