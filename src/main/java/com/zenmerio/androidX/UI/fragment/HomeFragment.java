/*
 * Shows the home screen list of orders open to taking, sorted one of three ways and loaded page by
 * page. onCreateView binds the views, wires the sort boxes and the refresh and load-more handlers,
 * and adds a placeholder panel whose text follows the verification state. onResume waits on a
 * worker thread for ParamManager to report a city and then calls getData, which resets paging and
 * hands off to getOrder. getOrder posts the query and, on reply, fills the counters, paging state,
 * placeholder visibility and the shared adapter list. page, queryType, dataBean and adapter are
 * the state these steps share; a separate button toggles the online status with its own requests.
 */
package com.zenmerio.androidX.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.Adapter.OrderMissionAdapter;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.OrderMissionData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.AddressActivity;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.NavActivity;
import com.zenmerio.androidX.UI.home.OrderDetailsActivity;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.other.LocationListener;
import com.zenmerio.androidX.other.MyCallBack;
import com.zenmerio.androidX.http.ComParamContact;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment {
    @Bind(R.id.cb_composite)
    CheckBox cbcomposite;
    @Bind(R.id.cb_time)
    CheckBox cbTime;
    @Bind(R.id.cb_distance)
    CheckBox cbDistance;
    @Bind(R.id.tv_home_orderCount)
    TextView tvHomeOrderCount;
    @Bind(R.id.tv_home_onLine)
    TextView tvHomeOnLine;
    @Bind(R.id.ll_head_check_address)
    LinearLayout llHeanCheckAddress;
    @Bind(R.id.tv_head_city_name)
    TextView tvHeanCityName;
    @Bind(R.id.rv_home)
    RecyclerView rvHome;
    @Bind(R.id.ll_home_other)
    LinearLayout llHomeOther;
    @Bind(R.id.refresh_home)
    RefreshLayout refreshLayout;
    @Bind(R.id.btn_online)
    Button btnOnline;
    /**
     * Holds ONLINE or OUTLINE and picks which request the online button sends next. It changes
     * only inside the success callbacks of onLine and outLine.
     */
    private int onlineType = 0;
    private RecyclerView.LayoutManager manager;
    private OrderMissionAdapter adapter;
    /**
     * Both views live in the placeholder panel that getHomePage inflates, so they stay null until
     * then; MyHandler checks for that.
     */
    private TextView tv_mission_state, tv_mission_tip;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place. onResume
     * creates it once only, so an adapter already built keeps pointing at it.
     */
    private List<OrderMissionData.DataBean.OrderListBean> dataBean;
    private static final String TAG = "HomeFragment";
    private MyHandler myHandler;
    private static final int QUERY_COMPOSITE = 0;
    private static final int QUERY_TIME = 1;
    private static final int QUERY_DISTANCE = 2;
    /**
     * The last sort asked for, kept so pull-to-refresh and load-more repeat the same order; its
     * values go to the server as the queryType parameter.
     */
    private int queryType = QUERY_COMPOSITE;
    /**
     * The page number the next load-more request asks for. getData and pull-to-refresh reset it to
     * 1, and onSuccess moves it to curPage + 1 only when a full page came back.
     */
    private int page = 1;
    private int pageSize = 10;

    private static final int ROLE_WIREMAN = 0;
    private static final int ROLE_FITMAN = 1;

    private static final int STATE_UNCHECKED = 0;
    private static final int STATE_CHECKED = 1;
    private static final int STATE_CHECKFAIL = 2;
    /**
     * Starts at -1, which matches none of the three states, so until setUserState runs the
     * placeholder keeps its layout texts.
     */
    private int userState = -1;

    /**
     * 传递进来的认证状态
     *
     * @param userState
     */
    public void setUserState(int userState) {
        this.userState = userState;
        // handleMessage is called directly rather than posted, so the texts change at once on the
        // calling thread. If the panel is not inflated yet, the null checks skip the update and
        // getHomePage later reads the stored state instead.
        myHandler = new MyHandler();
        Message message = Message.obtain();
        message.what = userState;
        myHandler.handleMessage(message);
    }

    public int getUserState() {
        return userState;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's context is read from container, so the view has to be created with a
        // container. Passing null as the parent means the container's layout params are not
        // applied to the root.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_home, null);
        // Binding must come first because the three init calls below use the bound fields.
        // initListener runs before init, but init only unchecks boxes, and the listeners act only
        // on a check, so no request is sent here.
        ButterKnife.bind(this, v);
        initListener();
        initView();
        initData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the list on the first resume only; the page-1 reply replaces its rows.
        if (dataBean == null) dataBean = new ArrayList<>();
        // Runs on every resume, so each return to the fragment reloads page 1 of the current sort.
        // The worker checks the city up to three times, sleeping 500 ms, then another 500 ms and
        // then 1000 ms while it is still empty, about 2 s at most. For example, if the city
        // appears 800 ms in, the second check passes, the last sleep is skipped and getData runs
        // at about 1 s.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                Log.i(TAG, "run: " + new Date());
                if (TextUtils.isEmpty(ParamManager.getInstance().getCity())) {
                    MyToast.show("定位中，请稍后...");
                    SystemClock.sleep(500);
                }
                Log.i(TAG, "run: " + new Date());
                if (TextUtils.isEmpty(ParamManager.getInstance().getCity())) {
                    SystemClock.sleep(1000);
                }
                Log.i(TAG, "run: " + new Date());
                if (TextUtils.isEmpty(ParamManager.getInstance().getCity())) {
                    // When no city turns up in time, loading is left to MainActivity's location
                    // callback. Outside MainActivity nothing loads until the next resume or a sort
                    // tap.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setmLocationListener(new LocationListener() {
                            @Override
                            public void cityCallBack(String city) {
                                getData(queryType);
                            }
                        });
                    }
                    return;
                }
                Log.i(TAG, "run: " + new Date());
                getData(queryType);
            }
        }).start();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //数据初始化
    public void initData() {
        // init must run before getHomePage so the sort boxes are locked before the placeholder
        // panel is added.
        init();
        getHomePage();

    }

    /**
     * 进行复选框的初始化锁定
     */
    public void init() {
        cbTime.setChecked(false);
        cbDistance.setChecked(false);
        // Composite is the starting sort, matching queryType's initial QUERY_COMPOSITE, so its box
        // is locked against a tap that would uncheck it. Whether it shows as checked comes from
        // the layout.
        cbcomposite.setClickable(false);
        cbTime.setClickable(true);
        cbDistance.setClickable(true);
    }

    public void getHomePage() {
        // Each call inflates a new panel and appends it to llHomeOther; only initData calls it,
        // once per created view.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.item_mission_default, null);
        tv_mission_state = root.findViewById(R.id.tv_mission_state);
        tv_mission_tip = root.findViewById(R.id.tv_mission_tip);
        Button btn_do_order = root.findViewById(R.id.btn_do_order_detail);
        Button btn_guide = root.findViewById(R.id.tv_write_info);
        btn_do_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("position", 1);
                // Request code 1 shares onActivityResult with the list rows, so a data_position
                // returned from this screen also removes that row from the list.
                startActivityForResult(intent, 1);
            }
        });
        btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), IdentityAuthActivity.class));
            }
        });
        // There is no default branch, so any other value, such as the initial -1, leaves the
        // layout's own texts.
        switch (getUserState()) {
            case STATE_UNCHECKED:
                tv_mission_state.setText("信息审核中");
                tv_mission_tip.setText("请耐心等待审核结果");
                break;
            case STATE_CHECKED:
                tv_mission_state.setText("暂无订单");
                tv_mission_tip.setText("刷新看看");
                break;
            case STATE_CHECKFAIL:
                tv_mission_state.setText("审核失败");
                tv_mission_tip.setText("请重新提交订单");
                break;
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        root.setLayoutParams(param);
        llHomeOther.addView(root);
    }


    //监听初始化
    public void initListener() {
        cbcomposite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking one box unchecks the other two and then locks itself. This keeps
                // exactly one sort active and stops a second tap from clearing it. getData keeps
                // the sort in queryType, which refresh and load-more use too.
                if (isChecked) {//每次先清空上次筛选，清空列表
                    cbTime.setChecked(false);
                    cbDistance.setChecked(false);
                    getData(QUERY_COMPOSITE);
                    cbcomposite.setClickable(false);
                    cbTime.setClickable(true);
                    cbDistance.setClickable(true);
                }
            }
        });
        cbTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbcomposite.setChecked(false);
                    cbDistance.setChecked(false);
                    getData(QUERY_TIME);
                    cbcomposite.setClickable(true);
                    cbTime.setClickable(false);
                    cbDistance.setClickable(true);
                }
            }
        });
        cbDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbcomposite.setChecked(false);
                    cbTime.setChecked(false);
                    getData(QUERY_DISTANCE);
                    cbcomposite.setClickable(true);
                    cbTime.setClickable(true);
                    cbDistance.setClickable(false);

                }
            }
        });
    }

    //控件初始化
    public void initView() {
        tvHeanCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnOnline.setBackgroundResource(R.drawable.bg_btn_deep_master_r4);
        // ONLINE here means the next tap asks to go online, and the label names that action.
        onlineType = ONLINE;

        btnOnline.setText("上线");

        //添加刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, whose reply replaces the rows. finishRefresh runs
                // right away, without waiting for the request to answer.
                page = 1;
                // Uses queryType so a refresh keeps the sort the user picked.
                getOrder(page, pageSize, queryType);
                refreshLayout.finishRefresh();
            }
        });

        //添加加载监听
        refreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page that the last full reply advanced to. finishLoadMore is called
                // straight away, without waiting for the reply.
                getOrder(page, pageSize, queryType);
                refreshLayout.finishLoadMore();
            }
        });
        // Load-more starts off; onSuccess turns it on while full pages come back.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 分类查询数据
     *
     * @param type
     */
    public void getData(int type) {
        // Resets paging before each new sort; the page-1 reply replaces the rows on the main
        // thread, so results from different orders never mix in the list.
        page = 1;
        queryType = type;
        // There is no default branch: any other type still resets page and queryType but sends no
        // request.
        switch (type) {
            case QUERY_COMPOSITE:
                getOrder(page, pageSize, QUERY_COMPOSITE);
                break;
            case QUERY_DISTANCE:
                getOrder(page, pageSize, QUERY_DISTANCE);
                break;
            case QUERY_TIME:
                getOrder(page, pageSize, QUERY_TIME);
                break;
        }
    }


    /**
     * 获取可接单列表
     * queryType 排序方式：0综合，1时间，2距离
     */
    public void getOrder(int curPage, int pageSize, int queryType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("queryType", queryType);

        // Without a city the method returns before any request. Nothing loads, and page and the
        // list stay as they were.
        if (ParamManager.getInstance().getCity() != null && !TextUtils.isEmpty(ParamManager.getInstance().getCity())) {
            paramsMap.put("city", ParamManager.getInstance().getCity());
        } else {
            paramsMap.put("city", "");
            return;
        }
        Log.i(TAG, "getOrder: " + ParamManager.getInstance().getCity());
        Log.i(TAG, "getOrder: " + "page:" + page + "---pageSize :" + pageSize + "---queryType:" + queryType + "city" + ParamManager.getInstance().getCity());
        HttpManager.post("/employer/order/hallOrderList")
                .commonUpJson(paramsMap)
                .execute(new MyCallBack<String>(getActivity()) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: page_home_mission" + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i(TAG, "onSuccess: page_home_mission" + response);
                        // The label takes ParamManager's city on every success, so it replaces a
                        // name set from the address picker in onActivityResult.
                        if (!TextUtils.isEmpty(ParamManager.getInstance().getCity())) {
                            tvHeanCityName.setText(ParamManager.getInstance().getCity());
                        }
                        if (!TextUtils.isEmpty(response)) {
                            OrderMissionData orderMissionData = new Gson().fromJson(response, OrderMissionData.class);
                            // A reply with another code, or with no data object, updates nothing
                            // on screen.
                            if (orderMissionData.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                if (orderMissionData.getData() != null) {
                                    if (orderMissionData.getData().getReceiveTotalCount() != 0) {
                                        tvHomeOrderCount.setText("" + orderMissionData.getData().getReceiveTotalCount());
                                    } else {
                                        tvHomeOrderCount.setText("0");
                                    }
                                    // The pattern keeps one decimal place, so 2.46 shows as "2.5"
                                    // and 5 as "5.0".
                                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                    tvHomeOnLine.setText(decimalFormat.format(orderMissionData.getData().getOnline()));
                                    //判断列表
                                    if (orderMissionData.getData().getOrderList() != null && orderMissionData.getData().getOrderList().size() > 0) {
                                        llHomeOther.setVisibility(View.GONE);
                                    } else {
                                        llHomeOther.setVisibility(View.VISIBLE);
                                    }
                                    // A full page means there may be more: the next load asks for
                                    // the page after this one.
                                    if (orderMissionData.getData().getOrderList() != null && orderMissionData.getData().getOrderList().size() >= pageSize) {
                                        page = curPage + 1;
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {//没有数据了，加载更多禁用
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // Page 1 replaces the rows: the layout's auto refresh and the wait for a city may both load it.
                                    if (curPage == 1) dataBean.clear();
                                    if (orderMissionData.getData().getOrderList() != null) {
                                        dataBean.addAll(orderMissionData.getData().getOrderList());
                                    }
                                    // The adapter is built once, on the first successful reply,
                                    // around the same dataBean list; the layout manager is set
                                    // only then. Later replies change dataBean in place and just
                                    // notify the adapter.
                                    if (adapter == null) {
                                        adapter = new OrderMissionAdapter(dataBean);
                                        rvHome.setAdapter(adapter);
                                        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The click callbacks are set again on every successful reply;
                                    // each set is identical, so the latest replaces the earlier
                                    // one.
                                    adapter.setOrderMissionCallBack(new OrderMissionAdapter.MissionOrderClickListener() {
                                        @Override
                                        public void MissionOrderCallBack(String orderNo) {
                                            Log.i(TAG, "MissionOrderCallBack: 1");
                                        }

                                        @Override
                                        public void robMission(int position, String orderNo) {
                                            Log.i(TAG, "robMission: 2" + orderNo);
                                            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                                            intent.putExtra("position", position);
                                            intent.putExtra("OrderNo", orderNo);
                                            // Request code 1 brings the details screen's result
                                            // back to onActivityResult, which drops the taken row
                                            // at data_position.
                                            startActivityForResult(intent, 1);
                                        }

                                        @Override
                                        public void navigation(String maplon, String maplat) {
                                            Log.i(TAG, "navigation: ---lon :" + maplon + "---lat :" + maplat);
                                            // maplon and maplat have to be numeric text; otherwise
                                            // Double.valueOf throws before the navigation screen
                                            // opens.
                                            double end_lon = Double.valueOf(maplon);
                                            double end_lat = Double.valueOf(maplat);
                                            // The start point comes from ParamManager's calculated
                                            // location, not from the local_lat and local_lon
                                            // fields of this fragment.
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
                            }

                        }
                    }
                });
    }


    @OnClick({R.id.cb_distance, R.id.btn_online, R.id.ll_head_check_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_check_address://搜索地址
                startActivityForResult(new Intent(getActivity(), AddressActivity.class), 0);
                break;
            case R.id.cb_distance:
                // The distance box's sort change is handled by its OnCheckedChangeListener; this
                // click needs no extra step.
                break;
            case R.id.btn_online:
                // onlineType flips only when a reply succeeds, so taps made before that reply
                // arrives send the same request again.
                switch (onlineType) {
                    case ONLINE:
                        onLine();
                        break;
                    case OUTLINE:
                        outLine();
                        break;
                }


                break;
        }
    }

    //选择结束后回调结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the address picker. Only a non-empty cityName changes the label;
        // ParamManager's city is left alone, so getOrder keeps querying the old city.
        if (requestCode == 0) {
            if (data != null) {
                if (data.getStringExtra("cityName") != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                        tvHeanCityName.setText(data.getStringExtra("cityName"));
                    }
                }

            }
        } else if (requestCode == 1) {
            int position = -1;
            if (data != null) {
                if (data.getIntExtra("data_position", -1) != -1) {
                    position = data.getIntExtra("data_position", -1);
                }
            }
            // Example: with 5 rows, position 4 removes the last row and position 5 is ignored. The
            // adapter exists here because rows only enter dataBean in onSuccess, which also
            // creates it.
            if (position != -1) {
                //移除已抢选项
                if (dataBean != null && dataBean.size() - 1 >= position) {
                    dataBean.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    public double getLocal_lat() {
        return local_lat;
    }

    public double getLocal_lon() {
        return local_lon;
    }

    public void setLocal_lat(double local_lat) {
        this.local_lat = local_lat;
    }

    public void setLocal_lon(double local_lon) {
        this.local_lon = local_lon;
    }

    /**
     * Plain storage behind the four accessors above; nothing in this class reads these fields for
     * its own requests.
     */
    private double local_lat;
    private double local_lon;


    /**
     * Sets the same placeholder texts that getHomePage chooses, keyed by the message's what value.
     * Each view is null-checked because it exists only once getHomePage has run.
     */
    public class MyHandler extends Handler {


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_UNCHECKED:
                    if (tv_mission_state != null) {
                        tv_mission_state.setText("信息审核中");
                    }
                    if (tv_mission_tip != null) {
                        tv_mission_tip.setText("请耐心等待审核结果");
                    }
                    break;
                case STATE_CHECKED:
                    if (tv_mission_state != null) {
                        tv_mission_state.setText("暂无订单");
                    }
                    if (tv_mission_tip != null) {
                        tv_mission_tip.setText("刷新看看");
                    }
                    break;
                case STATE_CHECKFAIL:
                    if (tv_mission_state != null) {
                        tv_mission_state.setText("审核失败");
                    }
                    if (tv_mission_tip != null) {
                        tv_mission_tip.setText("请重新提交订单");
                    }
                    break;
            }
        }

    }

    /**
     * Only an empty response body counts as success here: then the button turns gray, shows the
     * offline action and flips onlineType. Any other body, or an error, leaves the state
     * unchanged.
     */
    public void onLine() {
        Log.i(TAG, "onLine: 1");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("onlineStatus", ONLINE);
        HttpManager.post("/employer/order/updateOnlineState")
                .commonUpJson(paramMap)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: online" + new Gson().toJson(e));
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, "onSuccess: online" + s);
                        if (TextUtils.isEmpty(s)) {
                            MyToast.show("上线成功");
                            btnOnline.setBackgroundResource(R.drawable.bg_btn_gray_r4);
                            onlineType = OUTLINE;
                            btnOnline.setText("下线");
                        }
                    }
                });
    }

    /**
     * Mirrors onLine with OUTLINE: an empty reply body restores the online action, its label and
     * its background.
     */
    public void outLine() {
        Log.i(TAG, "outLine: 2");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("onlineStatus", OUTLINE);
        HttpManager.post("/employer/order/updateOnlineState").commonUpJson(paramMap).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.i(TAG, "onError: online" + new Gson().toJson(e));
            }

            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "onSuccess: online" + s);
                if (TextUtils.isEmpty(s)) {
                    MyToast.show("离线成功");
                    onlineType = ONLINE;

                    btnOnline.setBackgroundResource(R.drawable.bg_btn_deep_master_r4);
                    btnOnline.setText("上线");

                }
            }
        });
    }

    /**
     * The same two values act as the onlineType state and as the onlineStatus field sent to the
     * server.
     */
    public static final int ONLINE = 0;
    public static final int OUTLINE = 1;
}
