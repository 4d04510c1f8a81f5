package com.zenmerio.androidX.constance;

/**
 * C and B values overlap: LOGIN_C and REGISTER_C are both 1. Only the request a value is sent with
 * tells them apart.
 */
public class GlobalCode {
    public static final int LOGIN_C=1;//C端登陆状态
    public static final int REGISTER_C=1;//C端注册验证码
    public static final int OUTLOGIN_C=0;//C端退出登陆
    public static final int APPTYPE_C=0;//c端类型
    public static final int MSG_LOGIN=0;//发送验证码登录
    public static final int MSG_REGISTER=1;//注册验证码

    public static final int LOGIN_B=0;//B端
    public static final int REGISTER_B=0;//B端
    public static final int OUTLOGIN_B=1;//B端
    public static final int APPTYPE_B=1;//B端
}
