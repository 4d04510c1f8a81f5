/*
 * Builds the signed parameter map sent with each request and groups the shared constants: field
 * names, result codes and path strings. sortByMap copies the caller's parameters into a map from
 * MapSortUtils. It adds a timestamp, a random id and the current token, then signs the whole map
 * with an MD5 digest. CustomPostRequest calls it before writing the JSON body and the "params"
 * header. The nested classes hold only constants; their field names match the keys that sortByMap
 * writes.
 */
package com.zenmerio.androidX.http;

import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.MD5Utils;
import com.zenmerio.androidX.Untils.MapSortUtils;
import com.zenmerio.androidX.Untils.MathUtils;
import com.zenmerio.androidX.other.TokenManager;

import java.util.Map;

public class ComParamContact {

    //排序请求参数
    public static Map sortByMap(Map<String, Object> params){
        // The map comes from MapSortUtils.sortMap, so its key order is what both the sign
        // computation and the header loop in CustomPostRequest iterate over.
        Map mapTemp= MapSortUtils.sortMap();
        // params must not be null, since isEmpty is called on it; CustomPostRequest replaces null
        // with an empty HashMap first.
        if (!params.isEmpty()) {
            mapTemp.putAll(params);
        }
        String timeStamp = DateUtils.getCurTime();
        long random = MathUtils.randomN();
        // These puts come after putAll, so a caller entry named timeStamp, randomId or token is
        // overwritten.
        mapTemp.put(Common.TIMESTAMP, timeStamp);
        // String concatenation, not addition: timeStamp "12345" with random 67 gives randomId
        // "1234567".
        mapTemp.put(Common.RANDOMID,timeStamp+random);
        mapTemp.put(Common.TOKEN, TokenManager.getInstance().getToken());

        // Integer.valueOf receives the char's code, not its digit; digit codes 48 to 57 keep the
        // digit's parity, so "12345" ends in '5' (53), 53 % 2 = 1 and bsign is true.
        boolean bsign = (Integer.valueOf(timeStamp.charAt(timeStamp.length() - 1)) % 2 > 0);
        // The sign is put last, so it is not part of its own input; its input covers the caller's
        // fields plus timestamp, randomId and token, and uses bsign and the randomId value.
        mapTemp.put(Common.SIGN, MD5Utils.md5(MapSortUtils.sort(mapTemp, bsign,(timeStamp+random))));
        return mapTemp;
    }


    //公共参数+状态码信息
    public static final class Common {
        public static final String TIMESTAMP = "timeStamp";
        public static final String RANDOMID="randomId";
        public static final String TOKEN="token";
        public static final String SIGN="sign";
    }
    /**
     * Numeric result codes, with names for missing, expired or refresh-expired tokens, timestamp
     * and sign errors, an unbound device and login on another phone.
     */
    public static final class Code {
        public static final int HTTP_SUCESS = 0;
        public static final int NO_ACCESS_TOKEN = 100010100;//无效（没有）授权码
        public static final int ACCESS_TOKEN_EXPIRED = 100010101;//授权码过期
        public static final int REFRESH_TOKEN_EXPIRED = 100010102;//刷新授权码过期
        public static final int TIMESTAMP_ERROR = 100010104;//时间戳错误
        public static final int ERROR_SIGN = 100010105;//签名错误
        public static final int DEVICE_NO_BIND =100022001;
        public static final int OTHER_PHONE_LOGINED =100021006;
    }
    //token相关
    public static final class Token {
        /**
         * Token refresh path and the authToken field name.
         */
        public static final String PATH = "/v1/account/token/refresh";
        public static final String AUTH_TOKEN = "authToken";
    }
    //版本相关
    public static final class APP {
        /**
         * Field names for the app type and version values.
         */
        public static final String apptype = "apptype";
        public static final String version = "version";
    }
    //用户登录相关
    public static final class Login{
        public static final String USER_LOGIN = "/custom/user/login";
        public static final String USER_REGISTER = "/custom/user/register";
        public static final String USER_SENDMSG = "/custom/user/sendMsg";
    }


    //user相关
    public static final class user{
        public static final String USER = "";
        public static final String ONLINE_STATE = "/employer/order/updateOnlineState";
        public static final String OUTLINE = "/employer/order/getUserOnlineTime";
        public static final String COMMIT_USERINFO = "/app/custom/submitUserSkillInfo";
        public static final String EDIT_USERINFO = "/app/custom/editUserSkillInfo";
        public static final String OUT_LOGIN = "/custom/user/logout";

    }

    //order相关
    public static final class order{
        public static final String ORDER_DETAIL = "/employer/order/orderDetail";
        public static final String ORDER_HANDED = "/employer/order/employerReceiveOrder";
        public static final String ORDER_CHANEG_STATE = "/custom/order/updateOrderState";
        public static final String COMMIT_ADDRESS = "";
        public static final String COMMIT_DESCRIPTION= "";

    }
    //page相关
    public static final class page{
        /**商家：获取自己接单列表，用户：获取指定商家接单列表**/
        public static final String PAGE_HOME_ORDER = "/employer/order/hallOrderList";
        /**商家：获取商家自己的信息，用户：获取指定商家的信息**/
        public static final String PAGE_HOME = "/app/custom/userSkillDetail";
        /**获取我的订单列表**/
        public static final String PAGE_MY_ORDER = "/employer/order/myOrderList";
        /**获取客服服务信息**/
        public static final String PAGE_CUSTOM= "/employer/order/getCustomService";

    }

    //file相关
    public static final class file{
        public static final String UPLOAD_FILE = "/app/custom/uploadFileOrImg";
    }
}
