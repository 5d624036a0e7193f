/*
 * Tells the grid how many columns each position of ActiveFragment's adapter spans: header
 * positions fill the whole row and other items take one column.
 */
package app.ui.fragment.listener;

import android.support.v7.widget.GridLayoutManager;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

public class ActiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ActiveFragment fragment;
    public final GridLayoutManager manager;

    public ActiveSpanSizeLookup(ActiveFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 2, a header returns 2 and an item returns 1.
        return ActiveFragment.accessAdapter(fragment).isHeaderPosition(position) ? manager.getSpanCount() : 1;
    }
}
