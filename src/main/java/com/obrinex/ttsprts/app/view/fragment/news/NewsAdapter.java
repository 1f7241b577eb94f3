/*
 * Shows a list of News items in a RecyclerView, picking a layout for each item from its source or
 * media type. Each item's type becomes a NewsType ordinal for the view type, and is turned back
 * into the enum when a holder is created. Holder taps and shares are relayed to listeners set by
 * the caller. Bound holders are kept in a list that other code can read.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.NewsType;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh.NewsViewHolder;
import com.obrinex.ttsprts.core.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
    private List<News> news = new ArrayList<>();
    private Context context;
    /**
     * Holders are added once when bound and removed when recycled.
     */
    private List<NewsViewHolder> mBoundViewHolders = new ArrayList<>();

    private NewsViewHolder.OnTapListener tapListener;
    private NewsViewHolder.OnShareListener shareListener;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    public void setTapListener(NewsViewHolder.OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setShareListener(NewsViewHolder.OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an ordinal returned by getItemViewType, so indexing values() restores the
        // same NewsType.
        NewsType type = NewsType.values()[viewType];
        return NewsViewHolder.factory(type, LayoutInflater.from(context).inflate(type.getViewHolderLayout(),parent,false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        holder.onBind(news.get(position));
        // Each relay calls the adapter's listener at tap time, so both listeners must be set
        // before the user taps or shares.
        holder.setTapListener(new NewsViewHolder.OnTapListener() {
            @Override
            public void onTap(News news) {
                tapListener.onTap(news);
            }
        });
        holder.setShareListener(new NewsViewHolder.OnShareListener() {
            @Override
            public void onShare(News news) {
                shareListener.onShare(news);
            }
        });
        // A holder can be bound many times before it is recycled; this check keeps it listed once.
        if (!mBoundViewHolders.contains(holder)) {
            mBoundViewHolders.add(holder);
        }
    }

    /**
     * If a holder is recycled, we remove our reference to it as a bound holder
     */
    @Override
    public void onViewRecycled(@NonNull NewsViewHolder holder) {
        mBoundViewHolders.remove(holder);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Neither addNews nor clear notifies the RecyclerView, so a change appears only after a notify
     * call.
     */
    public void addNews(List<News> news) {
        this.news.addAll(news);
    }

    @Override
    public int getItemViewType(int position) {
        return getType(news.get(position)).ordinal();
    }

    /**
     * The source is first tried, upper-cased, as a NewsType name, so "abc" is matched as "ABC". If
     * that fails, including for a null source, the media type is tried as given. If both fail, the
     * item falls back to TEXT.
     */
    private NewsType getType(News news) {
        try {
            return NewsType.valueOf(news.getSource().toUpperCase());
        } catch (Exception ex) {
            try {
                return NewsType.valueOf(news.getMediaType());
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        return NewsType.TEXT;
    }

    @Override
    public void onViewDetachedFromWindow(NewsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.viewDetached();
    }

    public void clear() {
        news.clear();
    }

    /**
     * Returns the internal list itself, so it changes as holders are bound and recycled.
     */
    public List<NewsViewHolder> getViewHolders() {
        return mBoundViewHolders;
    }
}
