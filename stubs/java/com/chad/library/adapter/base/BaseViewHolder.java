// Bridge: the BaseRecyclerViewAdapterHelper 2.x holder name the app uses, extending the served 3.x holder.
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
