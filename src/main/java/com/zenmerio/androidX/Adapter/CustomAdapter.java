/*
 * Lists customer-service contacts, each row labelled QQ, WeChat or phone by the bean's type
 * constant, followed by its number. Tapping a row hands that row's number and type to the
 * numberCallBack given through setCallBack. A null list shows no rows.
 */
package com.zenmerio.androidX.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerio.androidX.Bean.CustomBean;
import com.zenmerio.androidX.R;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder>
{
    private List<CustomBean> customList;
    private numberCallBack callBack;

    public CustomAdapter(List<CustomBean> customList){
        this.customList=customList;
    }

    public interface numberCallBack{
        /**
         * The second argument receives the item's type, not its position.
         */
        void callBack(String number,int type);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // A null parent means the row root's layout_width and layout_height attributes are not
        // applied against the RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        int type = customList.get(position).getType();
        // A type other than the three constants sets no text, so a recycled TextView keeps the
        // text of the row it showed before.
        switch (type){
            case CustomBean.QQ_TYPE:
                holder.textView.setText("客服QQ: "+customList.get(position).getCustomNumber());
                break;
            case CustomBean.WX_TYPE:
                holder.textView.setText("客服微信: "+customList.get(position).getCustomNumber());
                break;
            case CustomBean.PH_TYPE:
                holder.textView.setText("客服电话: "+customList.get(position).getCustomNumber());
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position is captured at bind time. If the list changes without a rebind, the tap
                // reads whichever bean now sits at that index.
                callBack.callBack(customList.get(position).getCustomNumber(),customList.get(position).getType());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.customList==null?0:customList.size();
    }

    /**
     * Finds its single TextView once, when the holder is created, so binds do no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_custom_content);
        }
    }

    public void setCallBack(numberCallBack callBack) {
        this.callBack = callBack;
    }
}
