// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): replaces its MultiItemEntity,
// the item interface that tells BaseMultiItemQuickAdapter which layout a row uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
