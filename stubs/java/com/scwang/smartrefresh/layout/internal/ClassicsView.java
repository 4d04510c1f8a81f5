// Replacement for SmartRefreshLayout 1.x, written from this app's calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shared look of ClassicsHeader / ClassicsFooter: a spinner (while running) and a state text. */
public class ClassicsView extends LinearLayout {
    protected final ProgressBar progress;
    private final TextView text;
    private final String[] texts;

    public ClassicsView(Context context, String... texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        text = new TextView(context);
        text.setPadding(dp(10), 0, 0, 0);
        addView(text);
        onStateChanged(0);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(int state) {
        text.setText(texts[state]);
        progress.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        text.setTextColor(colors[1]);
    }
}
