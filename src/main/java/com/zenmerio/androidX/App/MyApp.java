/*
 * Sets up the application process. A static block registers default pull-to-refresh header and
 * footer creators. onCreate stores the instance and runs initAction, which sets up lifecycle
 * tracking, shared parameters, the stored token and preferences, logging, updates, toasts, HTTP
 * and MTA statistics in a fixed order. The lifecycle callbacks count started activities; when that
 * count falls to zero, or MainActivity is destroyed while others are still started, closeApp posts
 * the current time to the online-time endpoint. Static fields hold values that other classes read,
 * such as token, mobile and the request queue.
 */
package com.zenmerio.androidX.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.LogUtils;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Untils.SPUtils;
import com.zenmerio.androidX.Untils.UpdateUtils;
import com.zenmerio.androidX.Untils.Utils;
import com.zenmerio.androidX.http.APIConstant;
import com.zenmerio.androidX.http.CustomSignInterceptor;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.other.TokenManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

public class MyApp extends Application {
    /**
     * Created minus destroyed activities; it is only logged, and no decision reads it.
     */
    private int livedActivityCount;
    static {
        /**设置全局默认配置（优先级最低，会被其他设置覆盖）*/
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                // A header built by this creator also calls autoRefresh, so each layout that falls
                // back to this default starts a refresh as soon as its header is built.
                layout.autoRefresh();
                return new ClassicsHeader(context);//更换为经典刷新头部
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Default footer for layouts that set none, with its icons drawn at size 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private static final String TAG = "MyApp";
    private int appCount;//==>> background check
    private boolean isRunInBackground = false;

    public class outLineHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LEAVE_APP:
                    break;
                case CLOSE_APP:
                    break;
            }
        }
    }

    /**
     * Assigned in initCommonConstants, so it is null until onCreate has run initAction.
     */
    public static SharedPreferences sp;
    /**
     * After startup it holds the stored authToken, or an empty string when none is stored;
     * setToken replaces it without changing the stored value or TokenManager.
     */
    public static String token;
    /**
     * One Volley queue for the whole process, created in initCommonConstants.
     */
    public static RequestQueue queue;

    public static UpdateUtils updateUtils;
    public static String mobile;
    /**
     * Boxed Boolean read from the quickPay preference, false if absent; it is null before startup,
     * so unboxing it that early throws.
     */
    public static Boolean quickpaySwitch;
    public static boolean isActivity;//activity的标记
    /**
     * Set at the start of onCreate, so anything run from initAction can reach this object through
     * getInstance.
     */
    public static MyApp instance;

    public static boolean isIsActivity() {
        return isActivity;
    }

    public static void setIsActivity(boolean isActivity) {
        MyApp.isActivity = isActivity;
    }


    /**
     * Codes that outLineHandler switches on.
     */
    private static final int LEAVE_APP = 0;
    private static final int CLOSE_APP = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(getApplicationContext());
        initAction();
    }

    /**
     * 检查app是否到后台
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                livedActivityCount++;
                Log.i(TAG, "onActivityCreated: " + livedActivityCount);

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // appCount counts activities started but not yet stopped. Android starts the next
                // activity before it stops the one being replaced, so moving from A to B takes the
                // count 1, 2, 1 and never reaches zero.
                appCount++;
                Log.i(TAG, "onActivityStarted: " + appCount);
                Log.i(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: one activity is visible and the user presses Home, so the count goes
                // from 1 to 0 and leaveApp runs.
                appCount--;
                Log.i(TAG, "onActivityStopped: " + activity.getClass().getSimpleName() + appCount);
                // The last visible activity has stopped, so the app counts as left and the
                // online-time request is sent; a configuration change (rotation) is no leaving.
                if (appCount == 0 && !activity.isChangingConfigurations()) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only logged; unlike appCount it has no effect on the request.
                livedActivityCount--;
                Log.i(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName() + livedActivityCount);
                // Destroying MainActivity also sends the online-time request, unless leaving the
                // app (appCount 0) has sent it already or it is only recreated for a configuration change.
                if (activity instanceof MainActivity && appCount > 0 && !activity.isChangingConfigurations()) {
                    closeApp(activity);
                }
            }
        });

    }

    /**
     * Clears the background flag and logs; nothing else happens on return to the app.
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
        Log.i(TAG, "back2App: ");
    }

    /**
     * Leaving the app and closing it send the same request through closeApp.
     */
    private void leaveApp(Activity activity) {
        closeApp(activity);
    }

    /**
     * Builds a map whose only key, endDate, holds the current time from DateUtils, posts it as
     * JSON to the online-time endpoint and returns at once; the outcome arrives later in the
     * callbacks.
     */
    public void closeApp(Activity activity) {
        Log.i(TAG, "closeApp: ");
        Map<String, Object> map = new HashMap<>();
        map.put("endDate", DateUtils.getSeverFormatCurTime());
        HttpManager.post("/employer/order/getUserOnlineTime")
               .commonUpJson(map)
               .execute(new SimpleCallBack<String>() {
                   @Override
                   public void onSuccess(String onlineInfo) {
                       Log.i(TAG, "onSuccess: outline" + onlineInfo);
                       // A toast appears only for an empty reply; any non-empty reply is only
                       // logged.
                       if (TextUtils.isEmpty(onlineInfo)) {
                           MyToast.show("下线成功");
                       }
                   }
                   @Override
                   public void onError(ApiException e) {
                       // Gson turns the error into JSON for the log only; the request is not
                       // repeated.
                       Log.i(TAG, "onError: " + new Gson().toJson(e));
                   }
               });
    }


    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Order matters: the lifecycle callbacks are registered first, ParamManager exists before the
     * later steps, and initCommonConstants loads the token before initNetConfig reads it through
     * getToken.
     */
    public void initAction() {
        initBackgroundCallBack();
        initManager();
        initCommonConstants();
        initLog();
        initUpdate();
        initToast();
        initNetConfig();
        initMTA();
    }

    public void initManager() {
        ParamManager.init();
    }

    public void initNetConfig() {
        EasyHttp.init(this);
        // getToken returns the value set by initCommonConstants, which ran earlier in initAction.
        initHttpSetting(getToken());
    }

    /**
     * Sets the global EasyHttp defaults: the base URL from APIConstant, debug output off, a
     * connect timeout of 60 * 1000 = 60000 ms, zero retries so a failed request is tried once, no
     * cache, an appToken header and CustomSignInterceptor. The header carries whatever SPUtils
     * holds under APPTOKEN at the moment of the call.
     */
    public static void initHttpSetting(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("appToken", SPUtils.getInstance().getString("APPTOKEN"));
        Log.i(TAG, "initNetConfig: ");
        EasyHttp.getInstance()
               //可以全局统一设置全局URL
               .setBaseUrl(APIConstant.getBaseUrl())
               //打开该调试开关并设置TAG,不需要就不要加入该行
               // 最后的true表示是否打印内部异常，一般打开方便调试错误
               .debug("====HTTP====", false)
               .setConnectTimeout(60 * 1000L)//全局的连接超时时间
               //可以全局统一设置超时重连次数,默认为三次,那么最差的情况会请求4次(一次原始请求,三次重连请求),不需要可以设置为0,这里我设置为0
               .setRetryCount(0)//如果不想让框架进行重连,那么就传 0
               //缓存策略，不使用缓存
               .setCacheMode(CacheMode.NO_CACHE)
               //可以添加多个公共请求参数
               .addCommonHeaders(headers)
               .addInterceptor(new CustomSignInterceptor());

    }

    private void initToast() {
        MyToast.init(this);
    }

    private void initUpdate() {
        // Kept in a static field so other classes can reach the update helper.
        updateUtils = new UpdateUtils(this);

    }

    private void initCommonConstants() {
        Context context = getApplicationContext();
        // Private preferences file, read here only for the quickPay value.
        sp = getSharedPreferences("xx", MODE_PRIVATE);
        token = "";
        String saveToken = SPUtils.getInstance().getString("authToken");
        if (!TextUtils.isEmpty(saveToken)) {
            token = saveToken;
        }
        // TokenManager receives the value exactly as read, even when it is empty, while token
        // falls back to an empty string in that case.
        TokenManager.getInstance().setToken(saveToken);


        quickpaySwitch = sp.getBoolean("quickPay", false);
        queue = Volley.newRequestQueue(context);
    }

    private void initLog() {
        LogUtils.init();
    }

    /**
     * Runs last in initAction, so MTA's lifecycle callbacks are registered after those from
     * initBackgroundCallBack and run after them for each event.
     */
    public void initMTA() {
        //开启MTA的debug开关
        StatConfig.setDebugEnable(true);
        //开始应用时长和页面path自动统计
        StatService.registerActivityLifecycleCallbacks(this);
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        MyApp.mobile = mobile;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Changes only this field; the header built by initHttpSetting is not rebuilt.
     */
    public static void setToken(String Token) {
        token = Token;
    }

    /**
     * Only logs: Android does not call onTerminate on real devices, so cleanup placed here would
     * not run there.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i(TAG, "onTerminate: ");
    }
}
