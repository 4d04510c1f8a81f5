/*
 * Covers the screens before login: the consent dialog, SMS code sending, login and registration.
 * Each tap goes through click, which idles the main looper, so anything the tap posts has already
 * run when the next line checks it. Replies that come from the local server are awaited with
 * toast() or idleUntil, and the SMS codes are read back with server.lastCode. The login test ends
 * by making a real request with the stored token to show that the server accepts it.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.user.LoginActivity;
import com.zenmerio.androidX.UI.user.RegisterActivity;
import com.zenmerio.androidX.Untils.SPUtils;
import com.zenmerio.androidX.http.APIConstant;
import com.zenmerio.androidX.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Consent tip, SMS code, login and register through LoginActivity / RegisterActivity. */
public class LoginTest extends AppTestBase {

    @Test
    public void consentTipAgreementAndCancel() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView tv = tip.findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tv.getText();
        // Takes the first clickable span and the first colour span; both must cover exactly the
        // agreement title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("《用户协议与隐私协议》", linked);
        assertEquals(linked, text.subSequence(text.getSpanStart(colour), text.getSpanEnd(colour)).toString());
        // The link, the tv_login_pro text and the tip are each expected to behave in turn: the
        // first two open an agreement dialog that ll_pro_close dismisses, and the apply button
        // closes the tip.
        link.onClick(tv);
        closeAgreement();
        click(a.findViewById(R.id.tv_login_pro));
        closeAgreement();
        click(tip.findViewById(R.id.btn_tip_apply));
        assertFalse(tip.isShowing());

        // A second launch is expected to show a fresh tip, which is the one cancelled below.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog tip2 = ShadowDialog.getLatestDialog();
        // Cancelling ends the process with System.exit, so a security manager turns the exit into
        // a SecurityException carrying the status; the empty checkPermission keeps every other
        // operation allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            tip2.findViewById(R.id.tv_tip_cancel).performClick();
            fail("cancel did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removes the manager so later tests can run normally.
            System.setSecurityManager(null);
        }
        assertFalse(tip2.isShowing());
    }

    @Test
    public void sendCodeCountsDownOrShowsRefusal() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView send = a.findViewById(R.id.tv_sendMsg);
        type(a, R.id.et_phone_number, "1380000");
        click(send);
        // A seven-digit number is rejected before any request, and the button stays enabled.
        assertTrue(toast("请输入正确的手机号"));
        assertTrue(send.isEnabled());
        type(a, R.id.et_phone_number, "13800000009");
        click(send);
        assertTrue(toast("验证码已发送"));
        assertEquals(6, server.lastCode("13800000009").length());
        // Advancing the looper clock by one second drives the countdown, so the label shows 59s
        // and the button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", send.getText().toString());
        assertFalse(send.isEnabled());
        // Sixty more seconds take the countdown past zero, restoring the button and its original
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void loginNeedsAgreementAndRightCode() {
        String m = "13800000002";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_phone_number, m);
        click(a.findViewById(R.id.tv_sendMsg));
        assertTrue(toast("验证码已发送"));
        String code = server.lastCode(m);
        type(a, R.id.et_verification_code, code);
        click(a.findViewById(R.id.btn_login));
        // Read without waiting: the unticked agreement is refused inside the click itself.
        assertEquals("请确认协议内容", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.cb_login_pro));
        type(a, R.id.et_verification_code, code + "0");
        click(a.findViewById(R.id.btn_login));
        assertTrue(toast("验证码错误"));
        // no token yet and the code still unused: the unchecked click sent no request
        assertEquals("", SPUtils.getInstance().getString("APPTOKEN"));
        type(a, R.id.et_verification_code, code);
        click(a.findViewById(R.id.btn_login));
        assertTrue(idleUntil(() -> !SPUtils.getInstance().getString("APPTOKEN").isEmpty()));
        // A token other than the server's seeded one shows that this login issued a new token.
        assertNotEquals("seed-token-ok", SPUtils.getInstance().getString("APPTOKEN"));
        assertEquals(m, SPUtils.getInstance().getString("MOBILE"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A one-element array lets the anonymous callback hand its result back to the test.
        String[] reply = new String[1];
        // Calls the home page endpoint with whatever token is now stored; a reply containing the
        // seeded name 李师傅 shows that the server accepts that token for this user.
        HttpManager.post(APIConstant.Page.page_home).commonUpJson(null).execute(new SimpleCallBack<String>() {
            @Override public void onError(ApiException e) { reply[0] = "error " + e.getMessage(); }
            @Override public void onSuccess(String s) { reply[0] = s; }
        });
        assertTrue(idleUntil(() -> reply[0] != null));
        assertTrue(reply[0], reply[0].contains("李师傅"));
    }

    @Test
    public void registerFromLoginScreen() {
        String m = "13900000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent from the login screen is reused to build RegisterActivity, so it starts just
        // as the login screen launched it.
        click(login.findViewById(R.id.tv_go_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(a, R.id.et_phone_number, m);
        click(a.findViewById(R.id.tv_sendMsg));
        assertTrue(toast("验证码已发送"));
        type(a, R.id.et_verification_code, server.lastCode(m) + "0");
        click(a.findViewById(R.id.btn_register));
        assertTrue(toast("验证码错误"));
        // A wrong code keeps the register screen open; only the right code finishes it.
        assertFalse(a.isFinishing());
        type(a, R.id.et_verification_code, server.lastCode(m));
        click(a.findViewById(R.id.btn_register));
        assertTrue(toast("注册成功"));
        assertTrue(a.isFinishing());
    }

    private static void closeAgreement() {
        // The agreement dialog is expected to be the newest dialog when this is called.
        Dialog pro = ShadowDialog.getLatestDialog();
        assertTrue(pro.isShowing());
        click(pro.findViewById(R.id.ll_pro_close));
        assertFalse(pro.isShowing());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) {
        // Waits until the newest toast has this text, covering toasts that only appear after a
        // server reply.
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
