/*
 * Binds the login screen's layout views to the activity's fields and routes their clicks. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target. The four clickable views get listeners that all forward to target.onViewClicked, which
 * picks the action by view id. unbind clears the same seven fields, so the fields are usable only
 * between bind and unbind.
 */
package com.zenmerio.androidX.UI.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmerio.androidX.R;

public class LoginActivity$$ViewBinder<T extends com.zenmerio.androidX.UI.user.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, with the given description text, when the id is absent from source,
     * so every one of these views must exist in the layout. castView then converts the found View
     * to the field's type, e.g. EditText for etPhoneNumber.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etVerificationCode = finder.castView(finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'"), R.id.et_verification_code, "field 'etVerificationCode'");
        View view;
        // One local is reused for each clickable widget, so the same instance is stored in the
        // field and gets the listener.
        view = finder.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = finder.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            // The debouncing base class drops a click that arrives before the previous one has
            // been cleared, so a fast double tap reaches onViewClicked once.
            @Override public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_register, "field 'tvGoRegister' and method 'onViewClicked'");
        target.tvGoRegister = finder.castView(view, R.id.tv_go_register, "field 'tvGoRegister'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_pro, "field 'tv_login_pro' and method 'onViewClicked'");
        target.tv_login_pro = finder.castView(view, R.id.tv_login_pro, "field 'tv_login_pro'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The checkbox gets no listener; doLogin only reads its checked state.
        target.cb_login_pro = finder.castView(finder.findRequiredView(source, R.id.cb_login_pro, "field 'cb_login_pro'"), R.id.cb_login_pro, "field 'cb_login_pro'");
    }

    /**
     * Nulling the fields drops the activity's references to the views; the listeners set in bind
     * stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.etPhoneNumber = null;
        target.etVerificationCode = null;
        target.tvSendMsg = null;
        target.tvGoRegister = null;
        target.btnLogin = null;
        target.tv_login_pro = null;
        target.cb_login_pro = null;
    }
}
