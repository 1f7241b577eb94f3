/*
 * A filter dialog for picking teams. Its title is fixed, and its list is loaded from
 * TTSTeamController rather than from arguments. The items selected before are passed in as
 * "selectedItems". loadArguments keeps them, with an empty list when none are passed. When the
 * teams arrive, getItems builds an "all" row followed by one row per team, marking rows that match
 * the earlier selection.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics.filter;

import android.os.Bundle;

import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamsFilterDialogFragment extends FilterDialogFragment {

    private List<TTSFilterItem> selectedItems;

    public static TeamsFilterDialogFragment newInstance(List<TTSFilterItem> items) {
        TeamsFilterDialogFragment fragment = new TeamsFilterDialogFragment();
        // With null items no arguments are set, and loadArguments falls back to an empty
        // selection, which selects the "all" row.
        if (items != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedItems", (Serializable) items);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void loadArguments() {
        // This override replaces the base one, so the "title" and "items" arguments are never read
        // for this dialog.
        title = TTDictionary.get("Seleccioná que equipos querés ver");
        if (getArguments() != null) {
            selectedItems = (List<TTSFilterItem>) getArguments().getSerializable("selectedItems");
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    @Override
    public void load() {
        TTSTeamController controller = new TTSTeamController(getActivity());
        // The adapter is filled only when success is called. On error nothing happens, and the
        // list stays empty.
        controller.allInvolved(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> teams) {
                List<TTSFilterItem> filterItems = getItems(teams);
                adapter.setItems(filterItems);
            }

            @Override
            public void error(TTError error) {

            }
        });
    }

    private List<TTSFilterItem> getItems(List<TTSTeamDTO> teams) {
        List<TTSFilterItem> filterItems = new ArrayList<>();
        // The "all" row has an empty id and a null shield, and it starts selected only when
        // nothing was selected before.
        TTSFilterItem itemAll = new TTSFilterItem("", TTDictionary.get("Todos"), null);
        itemAll.setSelected(selectedItems.isEmpty());
        filterItems.add(itemAll);
        for (TTSTeamDTO team : teams) {
            TTSFilterItem item = new TTSFilterItem(team.getTeamID(), team.getName(), team.getShield());
            // Matching uses TTSFilterItem's equals, so an earlier selection marks the new row
            // built from the same team.
            item.setSelected(selectedItems.contains(item));
            filterItems.add(item);
        }
        return filterItems;
    }

}
