/*
 * Holds a response callback passed at construction, and the Context and ImageView that refreshImg
 * records on the instance for later use.
 */
package com.zenmerio.androidX.Untils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 描述：验证码工具类
 */
public class CaptchaUtils {
    private ImageView imageView;
    private ICaptchResponse response;
    private Context mContext;

    public CaptchaUtils() {

    }

    public CaptchaUtils(ICaptchResponse response) {
        this.response = response;
    }

    /**
     * 保存当前上下文和目标ImageView
     *
     * @param context   : 当前上下文
     * @param imageView : 目标ImageView
     */
    public void refreshImg(Context context, final ImageView imageView, String imgUrl) {

        this.mContext = context;
        this.imageView = imageView;

    }

}
