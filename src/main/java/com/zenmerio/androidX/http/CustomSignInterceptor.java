/*
 * Adds a fresh timestamp, random id and, when present, the current token to the parameters of
 * every request this interceptor handles.
 */
package com.zenmerio.androidX.http;

import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.MathUtils;
import com.zenmerio.androidX.other.TokenManager;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;

import java.util.TreeMap;

public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {

    @Override public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap) {
        String timeStamp = DateUtils.getCurTime();
        dynamicMap.put(ComParamContact.Common.TIMESTAMP, timeStamp);
        dynamicMap.put(ComParamContact.Common.RANDOMID,(timeStamp+ MathUtils.randomN()));

        String token = TokenManager.getInstance().getToken();
        // The token entry is left out while the stored token is an empty string; a null token
        // would throw here.
        if (!token.equals("")) {
            dynamicMap.put(ComParamContact.Common.TOKEN, token);
        }
        return dynamicMap;
    }
}
