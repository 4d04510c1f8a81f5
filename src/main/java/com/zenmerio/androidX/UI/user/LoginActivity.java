/*
 * Runs phone-number login with an SMS verification code. initView shows a consent dialog, and
 * declining it ends the process. Taps on the bound views arrive in onViewClicked, which requests a
 * code (sendMsg), opens registration, submits the login (doLogin) or shows the agreement dialog. A
 * successful code request starts a 60-second MyCount countdown that locks the send button. A
 * successful login saves the token and mobile in preferences and app-wide state before opening the
 * main screen, and onDestroy cancels the timer and dismisses both dialogs.
 */
package com.zenmerio.androidX.UI.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.App.MyApp;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.CommonResult;
import com.zenmerio.androidX.Bean.LoginDataBean;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Untils.SPUtils;
import com.zenmerio.androidX.Window.MyDialog;
import com.zenmerio.androidX.constance.GlobalCode;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.tv_sendMsg)
    TextView tvSendMsg;
    @Bind(R.id.tv_go_register)
    TextView tvGoRegister;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_login_pro)
    TextView tv_login_pro;
    @Bind(R.id.cb_login_pro)
    CheckBox cb_login_pro;
    /**
     * dialog_pro is replaced each time the agreement is opened, so onDestroy can only dismiss the
     * most recent one.
     */
    AlertDialog dialog_pro;
    AlertDialog dialog_tip;
    /**
     * Held so a new code request can cancel the running countdown and onDestroy can stop it.
     */
    private MyCount myCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up required views, so the layout from getLayoutId must already be set; a
        // missing id makes bind throw.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_tip, null);
        // Shown before any login action so the user sees the privacy notice first.
        dialog_tip = new MyDialog(this).showDialog(false, dialogView, true);
        dialog_tip.show();

        Button btn_apply = dialogView.findViewById(R.id.btn_tip_apply);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_tip_cancel);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_tip != null && dialog_tip.isShowing()) {
                    dialog_tip.dismiss();
                }
            }
        });
        // Cancel means the user declines the terms: the process exits, but only if the dialog is
        // still showing.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_tip != null && dialog_tip.isShowing()) {
                    dialog_tip.dismiss();
                    System.exit(0);
                }
            }
        });
        initTipText(dialogView);
    }

    /**
     * Builds the notice text and makes the agreement title inside it tappable and colored, both
     * spans covering the same range.
     */
    private void initTipText(View dialogView) {
        TextView tv_tip = dialogView.findViewById(R.id.tv_tip);
        SpannableString spannableStr = new SpannableString(
                "感谢您使用精装水电工，我们非常重视隐私和个人信息保护。在您使用过程中，我们可能会对您的部分个人信息进行收集、使用和共享。更多详细信息，欢迎您点击查看" + "《用户协议与隐私协议》"
                        + "，如点击同意即表示您已阅读并同意全部条款");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the same agreement dialog as the tv_login_pro tap, inflating a fresh view
                // each time.
                View dialogView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.activity_pro, null);
                dialog_pro = new MyDialog(LoginActivity.this).showDialog(true, dialogView, true);
                dialog_pro.show();
                LinearLayout ll_pro_close = dialogView.findViewById(R.id.ll_pro_close);
                ll_pro_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_pro.dismiss();
                    }
                });
            }
        };
        // Coloring marks the tappable title; the ClickableSpan alone handles taps.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_deep_master));
        // 74..85 is the agreement title in the text above
        spannableStr.setSpan(span, 74, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(colorSpan, 74, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(spannableStr);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the title would not respond.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.tv_sendMsg, R.id.tv_go_register, R.id.btn_login, R.id.tv_login_pro})
    public void onViewClicked(View view) {
        // Covers the four ids wired in the binder; the checkbox never reaches this method.
        switch (view.getId()) {
            case R.id.tv_sendMsg:
                sendMsg();
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_login_pro:
                // Each tap inflates a new dialog and overwrites dialog_pro; the close listener
                // checks that it is still showing.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_pro, null);
                dialog_pro = new MyDialog(this).showDialog(true, dialogView, true);
                dialog_pro.show();
                LinearLayout ll_pro_close = dialogView.findViewById(R.id.ll_pro_close);
                ll_pro_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog_pro != null && dialog_pro.isShowing()) {
                            dialog_pro.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the typed number as-is; the server's reply decides whether a code went out, and
     * transport errors are only logged.
     */
    public void sendMsg() {
        String phone = etPhoneNumber.getText().toString();
        Map<String, Object> rcMap = new HashMap<>();
        rcMap.put("mobile", phone);
        rcMap.put("type", GlobalCode.MSG_LOGIN);
        rcMap.put("appType", 1);

        HttpManager.post("/custom/user/sendMsg")
                .commonUpJson(rcMap)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, "onSuccess: " + s);
                        // An empty body is ignored, so neither a toast nor the countdown follows.
                        if (!TextUtils.isEmpty(s)) {
                            CommonResult data = new Gson().fromJson(s, CommonResult.class);
                            if (data.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                MyToast.show("验证码已发送");
                                // Cancelling first keeps two timers from writing to tvSendMsg at
                                // once.
                                if (myCount != null) myCount.cancel();
                                // 60000 ms total with a 1000 ms tick gives roughly one label
                                // update per second for one minute.
                                myCount = new MyCount(60000, 1000);
                                myCount.start();
                            } else {
                                MyToast.show(data.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Refuses to send anything until the agreement checkbox is ticked; after that the number and
     * code go to the server unchecked.
     */
    public void doLogin() {
        if (!cb_login_pro.isChecked()) {
            MyToast.show("请确认协议内容");
            return;
        }
        Log.i(TAG, "doLogin: ");
        String phone = etPhoneNumber.getText().toString();
        String msgCode = etVerificationCode.getText().toString();

        Map<String, Object> rcMap = new HashMap<>();
        rcMap.put("mobile", phone);
        rcMap.put("msgCode", msgCode);
        rcMap.put("type", 0);
        HttpManager.post("/custom/user/login")
                .commonUpJson(rcMap)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                        MyToast.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // the response carries the login token, so its body is not logged
                        Log.i(TAG, "onSuccess");
                        // An empty body is only logged; the user gets no message.
                        if (!TextUtils.isEmpty(s)) {
                            Log.i(TAG, "onSuccess: " + "1001");
                            LoginDataBean data = new Gson().fromJson(s, LoginDataBean.class);
                            Log.i(TAG, "onSuccess: " + data.getCode());
                            if (data.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                // The token and mobile are written to preferences, MyApp,
                                // ParamManager and the HTTP setup before MainActivity starts, so
                                // the next screen finds them in place.
                                SPUtils.getInstance().put("APPTOKEN", data.getData().getToken());
                                SPUtils.getInstance().put("MOBILE", data.getData().getMobile());
                                MyApp.setToken(data.getData().getToken());
                                MyApp.setMobile(data.getData().getMobile());
                                ParamManager.getInstance().setMobile(data.getData().getMobile());
                                MyApp.initHttpSetting(data.getData().getToken());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            } else {
                                Log.i(TAG, "onSuccess: " + data.getCode());
                                MyToast.show(data.getMessage());
                            }

                        } else {
                            Log.i(TAG, "onSuccess: " + "1001");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to this activity's views after it is
        // gone, and dismissing the dialogs keeps their windows from outliving it.
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        if (dialog_tip != null) dialog_tip.dismiss();
        if (dialog_pro != null) dialog_pro.dismiss();
    }

    /**
     * Inner class so the ticks can update tvSendMsg directly; it runs on the thread that created
     * it and must be cancelled on destroy.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows "59s"; the button stays disabled
            // on every tick.
            tvSendMsg.setText((millisUntilFinished / 1000) + "s");
            tvSendMsg.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button, allowing a new request.
            tvSendMsg.setText("获取验证码");
            tvSendMsg.setEnabled(true);
        }
    }
}
