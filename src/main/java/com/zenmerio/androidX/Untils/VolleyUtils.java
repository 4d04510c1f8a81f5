/*
 * Sends Volley string requests through the shared queue in MyApp and reports each result to an
 * OnRequestListener, tagged with a caller-chosen request code. Both request methods overwrite the
 * listener, code and request fields, and the callbacks read those fields when they fire, so a
 * result goes to whichever listener and code were set last.
 */
package com.zenmerio.androidX.Untils;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmerio.androidX.App.MyApp;
import com.zenmerio.androidX.view.OnRequestListener;

import java.util.Map;

/**
 * volley请求数据
 */
public class VolleyUtils implements Response.Listener<String>, Response.ErrorListener {
    private OnRequestListener mlistener;
    private int mrequestcode;
    private StringRequest stringRequest;

    public void postRequestData(int requestcode, String url, final Map<String, String> mapPost, OnRequestListener listener) {
        mlistener = listener;
        mrequestcode = requestcode;
        String time = DateUtils.getCurTime();
        long random = MathUtils.randomN();
        Map<String, String> mapSort = MapSortUtils.sortMap();
        mapSort.put("TimeStamp", time);
        mapSort.put("RandomId", time + random);

        if (!mapPost.isEmpty()) {
            mapSort.putAll(mapPost);
        }
        // Adds the timestamp and random id to the caller's own map, which getParams sends as the
        // POST form fields; RandomId is the time string followed by the random number's digits.
        // mapPost must not be null.
        mapPost.put("TimeStamp", time);
        mapPost.put("RandomId", time + random);
        stringRequest = new StringRequest(Request.Method.POST, url, this, this) {
            @Override
            protected Map<String, String> getParams() {
                return mapPost;
            }

        };
        // 30 second timeout and no retries, so the backoff multiplier never applies.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        MyApp.queue.add(stringRequest);
    }

    public void getRequestData(int requestcode, String url, OnRequestListener listener) {
        mlistener = listener;
        mrequestcode = requestcode;
        stringRequest = new StringRequest(Request.Method.GET, url, this, this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        MyApp.queue.add(stringRequest);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body is reported as a failure, not a success.
        if (TextUtils.isEmpty(response)) {
            mlistener.onFailure(mrequestcode, "返回数据异常，请稍后进行尝试...");
        } else {
            mlistener.onSuccess(mrequestcode, response);
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, whatever its kind, is reported with the same timeout message.
        mlistener.onFailure(mrequestcode, "网络连接超时...");
    }

}
