// Plain stand-in for the AMap navigation SDK: reads route replies; a missing reply is error 2 and parses to nothing.
package com.amap.api.col.navi;

import java.util.List;
import java.util.Map;

public final class RouteParser {
    public static RouteResult parseResult(NetResponse response) {
        return null;
    }

    public static int parseRouteError(String url, NetResponse response) {
        return response == null ? 2 : 0;
    }

    public static int parseGatewayError(String url, NetResponse response) {
        return response == null ? 2 : 0;
    }

    public static int parseOnlineCarHailingError(String url, Map<String, List<String>> headers, RouteResult result) {
        return result == null ? 2 : 0;
    }
}
