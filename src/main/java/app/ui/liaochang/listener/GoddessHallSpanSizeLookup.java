/*
 * Makes header rows of the goddess hall grid span the full width while other items take one
 * column.
 */
package app.ui.liaochang.listener;

import android.support.v7.widget.GridLayoutManager;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;

public class GoddessHallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GoddessHallFragment fragment;
    public final GridLayoutManager layoutManager;

    public GoddessHallSpanSizeLookup(GoddessHallFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 2, a header position returns 2 and an item returns 1, so
        // items sit two per row.
        return  GoddessHallFragment.getAdapter(fragment).isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;

    }
}
