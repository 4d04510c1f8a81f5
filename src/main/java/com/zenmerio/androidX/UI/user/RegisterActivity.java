/*
 * Registration screen with two requests that share one post helper. sendMsg asks for an SMS code
 * for the typed number, and register submits the number together with the code. Both send
 * GlobalCode.MSG_REGISTER as type. The helper parses the body as CommonResult and toasts the given
 * text on success; for register only, it also finishes the activity. The fields are sent as typed,
 * so an empty field is sent as an empty string.
 */
package com.zenmerio.androidX.UI.user;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.Bean.CommonResult;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.constance.GlobalCode;
import com.zenmerio.androidX.http.APIConstant;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * Register screen: phone number and an SMS code of the register type. Success goes back to login.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Bound in initView and read at each tap, so the latest text is always the one sent.
     */
    private EditText etPhoneNumber;
    private EditText etVerificationCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etVerificationCode = findViewById(R.id.et_verification_code);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Each tap on tv_sendMsg sends a new code request.
        findViewById(R.id.tv_sendMsg).setOnClickListener(v -> sendMsg());
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
    }

    public void sendMsg() {
        Map<String, Object> rcMap = new HashMap<>();
        rcMap.put("mobile", etPhoneNumber.getText().toString());
        rcMap.put("type", GlobalCode.MSG_REGISTER);
        // appType is sent only with the code request, not with register.
        rcMap.put("appType", 1);
        // false keeps the screen open, so the user can type the code that arrives.
        post(APIConstant.User.sendMsg, rcMap, "验证码已发送", false);
    }

    /**
     * Sends the mobile and the code together with the same type value that sendMsg used.
     */
    public void register() {
        Map<String, Object> rcMap = new HashMap<>();
        rcMap.put("mobile", etPhoneNumber.getText().toString());
        rcMap.put("msgCode", etVerificationCode.getText().toString());
        rcMap.put("type", GlobalCode.MSG_REGISTER);
        // true finishes the activity after the success toast. A failed register keeps the typed
        // values for another try.
        post(APIConstant.User.register, rcMap, "注册成功", true);
    }

    /**
     * Code 0 shows okText (and closes the screen when finishOnOk); another code shows the
     * server's message.
     */
    private void post(String path, Map<String, Object> rcMap, String okText, boolean finishOnOk) {
        HttpManager.post(path)
                .commonUpJson(rcMap)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Transport failures are only logged, with no toast.
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // An empty body gives neither a toast nor a finish.
                        if (!TextUtils.isEmpty(s)) {
                            CommonResult data = new Gson().fromJson(s, CommonResult.class);
                            if (data.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                // Safe to call from this callback's thread, because MyToast posts
                                // to the main looper when it is needed.
                                MyToast.show(okText);
                                if (finishOnOk) {
                                    finish();
                                }
                            } else {
                                // A failure code shows the server's message, and the screen stays
                                // open whatever the request was.
                                MyToast.show(data.getMessage());
                            }
                        }
                    }
                });
    }
}
