// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: BaseItemProvider, one row kind of a
// MultipleItemRvAdapter (its view type, layout and binding).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    // Set by the adapter before rows are bound.
    public Context mContext;
    public List<T> mData;

    // The item type this provider binds.
    public abstract int viewType();

    // The row layout.
    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    // Row click, when the adapter has no item click listener.
    public void onClick(V helper, T data, int position) {
    }

    // Row long click, when the adapter has no item long-click listener.
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
