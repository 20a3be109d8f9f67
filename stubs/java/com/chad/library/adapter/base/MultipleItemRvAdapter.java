// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): replaces its
// MultipleItemRvAdapter, where getViewType(item) picks a registered BaseItemProvider that supplies
// the row layout and binds the row.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** The view type of an item; a provider with that viewType() must be registered. */
    protected abstract int getViewType(T t);

    /** Registers the providers on mProviderDelegate; called by finishInitialize. */
    public abstract void registerItemProvider();

    /** Call from the subclass constructor, once its fields are set. */
    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    int getLayoutId(int viewType) {
        return provider(viewType).layout();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    private BaseItemProvider provider(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no item provider registered for view type " + viewType);
        }
        return provider;
    }
}
