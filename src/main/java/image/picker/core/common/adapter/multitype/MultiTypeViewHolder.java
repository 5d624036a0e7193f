/*
 * Wraps one RecyclerView item and finds its child views by id, caching each found view so that
 * findViewById runs once per id for this holder.
 */
package image.picker.core.common.adapter.multitype;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Item holder of MultiTypeAdapter, caching the item's views by id.
 */
public class MultiTypeViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public MultiTypeViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id caches null, which reads as absent, so it is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
