package com.obrinex.ttsprts.core.view.fragment.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.List;

/**
 * One page per fragment of the list, in its order; a page's title is its fragment's getTitle.
 * Pages come from the list, so a new adapter over new fragments shows the new ones.
 */
public class TTCMenuFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TTGenericFragment> fragments;

    public TTCMenuFragmentAdapter(FragmentManager fragmentManager, List<TTGenericFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    public List<TTGenericFragment> getFragments() {
        return fragments;
    }
}
