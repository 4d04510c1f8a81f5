/*
 * Checks how requests are signed: ComParamContact.sortByMap, the params header and body that
 * commonUpJson produces, and the fields CustomSignInterceptor.dynamic adds. signAt fixes the
 * inputs that would otherwise vary. It waits for the first half of a second of the wanted parity
 * and reseeds MathUtils' static Random before each map, so equal maps signed together get equal
 * timestamps, random ids and signs. The second test posts to a local HttpServer and compares the
 * params header with the JSON body.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zenmerio.androidX.Untils.MD5Utils;
import com.zenmerio.androidX.Untils.MapSortUtils;
import com.zenmerio.androidX.Untils.MathUtils;
import com.zenmerio.androidX.http.ComParamContact;
import com.zenmerio.androidX.http.CustomSignInterceptor;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.other.TokenManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** Request signing: ComParamContact.sortByMap, CustomPostRequest.commonUpJson, CustomSignInterceptor. */
public class SigningTest extends AppTestBase {

    /** Signs each map within one second whose last digit has the given parity, the random source reset before each. */
    @SafeVarargs
    private static List<Map> signAt(int parity, Map<String, Object>... maps) throws Exception {
        // Signs an empty map once before the timed part; its result is discarded.
        ComParamContact.sortByMap(new HashMap<>());
        while (System.currentTimeMillis() / 1000 % 2 != parity || System.currentTimeMillis() % 1000 > 500) Thread.sleep(10);
        // The loop above waits until the current second has the wanted parity and is at most 500
        // ms old; parity 1 accepts 12345.3 s but neither 12346.3 s nor 12345.7 s.
        Field field = MathUtils.class.getDeclaredField("random");
        field.setAccessible(true);
        List<Map> signed = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            ((Random) field.get(null)).setSeed(7);
            signed.add(ComParamContact.sortByMap(map));
        }
        return signed;
    }

    private static Map<String, Object> mobile(String value) {
        return new HashMap<>(Collections.singletonMap("mobile", value));
    }

    @Test
    public void sameMapAndTimestampSameSignChangedValueOtherSignOrderByParity() throws Exception {
        TokenManager.getInstance().setToken("tk");
        for (int parity = 0; parity < 2; parity++) {
            List<Map> s = signAt(parity, mobile("13800000000"), mobile("13800000000"), mobile("13800000001"));
            // Copying into a TreeMap compares entries regardless of map type; the first two signed
            // maps must match in every entry, sign included.
            Map<String, Object> m = new TreeMap<>(s.get(0));
            assertEquals(m, s.get(1));
            assertNotEquals(m.get("sign"), s.get(2).get("sign"));
            assertEquals("tk", m.get("token"));
            assertTrue(m.get("randomId").toString().startsWith(m.get("timeStamp").toString()));
            String sign = (String) m.remove("sign");
            // The sign is the MD5 of MapSortUtils.sort over the other entries, with true on odd
            // seconds and randomId passed as the third argument.
            assertEquals(MD5Utils.md5(MapSortUtils.sort(m, parity == 1, (String) m.get("randomId"))), sign);
        }
    }

    @Test
    public void commonUpJsonSendsSameEntriesInBodyAndParamsHeader() throws Exception {
        List<String> bodies = new ArrayList<>();
        List<Headers> headers = new ArrayList<>();
        // Port 0 lets the system choose a free port; the handler stores headers and body and
        // replies 200 with no body.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            headers.add(ex.getRequestHeaders());
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        http.start();
        TokenManager.getInstance().setToken("");
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/echo";
        // A map with one mobile, then null; the null case must still carry the signing fields.
        for (Map<String, Object> map : Arrays.asList(mobile("13800000000"), null)) {
            boolean[] done = new boolean[1];
            HttpManager.post(url).commonUpJson(map).execute(new SimpleCallBack<String>() {
                @Override public void onSuccess(String s) { done[0] = true; }

                @Override public void onError(ApiException e) { done[0] = true; }
            });
            // Either callback ends the wait, since only what was sent gets checked.
            assertTrue(idleUntil(() -> done[0]));
        }
        http.stop(0);
        for (int i = 0; i < 2; i++) {
            Map<String, String> header = new TreeMap<>();
            // The params header holds comma-separated key:value pairs, each split at its first
            // colon so a value may contain colons.
            for (String entry : headers.get(i).getFirst("params").split(",")) header.put(entry.split(":", 2)[0], entry.split(":", 2)[1]);
            assertEquals(new Gson().fromJson(bodies.get(i), TreeMap.class), header);
            // Even with an empty token, the token key appears in both header and body.
            assertEquals(i == 0 ? "[mobile, randomId, sign, timeStamp, token]" : "[randomId, sign, timeStamp, token]", header.keySet().toString());
            assertTrue(headers.get(i).getFirst("randomId").startsWith(headers.get(i).getFirst("timeStamp")));
        }
    }

    @Test
    public void interceptorAddsTimestampAndRandomIdAndTokenOnlyWhenNotEmpty() {
        TokenManager.getInstance().setToken("");
        // With an empty token, dynamic adds only randomId and timeStamp; with tk, it adds the
        // token too.
        assertEquals("[randomId, timeStamp]", new CustomSignInterceptor().dynamic(new TreeMap<>()).keySet().toString());
        TokenManager.getInstance().setToken("tk");
        assertEquals("tk", new CustomSignInterceptor().dynamic(new TreeMap<>()).get("token"));
    }
}
