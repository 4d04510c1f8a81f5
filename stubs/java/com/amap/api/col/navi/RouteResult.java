// Plain stand-in for the AMap navigation SDK: a parsed route reply.
package com.amap.api.col.navi;

public class RouteResult {
    String sortRuleWeights;

    public String getSortRuleWeights() {
        return sortRuleWeights;
    }
}
