// Stand-in for pwittchen's InfiniteScrollListener (com.github.pwittchen:infinitescroll, not used from a
// registry). A scroll listener for a LinearLayoutManager list that asks for the next page each time the
// last item is laid out (once per arrival at the end: the new page moves the end away again), and
// only when the list holds at least one full page of maxItemsPerRequest items (a shorter first page is
// the whole list).
package com.github.pwittchen.infinitescroll.library;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    private final int maxItemsPerRequest;
    private final LinearLayoutManager layoutManager;
    private boolean atEnd;

    public InfiniteScrollListener(int maxItemsPerRequest, LinearLayoutManager layoutManager) {
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    public abstract void onScrolledToEnd(int firstVisibleItemPosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // The last item laid out (an empty item, such as an ad slot with no ad, has no height and never
        // counts as visible).
        int children = layoutManager.getChildCount();
        int last = children == 0 ? -1 : layoutManager.getPosition(layoutManager.getChildAt(children - 1));
        boolean wasAtEnd = atEnd;
        atEnd = count > 0 && last == count - 1;
        if (atEnd && !wasAtEnd && count >= maxItemsPerRequest) {
            onScrolledToEnd(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /** Shows the items the new page added and brings the list back to the given position. */
    protected void refreshView(RecyclerView view, RecyclerView.Adapter adapter, int position) {
        adapter.notifyDataSetChanged();
        view.scrollToPosition(position);
    }
}
