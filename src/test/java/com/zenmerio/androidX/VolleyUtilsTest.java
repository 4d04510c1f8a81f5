/*
 * Checks that VolleyUtils' POST and GET calls report each outcome to OnRequestListener under the
 * request code they were given. Each callback becomes a "code ok|fail text" entry, and next()
 * waits for one new entry, so requests are sent and checked one at a time.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenmerio.androidX.Untils.VolleyUtils;
import com.zenmerio.androidX.view.OnRequestListener;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** VolleyUtils POST / GET through MyApp.queue, results reported to OnRequestListener. */
public class VolleyUtilsTest extends AppTestBase {
    private final List<String> results = new ArrayList<>();
    private final OnRequestListener listener = new OnRequestListener() {
        @Override public void onSuccess(int requestCode, String response) { results.add(requestCode + " ok " + response); }

        @Override public void onFailure(int requestCode, String msg) { results.add(requestCode + " fail " + msg); }
    };

    /**
     * Reads the size before waiting, so it returns the first entry added after the call.
     */
    private String next() {
        int n = results.size();
        assertTrue(idleUntil(() -> results.size() > n));
        return results.get(n);
    }

    @Test
    public void postSendsFormWithStampsAndRepliesReachListener() throws Exception {
        // One-element array lets the handler lambda hand back the decoded form body.
        String[] form = new String[1];
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            form[0] = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            // Length -1 sends a 200 with no body, which VolleyUtils must report as a failure.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/form";
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        new VolleyUtils().postRequestData(1, url, params, listener);
        assertEquals("1 fail 返回数据异常，请稍后进行尝试...", next());
        // postRequestData adds TimeStamp and RandomId to the caller's map; RandomId must start
        // with the timestamp.
        assertTrue(params.get("RandomId").startsWith(params.get("TimeStamp")));
        for (String key : params.keySet()) assertTrue(form[0].contains(key + "=" + params.get(key)));

        new VolleyUtils().getRequestData(2, server.baseUrl() + "employer/order/getCustomService", listener);
        assertEquals("2 ok {\"code\":100010100,\"message\":\"请先登录\",\"data\":null}", next());
        // Stopping the server first makes the last GET fail.
        http.stop(0);
        new VolleyUtils().getRequestData(3, url, listener);
        assertEquals("3 fail 网络连接超时...", next());
    }
}
