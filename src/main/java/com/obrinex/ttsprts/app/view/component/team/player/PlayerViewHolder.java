/*
 * Fills one RecyclerView row with a single player's profile, stats and social links. The
 * constructor binds the layout views through ButterKnife and applies fixed fonts and colours. It
 * also installs a one-shot layout listener that positions the social-network strip, and wires both
 * social buttons to open a browser intent. setup must run each time the row is bound: it stores
 * the player that the click listeners read, loads the photo with Glide, and fills the name, info
 * and stat views. The private parse helper turns missing integers into "-".
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.containerView)
    protected View containerView;
    @BindView(R.id.statsContainerView)
    protected View statsContainerView;
    @BindView(R.id.photoImageView)
    protected CircleImageView photoImageView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;

    @BindView(R.id.heightStatView)
    protected PlayerInfoItemView heightStatView;
    @BindView(R.id.ageStatView)
    protected PlayerInfoItemView ageStatView;
    @BindView(R.id.weightStatView)
    protected PlayerInfoItemView weightStatView;

    @BindView(R.id.lineLeftView)
    protected View lineLeftView;
    @BindView(R.id.lineRightView)
    protected View lineRightView;

    @BindView(R.id.goalsStatView)
    protected PlayerStatBigView goalsStatView;
    @BindView(R.id.playedStatView)
    protected PlayerStatBigView playedStatView;
    @BindView(R.id.cardsStatView)
    protected PlayerCardView cardsStatView;

    /**
     * Bound to the layout view with id gameStartedStatView, which setup fills with the passes
     * percentage.
     */
    @BindView(R.id.gameStartedStatView)
    protected PlayerStatBigView passesPercentageStatView;
    @BindView(R.id.minutesInfoView)
    protected PlayerStatBigView minutesInfoView;
    /**
     * Shows a position-dependent stat: the goals percentage by default, replaced by a different
     * stat when the short position is ARQ or DEF.
     */
    @BindView(R.id.positionValueInfoView)
    protected PlayerStatBigView positionValueInfoView;

    @BindView(R.id.numberTextView)
    protected TextView numberTextView;
    @BindView(R.id.positionTextView)
    protected TextView positionTextView;

    /**
     * Starts invisible and is shown only after the layout listener has given it a top margin.
     */
    @BindView(R.id.networksContainer)
    protected FrameLayout networksContainer;
    @BindView(R.id.detailContainerView)
    protected ConstraintLayout detailContainerView;

    @BindView(R.id.instagramButton)
    protected ImageButton instagramButton;
    /**
     * Bound to the layout view with id googleButton; clicking it opens the player's twitter link.
     */
    @BindView(R.id.googleButton)
    protected ImageButton twitterButton;

    /**
     * Set by setup and read by both click listeners at click time, so a click always uses the
     * player bound most recently.
     */
    private TTSPlayerDTO player;

    /**
     * Used for fonts, for Glide loading and as the context that openURL starts activities from.
     */
    private Context context;

    public PlayerViewHolder(final View itemView, final Context context) {
        
        super(itemView);
        
        this.context = context;
        
        // Must run before any field is used below, because the bound view fields stay null until
        // this call.
        ButterKnife.bind(this, itemView);

        nameTextView.setTextColor(TTColor.textDark());
        // The unit is given explicitly as dip here, while the single-argument setTextSize calls
        // below use Android's default unit of scaled sp.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        TTFont.applyFont(context, nameTextView, TTFontVariable.bold);

        numberTextView.setTextSize(24);
        numberTextView.setTextColor(TTColor.textDark(0.2));
        TTFont.applyFont(context, numberTextView, TTFontVariable.regular);

        positionTextView.setTextSize(24);
        positionTextView.setTextColor(TTColor.textDark(0.2));
        TTFont.applyFont(context, positionTextView, TTFontVariable.regular);

        // Alpha 12 out of 255 gives roughly 5% opacity, so the dividers and stats background are a
        // faint tint of the dark text colour.
        lineLeftView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));
        lineRightView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));
        statsContainerView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));

        // Centre the social network buttons on the bottom edge of the detail card once it has been measured
        networksContainer.setVisibility(View.INVISIBLE);
        detailContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layout passes can fire before the card has any height; waiting for a positive
                // height avoids placing the strip at zero, and removing the listener makes the
                // placement run once per holder.
                if (detailContainerView.getMeasuredHeight() > 0) {
                    detailContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int height = TTDimensionsUtil.dpToPx(30);
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    // Example at 2x density: a 400px card, a container top of 16px, 8dp = 16px and
                    // a 60px strip give 400 + 16 + 16 - 30 = 402, which puts the strip's centre at
                    // 432px.
                    params.topMargin = detailContainerView.getMeasuredHeight() + containerView.getTop() + TTDimensionsUtil.dpToPx(8) - height/2;
                    networksContainer.setLayoutParams(params);
                    // Revealed only now, so the strip never appears at its default position before
                    // it is placed.
                    networksContainer.setVisibility(View.VISIBLE);
                }
            }

        });

        twitterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A null handle means there is no link to open; setup also hides the button in
                // that case.
                if (player.getTwitter() != null) {
                    final String url = "https://twitter.com/" + player.getTwitter();
                    openURL(url);
                }
            }

        });

        instagramButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (player.getInstagram() != null) {
                    final String url = "https://instagram.com/" + player.getInstagram();
                    openURL(url);
                }
            }

        });

    }

    public void openURL(final String urlString) {
        // ACTION_VIEW with an https URI lets whichever installed app handles the link, usually a
        // browser, open it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        context.startActivity(intent);
    }

    /**
     * color is used only as the photo's border colour; every other colour is fixed in the
     * constructor.
     */
    public void setup(final TTSPlayerDTO player, final int color) {

        this.player = player;

        photoImageView.setBorderColor(color);
        photoImageView.setBorderWidth(4);

        Glide.with(context).load(player.getImage()).into(photoImageView);

        // If the first name is null, the last name is ignored and the text is set to null; "Ana"
        // and "Ruiz" give "Ana Ruiz", and a null last name leaves just "Ana".
        String name = player.getFirstName();
        if (name != null && player.getLastName() != null) {
            name += " " + player.getLastName();
        }
        nameTextView.setText(name);

        // Labels come from TTDictionary, looked up by the fixed key strings shown.
        heightStatView.set(TTDictionary.get("ALTURA"), player.getHeight());
        ageStatView.set(TTDictionary.get("EDAD"), player.getAge());
        weightStatView.set(TTDictionary.get("PESO"), player.getWeight());

        numberTextView.setText(player.getNumber());
        positionTextView.setText(player.getPositionShort());

        cardsStatView.setup(player);

        // Without a stats object, all five stat views show "-" under their default labels.
        if (player.getStats() != null) {

            goalsStatView.set(TTDictionary.get("GOLES"), parse(player.getStats().getGoals()));
            playedStatView.set(TTDictionary.get("PARTIDOS"), parse(player.getStats().getGamesPlayed()));
            passesPercentageStatView.set(TTDictionary.get("% PASES"), player.getStats().getPassesPercentage());
            minutesInfoView.set(TTDictionary.get("MINUTOS"), parse(player.getStats().getMinutesPlayed()));
            positionValueInfoView.set(TTDictionary.get("% GOL"), player.getStats().getGoalsPercentage());

            // The check ignores case, so "arq" also matches; other positions keep the
            // goals-percentage value set just above.
            if (player.getPositionShort() != null) {
                if (player.getPositionShort().equalsIgnoreCase("ARQ")) {
                    positionValueInfoView.set(TTDictionary.get("ATAJADAS"), parse(player.getStats().getSaves()));
                } else if (player.getPositionShort().equalsIgnoreCase("DEF")) {
                    positionValueInfoView.set(TTDictionary.get("DUELOS GANADOS"), parse(player.getStats().getDuelsWon()));
                }
            }

        } else {
            goalsStatView.set(TTDictionary.get("GOLES"), "-");
            playedStatView.set(TTDictionary.get("PARTIDOS"), "-");
            passesPercentageStatView.set(TTDictionary.get("% PASES"), "-");
            minutesInfoView.set(TTDictionary.get("MINUTOS"), "-");
            positionValueInfoView.set(TTDictionary.get("% GOL"), "-");
        }

        // Holders are reused across rows, so visibility is reset to GONE first; otherwise a button
        // could stay visible from a previous player who had the handle.
        instagramButton.setVisibility(View.GONE);
        if (player.getInstagram() != null) {
            instagramButton.setVisibility(View.VISIBLE);
        }

        twitterButton.setVisibility(View.GONE);
        if (player.getTwitter() != null) {
            twitterButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null value becomes "-" and any other value its decimal string, for example 7 becomes "7".
     */
    private String parse(final Integer value) {
        if (value == null) {
            return "-";
        }
        try {
            return String.valueOf(value);
        } catch (final Exception e) {
            return "-";
        }
    }

}
