/*
 * Feeds a RecyclerView from a list of News, choosing each item's view holder class by the item's
 * media type. registerType appends to two parallel lists, so a type's index becomes its view type.
 * getItemViewType looks that index up, and onCreateViewHolder builds the class at that index
 * through its (View, Context, Class) constructor, passing in the content-view class given at
 * construction. Bound holders are tracked until recycled so callers can reach them through
 * getViewHolders. Taps from any holder go to the one adapter listener. addNews and clear change
 * the list without notifying the RecyclerView.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class NewsThemeAdapter extends RecyclerView.Adapter<NewsThemeViewHolder> {
    private Context context;
    /**
     * Index i in types and in holders together form one registration; indexOf finds the first
     * match, so registering the same type twice leaves the later class unused.
     */
    private List<String> types = new ArrayList<>();
    private List<Class<? extends NewsThemeViewHolder>> holders = new ArrayList<>();
    private List<News> news = new ArrayList<>();
    /**
     * Holders currently showing an item: added on bind, removed on recycle.
     */
    private List<NewsThemeViewHolder> mBoundViewHolders = new ArrayList<>();
    private NewsThemeViewHolder.OnTapListener tapListener;
    private Class<? extends GenericViewHolderContentView> contentViewClass;

    public NewsThemeAdapter(Context context, Class<? extends GenericViewHolderContentView> contentViewClass) {
        super();
        this.context = context;
        this.contentViewClass = contentViewClass;
    }

    /**
     * Registration order sets the view type numbers: registering "video" and then "image" makes
     * every "image" item view type 1.
     */
    public void registerType(String type, Class<? extends NewsThemeViewHolder> holderClass) {
        types.add(type);
        holders.add(holderClass);
    }

    public void setTapListener(NewsThemeViewHolder.OnTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public NewsThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder class inflates the same layout; only the holder's behaviour differs.
        View view = LayoutInflater.from(context).inflate(R.layout.news_theme_viewholder, parent, false);

        try {
            // `viewType` is -1 for an unregistered media type, and `holders.get(-1)` then throws
            // into the catch below.
            Class<? extends NewsThemeViewHolder> holderClass = holders.get(viewType);
            // A class without a (View, Context, Class) constructor throws here and falls through
            // to the catch.
            Constructor<? extends NewsThemeViewHolder> constructor = holderClass.getDeclaredConstructor(View.class, Context.class, Class.class);

            return constructor.newInstance(view, context, contentViewClass);
        } catch (Exception e) {
            e.printStackTrace();

            // Falls back to a plain holder with no content-view class, so a failed lookup still
            // yields a row instead of an exception.
            return new NewsThemeViewHolder(view, context, null);
        }
    }

    @Override
    public void onBindViewHolder(NewsThemeViewHolder holder, int position) {
        holder.onBind(this.news.get(position));
        // The wrapper reads the adapter's tapListener when a tap happens, not when the row is
        // bound, so a listener set after binding still receives taps; it must be set before the
        // first tap.
        holder.setTapListener(new NewsThemeViewHolder.OnTapListener() {
            @Override
            public void onTap(News news) {
                tapListener.onTap(news);
            }

            @Override
            public void needsAuthentication(News news) {
                tapListener.needsAuthentication(news);
            }
        });

        // A recycled holder can be bound again without onViewRecycled in between, so the check
        // keeps each holder in the list once.
        if (!mBoundViewHolders.contains(holder)) {
            mBoundViewHolders.add(holder);
        }
    }

    @Override
    public void onViewRecycled(NewsThemeViewHolder holder) {
        mBoundViewHolders.remove(holder);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Appends after the existing items; the caller has to notify the adapter itself.
     */
    public void addNews(List<News> news) {
        this.news.addAll(news);
    }

    /**
     * Returns the backing list itself, so changes to it change what the adapter shows.
     */
    public List<News> getNews() {
        return news;
    }

    @Override
    public int getItemViewType(int position) {
        News news = this.news.get(position);

        // Returns -1 when the media type was never registered, and that -1 reaches
        // onCreateViewHolder.
        return this.types.indexOf(news.getMediaType());
    }

    @Override
    public void onViewDetachedFromWindow(NewsThemeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.viewDetached();
    }

    public void clear() {
        news.clear();
    }

    /**
     * The live tracking list, changing as rows are bound and recycled.
     */
    public List<NewsThemeViewHolder> getViewHolders() {
        return mBoundViewHolders;
    }
}
