/*
 * Static screen built on BaseActivity's hooks. initView writes both texts once, initData loads
 * nothing, and the back area only finishes the activity without setting a result.
 */
package com.zenmerio.androidX.UI;

import android.widget.TextView;

import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.Common;

/**
 * About screen: title and the app's version name.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号: " + Common.getVerName(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
