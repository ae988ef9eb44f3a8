/*
 * Adds horizontal gaps between grid columns in a RecyclerView by setting each item's left and
 * right offsets from its column, which is the adapter position modulo spanCount.
 */
package com.brimero.chinacomic.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean reverse;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 2 and spacing 20, reverse gives column 0 left 20/right 10 and column 1
        // left 10/right 20, so the outer edges also get spacing. Otherwise, column 0 gets 0/10 and
        // column 1 10/0, keeping the edges flush. In both modes, the facing sides of neighbouring
        // columns sum to spacing.
        if (reverse) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
