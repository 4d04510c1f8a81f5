/*
 * Checks the app version with the server and runs a repeating broadcast timer. checkVersion posts
 * the app type and the current version name as JSON. doNewVersionUpdate broadcasts updateAction at
 * once, then one second later starts r, which rebroadcasts and reschedules itself until
 * stopTimeHandler removes it. isNewerVersion compares dotted version names part by part as
 * integers.
 */
package com.zenmerio.androidX.Untils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.toolbox.StringRequest;
import com.zenmerio.androidX.Bean.UpDateBean;
import com.zenmerio.androidX.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查更新
 */
public class UpdateUtils {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and that thread must have one.
     */
    final Handler mHandler = new Handler();
    Runnable r = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setAction(updateAction);
            mContext.sendBroadcast(intent);
            // Reschedules itself so the broadcast repeats every frequency seconds; postDelayed
            // takes milliseconds, so a frequency of 5 becomes 5000.
            mHandler.postDelayed(this, upDateBean.getData().getFrequency() * 1000);
        }
    };
    public static String updateAction = "com.diandiancx.update";
    public UpDateBean upDateBean;
    private StringRequest stringRequest;
    Context mContext;

    public UpdateUtils(Context context) {
        mContext = context;
    }

    public void checkVersion() {
        Map<String,Object> map = new HashMap<>();
        map.put("apptype","1");
        map.put("version", Common.getVerName(mContext));
        HttpManager.post("/custom/user/login").commonUpJson(map).execute(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }


    public void stopTimeHandler() {
        mHandler.removeCallbacks(r);
    }

    private void doNewVersionUpdate() {
        Intent intent = new Intent();
        intent.setAction(updateAction);
        mContext.sendBroadcast(intent);
        mHandler.postDelayed(r, 1000);
    }

    /**
     * 版本名称比较
     *
     * @param versionName1 当前版本号
     * @param versionName2 最新版本号
     * @return versionName2是否大于versionName1
     */
    public static boolean isNewerVersion(String versionName1, String versionName2) {
        if (versionName2 == null || versionName2.equals(""))
            return false;
        String[] versionItemArray1 = versionName1.split("\\.");
        String[] versionItemArray2 = versionName2.split("\\.");

        List<String> list1 = new ArrayList<>();
        for (int n = 0; n < versionItemArray1.length; n++) {
            list1.add(versionItemArray1[n]);
        }
        // Pads the current version with zeros up to the latest version's length, so 1.2 against
        // 1.2.1 becomes 1.2.0 and the third part decides: 1 > 0 gives true.
        for (int n = list1.size(); n < versionItemArray2.length; n++) {
            list1.add("0");
        }

        // Only the latest version's parts are compared, so extra parts in the current version are
        // ignored: 1.2.1 against 1.2 returns false. A non-numeric part makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < versionItemArray2.length; i++) {
            int value1 = Integer.parseInt(list1.get(i));
            int value2 = Integer.parseInt(versionItemArray2[i]);
            if (value2 > value1)
                return true;
            if (value2 < value1)
                return false;
        }
        return false;
    }
}
