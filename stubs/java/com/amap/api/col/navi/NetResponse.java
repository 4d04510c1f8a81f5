// Plain stand-in for the AMap navigation SDK: an HTTP reply (never produced here: no map server answers).
package com.amap.api.col.navi;

import java.util.List;
import java.util.Map;

public class NetResponse {
    public byte[] data;
    public Map<String, List<String>> headers;
}
