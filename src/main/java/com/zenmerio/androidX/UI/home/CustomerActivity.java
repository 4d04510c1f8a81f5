/*
 * Shows a customer-service contact screen. initData posts a request with no parameters, and on a
 * success code turns the returned phone, WeChat and QQ values into CustomBean rows in a
 * RecyclerView, adding each value only when it is non-null. Tapping a row reaches showDialog
 * through the adapter callback. showDialog opens a bottom dialog offering copy for WeChat or QQ,
 * or call and copy for a phone number. The open dialog is kept in myDialog so each button can
 * dismiss it and clear the field. The @Bind views are filled by ButterKnife in onCreate, after
 * super.onCreate.
 */
package com.zenmerio.androidX.UI.home;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.Adapter.CustomAdapter;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.Bean.CustomBean;
import com.zenmerio.androidX.Bean.CustomData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Window.MyDialog;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerActivity extends BaseActivity {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_custom)
    RecyclerView rvCustom;
    /**
     * Created in initView and given to the adapter on the first successful load; rows are only
     * ever appended here.
     */
    private List<CustomBean> customList;
    private CustomAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * Dialog currently shown by showDialog; each button handler dismisses it and sets it to null,
     * and the null check stops a second tap from dismissing it twice.
     */
    private AlertDialog myDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    public void initView() {
        tvTitle.setText("客服");
        customList = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The progress dialog is dismissed in both onError and onSuccess, so it closes however the
        // request ends.
        MProgressDialog.showProgress(this, "加载中...");
        // Nothing is put in the map, so the request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        HttpManager.post("/employer/order/getCustomService").commonUpJson(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                        MProgressDialog.dismissProgress();

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, "onSuccess: " + s);
                        MProgressDialog.dismissProgress();
                        // An empty response skips parsing and leaves the list as it was.
                        if (!TextUtils.isEmpty(s)) {
                            CustomData customData = new Gson().fromJson(s, CustomData.class);
                            // Only a code equal to HTTP_SUCESS fills the list; any other code
                            // leaves the screen empty and shows no message.
                            if (customData.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                // Each contact is added only when present, so the list gets zero
                                // to three rows in phone, WeChat, QQ order; for example, a
                                // response with a mobile and a QQ account but no WeChat gives two
                                // rows, phone then QQ.
                                if (customData.getData().getMobile() != null) {
                                    customList.add(new CustomBean(customData.getData().getMobile(), CustomBean.PH_TYPE));
                                }
                                if (customData.getData().getWechatNo() != null) {
                                    customList.add(new CustomBean(customData.getData().getWechatNo(), CustomBean.WX_TYPE));
                                }
                                if (customData.getData().getQqAccount() != null) {
                                    customList.add(new CustomBean(customData.getData().getQqAccount(), CustomBean.QQ_TYPE));
                                }
                                // The adapter and layout manager are created only on the first
                                // successful load; later loads reuse them.
                                if (adapter == null) {
                                    adapter = new CustomAdapter(customList);
                                    manager = new LinearLayoutManager(CustomerActivity.this);
                                    rvCustom.setAdapter(adapter);
                                    rvCustom.setLayoutManager(manager);
                                }
                                // The callback is set again on every success; the adapter passes a
                                // row's value and type, and the type picks the dialog in
                                // showDialog.
                                adapter.setCallBack(new CustomAdapter.numberCallBack() {
                                    @Override
                                    public void callBack(String number, int type) {

                                        showDialog(number, type);
                                    }
                                });
                            }
                        }

                    }

                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields and attaches the back-row click.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only the back row is routed here; the id check just confirms it.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    public void showDialog(String number, int type) {
        View view = null;
        // QQ and WeChat both use the WeChat layout, with a single copy button; a phone number gets
        // a layout with call and copy buttons.
        switch (type) {
            case CustomBean.QQ_TYPE:
                view = LayoutInflater.from(this).inflate(R.layout.dialog_wx, null);
                view.findViewById(R.id.ll_custom_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(number);
                        if (myDialog != null) {
                            myDialog.dismiss();
                            myDialog = null;
                        }
                    }
                });
                myDialog = new MyDialog(this).showDialog(true, view, Gravity.BOTTOM);
                break;
            case CustomBean.WX_TYPE:
                view = LayoutInflater.from(this).inflate(R.layout.dialog_wx, null);
                view.findViewById(R.id.ll_custom_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(number);
                        if (myDialog != null) {
                            myDialog.dismiss();
                            myDialog = null;
                        }
                    }
                });
                myDialog = new MyDialog(this).showDialog(true, view, Gravity.BOTTOM);
                break;
            case CustomBean.PH_TYPE:
                view = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
                view.findViewById(R.id.ll_custom_call).setOnClickListener(new View.OnClickListener() {
                    // call uses checkSelfPermission, an Activity method available from API 23, so
                    // this handler carries the same requirement.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        call(number);
                        if (myDialog != null) {
                            myDialog.dismiss();
                            myDialog = null;
                        }
                    }
                });
                view.findViewById(R.id.ll_custom_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(number);
                        if (myDialog != null) {
                            myDialog.dismiss();
                            myDialog = null;
                        }
                    }
                });
                myDialog = new MyDialog(CustomerActivity.this).showDialog(true,
                        view, Gravity.BOTTOM
                );
                break;
            default:
                myDialog = new MyDialog(this).showDialog(true, view, Gravity.BOTTOM);
                break;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void call(String number) {
        // The number is turned into a tel: URI; for example, 4001234567 becomes tel:4001234567,
        // which ACTION_CALL dials directly.
        final Uri uri = Uri.parse("tel:" + number);
        // Asks for CALL_PHONE at runtime through AndPermission; the granted branch places the
        // call, and the denied branch shows a toast.
        AndPermission.with(this).runtime().permission(android.Manifest.permission.CALL_PHONE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // The permission is checked again before ACTION_CALL, which needs it; if it is not
                // granted, nothing happens.
                if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL, uri));
                }

            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // 用户不同意权限执行的方法
                MyToast.show("请设置权限后拨打电话");
            }
        }).start();


    }

    public void copy(String number) {
        // Puts the number on the system clipboard as plain text, replacing the previous primary
        // clip. The label wx_phone is used for every contact type.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("wx_phone", number));
        MyToast.show("复制成功");
    }

}
