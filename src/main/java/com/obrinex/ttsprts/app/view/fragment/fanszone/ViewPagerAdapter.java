/*
 * Serves a ready-made list of fragments to a ViewPager through FragmentPagerAdapter, so the pages
 * follow the list's size and order.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment of the list, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as passed in, so the caller's list decides the count and order of the pages.
     */
    private final List<? extends Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0 to size minus 1, or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
