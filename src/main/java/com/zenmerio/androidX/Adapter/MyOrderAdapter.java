/*
 * Shows a list of orders. Each row gets a time text, price, distance from the stored location,
 * repair content and address, plus a status button whose text and look depend on the order's
 * state. Each row wires three taps. The button reports position, order number and state to
 * OrderClickListener.checkState. The address reports the order's coordinates to navigation. The
 * row itself starts OrderDetailsActivity with the order number. Distances rely on ParamManager
 * holding the reference coordinates before rows bind.
 */
package com.zenmerio.androidX.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.MyOrderDataBean;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.home.OrderDetailsActivity;
import com.zenmerio.androidX.Untils.DateUtils;
import com.zenmerio.androidX.Untils.Common;
import com.zenmerio.androidX.constance.OrderState;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Describe
 * 我的订单列表适配器
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder>
{
    private static final String TAG = "MyOrderAdapter";
    /**
     * Read by every bind and every click handler; a null list counts as zero rows.
     */
    private List<MyOrderDataBean.DataBeanX.DataBean> list;
    /**
     * Supplies drawables and colours, and starts the details screen; the intent carries no
     * new-task flag, so this must be a context that can start an activity.
     */
    private Context context;
    private OrderClickListener listener;

    public MyOrderAdapter(List<MyOrderDataBean.DataBeanX.DataBean> list,Context context)
    {
        this.list=list;
        this.context=context;
    }

    public void setOrderClickListener(OrderClickListener listener){
        this.listener=listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        holder.tv_time.setText(DateUtils.getUsedTime(list.get(position).getOrderDate()));
        // The yuan sign is put before the raw amount, so the number appears exactly as the bean
        // returns it, with no rounding or fixed decimals.
        holder.tv_money.setText("￥"+list.get(position).getOrderMoney());
        // Longitude is passed first, matching getDistance's (lon, lat) parameter order.
        holder.tv_distance.setText(getDistance(list.get(position).getLongitude(), list.get(position).getLatitude()));
        holder.tv_repair_type.setText(list.get(position).getRepairContent());
        holder.tv_order_address.setText(list.get(position).getCommonAddress());
        //根据不同的订单状态给出不同的动作
        int order_status = list.get(position).getOrderState();
        // Each state fully sets text, background and text color, so a recycled button keeps
        // nothing from an earlier row.
        switch(order_status){
            // The two in-progress states get filled buttons with white text. Cancelled, paid,
            // finished and closed states get no background and #333333 text. Unpaid gets no
            // background and the text_deep_master colour.
            case OrderState.ORDER_BEAN_TAKE:
                holder.btn_check.setText("我已到达");
                holder.btn_check.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_deep_master_r4));
                holder.btn_check.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case OrderState.ORDER_WORKING:
                holder.btn_check.setText("我已完成");
                holder.btn_check.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_deep_gree_r4));
                holder.btn_check.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case OrderState.ORDER_WORK_CANCEL:
                holder.btn_check.setText("已取消");
                holder.btn_check.setBackground(null);
                holder.btn_check.setTextColor(Color.parseColor("#333333"));
                break;
            case OrderState.ORDER_USER_CANCEL:
                holder.btn_check.setText("已取消");
                holder.btn_check.setBackground(null);
                holder.btn_check.setTextColor(Color.parseColor("#333333"));
                break;
            case OrderState.ORDER_UNPAY:
                holder.btn_check.setText("待支付");
                holder.btn_check.setTextColor(context.getResources().getColor(R.color.text_deep_master));
                holder.btn_check.setBackground(null);
                break;
            case OrderState.ORDER_PAIED:
                holder.btn_check.setText("已支付");
                holder.btn_check.setBackground(null);
                holder.btn_check.setTextColor(Color.parseColor("#333333"));
                break;
            case OrderState.ORDER_FINISHED:
                holder.btn_check.setText("已完成");
                holder.btn_check.setBackground(null);
                holder.btn_check.setTextColor(Color.parseColor("#333333"));
                break;
            case OrderState.ORDER_CLOSE:
                holder.btn_check.setText("已关闭");
                holder.btn_check.setBackground(null);
                holder.btn_check.setTextColor(Color.parseColor("#333333"));
                break;
            // An unlisted state sets nothing, so the button keeps the text, background and colour
            // it had for the row this holder last showed.
            default:
                break;
        }

        //点击事件
        holder.btn_check.setOnClickListener(new View.OnClickListener()
        {
            // The state is read from the list at tap time, so after the bean is updated, the next
            // tap reports the new state.
            @Override
            public void onClick(View v){
                //回调接口
                listener.checkState(position,list.get(position).getOrderNo(),list.get(position).getOrderState());
            }
        });

        //跳转导航
        holder.tv_order_address.setOnClickListener(new View.OnClickListener()
        {
            // Latitude goes first here, matching navigation's (lat, lon) parameters;
            // OrderMissionAdapter's navigation takes longitude first.
            @Override
            public void onClick(View v){
                //跳转到地图导航界面
                listener.navigation(list.get(position).getLatitude(),list.get(position).getLongitude());
            }
        });

        //跳转到Activity
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                // Only the order number is sent, under the key "OrderNo"; the receiving activity
                // must read it with that same key.
                Intent intent=new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("OrderNo",list.get(position).getOrderNo());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Parses the order's coordinates and measures the distance to the point held by ParamManager.
     * It formats the result to one decimal place and appends "km", so 2.04 gives "2.0km" and 12.36
     * gives "12.4km". A null or non-numeric string makes Double.valueOf throw, and that failure
     * happens during the bind.
     */
    public String getDistance(String lon, String lat){
        //得到距离
        double x=Double.valueOf(lon);//订单的位置信息
        double y=Double.valueOf(lat);
        double clon= ParamManager.getInstance().getCalcuLon();
        double clat=ParamManager.getInstance().getCalcuLat();
        Log.i(TAG, "getDistance: "+x);
        Log.i(TAG, "getDistance: "+y);
        Log.i(TAG, "getDistance: "+clon);
        Log.i(TAG, "getDistance: "+clat);
        // Each point is passed latitude first, then longitude: the order (y, x) and then (clat,
        // clon).
        double lengths = Common.distanceOfTwoPoints(y, x, clat, clon);
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        Log.i(TAG, "getDistance: "+decimalFormat.format(lengths)+"km");
        return decimalFormat.format(lengths)+"km";
    }

    @Override
    public int getItemCount()
    {
        return list==null?0:list.size();
    }

    public interface OrderClickListener{
        /**
         * pos is the adapter position captured at bind time; order_status is the raw state value
         * that the bind switches on.
         */
        void checkState(int pos,String orderNo,int order_status);
        void navigation(String lat,String lon);
    }

    /**
     * Looks up all six child views once per holder, so each bind only sets text, styles and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        private TextView tv_time, tv_distance, tv_money, tv_repair_type, tv_order_address;
        private Button btn_check ;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            tv_time=itemView.findViewById(R.id.tv_myOrder_start_time);
            tv_distance=itemView.findViewById(R.id.tv_myOrder_distance);
            tv_money=itemView.findViewById(R.id.tv_myOrder_money);
            tv_repair_type=itemView.findViewById(R.id.tv_myOrder_repair_type);
            tv_order_address=itemView.findViewById(R.id.tv_myOrder_address);
            btn_check = itemView.findViewById(R.id.btn_myOrder_check);
        }
    }


}
