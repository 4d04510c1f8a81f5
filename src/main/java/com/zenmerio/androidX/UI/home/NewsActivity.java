/*
 * News centre screen that uses the activity_news layout and sets its title to 消息中心 in initView.
 * The title view is bound with ButterKnife right after super.onCreate, and the listener and data
 * hooks are empty.
 */
package com.zenmerio.androidX.UI.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.R;

public class NewsActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息中心");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
