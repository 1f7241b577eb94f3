/*
 * A filter bar for choosing teams. Tapping the bar opens a team filter dialog. Tapping the icon
 * clears a non-empty selection, or opens the dialog when nothing is selected. A selection from the
 * dialog or a clear is stored, shown as overlapping team icons with a matching label and icon, and
 * passed to the listener. A fragment manager must be set before the dialog can open.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.view.fragment.statistics.filter.FilterDialogFragment;
import com.obrinex.ttsprts.app.view.fragment.statistics.filter.TeamsFilterDialogFragment;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamFilterView extends FrameLayout {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.linearContainerView)
    protected LinearLayout linearContainerView;
    @BindView(R.id.iconButton)
    protected ImageButton iconButton;
    @BindView(R.id.lineView)
    protected View lineView;

    /**
     * Until this is set, open returns without showing the dialog.
     */
    private FragmentManager fragmentManager;

    /**
     * Null until the dialog first reports a selection; an empty list after the icon clears it.
     */
    private List<TTSFilterItem> selectedItems;

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Notified with the new selection after each dialog result and after each clear.
     */
    protected FilterDialogFragment.OnFilterChangedListener listener;


    public TeamFilterView(@NonNull Context context) {
        super(context);
        init();
    }

    public TeamFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamFilterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TeamFilterView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.teamfilterview, this);

        ButterKnife.bind(this, view);

        // The label text comes from the dictionary by key, and processSelection changes it to
        // match the selection.
        titleTextView.setText(TTDictionary.get("FILTRAR"));

        iconButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_filter));

        // The icon has its own handler, so tapping it does not also trigger the whole-view open
        // below.
        iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconTapped();
            }
        });

        lineView.setBackgroundColor(TTColor.textDark(0.05));

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
    }

    /**
     * Passes the current selection, which may be null, to the dialog so it can start from it.
     */
    private void open() {
        if (fragmentManager == null) {
            return;
        }

        TeamsFilterDialogFragment dialogFragment = TeamsFilterDialogFragment.newInstance(selectedItems);

        dialogFragment.setListener(new FilterDialogFragment.OnFilterChangedListener() {
            @Override
            public void onFilter(List<TTSFilterItem> selectedItems) {
                // The dialog's list replaces the stored selection before the view is redrawn and
                // the listener is called.
                TeamFilterView.this.selectedItems = selectedItems;
                processSelection();

                if (listener != null) {
                    listener.onFilter(TeamFilterView.this.selectedItems);
                }
            }
        });

        // The tag is a fixed string, so showing the dialog again reuses the same tag.
        dialogFragment.show(fragmentManager, "TAG");
    }

    /**
     * With an empty or null selection only the dialog opens. Any other selection is replaced by
     * a new empty list, and the listener is called right away.
     */
    private void iconTapped() {

        if (this.selectedItems == null || this.selectedItems.isEmpty()) {
            this.open();
            return;
        }

        if (this.selectedItems != null) {
            this.selectedItems = new ArrayList<>();
        }

        // The cleared list is empty, so this restores the filter icon and label and removes all
        // team icons.
        this.processSelection();

        if (listener != null) {
            listener.onFilter(this.selectedItems);
        }
    }

    /**
     * Redraws the bar from selectedItems. The icon is reset first. A null selection stops there,
     * leaving the label and icons as they were. Otherwise the team icons are rebuilt from scratch.
     */
    private void processSelection() {

        iconButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_filter));

        if (this.selectedItems == null) {
            return;
        }

        titleTextView.setText(TTDictionary.get("FILTRAR"));

        // With at least one team selected, the icon becomes a close button and the label changes
        // to the edit text, which matches iconTapped clearing the selection.
        if (this.selectedItems.size() > 0) {
            iconButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_close));
            titleTextView.setText(TTDictionary.get("EDITAR"));
        }

        linearContainerView.removeAllViews();

        // The overlap grows with the count: 1 to 5 teams give 5dp, 6 to 10 give 7dp, 11 to 15 give
        // 10dp, and 16 or more give 12dp. For example, 8 teams pass the check for more than 5 but
        // not the one for more than 10, so the margin is 7dp.
        int margin = 5;

        if(selectedItems.size() > 5) {
            margin = 7;
        }

        if(selectedItems.size() > 10) {
            margin = 10;
        }

        if(selectedItems.size() > 15) {
            margin = 12;
        }

        // The left padding equals one icon's negative margin, so the first icon is pulled back to
        // the container's edge instead of being clipped. An empty list needs no padding.
        linearContainerView.setPadding(selectedItems.isEmpty() ? 0 : TTDimensionsUtil.dpToPx(margin), 0, 0, 0);

        for (TTSFilterItem filterItem : selectedItems) {

            ImageView icon = new ImageView(getContext());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    TTDimensionsUtil.dpToPx(20),
                    TTDimensionsUtil.dpToPx(20)
            );

            // Each 20dp icon is pulled left over the one before it. With 8 teams the margin is
            // 7dp, so each icon starts 13dp after the previous one.
            layoutParams.leftMargin = (-TTDimensionsUtil.dpToPx(margin));

            icon.setLayoutParams(layoutParams);

            linearContainerView.addView(icon);

            // An item without an image URL still takes an empty icon slot.
            if (filterItem.getImageURL() != null) {
                Glide.with(getContext()).load(filterItem.getImageURL()).into(icon);
            }
        }
    }

    private void callTeamsService()  {

    }

    /**
     * Converts teams to filter items built from each team's id, name and shield, and marks every
     * item as selected.
     */
    private List<TTSFilterItem> getItems(List<TTSTeamDTO> teams) {
        List<TTSFilterItem> list = new ArrayList<>();

        for(TTSTeamDTO team : teams) {
            TTSFilterItem item = new TTSFilterItem(team.getTeamID(), team.getName(), team.getShield());
            item.setSelected(true);
            list.add(item);
        }

        return list;
    }

    public FilterDialogFragment.OnFilterChangedListener getListener() {
        return listener;
    }

    public void setListener(FilterDialogFragment.OnFilterChangedListener listener) {
        this.listener = listener;
    }
}
