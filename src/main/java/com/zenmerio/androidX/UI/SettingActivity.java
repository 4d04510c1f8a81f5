/*
 * Shows the settings screen: a title, the cached-data size, and entries for about, clearing the
 * cache, a dialog built from activity_pro, and logging out. ButterKnife injects the views in
 * onCreate. All click handling goes through onViewClicked, which switches on the clicked view's
 * id. Logging out sends a request to the server, then clears the stored token and opens the login
 * screen in a fresh task without waiting for the reply.
 */
package com.zenmerio.androidX.UI;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.Bean.CommonResult;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.user.LoginActivity;
import com.zenmerio.androidX.Untils.CacheUtil;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Untils.SPUtils;
import com.zenmerio.androidX.Window.MyDialog;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.other.MyCallBack;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_head_news)
    LinearLayout llHeadNews;
    @Bind(R.id.ll_head_normal_news)
    LinearLayout llHeadNormalNews;
    @Bind(R.id.ll_setting_about)
    LinearLayout llSettingAbout;
    @Bind(R.id.ll_setting_clear)
    LinearLayout llSettingClear;
    @Bind(R.id.tv_setting_clear)
    TextView tvSettingClear;
    @Bind(R.id.btn_outLogin)
    Button btnOutLogin;
    @Bind(R.id.ll_setting_pro)
    LinearLayout llSettingPro;
    AlertDialog dialog_tip;


    /**
     * Writes to the bound tvTitle and tvSettingClear, so ButterKnife.bind must already have filled
     * those fields.
     */
    @Override
    public void initView() {
        tvTitle.setText("设置");
        getCacheData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and registers the click handlers through the generated
        // SettingActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Lists the same six ids that receive listeners in the generated binder. Tapping the title
     * reaches an empty case and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_title, R.id.ll_setting_about, R.id.ll_setting_clear, R.id.btn_outLogin, R.id.ll_setting_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_outLogin:
                outLogin();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.ll_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            //清理缓存
            case R.id.ll_setting_clear:
                clearData();
                break;
            case R.id.ll_setting_pro:
                // Each tap inflates a fresh layout and builds a new dialog, overwriting
                // dialog_tip, so the close handler acts on the most recently shown dialog.
                View contentView_pro = LayoutInflater.from(this).inflate(R.layout.activity_pro, null);
                dialog_tip = new MyDialog(this).showDialog(true, contentView_pro, true);
                dialog_tip.show();
                LinearLayout ll_pro_close = (LinearLayout) contentView_pro.findViewById(R.id.ll_pro_close);
                ll_pro_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The null and isShowing checks stop a repeated close tap, or a tap after
                        // the dialog is gone, from dismissing it again.
                        if ((dialog_tip != null && dialog_tip.isShowing())) {
                            dialog_tip.dismiss();
                        }
                    }
                });
                break;
        }
    }

    public void clearData() {
        CacheUtil.clearAllCache(this);
        MyToast.show("缓存已清理");
        // Blanks the size label instead of recomputing it, matching how getCacheData shows an
        // empty label for a zero size.
        tvSettingClear.setText("");
    }

    public void getCacheData() {
        try {
            // The size is compared as text. Exactly "0k" gives an empty label, and any other value
            // is shown as returned. An exception while computing the size only prints its stack
            // trace and leaves the label unchanged.
            if (CacheUtil.getTotalCacheSize(this).equals("0k")) {
                tvSettingClear.setText("");
            } else {
                tvSettingClear.setText(CacheUtil.getTotalCacheSize(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void outLogin() {
        // The request is asynchronous, and the token is cleared and the login screen opened right
        // after it is sent. Local logout therefore happens even if the server call fails.
        HttpManager.post("/custom/user/logout").commonUpJson(null).execute(new MyCallBack<String>(this) {
            @Override
            public void onError(ApiException e) {
                MyToast.show(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                Log.i(SettingActivity.this.TAG, "onSuccess: " + response);
                // An empty body produces no toast; only a parsed code equal to HTTP_SUCESS shows
                // the logged-out message.
                if (!TextUtils.isEmpty(response)) {
                    CommonResult commonResult = new Gson().fromJson(response, CommonResult.class);
                    if (commonResult.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                        MyToast.show("已退出登录");
                    }
                }
            }
        });
        SPUtils.getInstance().put("APPTOKEN", "");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every existing activity in the task, including
        // this one, so the user cannot go back into the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
