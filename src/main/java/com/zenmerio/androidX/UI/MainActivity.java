/*
 * Runs the main screen: a three-tab bar swaps the home, order and "my" fragments in R.id.ll_main,
 * and the screen opens and closes the worker's online session. initView asks for location
 * permissions, posts the online status, builds the tabs and opens the system location settings
 * when GPS is off. initData fetches the user's review record, copies its fields into the
 * ParamManager singleton and passes the state to the home fragment, or sends the user to identity
 * authentication. Once permission is granted, a one-shot location fix stores coordinates and city
 * in ParamManager and forwards the city to a registered LocationListener. onDestroy posts an end
 * time to close the session and releases the location client.
 */
package com.zenmerio.androidX.UI;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.UserInfoBean;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.fragment.HomeFragment;
import com.zenmerio.androidX.UI.fragment.MyFragment;
import com.zenmerio.androidX.UI.fragment.OrderFragment;
import com.zenmerio.androidX.UI.fragment.UserInfoFragment;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.other.LocationListener;
import com.zenmerio.androidX.other.MyCallBack;
import com.zenmerio.androidX.other.MySimpleCallBack;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */
public class MainActivity
        extends BaseActivity
        implements TabLayout.OnTabSelectedListener, AMapLocationListener, MySimpleCallBack {

    @Bind(R.id.tb_main)
    TabLayout tbMain;
    /**
     * Created once in initTabLayout; onTabSelected needs it, so the tabs must not be selected
     * before that assignment.
     */
    private FragmentManager manager;
    /**
     * Replaced by a new transaction on every tab selection and committed at the end of
     * onTabSelected; it is never reused after commit.
     */
    private FragmentTransaction transaction;

    /**
     * Each fragment is created lazily the first time its tab is selected and then kept, so it
     * keeps its state while hidden.
     */
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private OrderFragment orderFragment;
    private UserInfoFragment userInfoFragment;
    public int user_state = -1;//0 审核中 1 已通过 2 审核失败 -1 未填写信息
    public static final int ONLINE = 0;
    public static final int OUTLINE = 1;

    /**
     * Receives the city from onLocationChanged; set through setmLocationListener, and a later call
     * replaces the earlier listener.
     */
    private LocationListener locationListener;
    /**
     * Stays null unless permission was granted and a location provider was enabled, which is why
     * onDestroy checks it.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        initPermission();

        initLine();
        initTabLayout();
        /*判断是否开启GPS*/
        if (!checkGpsIsOpen()) {
            // The permission request above runs asynchronously, so the settings screen can open
            // while the permission dialog is still pending.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Used below Android Q, where all three entries go in a single request and one grant starts
     * location.
     */
    String[] permission9 = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Used on Android Q (API 29) and above, where background location (the last entry) must be
     * asked for separately, after the foreground ones: Android 11 refuses a request holding both.
     * Storage write is not in this set.
     */
    String[] permission10 = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};


    public void initPermission() {

        // Both branches start location only when the location permissions are granted; a denial
        // only shows a toast, so mLocationClient stays null and no city callback ever fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AndPermission.with(this)
                    .runtime()
                    .permission(permission10[0], permission10[1])
                    .onGranted(permissions -> {
                        initLocation();
                        // The background request has no grant or deny handler; initLocation has
                        // already run on the line above, so its result does not affect the fix.
                        AndPermission.with(this).runtime().permission(permission10[2]).start();
                    })
                    .onDenied(permissions -> {
                        MyToast.show("权限不足，请去手机设置界面打开权限");
                    }).start();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(permission9)
                    .onGranted(permissions -> {
                        initLocation();
                    })
                    .onDenied(permissions -> {
                        MyToast.show("权限不足，请去手机设置界面打开权限");
                    }).start();
        }


    }

    @Override
    public void initData() {
//        获取用户信息，是否审核通过
        Map<String, Object> map = new HashMap<>();
        // The request body is the single JSON field skillType with value 0.
        map.put("skillType", 0);
        HttpManager.post("/app/custom/userSkillDetail")
                .commonUpJson(map)
                .execute(new MyCallBack<String>(MainActivity.this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: pageHome" + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "onSuccess: pageHome" + data);
                        // An empty body or a code other than success changes nothing, so
                        // user_state stays at its earlier value, -1 on first load.
                        if (!TextUtils.isEmpty(data)) {
                            UserInfoBean userInfoBean = new Gson().fromJson(data, UserInfoBean.class);
                            if (userInfoBean.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                if (userInfoBean.getData() != null) {
                                    // Statuses 0, 1 and 2 are copied into user_state and
                                    // ParamManager. Status 5 opens identity authentication with
                                    // closeType 1 and finishes this screen. Any other value leaves
                                    // user_state unchanged, and the profile fields below are still
                                    // stored in every case.
                                    if (userInfoBean.getData().getCheckStatus() == 0) {
                                        user_state = 0;
                                        ParamManager.getInstance().setAuditState(user_state);

                                    } else if (userInfoBean.getData().getCheckStatus() == 1) {
                                        user_state = 1;
                                        ParamManager.getInstance().setAuditState(user_state);

                                    } else if (userInfoBean.getData().getCheckStatus() == 2) {
                                        user_state = 2;
                                        ParamManager.getInstance().setAuditState(user_state);

                                    } else if (userInfoBean.getData().getCheckStatus() == 5) {
                                        Intent intent = new Intent(MainActivity.this, IdentityAuthActivity.class);
                                        intent.putExtra("closeType",1);
                                        startActivity(intent);
                                        finish();
                                    }
                                    // Each profile field is written only when it is non-empty, so
                                    // a blank value from the server keeps whatever ParamManager
                                    // already holds.
                                    if (!TextUtils.isEmpty(userInfoBean.getData().getUserName())) {
                                        ParamManager.getInstance().setUsername(userInfoBean.getData().getUserName());
                                    }
                                    if (!TextUtils.isEmpty(userInfoBean.getData().getCommonAddress())) {
                                        ParamManager.getInstance().setAddress(userInfoBean.getData().getCommonAddress());
                                    }
                                    if (!TextUtils.isEmpty(userInfoBean.getData().getIdcardFrontImg())) {
                                        ParamManager.getInstance().setFront_image(userInfoBean.getData().getIdcardFrontImg());
                                    }
                                    if (!TextUtils.isEmpty(userInfoBean.getData().getIdcardBackImg())) {
                                        ParamManager.getInstance().setBack_image(userInfoBean.getData().getIdcardBackImg());
                                    }
                                    if (!TextUtils.isEmpty(userInfoBean.getData().getIdcardHandImg())) {
                                        ParamManager.getInstance().setHand_image(userInfoBean.getData().getIdcardHandImg());
                                    }
                                    // A skill type of -1 is skipped; any other value, including 0,
                                    // is stored.
                                    if (userInfoBean.getData().getSkillType() != -1) {
                                        ParamManager.getInstance().setRepair_type(userInfoBean.getData().getSkillType());
                                    }
                                    // homeFragment exists here only because adding the first tab
                                    // in initTabLayout selected it and created the fragment.
                                    homeFragment.setUserState(user_state);

                                } else {
                                    // CLEAR_TASK together with NEW_TASK removes every activity in
                                    // the task, this one included, so no finish call is needed in
                                    // this branch.
                                    Intent intent = new Intent(MainActivity.this, IdentityAuthActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }

                            }
                        }


                    }
                });
    }

    @Override
    public void initListener() {

    }

    private void initLocation() {

        // Location starts when either the GPS or the network provider is enabled; when both are
        // off, only a toast is shown and mLocationClient stays null.
        if (!isLocServiceEnable(this)) {
            MyToast.show("请打开手机定位");
        } else {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);
            // 初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // Address data is requested so that the result carries the city read in
            // onLocationChanged.
            mLocationOption.setNeedAddress(true);

            // Asks for a single fix, so onLocationChanged runs once for each startLocation call
            // rather than repeatedly.
            mLocationOption.setOnceLocation(true);

            mLocationOption.setWifiScan(true);

            // Mock locations are rejected.
            mLocationOption.setMockEnable(false);

            mLocationOption.setInterval(2000);

            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();
        }

    }


    /**
     * The MySimpleCallBack methods are empty here; this screen takes no action on them.
     */
    @Override
    public void onSuccess(String data) {


    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Posts onlineStatus ONLINE (0) when the screen starts.
     */
    public void initLine() {
        Map<String, Object> map = new HashMap<>();
        map.put("onlineStatus", ONLINE);
        HttpManager.post("/employer/order/updateOnlineState")
                .commonUpJson(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: online" + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "onSuccess: online" + data);
                        // Only an empty response body is treated as success and shows the toast; a
                        // non-empty body is just logged.
                        if (TextUtils.isEmpty(data)) {
                            MyToast.show("上线成功");
                        }
                    }
                });
    }

    public void initTabLayout() {
        // The listener is added before any tab. Adding the first tab to an empty TabLayout selects
        // it, which runs onTabSelected and creates and shows homeFragment.
        tbMain.addOnTabSelectedListener(this);
        manager = getSupportFragmentManager();
        //设置tab 自定义view
        View tabHome = LayoutInflater.from(this).inflate(R.layout.tab_home, null, false);
        View tabOrder = LayoutInflater.from(this).inflate(R.layout.tab_order, null, false);
        View tabMy = LayoutInflater.from(this).inflate(R.layout.tab_my, null, false);

        tbMain.addTab(tbMain.newTab().setCustomView(tabHome));
        tbMain.addTab(tbMain.newTab().setCustomView(tabOrder));
        tbMain.addTab(tbMain.newTab().setCustomView(tabMy));


    }

    /**
     * Hides the other fragments, then adds the chosen one on its first selection or shows it after
     * that. Example: from home, picking order creates and adds orderFragment and hides
     * homeFragment. Picking home again shows homeFragment and hides orderFragment, without
     * re-creating either one.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        transaction = manager.beginTransaction();
        switch (tab.getPosition()) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                if (orderFragment != null && !orderFragment.isHidden()) {
                    transaction.hide(orderFragment);
                }
                if (myFragment != null && !myFragment.isHidden()) {
                    transaction.hide(myFragment);
                }

                if (!homeFragment.isAdded()) {
                    transaction.add(R.id.ll_main, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                }
                if (homeFragment != null && !homeFragment.isHidden()) {
                    transaction.hide(homeFragment);
                }
                if (myFragment != null && !myFragment.isHidden()) {
                    transaction.hide(myFragment);
                }

                if (!orderFragment.isAdded()) {
                    transaction.add(R.id.ll_main, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 2:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                if (homeFragment != null && !homeFragment.isHidden()) {
                    transaction.hide(homeFragment);
                }
                if (orderFragment != null && !orderFragment.isHidden()) {
                    transaction.hide(orderFragment);
                }

                if (!myFragment.isAdded()) {
                    transaction.add(R.id.ll_main, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
            // With three tabs only positions 0 to 2 occur; this branch behaves like the home case.
            default:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                if (orderFragment != null && !orderFragment.isHidden()) {
                    transaction.hide(orderFragment);
                }
                if (myFragment != null && !myFragment.isHidden()) {
                    transaction.hide(myFragment);
                }

                if (!homeFragment.isAdded()) {
                    transaction.add(R.id.ll_main, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;

        }
        // Commits even after the activity state has been saved; if the activity is restored later,
        // this change can be lost instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unselect and reselect need no work, because onTabSelected already hides the other fragments.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // Sends the current time as the offline end time, unless the screen is only recreated for
        // a configuration change. The request is fired after super.onDestroy, so its toast may
        // show once the screen is gone.
        if (!isChangingConfigurations()) outLine();
        // Stops and releases the location client only if initLocation created it.
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /**
     * Posts the current time, formatted by DateUtils for the server, as endDate.
     */
    public void outLine() {
        Map<String, Object> map = new HashMap<>();
        map.put("endDate", DateUtils.getSeverFormatCurTime());
        HttpManager.post("/employer/order/getUserOnlineTime")
                .commonUpJson(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "onSuccess: outline" + data);
                        // As in initLine, only an empty body counts as success and shows the
                        // toast.
                        if (TextUtils.isEmpty(data)) {
                            MyToast.show("下线成功");
                        }
                    }
                });
    }

    /**
     * Holds a single listener; passing null stops the city forwarding in onLocationChanged.
     */
    public void setmLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {

        Log.i(TAG, "onLocationChanged: latitude : " + aMapLocation.getLatitude() + "longitude : " + aMapLocation.getLongitude());
        Log.i(TAG, "onLocationChanged: " + new Date());
        // A zero coordinate is treated as missing, so it never overwrites a stored value. Example:
        // latitude 0.0 with longitude 116.4 stores only the longitude.
        if (aMapLocation.getLatitude() != 0.0) {
            ParamManager.getInstance().setCalcuLat(aMapLocation.getLatitude());
        }
        if (aMapLocation.getLongitude() != 0.0) {
            ParamManager.getInstance().setCalcuLon(aMapLocation.getLongitude());
        }

        if (aMapLocation.getCity() != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
            ParamManager.getInstance().setCity(aMapLocation.getCity());
            // locationListener is null until the home tab has waited for a city; a city arriving
            // before that is found by the tab in ParamManager.
            if (locationListener != null) locationListener.cityCallBack(aMapLocation.getCity());
        }


    }

    /**
     * 判定位置服务是否可用
     *
     * @return true可以，否则不可。
     */
    public static boolean isLocServiceEnable(Context context) {
        // Returns true when either provider is on. Example: GPS off and network on gives true.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * GPS是否打开
     */
    private boolean checkGpsIsOpen() {
        // Checks GPS alone, unlike isLocServiceEnable. With GPS off and network location on,
        // initView still opens the settings screen even though location can start.
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
