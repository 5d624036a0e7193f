// Stands in for the IM UI kit's recycler adapter contract: how many header rows precede the data.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public interface IRecyclerView {
    int getHeaderLayoutCount();
}
