/*
 * Shows a pack's name and the presentations it includes. newInstance stores both in the argument
 * Bundle, and initViews binds the views. onLoadView styles the views, attaches an adapter built on
 * an empty list and only then calls loadArguments, which sets the title and pushes the stored list
 * into that adapter.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.IncludedPresentationsAdapter;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackFragment extends TTButterKnifeGenericFragment {

    private TextView titleTV;
    private TextView subtitleTV;
    private RecyclerView recyclerView;
    private IncludedPresentationsAdapter adapter;
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_pack;
    }
    public static PackFragment newInstance(String packName, List<EventDetailItemDTO.IncludedPresentationDTO>  presentations) {
        Bundle bundle = new Bundle();
        bundle.putString("NAME",packName);
        // The cast requires the caller's List to be Serializable, such as an ArrayList; any other
        // implementation makes it throw ClassCastException.
        bundle.putSerializable("PRESENTATIONS",(Serializable)presentations);
        PackFragment packFragment = new PackFragment();
        packFragment.setArguments(bundle);
        return packFragment;
    }

    @Override
    protected void initViews(View view) {
        titleTV = view.findViewById(R.id.titleTV);
        subtitleTV = view.findViewById(R.id.subTV);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void onLoadView() {
        titleTV.setTextColor(TTColor.textDark());
        titleTV.setTextSize(21.3f);
        TTFont.applyFont(getContext(), titleTV, TTFontVariable.bold);
        subtitleTV.setTextColor(TTColor.textDark());
        subtitleTV.setTextSize(14f);
        subtitleTV.setText(TTDictionary.get("Presentaciones incluidas:"));
        TTFont.applyFont(getContext(), subtitleTV, TTFontVariable.light);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // The recycler gets an empty adapter first, and loadArguments must run after this line
        // because it calls adapter.update on it.
        adapter = new IncludedPresentationsAdapter(getContext(),new ArrayList<>());
        recyclerView.setAdapter(adapter);
        loadArguments();
    }

    private void loadArguments() {
        // An instance created without newInstance has no arguments, so its title stays unset and
        // its list stays empty.
        if (getArguments() != null) {
            String name = getArguments().getString("NAME");
            // Unchecked cast from the Serializable stored by newInstance; a missing key yields
            // null, which is passed straight to adapter.update.
            List<EventDetailItemDTO.IncludedPresentationDTO> presentations = (List<EventDetailItemDTO.IncludedPresentationDTO>) getArguments().getSerializable("PRESENTATIONS");
            titleTV.setText(name);
            adapter.update(presentations);
        }
    }
}
