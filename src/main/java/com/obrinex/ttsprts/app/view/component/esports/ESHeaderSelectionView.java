/*
 * Builds a header from a title, a "shown of total" count, the avatar strip of
 * ESCurrentPlayerSelectionView and an edit link. init styles the texts with the app's colour, size
 * and font helpers and takes the fixed labels from TTDictionary. A tap on the edit link flips an
 * expanded flag and reports the new value to the listener. load pushes the player list into the
 * avatar strip and fills in the count.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

public class ESHeaderSelectionView extends FrameLayout {

    /**
     * Starts false and changes only in didExpand, so it alternates with each edit tap.
     */
    private boolean expand = false;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.selectionTextView)
    protected TextView selectionTextView;

    @BindView(R.id.selectionView)
    protected ESCurrentPlayerSelectionView selectionView;

    @BindView(R.id.editTextView)
    protected TextView editTextView;

    private ESHeaderSelectionViewListener listener;

    public ESHeaderSelectionViewListener getListener() {
        return listener;
    }

    public void setListener(ESHeaderSelectionViewListener listener) {
        this.listener = listener;
    }

    public ESHeaderSelectionView(Context context) {
        super(context);
        init();
    }

    public ESHeaderSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ESHeaderSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ESHeaderSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.kuga_header_selection, this));

        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(14);
        titleTextView.setText(TTDictionary.get("Siguiendo"));
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

        selectionTextView.setTextColor(TTColor.altSecondary(0.8));
        selectionTextView.setTextSize(12);
        TTFont.applyFont(getContext(), selectionTextView, TTFontVariable.regular);

        editTextView.setTextColor(TTColor.secondary());
        editTextView.setTextSize(11);
        editTextView.setText(TTDictionary.get("Editar jugadores"));
        TTFont.applyFont(getContext(), editTextView, TTFontVariable.bold);
        editTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                didExpand();
            }
        });
    }

    /**
     * The flag flips even when no listener is set, so the first report after a listener is set may
     * already be true.
     */
    private void didExpand() {
        expand = !expand;
        if(listener != null) {
            listener.didExpanded(expand);
        }
    }

    public void load(List<TTSPlayerDTO> players, int totalPlayers) {
        // A null list leaves both the strip and the count as they were.
        if(players == null) {
            return;
        }

        selectionView.load(players);
        // Cleared first so that an old count disappears when totalPlayers is 0 or less.
        selectionTextView.setText("");

        if(totalPlayers > 0) {
            // For example, 3 players out of 10 show "(3 de 10)"; the count is players.size(), not
            // the four avatars drawn.
            selectionTextView.setText("(" + players.size() +  " de " + totalPlayers + ")");
        }
    }

    public interface ESHeaderSelectionViewListener {
        void didExpanded(boolean expand);
    }

}
