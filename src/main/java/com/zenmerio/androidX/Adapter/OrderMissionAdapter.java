/*
 * Lists orders waiting to be taken. Each bind computes the distance from ParamManager's stored
 * location to the order, then fills the appointment time, distance, price, repair type, address
 * and waiting time. The take button sends the row's position and order number to robMission. The
 * address block sends the order's coordinates to navigation. Both calls go through the
 * MissionOrderClickListener given to setOrderMissionCallBack.
 */
package com.zenmerio.androidX.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.OrderMissionData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.Common;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Describe
 * 订单任务列表适配器
 */
public class OrderMissionAdapter extends RecyclerView.Adapter<OrderMissionAdapter.MyViewHolder> {
    private static final String TAG = "OrderMissionAdapter";
    private List<OrderMissionData.DataBean.OrderListBean> list;
    private MissionOrderClickListener listener;

    public OrderMissionAdapter(List<OrderMissionData.DataBean.OrderListBean> list) {
        this.list = list;
    }

    public void setOrderMissionCallBack(MissionOrderClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Coordinates arrive as strings; Double.valueOf throws on null or non-numeric text, so
        // every row needs parseable longitude and latitude.
        String lon = list.get(position).getLongitude();
        String lat = list.get(position).getLatitude();
        //将String转换成Double类型
        double x = Double.valueOf(lon);

        double y = Double.valueOf(lat);
        //获取定位的位置用于计算距离
        double clon = ParamManager.getInstance().getCalcuLon();
        double clat = ParamManager.getInstance().getCalcuLat();
        // The two values are joined with no separator, so the log line shows latitude and
        // longitude run together.
        Log.i(TAG, "onBindViewHolder: " + clat + clon);
        Log.i(TAG, "onBindViewHolder: " + list.get(position).getAppointmentDate());
        // Latitude is passed before longitude for both points, the same order MyOrderAdapter's
        // getDistance uses.
        double length = Common.distanceOfTwoPoints(y, x, clat, clon);
        //进行set方法全部赋值
        holder.tv_time.setText(DateUtils.getUsedTime(list.get(position).getAppointmentDate()));
        Log.i(TAG, "onBindViewHolder: " + DateUtils.getUsedTime(list.get(position).getAppointmentDate()));
        // One decimal place, as in MyOrderAdapter, so 3.456 becomes "3.5km".
        holder.tv_distance.setText(new DecimalFormat("0.0").format(length)+"km");
        // Joining with an empty string makes a String, so setText treats the amount as text
        // whatever its type; unlike MyOrderAdapter, no currency sign is added.
        holder.tv_money.setText(""+list.get(position).getOrderMoney());
        holder.tv_repair_type.setText(list.get(position).getRepairType());
        holder.tv_order_address.setText(list.get(position).getWorkAddress());
        //设置计算的时长
        holder.tv_waitTime.setText(DateUtils.timeUp(list.get(position).getCreateDate()));
        Log.i(TAG, "onBindViewHolder: " + DateUtils.timeUp(list.get(position).getCreateDate()));
        //点击进行接单
        holder.btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调到Activity中进行操作
                listener.robMission(position, list.get(position).getOrderNo());
            }
        });
        // The whole address layout takes the tap, not just its text; longitude goes first, as
        // navigation's (lon, lat) parameters declare.
        holder.ll_order_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导航到地图界面
                listener.navigation(list.get(position).getLongitude(), list.get(position).getLatitude());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface MissionOrderClickListener {
        void MissionOrderCallBack(String orderNo);

        void navigation(String lon, String lat);

        void robMission(int pos, String orderNo);
    }

    /**
     * Looks up every child view once when the holder is created. The take button is
     * btn_rob_mission and the waiting time is tv_myOrder_begin_time, both of which item_order must
     * contain.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time, tv_distance, tv_money, tv_repair_type, tv_order_address;
        private Button btn_check;
        private TextView tv_waitTime;
        private LinearLayout ll_order_address;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_myOrder_start_time);
            tv_distance = itemView.findViewById(R.id.tv_myOrder_distance);
            tv_money = itemView.findViewById(R.id.tv_myOrder_money);
            tv_repair_type = itemView.findViewById(R.id.tv_myOrder_repair_type);
            tv_order_address = itemView.findViewById(R.id.tv_myOrder_address);
            btn_check = itemView.findViewById(R.id.btn_rob_mission);
            //等待接单时间
            tv_waitTime = itemView.findViewById(R.id.tv_myOrder_begin_time);
            ll_order_address = itemView.findViewById(R.id.ll_order_address);
        }
    }

}
