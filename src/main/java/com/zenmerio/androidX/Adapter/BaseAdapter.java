/*
 * Generic single-layout RecyclerView adapter: every row is inflated from the one layout id given
 * to the constructor. Each bind hands the holder, the list element and its position to the
 * subclass's convert. The constructor's list is held as the same reference, so the item count
 * follows that list.
 */
package com.zenmerio.androidX.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder>
{
    private RecyclerView rv;
    private List<T> listData;
    private int layoutId;

    public BaseAdapter(RecyclerView rv, List<T> listData, int layoutId) {
        this.rv=rv;
        this.listData=listData;
        this.layoutId=layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // With a null parent, the row root's layout_width and layout_height attributes are not
        // applied, so rows get the RecyclerView's default layout params.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(layoutId,null);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
    {
        //由于是抽象类，因此这个类无法实现对应的方法，我们只能在它的子类中才做具体实现
        convert(holder,listData.get(position),position);
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return listData==null?0:listData.size();
    }


}
