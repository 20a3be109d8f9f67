// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): replaces its BaseItemProvider,
// one row type (view type, layout, binding) that MultipleItemRvAdapter delegates to.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** The context of the list, set by the adapter before each bind. */
    public Context mContext;

    /** The view type this provider handles, as returned by MultipleItemRvAdapter.getViewType. */
    public abstract int viewType();

    /** The layout inflated for rows of this type. */
    public abstract int layout();

    /** Binds one item; position is the index of the item in the adapter's data. */
    public abstract void convert(V helper, T data, int position);
}
