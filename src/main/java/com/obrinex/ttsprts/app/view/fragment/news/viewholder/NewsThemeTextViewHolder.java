/*
 * Plain text theme holder; its only change to the base bind is to raise the theme view's line
 * limit to 1000 on every bind.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;

import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;

public class NewsThemeTextViewHolder extends NewsThemeViewHolder {
    public NewsThemeTextViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    public void onBind(News news) {
        super.onBind(news);

        // The theme view is null when no theme class was given or building it failed.
        if (getThemeContentView() != null) {
            getThemeContentView().setNumberOfLines(1000);
        }
    }
}
