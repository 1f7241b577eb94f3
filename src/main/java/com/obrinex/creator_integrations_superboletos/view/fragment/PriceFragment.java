/*
 * Shows a vertical list of price-zone items handed in through the fragment's arguments.
 * newInstance stores the list under "ITEMS", and onLoadView creates the adapter before
 * loadArguments passes the list to it. That order is needed because loadArguments calls
 * adapter.update.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.PriceZoneAdapter;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;
import java.util.List;

public class PriceFragment extends TTButterKnifeGenericFragment {

    private RecyclerView recyclerView;

    private PriceZoneAdapter adapter;
    private List<PriceZoneDTO.PriceZoneItemDTO> items;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_price;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void onLoadView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PriceZoneAdapter(getContext());
        recyclerView.setAdapter(adapter);

        loadArguments();
    }

    public static PriceFragment newInstance(List<PriceZoneDTO.PriceZoneItemDTO> items) {
        Bundle bundle = new Bundle();
        // The cast needs a list whose runtime class is Serializable, such as ArrayList; any other
        // list type throws ClassCastException here.
        bundle.putSerializable("ITEMS", (Serializable)items);

        PriceFragment priceFragment = new PriceFragment();
        priceFragment.setArguments(bundle);

        return priceFragment;
    }


    /*******************************Methods***************************/

    private void loadArguments() {
        // Without arguments, or with no ITEMS entry, adapter.update is skipped and the adapter
        // keeps its initial contents.
        if (getArguments() != null && getArguments().getSerializable("ITEMS") != null) {
            items = (List<PriceZoneDTO.PriceZoneItemDTO>) getArguments().getSerializable("ITEMS");
            adapter.update(items);
        }
    }
}
