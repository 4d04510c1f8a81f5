/*
 * Home screen with an online button, a news entry and three sort checkboxes (composite, time,
 * distance) that act as a single choice. initListener makes checking one box uncheck the other two
 * and call getData with its sort flag. It also makes the checked box unclickable and the other two
 * clickable, so a chosen order can only be left by picking another. Clicks go through
 * onViewClicked: the news row opens NewsActivity and the online button calls checkOnline. getData
 * only shows a toast naming the chosen order.
 */
package com.zenmerio.androidX.UI.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.MyToast;

public class HomeActivity extends BaseActivity {


    @Bind(R.id.btn_online)
    Button btnOnline;
    @Bind(R.id.cb_composite)
    CheckBox cbcomposite;
    @Bind(R.id.cb_time)
    CheckBox cbTime;
    @Bind(R.id.cb_distance)
    CheckBox cbDistance;
    @Bind(R.id.ll_news)
    LinearLayout llNews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        cbcomposite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other boxes fires their listeners with isChecked false, which do
                // nothing, so the listeners never loop.
                if (isChecked) {
                    cbTime.setChecked(false);
                    cbDistance.setChecked(false);
                    getData(1);
                    // Making the checked box unclickable stops a tap from unchecking it, which
                    // would leave no order selected.
                    cbcomposite.setClickable(false);
                    cbTime.setClickable(true);
                    cbDistance.setClickable(true);
                }
            }
        });
        cbTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, with composite checked, tapping time unchecks composite and
                // distance, shows the time-order toast through getData(2), locks time and unlocks
                // the other two.
                if (isChecked) {
                    cbcomposite.setChecked(false);
                    cbDistance.setChecked(false);
                    getData(2);
                    cbcomposite.setClickable(true);
                    cbTime.setClickable(false);
                    cbDistance.setClickable(true);
                }
            }
        });
        cbDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbcomposite.setChecked(false);
                    cbTime.setChecked(false);
                    getData(3);
                    cbcomposite.setClickable(true);
                    cbTime.setClickable(true);
                    cbDistance.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_news, R.id.btn_online, R.id.cb_composite, R.id.cb_time, R.id.cb_distance})
    public void onViewClicked(View view) {
        // The checkbox ids match no case here; their effect comes from the check-change listeners.
        switch (view.getId()) {
            case R.id.btn_online:
                checkOnline();
                break;
            case R.id.ll_news:
                // Opens the news screen on top of this one; this activity stays in the back stack.
                startActivity(new Intent(this, NewsActivity.class));
                break;
        }
    }

    /**
     * @param flag 获取列表数据 1-综合排序；2-按时间排序；3-按距离排序
     */
    public void getData(int flag) {
        // Any flag outside 1 to 3 matches no case and shows nothing.
        switch (flag) {
            case 1:
                MyToast.show("按综合排序");
                break;
            case 2:
                MyToast.show("按时间排序");
                break;
            case 3:
                MyToast.show("按距离排序");
                break;

        }
    }

    public void checkOnline(){

    }

}
