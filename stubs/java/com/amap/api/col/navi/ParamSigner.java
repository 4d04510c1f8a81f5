// Plain stand-in for the AMap navigation SDK: query parameters as "k=v&..." sorted by key.
package com.amap.api.col.navi;

import java.util.Map;
import java.util.TreeMap;

public final class ParamSigner {
    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
