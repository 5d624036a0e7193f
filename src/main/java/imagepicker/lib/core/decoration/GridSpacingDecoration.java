/*
 * Gives the cells of a grid equal gaps: each column takes its share of left and right offsets so
 * every cell loses the same width, and every row except the first gets a top gap.
 */
package imagepicker.lib.core.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps (2dp) between the cells of a grid, none at the outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(Context context) {
        // 2dp is turned into pixels and truncated; a density of 3 gives 6.
        spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        // With spacing 6 and 3 columns, columns 0, 1 and 2 get left/right 0/4, 2/2 and 4/0: each
        // cell loses 4 px and each inner gap adds up to 6.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
