/*
 * Returns a new CustomPostRequest for each url; nothing is reused.
 */
package com.zenmerio.androidX.http;

public class HttpManager {

    public static CustomPostRequest post(String url) {
        return new CustomPostRequest(url);
    }
}
