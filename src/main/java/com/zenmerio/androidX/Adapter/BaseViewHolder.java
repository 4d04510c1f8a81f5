/*
 * ViewHolder that caches child views by id, so a found view is looked up with findViewById once
 * per holder.
 */
package com.zenmerio.androidX.Adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class BaseViewHolder extends RecyclerView.ViewHolder
{

    //缓存已查找过的View
    private Map<Integer, View> mViewMap ;

    public BaseViewHolder(@NonNull View itemView)
    {
        super(itemView);
        mViewMap = new HashMap<Integer, View>();
    }

    public View getView(int id){
        //由于findViewById本身就是个耗时操作，所以我们要根据id进行维护
        View view = mViewMap.get(id);
        // An id that findViewById cannot find stores null, which fails this check again, so that
        // id is searched on every call.
        if(view==null){
            view=itemView.findViewById(id);
            mViewMap.put(id,view);
        }
        return view;
    }
}
