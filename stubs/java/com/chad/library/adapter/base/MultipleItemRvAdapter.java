// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: MultipleItemRvAdapter, an adapter whose rows
// are bound by registered BaseItemProviders, one per view type. Subclasses register providers in
// registerItemProvider() and call finishInitialize() from their constructor.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected SparseArray<BaseItemProvider> mItemProviders;
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    // Registers the providers; call once from the subclass constructor.
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    // The view type of an item; a provider with the same viewType() binds it.
    protected abstract int getViewType(T t);

    // Calls mProviderDelegate.registerProvider(...) for each row kind.
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : -255;
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerFor(viewType);
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = providerFor(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        // The library hands the provider the layout position minus the adapter's header view
        // count; this stub passes the layout position unchanged.
        provider.convert(helper, item, helper.getLayoutPosition());
    }

    // The adapter's listeners win; without them the row's provider gets the click.
    @SuppressWarnings("unchecked")
    @Override
    protected void bindViewClickListener(final V holder) {
        super.bindViewClickListener(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.dataPosition();
                if (position < 0) {
                    return;
                }
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(MultipleItemRvAdapter.this, v, position);
                } else {
                    providerFor(holder.getItemViewType()).onClick(holder, mData.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.dataPosition();
                if (position < 0) {
                    return false;
                }
                if (getOnItemLongClickListener() != null) {
                    return getOnItemLongClickListener().onItemLongClick(MultipleItemRvAdapter.this, v, position);
                }
                return providerFor(holder.getItemViewType()).onLongClick(holder, mData.get(position), position);
            }
        });
    }

    private BaseItemProvider providerFor(int viewType) {
        BaseItemProvider provider = mItemProviders == null ? null : mItemProviders.get(viewType);
        // The library looks the provider up with no such check, so an unregistered type fails
        // there without this message.
        if (provider == null) {
            throw new IllegalStateException("No ItemProvider registered for view type " + viewType
                    + "; call finishInitialize() and register one");
        }
        return provider;
    }
}
