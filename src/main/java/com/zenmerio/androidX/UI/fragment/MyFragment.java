/*
 * Shows a profile screen as a fragment, with a tappable avatar, the stored mobile number partly
 * masked, and rows that open news, customer, settings and merchant-info screens. onCreateView
 * inflates the layout, binds the annotated fields through ButterKnife, and then runs initView,
 * which needs those fields to be set. onDestroyView unbinds the fields again. Each tap on the
 * avatar flips it between two images, and isGifCheck tracks which one is showing. The other taps
 * start activities, either from onViewClicked or from a listener set in initView.
 */
package com.zenmerio.androidX.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.SettingActivity;
import com.zenmerio.androidX.UI.home.CustomerActivity;
import com.zenmerio.androidX.UI.home.NewsActivity;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zenmerio.androidX.Untils.SPUtils;
import com.coorchice.library.SuperTextView;

public class MyFragment extends Fragment {

    private static final String TAG = "MyFragment";
    @Bind(R.id.tv_my_mobile)
    TextView tvMyMobile;
    @Bind(R.id.iv_my_head)
    ImageView ivMyHead;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_head_normal_news)
    LinearLayout llHeadNormalNews;
    @Bind(R.id.ll_head_news)
    LinearLayout llHeadNews;
    @Bind(R.id.ll_my_customer)
    LinearLayout llMyCustomer;
    @Bind(R.id.ll_my_setting)
    LinearLayout llMySetting;

    /**
     * True while the gif avatar is showing; the avatar's click listener reads this flag to pick
     * the next image and then flips it.
     */
    private boolean isGifCheck = true;
    @Bind(R.id.iv_my_head2)
    SuperTextView superTextView;
    @Bind(R.id.tv_repair_merchant_info)
    TextView tvRepairMerchantInfo;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my, container, false);
        // Binding has to come before initView, which uses the bound fields right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment keeps no views after its view is destroyed; the
        // next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    public void initView() {
        tvTitle.setVisibility(View.GONE);
        llBack.setVisibility(View.GONE);
        // The static avatar set here is replaced below, so the gif shows first and isGifCheck
        // starts true.
        superTextView.setUrlImage("https://user-gold-cdn.xitu.io/2019/9/15/16d33bdbd56e7cc6",false);
        // toggles the avatar between the static image and the gif
        superTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap after initView sees true, shows the static image and sets false;
                // the next tap brings the gif back and sets true, and so on.
                if (isGifCheck) {
                    isGifCheck = false;
                    Log.i(TAG, "onClick: 1");
                    superTextView.setUrlImage("https://user-gold-cdn.xitu.io/2019/9/15/16d33bdbb15558d7?imageslim");
                } else {
                    isGifCheck = true;
                    Log.i(TAG, "onClick: 2");
                    superTextView.setUrlImage("http://gif_avatar.gif");
                }
            }
        });

        superTextView.setUrlImage("http://gif_avatar.gif");
        // mobile number with the middle four digits masked
        tvMyMobile.setText(SPUtils.getInstance().getString("MOBILE").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // This row uses a plain listener rather than @OnClick, so its taps are not debounced.
        llHeadNormalNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsActivity.class));
            }
        });
    }


    /**
     * The binder wires each listed id to this method, and the switch then chooses the screen to
     * open from the clicked view's id.
     */
    @OnClick({R.id.iv_my_head, R.id.ll_my_customer, R.id.ll_my_setting, R.id.tv_repair_merchant_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_customer:
                // 客户信息
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;
            case R.id.ll_my_setting:
                // 设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_repair_merchant_info: //修改商家信息
                Intent mIntent = new Intent(getActivity(), IdentityAuthActivity.class);
                // The extra isChange=1 travels with the intent; its effect is decided inside
                // IdentityAuthActivity.
                mIntent.putExtra("isChange", 1);
                startActivity(mIntent);
                break;
        }
    }

}
