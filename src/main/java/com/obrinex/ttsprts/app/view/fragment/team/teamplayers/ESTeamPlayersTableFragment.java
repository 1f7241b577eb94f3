/*
 * Shows a team's players in rows that carry a nickname and a links view. The fragment supplies its
 * own sectioning adapter, which inflates the ES row layout for items and an empty header layout
 * for sections. Each row holder reuses the base player holder's binding, click and photo handling,
 * then replaces the number with the nickname and restyles the text.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.view.component.component.LinksView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ESTeamPlayersTableFragment extends TeamPlayersTableFragment {
    @Override
    protected TeamPlayersSectioningAdapter getAdapter() {

        return new TeamPlayersSectioningAdapter(getContext()) {
            @Override
            public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.player_list_item_es, parent, false);
                ESItemViewHolder viewHolder = new ESItemViewHolder(itemView, ESTeamPlayersTableFragment.this.getContext());

                // The holder stores this listener and calls it with the bound player when the row
                // is tapped; onTap has no statements, so a tap leads to no action.
                viewHolder.setListener(new TeamPlayersSectioningAdapterListener() {
                    @Override
                    public void onTap(TTSPlayerDTO player) {

                    }
                });

                return viewHolder;
            }

            @Override
            public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Every section header uses the same empty header layout, whatever headerType is.
                final View view = inflater.inflate(R.layout.player_position_header_empty, parent, false);
                return new HeaderViewHolder(view, ESTeamPlayersTableFragment.this.getContext());
            }
        };
    }


    /**
     * This is an inner, non-static class, so each holder keeps a reference to the fragment that
     * created it.
     */
    public class ESItemViewHolder extends PlayerItemViewHolder {
        @BindView(R.id.linksView)
        protected LinksView linksView;

        public ESItemViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setup(TTSPlayerDTO player) {
            // super.setup runs first so that the number text it writes is then replaced by the
            // nickname; reversing these lines would show the player's number instead.
            super.setup(player);
            numberTextView.setText(player.getNickname());
            linksView.load(player.getLinks());
        }

        @Override
        protected void setupStyle() {
            // This runs from the base holder's constructor, after the views are bound, in place of
            // the base style. The base class's context field is private, so fonts get their
            // context from getContext().
            numberTextView.setTextSize(24);
            numberTextView.setTextColor(TTColor.secondary());
            TTFont.applyFont(getContext(), numberTextView, TTFontVariable.bold);

            hashTextView.setTextSize(16);
            hashTextView.setTextColor(TTColor.secondary());
            hashTextView.setText(TTDictionary.get("#"));
            // The hash label still gets its text and font but is hidden and takes no space.
            hashTextView.setVisibility(View.GONE);

            TTFont.applyFont(getContext(), hashTextView, TTFontVariable.light);

            nameTextView.setTextSize(14);
            nameTextView.setTextColor(TTColor.textDark());
            TTFont.applyFont(getContext(), nameTextView, TTFontVariable.light);

            lastNameTextView.setTextSize(14);
            lastNameTextView.setTextColor(TTColor.textDark());
            TTFont.applyFont(getContext(), lastNameTextView, TTFontVariable.regular);
        }
    }
}
