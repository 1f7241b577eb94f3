/*
 * Builds the media area for paged themes: a ViewPager fills a RelativeLayout, with a
 * PageIndicatorView tied to the pager and pinned bottom-centre over it. Subclasses fill the pager
 * and set the dot count when they bind.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;

public class NewsThemeSlidingViewHolder extends NewsThemeViewHolder {

    /**
     * Both fields are assigned inside createMediaView, which the base constructor calls. Neither
     * has an initializer, so nothing resets them after the super call returns.
     */
    protected ViewPager viewPager;
    protected PageIndicatorView indicator;

    NewsThemeSlidingViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    protected View createMediaView() {

        RelativeLayout result = new RelativeLayout(getContext());
        result.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(getContext());
        // Each holder needs its own id, since the video subclass uses a FragmentPagerAdapter,
        // which names its fragments by the container id.
        viewPager.setId(View.generateViewId());
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Layout margins are raw pixels, so this gap does not scale with screen density.
        indicatorParams.bottomMargin = 12;

        indicator = new PageIndicatorView(getContext());
        // With a dynamic count, the indicator follows the adapter's page count as it changes.
        indicator.setDynamicCount(true);
        indicator.setRadius(5);
        indicator.setPadding(12);
        indicator.setAnimationType(AnimationType.SCALE);
        indicator.setViewPager(viewPager);
        indicator.setLayoutParams(indicatorParams);

        // The indicator is added second so that it draws above the pager.
        result.addView(viewPager);
        result.addView(indicator);

        return result;

    }
}
