/*
 * Shows a horizontal, scrollable row of players, each with a round photo, a nickname, a subtitle
 * and a toggle button, and lets the user mark players as selected. The outer view builds a
 * RecyclerView in code and hands the player list to its adapter, which creates holders and binds
 * each one to a TTSPlayerDTO. A toggle writes the new state straight into that DTO, then the
 * holder's listener, a forwarder made by the adapter, calls the outer view's listener. Callers
 * learn only that something changed and read the flags from the DTOs themselves.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ESPlayerSelectionView extends FrameLayout
{
    private RecyclerView recyclerView;

    private ESPlayerSelectionViewAdapter adapter;
    /**
     * Receives onChange from any row's toggle; while it is null, changes go unreported.
     */
    private ESPlayerSelectionViewListener listener;

    public ESPlayerSelectionView(@NonNull Context context)
    {
        super(context);

        init();
    }

    public ESPlayerSelectionView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ESPlayerSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ESPlayerSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Builds the list in code rather than inflating a layout, and makes it fill this FrameLayout
     * on both axes.
     */
    private void init()
    {
        {
            this.recyclerView = new RecyclerView(getContext());
            this.recyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(this.recyclerView);
        }

        {
            this.adapter = new ESPlayerSelectionViewAdapter(getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.adapter);
            // With no item animator, rows updated by load or reload are redrawn without the
            // default change animation.
            this.recyclerView.setItemAnimator(null);
        }
    }

    /**
     * The adapter keeps this list itself, so selection changes made by the rows land in the
     * caller's DTOs. The list must not be null, because getItemCount calls size on it.
     */
    public void load(List<TTSPlayerDTO> players)
    {
        this.adapter.load(players);
    }

    public ESPlayerSelectionViewListener getListener()
    {
        return listener;
    }

    public void setListener(ESPlayerSelectionViewListener listener)
    {
        this.listener = listener;
    }

    /**
     * Rebinds every row from the current DTO state; needed after selections change outside the row
     * buttons, as ESTeamView's select-all does.
     */
    public void reload()
    {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Non-static, so the forwarders it creates can reach the enclosing view's listener.
     */
    public class ESPlayerSelectionViewAdapter extends RecyclerView.Adapter<ESPlayerSelectionViewHolder>
    {
        private Context context;
        private List<TTSPlayerDTO> players;

        public ESPlayerSelectionViewAdapter(Context context)
        {
            // Starting empty makes getItemCount return 0 until load is called.
            this.players = new ArrayList<>();
            this.context = context;
        }

        public Context getContext()
        {
            return context;
        }

        public void setContext(Context context)
        {
            this.context = context;
        }

        @NonNull
        @Override
        public ESPlayerSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Passing parent with attachToRoot false gives the row its layout parameters from the
            // RecyclerView while leaving attachment to it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_player_selection_vh, parent, false);
            ESPlayerSelectionViewHolder vh = new ESPlayerSelectionViewHolder(view, this.context);
            // The forwarder reads the outer listener when the event fires, so a later setListener
            // on the outer view still reaches holders created earlier.
            vh.setListener(new ESPlayerSelectionViewListener()
            {
                @Override
                public void onChange()
                {
                    if (ESPlayerSelectionView.this.listener != null)
                        ESPlayerSelectionView.this.listener.onChange();
                }
            });

            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ESPlayerSelectionViewHolder holder, int position)
        {
            // Holders are recycled, so bind replaces whatever player the holder showed before.
            holder.bind(this.players.get(position));
        }

        @Override
        public int getItemCount()
        {
            return this.players.size();
        }

        public void load(List<TTSPlayerDTO> players)
        {
            this.players = players;
            this.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so getContext in bind resolves to the enclosing view's context.
     */
    public class ESPlayerSelectionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.imageView)
        protected ImageView imageView;

        @BindView(R.id.selectButton)
        protected PlayerAddButton selectButton;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.subtitleTextView)
        protected TextView subtitleTextView;

        private ESPlayerSelectionViewListener listener;
        private TTSPlayerDTO player;

        private Context context;

        public ESPlayerSelectionViewHolder(@NonNull View itemView, Context context)
        {
            super(itemView);

            this.context = context;

            // Must run before selectButton and the text views are used below, since it fills those
            // fields.
            ButterKnife.bind(this, itemView);

            this.selectButton.setListener(new AddButton.AddButtonListener()
            {
                @Override
                public void onSelect(boolean isChecked)
                {
                    // Writes into the DTO last given to bind, so the row always updates the player
                    // it currently shows.
                    ESPlayerSelectionViewHolder.this.player.setSelected(isChecked);

                    if (ESPlayerSelectionViewHolder.this.listener != null)
                        ESPlayerSelectionViewHolder.this.listener.onChange();
                }
            });

            // Styling is applied once per holder because it is the same for every row; bind only
            // changes content.
            this.titleTextView.setTextColor(TTColor.textDark());
            this.titleTextView.setTextSize(12F);
            this.titleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            TTFont.applyFont(ESPlayerSelectionView.this.getContext(), this.titleTextView, TTFontVariable.bold);

            this.subtitleTextView.setTextColor(TTColor.altSecondary());
            this.subtitleTextView.setTextSize(10F);
            this.subtitleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            TTFont.applyFont(ESPlayerSelectionView.this.getContext(), this.subtitleTextView, TTFontVariable.light);
        }

        public void bind(TTSPlayerDTO player)
        {
            this.player = player;

            if (player.getPhotoURL() != null)
            {
                Glide.with(getContext()).load(player.getPhotoURL()).apply(RequestOptions.circleCropTransform()).into(this.imageView);
            }
            else
            {
                // Clearing the request stops an earlier load for a recycled row from arriving
                // later and showing the previous player's photo.
                Glide.with(getContext()).clear(this.imageView);
                this.imageView.setImageDrawable(null);
            }

            this.titleTextView.setText(player.getNickname());
            this.subtitleTextView.setText(player.getSubtitle());

            // Resets the button from this player's flag on every bind; without it a recycled row
            // would keep the previous player's selection.
            this.selectButton.handle(player.isSelected(), false);
        }

        public ESPlayerSelectionViewListener getListener()
        {
            return listener;
        }

        public void setListener(ESPlayerSelectionViewListener listener)
        {
            this.listener = listener;
        }
    }

    /**
     * onChange carries no data; listeners read the selected flags from the DTOs they supplied.
     */
    public interface ESPlayerSelectionViewListener
    {
        void onChange();
    }
}
