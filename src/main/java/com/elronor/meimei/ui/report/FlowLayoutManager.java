/*
 * Places every adapter item in rows from left to right, starting a new row when the next item
 * would pass the right padding. Each layout pass scraps all views, then adds, measures and
 * positions every item in order. No scrolling is offered, and all items stay attached.
 * Auto-measure lets the RecyclerView size itself to the rows laid out.
 */
package com.elronor.meimei.ui.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right, starting a new row when an item does not fit the width.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets the recycler hand the same views back for reuse in the loop below.
        detachAndScrapAttachedViews(recycler);
        // This is the inner width, not counting left and right padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // Example: with an inner width of 100 and items 60 and 50 wide, the first item spans
            // 0..60. The second gives 60+50=110>100, so it wraps to a new row. The check on left >
            // padding keeps an item wider than the row at the start of a row, instead of leaving
            // an empty row above it.
            if (left + w > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The next row starts below the tallest item of the row that just ended.
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, left, top, left + w, top + h);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
