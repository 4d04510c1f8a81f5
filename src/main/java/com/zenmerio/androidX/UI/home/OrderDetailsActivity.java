/*
 * Loads one order by its number and offers to take it. initView reads the two extras. initData
 * posts orderDetails and prints the time, money, type and address into one text view, and the take
 * button posts orderHanded. Both requests go through the private post helper, which sends only the
 * order number and calls back only when the reply's code is the success code.
 */
package com.zenmerio.androidX.UI.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.Bean.CommonResult;
import com.zenmerio.androidX.Bean.OrderMissionData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.http.APIConstant;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the order of extra "OrderNo" and takes it; once taken, the list row of extra "position"
 * is returned as "data_position".
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Read once in initView and sent as orderNo by both requests.
     */
    private String orderNo;
    /**
     * -1 when the caller passed no position. It is returned unchanged after the order is taken.
     */
    private int position;
    private TextView tvOrderInfo;

    /**
     * Reply of orderDetail: the order with the fields of a hall order.
     */
    static class OrderDetail extends CommonResult {
        /**
         * Package-private and without a getter, so it is filled by reflection when the body is
         * parsed as OrderDetail.
         */
        OrderMissionData.DataBean.OrderListBean data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        tvOrderInfo = findViewById(R.id.tv_order_info);
        orderNo = getIntent().getStringExtra("OrderNo");
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    public void initData() {
        post(APIConstant.Order.orderDetails, s -> {
            // The body is parsed twice: first as CommonResult in post to check the code, then here
            // as OrderDetail to get the order.
            OrderMissionData.DataBean.OrderListBean order = new Gson().fromJson(s, OrderDetail.class).data;
            // The appointment date goes through DateUtils.getUsedTime; the other three fields are
            // shown as received.
            tvOrderInfo.setText("时间: " + DateUtils.getUsedTime(order.getAppointmentDate())
                    + "\n金额: ￥" + order.getOrderMoney()
                    + "\n类型: " + order.getRepairType()
                    + "\n地址: " + order.getWorkAddress());
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Each tap sends a new orderHanded request. The result is set only after the server
        // reports success, so the caller updates its row only for an order that was actually
        // taken.
        findViewById(R.id.btn_take_order).setOnClickListener(v -> post(APIConstant.Order.orderHanded, s -> {
            // Passes back the position that was received, so the caller can find the row by its
            // index.
            setResult(RESULT_OK, new Intent().putExtra("data_position", position));
            finish();
        }));
    }

    /**
     * Posts the order number; code 0 hands the body to onOk, another code shows the server's
     * message.
     */
    private void post(String path, OnOk onOk) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        HttpManager.post(path).commonUpJson(map).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Network failures are only logged; the user sees nothing and the screen stays
                // open.
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // An empty body is ignored: there is no callback and no toast.
                if (!TextUtils.isEmpty(s)) {
                    CommonResult result = new Gson().fromJson(s, CommonResult.class);
                    if (result.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                        onOk.onOk(s);
                    } else {
                        // A failure code reaches the user as the server's own message text.
                        MyToast.show(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * One-method callback that receives the raw reply body, so each caller can parse it into its
     * own type.
     */
    private interface OnOk {
        void onOk(String body);
    }
}
