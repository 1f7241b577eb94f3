// Stand-in for stickyheaders' StickyHeaderLayoutManager (org.zakariya:stickyheaders, not used from a
// registry). Lays a SectioningAdapter's items out one under another, full width, and scrolls them
// vertically. A section's ghost header takes its header's height in the list; the header itself is
// drawn over its ghost, except for the section at the top of the list, whose header stays at the top
// until the next section's header pushes it up. With another adapter every position is a plain item.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StickyHeaderLayoutManager extends RecyclerView.LayoutManager {
    private SectioningAdapter adapter;
    // The first laid-out position that is not a header, and its top below the top padding.
    private int firstPosition;
    private int firstTop;

    public StickyHeaderLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        setAdapter(newAdapter);
        firstPosition = 0;
        firstTop = 0;
        removeAllViews();
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter instanceof SectioningAdapter ? (SectioningAdapter) adapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layout(recycler, state, 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        return layout(recycler, state, dy);
    }

    // Kind and section of a position; a position past the adapter's end (its data changed and no
    // layout has followed yet) counts as an item.
    private int kind(int position) {
        return adapter == null || position >= adapter.getItemCount() ? SectioningAdapter.TYPE_ITEM : adapter.locate(position)[0];
    }

    private int section(int position) {
        return adapter == null || position >= adapter.getItemCount() ? 0 : adapter.locate(position)[1];
    }

    // Positions in the list's flow (all but headers), after and before the given one; -1 or count at the ends.
    private int next(int position, int count) {
        int p = position + 1;
        while (p < count && kind(p) == SectioningAdapter.TYPE_HEADER) p++;
        return p;
    }

    private int previous(int position) {
        int p = position - 1;
        while (p >= 0 && kind(p) == SectioningAdapter.TYPE_HEADER) p--;
        return p;
    }

    private View measured(RecyclerView.Recycler recycler, int position) {
        View view = recycler.getViewForPosition(position);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        return view;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    private void place(View view, int top, int height) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = getPaddingLeft();
        layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin, top + height);
    }

    // Height a flow position takes: a ghost header takes its header's.
    private int height(RecyclerView.Recycler recycler, int position) {
        int p = kind(position) == SectioningAdapter.TYPE_GHOST_HEADER ? position - 1 : position;
        View view = measured(recycler, p);
        int height = outerHeight(view);
        detachAndScrapView(view, recycler);
        return height;
    }

    // Lays the views out with the content moved up by dy, kept within its ends; returns how far it moved.
    private int layout(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
        int count = state.getItemCount();
        detachAndScrapAttachedViews(recycler);
        if (count == 0) {
            firstPosition = 0;
            firstTop = 0;
            recycleScrap(recycler);
            return 0;
        }
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int position = Math.min(firstPosition, count - 1);
        if (kind(position) == SectioningAdapter.TYPE_HEADER) position = next(position, count);
        if (position >= count) position = previous(count);
        int anchorTop = top + firstTop - dy;
        int moved = -dy;

        // The anchor is the first view that reaches below the top.
        while (next(position, count) < count) {
            int height = height(recycler, position);
            if (anchorTop + height > top) break;
            anchorTop += height;
            position = next(position, count);
        }
        for (int pass = 0; pass < 2; pass++) {
            while (anchorTop > top && previous(position) >= 0) {
                position = previous(position);
                anchorTop -= height(recycler, position);
            }
            if (anchorTop > top) {
                moved -= anchorTop - top;
                anchorTop = top;
            }
            if (pass == 1) break;
            // Where the end of the list shows above the bottom, the content comes down to close the gap.
            int y = anchorTop;
            for (int p = position; p < count && y < bottom; p = next(p, count)) y += height(recycler, p);
            if (y >= bottom) break;
            moved += bottom - y;
            anchorTop += bottom - y;
        }
        firstPosition = position;
        firstTop = anchorTop - top;

        // The flow, then the headers over it.
        int sections = adapter == null ? 1 : adapter.getNumberOfSections();
        int[] ghostTops = new int[sections];
        boolean[] ghostShown = new boolean[sections];
        int firstSection = section(position);
        int lastSection = firstSection;
        int y = anchorTop;
        for (int p = position; p < count && y < bottom; p = next(p, count)) {
            View view = measured(recycler, p);
            int height = outerHeight(view);
            int section = section(p);
            if (kind(p) == SectioningAdapter.TYPE_GHOST_HEADER) {
                height = height(recycler, p);
                ghostTops[section] = y;
                ghostShown[section] = true;
            }
            place(view, y, height);
            y += height;
            lastSection = section;
        }
        for (int section = firstSection; adapter != null && section <= lastSection; section++) {
            int headerPosition = adapter.headerPosition(section);
            if (headerPosition < 0) continue;
            View header = measured(recycler, headerPosition);
            int height = outerHeight(header);
            int headerTop = ghostShown[section] ? ghostTops[section] : top;
            if (section == firstSection) {
                headerTop = Math.max(headerTop, top);
                for (int later = section + 1; later <= lastSection; later++) {
                    if (ghostShown[later]) {
                        headerTop = Math.min(headerTop, ghostTops[later] - height);
                        break;
                    }
                }
            }
            place(header, headerTop, height);
        }
        recycleScrap(recycler);
        return -moved;
    }

    private void recycleScrap(RecyclerView.Recycler recycler) {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    // Scroll bar (and canScrollVertically) estimates: positions of the average laid-out height; the
    // offset is 0 exactly at the top of the list.
    private int averageHeight() {
        int children = getChildCount();
        if (children == 0) return 0;
        int total = 0;
        for (int i = 0; i < children; i++) total += outerHeight(getChildAt(i));
        return Math.max(1, total / children);
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(computeVerticalScrollExtent(state), state.getItemCount() * averageHeight());
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0 || (firstTop >= 0 && previous(firstPosition) < 0)) return 0;
        return Math.max(1, firstPosition * averageHeight() - firstTop);
    }
}
