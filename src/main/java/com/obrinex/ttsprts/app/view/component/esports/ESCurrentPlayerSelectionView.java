/*
 * Shows a compact strip of overlapping round avatars for a list of players, with a "+ n" counter
 * for those left out. load rebuilds the strip from scratch whenever the list differs from the last
 * one. It clears the row and adds one 32dp ImageView for each player, up to four. Glide loads each
 * photo with a circular crop, and the count of remaining players goes into moreTextView.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.util.CircleCropBorder;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

public class ESCurrentPlayerSelectionView extends FrameLayout {

    /**
     * The last list loaded; comparing against it lets load skip an equal list without rebuilding
     * views.
     */
    private List<TTSPlayerDTO> players;

    @BindView(R.id.playersLinearLayout)
    protected LinearLayout playersLinearLayout;

    @BindView(R.id.moreTextView)
    protected TextView moreTextView;

    public ESCurrentPlayerSelectionView(Context context) {
        super(context);
        init();
    }

    public ESCurrentPlayerSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ESCurrentPlayerSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ESCurrentPlayerSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.kuga_current_player_selection, this));
        moreTextView.setTextSize(11);
        moreTextView.setTextColor(TTColor.altSecondary(0.8));
        TTFont.applyFont(getContext(), moreTextView, TTFontVariable.regular);
    }

    public void load(List<TTSPlayerDTO> players) {
        // Uses List.equals, so a different list with equal elements also skips; players must be
        // non-null, because the loop below iterates it.
        if (this.players != null && this.players.equals(players)) {
            return;
        }

        this.players = players;

        int i = 0;
        playersLinearLayout.removeAllViews();
        // Cleared first so that an old count doesn't remain when the new list has four players or
        // fewer.
        moreTextView.setText(null);

        // Show at most 4 overlapping avatars; the rest are counted in moreTextView
        for (TTSPlayerDTO player: players) {
            ImageView imageView = new ImageView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TTDimensionsUtil.dpToPx(32), TTDimensionsUtil.dpToPx(32));
            // A negative left margin of half the 32dp width makes each avatar overlap the previous
            // one by 16dp.
            params.leftMargin = -TTDimensionsUtil.dpToPx(16);
            imageView.setLayoutParams(params);
            playersLinearLayout.addView(imageView);

            // A player without a photo URL still takes an empty slot in the row and counts toward
            // the four.
            if (player.getPhotoURL() != null)
                Glide.with(getContext()).load(player.getPhotoURL()).apply(RequestOptions.bitmapTransform(new CircleCropBorder())).into(imageView);

            i++;

            // i counts the avatars added: 6 players give i = 4 and "+ 2", while 3 players give i =
            // 3 and no text.
            if(i == 4) {
                break;
            }
        }

        if((players.size() - i) > 0) {
            moreTextView.setText("+ " + (players.size() - i));
        }

    }

    private Bitmap addWhiteBorder(Bitmap bmp, Context context){
        return null;
    }
}
