/*
 * Shows one caller-supplied view in an AlertDialog built with R.style.DialogTheme, through three
 * showDialog overloads that differ only in how width and gravity are set. All overloads share
 * mDialog, so a new call first dismisses the dialog the previous call showed. Each overload shows
 * the dialog, sets its content, applies centre or caller gravity and a width to the window, clears
 * the flag that blocks the soft keyboard, and returns the dialog.
 */
package com.zenmerio.androidX.Window;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenmerio.androidX.R;

public class MyDialog {
    /**
     * Context used to build every dialog; it must be able to host a window.
     */
    private Context mContext;
    /**
     * The dialog most recently shown by this instance, or null before the first call; replaced on
     * each showDialog call.
     */
    private AlertDialog mDialog;

    public MyDialog(Context context){
        mContext = context;
    }

    /**
     * Centred dialog; the width stays the full display width, since the later assignment replaces
     * WRAP_CONTENT.
     */
    public AlertDialog showDialog(boolean cancelable, View v) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new AlertDialog.Builder(mContext, R.style.DialogTheme).create();
        mDialog.setCancelable(cancelable);
        // show() comes before setContentView so the layout AlertDialog installs when first shown
        // does not replace v.
        mDialog.show();
        mDialog.setContentView(v);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        mDialog.getWindow().setAttributes(layoutParams);
        // AlertDialog sets this flag when its content has no text editor; clearing it lets an
        // input field inside v raise the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return mDialog;
    }
    /**
     * isHalf true keeps the width at WRAP_CONTENT, so the dialog is as wide as v needs; isHalf
     * false gives the full display width, as the first overload does.
     */
    public AlertDialog showDialog(boolean cancelable, View v,boolean isHalf) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new AlertDialog.Builder(mContext, R.style.DialogTheme).create();
        mDialog.setCancelable(cancelable);
        mDialog.show();
        mDialog.setContentView(v);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        if(isHalf==false) layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        mDialog.getWindow().setAttributes(layoutParams);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return mDialog;
    }

    /**
     * location is any Gravity value, for example Gravity.BOTTOM to place the full-width dialog at
     * the bottom of the screen.
     */
    public AlertDialog showDialog(boolean cancelable, View v,int location) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new AlertDialog.Builder(mContext, R.style.DialogTheme).create();
        mDialog.setCancelable(cancelable);
        mDialog.show();
        mDialog.setContentView(v);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = location;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        mDialog.getWindow().setAttributes(layoutParams);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return mDialog;
    }
}
