// Replacement for the MN progress dialog, written for this project's calls: a spinner and a text, views built in code.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MProgressDialog {
    private static Dialog dialog;

    public static void showProgress(Context context, String text) {
        dismissProgress();
        LinearLayout layout = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(pad, 0, 0, 0);
        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
