/*
 * Ties each row view to one cache of its child views: the constructor stores the holder in the
 * row's tag, and get either inflates a new row or reads that tag back, so the holder moves with
 * the row when it is recycled. The setters return the holder so calls can be chained.
 */
package image.picker.core.common.adapter.simple;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: kept in the row's tag, caches the row's views by id.
 */
public class ViewHolder {
    public final View convertView;
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // The row must come from this class; a row with another tag fails this cast.
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
