/*
 * Spaces the items of a RecyclerView grid evenly while skipping adapter position 0. Each later
 * item's column is found from its index counted after that first one. Left and right insets are
 * split so neighbouring items share one spacing between them, with the outer edges either padded
 * or left flush.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outrect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            // Position 0 gets no offsets at all. The positions after it are shifted down by one,
            // so column counting starts at 0 with the next item.
            return;
        }
        position--;

        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30.
            // Each inner gap is therefore 10 + 20 = 30, the same as the outer edges.
            outrect.left = spacing - column * spacing / spanCount;
            outrect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outrect.top = spacing / 2;
            }
            outrect.bottom = spacing / 2; // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0.
            // Inner gaps stay 20 + 10 = 30, and the outer edges are flush.
            outrect.left = column * spacing / spanCount;
            outrect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outrect.top = spacing / 3; // item top
            }
        }
    }
}
