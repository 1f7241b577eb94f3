/*
 * Feeds a three-tab pager for a presentation, with tabs for pack detail, prices and synopsis. The
 * constructor builds both the titles and the fragments up front, keyed by tab index 0 to 2. The
 * pager reads both maps back by position.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.view.fragment.PackFragment;
import com.obrinex.creator_integrations_superboletos.view.fragment.PriceFragment;
import com.obrinex.creator_integrations_superboletos.view.fragment.SinopsisFragment;
import com.obrinex.ttsprts.core.util.TTDictionary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private Map<Integer, String> titles;
    private Map<Integer, Fragment> fragments;

    public PagerAdapter(FragmentManager fm, EventDetailItemDTO.PresentationDTO presentationDTO, List<PriceZoneDTO.PriceZoneItemDTO> priceZones) {
        super(fm);

        this.titles = new HashMap<>();
        // Each title is looked up through TTDictionary.get, using these literal strings as keys.
        titles.put(0, TTDictionary.get("DETALLE DEL PACK"));
        titles.put(1, TTDictionary.get("PRECIOs"));
        titles.put(2, TTDictionary.get("SINOPSIS"));

        fragments = new HashMap<>();
        // Fragments are created once here, and getItem hands back the same instance for a position
        // every time. presentationDTO must be non-null because its getters are called directly.
        fragments.put(0, PackFragment.newInstance(presentationDTO.getName(), presentationDTO.getIncludedPresentations()));
        fragments.put(1, PriceFragment.newInstance(priceZones));
        fragments.put(2, SinopsisFragment.newInstance(presentationDTO.getDescription()));
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no entry in the map returns null.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the titles map, so adding a tab needs entries in both maps under the
        // same key.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
