/*
 * Shows the user's orders under three tabs, each mapped to an order type, and loads them page by
 * page from the server into a RecyclerView with pull-to-refresh and load-more. Selecting a tab,
 * refreshing or a confirmed state change resets page to 1, clears dataList and calls
 * getOrderDetails. Replies pass through initData, which appends rows and builds the adapter on
 * first use. OrderListType and page are shared by all these paths, and the reply callback compares
 * them with its request to drop stale results. A row action either opens a confirm dialog whose
 * sure button posts the new order state, or starts navigation.
 */
package com.zenmerio.androidX.UI.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.Adapter.MyOrderAdapter;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.CommonResult;
import com.zenmerio.androidX.Bean.MyOrderDataBean;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.NavActivity;
import com.zenmerio.androidX.Untils.DensityUtils;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Window.MyDialog;
import com.zenmerio.androidX.constance.OrderState;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment listens to its own TabLayout, so every tab selection starts a fresh load.
 */
public class OrderFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "OrderFragment";
    /**
     * Dialog kinds passed to showDialog; its sure button acts only on the arrival and completion
     * kinds.
     */
    private static final int DIALOG_CANCELORDER = 0;
    private static final int DIALOG_GETTERMINUS = 2;
    private static final int DIALOG_COMPLETE = 3;
    /**
     * Order types sent as "type"; each value equals the position of the tab that selects it.
     */
    private static final int ORDER_UNFINISH = 0;
    private static final int ORDER_UNPAY = 1;
    private static final int ORDER_FINISHED = 2;
    @Bind(R.id.tb_order)
    TabLayout tbOrder;
    @Bind(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.ll_head_news)
    LinearLayout llHeadNews;
    @Bind(R.id.ll_head_normal_news)
    LinearLayout llHeadNormalNews;
    @Bind(R.id.srl_order)
    SmartRefreshLayout srlOrder;
    /**
     * Type of the selected tab; reply callbacks check it so an answer for a tab no longer shown is
     * ignored.
     */
    private int OrderListType;
    private int pageSize = 10;
    /**
     * 1-based page number; load-more raises it before requesting, and a failed load-more lowers it
     * again.
     */
    private int page = 1;
    private String orderNo;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<MyOrderDataBean.DataBeanX.DataBean> dataList;
    private MyOrderAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * The dialog on screen now; showDialog dismisses any earlier one before storing a new one.
     */
    private AlertDialog myDialog;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public void initView() {
        tvTitle.setText("我的订单");
        dataList = new ArrayList<>();
        //给tabLayout设置自定义标签
        View viewOrder1 = LayoutInflater.from(getActivity()).inflate(R.layout.tb_unfinish, null);
        View viewOrder2 = LayoutInflater.from(getActivity()).inflate(R.layout.tb_unpay, null);
        View viewOrder3 = LayoutInflater.from(getActivity()).inflate(R.layout.tb_finished, null);
        // The listener is added before the tabs, so adding the first tab selects it, fires
        // onTabSelected and starts the first load for type 0.
        tbOrder.addOnTabSelectedListener(OrderFragment.this);
        tbOrder.addTab(tbOrder.newTab().setCustomView(viewOrder1));
        tbOrder.addTab(tbOrder.newTab().setCustomView(viewOrder2));
        tbOrder.addTab(tbOrder.newTab().setCustomView(viewOrder3));
        llBack.setVisibility(View.GONE);

        srlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A non-empty list can only have been filled by initData, which also creates the
                // adapter, so the notify call here never meets a null adapter.
                if (dataList != null && dataList.size() >= 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                getOrderDetails(OrderListType);
                // The refresh indicator is closed at once; it does not wait for the asynchronous
                // reply.
                srlOrder.finishRefresh();
            }
        });
        srlOrder.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From page 2 this requests curPage 3; if that request fails while page is still
                // 3, onError sets it back to 2.
                page++;
                getOrderDetails(OrderListType);
                srlOrder.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlOrder.finishRefresh();

            }
        });

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //列表刷新
        page = 1;
        if (dataList != null && dataList.size() >= 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        // Positions outside 0 to 2 match no case, so page and the list are reset but nothing is
        // loaded.
        switch (tab.getPosition()) {
            case 0:
                OrderListType = ORDER_UNFINISH;
                getOrderDetails(OrderListType);
                break;
            case 1:
                OrderListType = ORDER_UNPAY;
                getOrderDetails(OrderListType);
                break;
            case 2:
                OrderListType = ORDER_FINISHED;
                getOrderDetails(OrderListType);
                break;

        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Posts the type, page size and 1-based current page. The reply is appended to dataList
     * through initData unless another tab or page has been asked for since; a failed load-more
     * takes its page step back.
     */
    public void getOrderDetails(int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderType);
        map.put("pageSize", pageSize);
        map.put("curPage", page);
        Log.i(TAG, "getOrderDetails: type :" + orderType + "---" + "pageSize :" + pageSize + "---" + "curPage :" + page);
        HttpManager.post("/employer/order/myOrderList").commonUpJson(map).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i(TAG, "onError: " + new Gson().toJson(e));
                // map holds the page this request sent; curPage 3 against page 3 steps back, but
                // after a refresh has set page to 1 the values differ and page stays 1.
                if (page > 1 && map.get("curPage").equals(page)) page--;
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess: " + s);
                // An empty body or a stale reply is ignored and the list is left as it is.
                if (!TextUtils.isEmpty(s) && orderType == OrderListType && map.get("curPage").equals(page)) {
                    MyOrderDataBean myOrderDataBean = new Gson().fromJson(s, MyOrderDataBean.class);
                    initData(myOrderDataBean.getData().getData());
                }
            }
        });
    }

    /**
     * Appends one page of orders. A page shorter than 10 rows means there is nothing more to load,
     * so load-more is turned off; a full page turns it on again. The adapter holds dataList itself,
     * so adding to it and then notifying is enough to show the new rows.
     */
    public void initData(List<MyOrderDataBean.DataBeanX.DataBean> newData){
        //不足一页(每页10条)时关闭加载更多
        if (newData.size() < 10) {
            srlOrder.setEnableLoadMore(false);
        } else srlOrder.setEnableLoadMore(true);
        // Page 1 replaces the rows: tab selection and the layout's auto refresh may both load it.
        if (page == 1) dataList.clear();
        dataList.addAll(newData);
        if (adapter == null) {
            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.divider_gray));
            //添加分割线
            rvMyOrder.addItemDecoration(decoration);
            // The adapter, divider and layout manager are set up once, on the first reply that
            // reaches this method.
            adapter = new MyOrderAdapter(dataList, getActivity());
            manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvMyOrder.setLayoutManager(manager);
            rvMyOrder.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();

        }
        // The click listener is registered on every page, not only when the adapter is created.
        adapter.setOrderClickListener(new MyOrderAdapter.OrderClickListener() {
            @Override
            //已到达，工作完成
            public void checkState(int position, String orderNo, int orderState) {
                // Only the taken and working states open a dialog; any other state does nothing.
                switch (orderState) {
                    case OrderState.ORDER_BEAN_TAKE:
                        showDialog("提醒", "确认已到达", DIALOG_GETTERMINUS, orderNo);
                        break;
                    case OrderState.ORDER_WORKING:
                        showDialog("提醒", "确认已完成", DIALOG_COMPLETE, orderNo);
                        break;
                }
            }

            @Override
            public void navigation(String endLat, String endLon) {
                // Both coordinates must parse as numbers, since Double.valueOf throws on text that
                // is not a number.
                double end_lon = Double.valueOf(endLon);
                double end_lat = Double.valueOf(endLat);
                // The start point is the location stored in ParamManager, not one read here.
                double start_lon = ParamManager.getInstance().getCalcuLon();
                double start_lat = ParamManager.getInstance().getCalcuLat();
                Intent intent = new Intent(getActivity(), NavActivity.class);
                intent.putExtra("start_lon", start_lon);
                intent.putExtra("start_lat", start_lat);
                intent.putExtra("end_lon", end_lon);
                intent.putExtra("end_lat", end_lat);
                startActivity(intent);
            }
        });

    }

    public void showDialog(String title, String content, int type, String ordeNumber) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_rob_order, null);
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
        // MyDialog shows the layout and returns the AlertDialog, which is kept so later clicks can
        // dismiss it.
        myDialog = new MyDialog(getActivity()).showDialog(true, dialogView);
        //查找控件
        TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        LinearLayout ll_dialog_cancel = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_cancel);
        LinearLayout ll_dialog_sure = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_sure);
        //设置文字
        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);

        ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog != null) {
                    myDialog.dismiss();
                    myDialog = null;
                }
            }
        });

        ll_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first; arrival then posts the working state, and completion
                // posts the finished state.
                myDialog.dismiss();
                myDialog = null;
                switch (type) {
                    case DIALOG_GETTERMINUS:
                        confirmed("已到达", OrderState.ORDER_WORKING, ordeNumber);
                        break;
                    case DIALOG_COMPLETE:
                        confirmed("工作完成", OrderState.ORDER_FINISHED, ordeNumber);
                        break;
                }
            }
        });
    }

    //点击切换状态
    public void changeState(int position, int orderState) {
        // position must be a valid index into dataList; the row's state changes only on this
        // device and is not sent anywhere.
        dataList.get(position).setOrderState(orderState);
        adapter.notifyDataSetChanged();
    }

    //核心操作
    public void confirmed(String content, int type, String ordeNumber) {
        Log.i(TAG, "confirmed: " + content + "" + type);
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", ordeNumber);
        map.put("orderState", type);
        // Posts the order number with its new state; the list is reloaded only when the reply
        // reports success.
        HttpManager.post("/custom/order/updateOrderState").commonUpJson(map).execute(new SimpleCallBack<String>() {


            @Override
            public void onError(ApiException e) {
                // On a failed request the message is shown and the list is left as it was.
                MyToast.show(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess: " + s);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                CommonResult commonResult = new Gson().fromJson(s, CommonResult.class);
                // Code 0 counts as success. Any other code shows the server's message and no reload.
                if (commonResult.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                    MyToast.show(content);
                    //刷新状态,重新拉取数据
                    if(OrderListType!=-1){
                        page = 1;
                        if (dataList != null && dataList.size() >= 1) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        getOrderDetails(OrderListType);
                    }
                } else MyToast.show(commonResult.getMessage());
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_head_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                break;
            case R.id.ll_head_news:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting delays the work until the TabLayout has been laid out, so the tab views and
        // their widths exist.
        tbOrder.post(new Runnable() {
            @Override
            public void run() {
                //获得tab的线性布局容器
                try {
                    // The first child of the TabLayout is the strip that holds one view per tab.
                    LinearLayout ll_tab = (LinearLayout) tbOrder.getChildAt(0);
                    int margin = DensityUtils.dp2px(tbOrder.getContext(), 15);
                    Log.i(TAG, "run: " + margin);
                    //遍历每个tab
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View itemView = ll_tab.getChildAt(i);
                        //反射获得tab中的textView
                        Field field = itemView.getClass().getDeclaredField("textView");
                        field.setAccessible(true);
                        TextView textView = (TextView) field.get(itemView);
                        //清空左右的内边距
                        itemView.setPadding(0, 0, 0, 0);
                        //匹配内容
                        int width = textView.getWidth();
                        if (width == 0) {
                            // A measure spec of 0 is UNSPECIFIED, so the text reports its natural
                            // width when it has not been laid out yet.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        //赋值外边距
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        // Each tab is set to exactly its text width, with side margins equal to
                        // what dp2px returns for 15, so the tabs sit close together instead of
                        // sharing the row.
                        layoutParams.width = width;
                        layoutParams.leftMargin = layoutParams.rightMargin = margin;
                        itemView.setLayoutParams(layoutParams);
                        itemView.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
