package com.obrinex.ttsprts.app.view.fragment.header;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the match header, one fragment a match. setFragments replaces every page, so each update
 * of the match list rebuilds the pager.
 */
public class HeaderGenericViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<HeaderGenericFragmentItem> fragments = new ArrayList<>();

    public HeaderGenericViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<HeaderGenericFragmentItem> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
