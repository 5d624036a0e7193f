/*
 * Binds a list to a RecyclerView with two item layouts: onCreateViewHolder inflates the layout
 * chosen by the view type into a MultiTypeViewHolder, and onBindViewHolder hands each holder, its
 * position and its item to the subclass's convert.
 */
package image.picker.core.common.adapter.multitype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter with two item layouts: view type 0 uses the first, type 1 the second.
 */
public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter<MultiTypeViewHolder> {
    public final Context mContext;
    public final List<T> mData;
    public final int[] layoutIds;

    public MultiTypeAdapter(Context context, List<T> data, int layoutType0, int layoutType1) {
        this.mContext = context;
        this.mData = data;
        // The view type is the index into this array, so only types 0 and 1 have a layout; any
        // other type falls outside it.
        this.layoutIds = new int[]{layoutType0, layoutType1};
    }

    public abstract void convert(MultiTypeViewHolder holder, int position, T item);

    @Override
    public MultiTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiTypeViewHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(MultiTypeViewHolder holder, int position) {
        convert(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mData == null ? 0 : mData.size();
    }
}
