/*
 * Holds one player row: it binds the row's views, styles them once at construction and fills them
 * each time the holder is bound to a player. setup remembers the player so the row's click
 * listener can pass it to whatever listener was set. setup also loads the player's photo with
 * Glide and reveals the card background only once that photo is ready. Subclasses restyle the row
 * by overriding setupStyle and extend setup.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerItemViewHolder extends SectioningAdapter.ItemViewHolder {
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @BindView(R.id.playerImageView)
    protected ImageView playerImageView;

    @BindView(R.id.hashTextView)
    protected TextView hashTextView;

    @BindView(R.id.numberTextView)
    protected TextView numberTextView;

    @BindView(R.id.nameTextView)
    protected TextView nameTextView;

    @BindView(R.id.lastNameTextView)
    protected TextView lastNameTextView;

    @BindView(R.id.cardView)
    protected CardView cardView;

    @BindView(R.id.imageSuperContainer)
    protected ConstraintLayout imageSuperContainer;

    /**
     * This is the context given at construction, used for fonts and for each Glide request.
     */
    private Context context;
    /**
     * This is the last player passed to setup; it is null until then, so a tap before setup
     * reports null.
     */
    private TTSPlayerDTO player;
    private TeamPlayersSectioningAdapter.TeamPlayersSectioningAdapterListener listener;

    public TeamPlayersSectioningAdapter.TeamPlayersSectioningAdapterListener getListener() {
        return listener;
    }

    public void setListener(TeamPlayersSectioningAdapter.TeamPlayersSectioningAdapterListener listener) {
        this.listener = listener;
    }

    public PlayerItemViewHolder(final View itemView, Context context) {
        super(itemView);

        // Views must be bound before setupStyle below touches them.
        ButterKnife.bind(this, itemView);

        this.context = context;

        // Because this is called from the constructor, an override runs before the subclass's own
        // constructor body and field initializers.
        setupStyle();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener and player are read at tap time, so a listener set after
                // construction and a later setup both take effect.
                if (listener != null) {
                    listener.onTap(player);
                }
            }
        });

        // getIdentifier returns 0 when the package has no drawable of that name, so the background
        // is loaded only if it exists.
        final int imageID = context.getResources().
                getIdentifier("player_card_bg", "drawable", context.getPackageName());

        if (imageID > 0) {
            Glide.with(context).load(imageID).into(backgroundImageView);
        }

    }

    protected void setupStyle() {
        numberTextView.setTextSize(40);
        numberTextView.setTextColor(TTColor.secondary());
        TTFont.applyFont(context, numberTextView, TTFontVariable.bold);

        hashTextView.setTextSize(16);
        hashTextView.setTextColor(TTColor.secondary());
        hashTextView.setText(TTDictionary.get("#"));
        TTFont.applyFont(context, hashTextView, TTFontVariable.light);

        nameTextView.setTextSize(18);
        nameTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, nameTextView, TTFontVariable.light);

        lastNameTextView.setTextSize(18);
        lastNameTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(context, lastNameTextView, TTFontVariable.bold);
    }

    /**
     * Expects a non-null player. The background is hidden here and shown only by a successful
     * photo load below, so a row without a photo shows no card background.
     */
    public void setup(TTSPlayerDTO player) {
        this.player = player;
        numberTextView.setText(player.getNumber());
        nameTextView.setText(player.getFirstName());
        lastNameTextView.setText(player.getLastName());
        backgroundImageView.setVisibility(View.INVISIBLE);

        String url = player.getPhotoURL();

        // The photo URL wins and the image field is the fallback; for example, a null photo URL
        // with an image set loads the image.
        if (url == null) {
            url = player.getImage();
        }

        if (url != null) {
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal failure handling, and the
                    // background stays hidden.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    backgroundImageView.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(playerImageView);
        } else {
            // Clearing drops any earlier request or image in this view, so a recycled row does not
            // keep the previous player's photo.
            Glide.with(context).clear(playerImageView);
        }
    }
}
