/*
 * Shows an address list where first-letter heading rows and address rows share one RecyclerView,
 * using the BRVAH multi-item base adapter. The constructor maps item type 1 to the title layout
 * and type 2 to the content layout. convert sends each bound item, by its type, to the matching
 * setter. Tapping an address row passes that address's name to the ItemClickListener given through
 * setListener. scoPositoion jumps the RecyclerView passed in the constructor to a given adapter
 * index.
 */
package com.zenmerio.androidX.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerio.androidX.Bean.MultiItem.AddressMultiItem;
import com.zenmerio.androidX.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe 地址管理适配器
 */
public class AddressAdapter extends BaseMultiItemQuickAdapter<AddressMultiItem,com.chad.library.adapter.base.BaseViewHolder>
{

    /**
     * Held only so scoPositoion can scroll the same list this adapter fills.
     */
    private RecyclerView recyclerView;
    private List<Integer> content_position;
    private List<Integer> title_position;
    private List<Integer> item_position;
    private ItemClickListener listener;

    public AddressAdapter(List<AddressMultiItem> data, RecyclerView recyclerView)
    {
        super(data);
        this.recyclerView=recyclerView;
        title_position = new ArrayList<>();
        content_position = new ArrayList<>();
        item_position = new ArrayList<>();
        //添加不同的布局类型：1为首字母标题，2为地址内容
        addItemType(1, R.layout.item_address_title);
        addItemType(2, R.layout.item_address_content);
    }

    //定位控制
    public void scoPositoion(int position){
        // scrollToPosition jumps straight to the row without animation; the position is an index
        // into this adapter's data, headings included.
        recyclerView.scrollToPosition(position);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, AddressMultiItem addressMultiItem)
    {
        // Only types 1 and 2 are drawn, and these numbers must match the ones registered with
        // addItemType in the constructor.
        int itemType = addressMultiItem.getItemType();
        switch(itemType){
            case 1:
                setAddressTitleLayout(baseViewHolder, addressMultiItem, baseViewHolder.getAdapterPosition());
                break;
            case 2:
                setAddressDataLayout(baseViewHolder, addressMultiItem, baseViewHolder.getAdapterPosition());
                break;
            default:
                break;
        }
    }

    /**
     * 设置内容
     * @param helper
     * @param item
     * @param position
     */
    public void setAddressDataLayout(com.chad.library.adapter.base.BaseViewHolder helper, AddressMultiItem item, int position){
        TextView tv_content = (TextView) helper.getView(R.id.tv_address_content);
        tv_content.setText(item.getAddressData().getName());
        // The listener field is read when the row is tapped, not when it is bound. A listener set
        // after binding still receives the tap, and the name comes from the item captured at bind
        // time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressCallback(item.getAddressData().getName());
            }
        });
    }

    /**
     * 设置首字母
     * @param helper
     * @param item
     * @param position
     */
    public void setAddressTitleLayout(com.chad.library.adapter.base.BaseViewHolder helper,AddressMultiItem item,int position)
    {
        TextView tv_title = (TextView) helper.getView(R.id.tv_address_title);
        tv_title.setText(item.getAddressTitle().getTitle());//显示首字母值
        // Headings get a listener that does nothing, so a tap on a heading never reaches
        // onAddressCallback.
        helper.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //标题项点击不做处理
            }
        });
    }

    public interface ItemClickListener
    {
        /**
         * Receives the tapped address's name, the same string shown in the row's text view.
         */
        void onAddressCallback(String data);
    }

    public void setListener(ItemClickListener listener){
        this.listener=listener;
    }

}
