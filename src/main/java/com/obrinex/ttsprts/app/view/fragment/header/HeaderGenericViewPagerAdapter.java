package com.obrinex.ttsprts.app.view.fragment.header;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One header page per match fragment. Every update brings a new list of fragments, so each page is
 * rebuilt from it (POSITION_NONE) instead of keeping the fragments of the previous list.
 */
public class HeaderGenericViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<HeaderGenericFragmentItem> fragments = new ArrayList<>();

    public HeaderGenericViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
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
