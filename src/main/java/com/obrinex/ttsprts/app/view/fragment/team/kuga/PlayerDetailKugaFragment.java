/*
 * Shows one player's details in a collapsing header and a stats block. onLoadView reads the player
 * from the fragment arguments under the key "player", styles the header texts and the competition
 * strip, and gives each of the five stat views its title from TTDictionary. Only then does it call
 * load to fill in values, so titles and styling appear even when no player was passed. load writes
 * the number, names, picture and stats onto the views bound by the companion binding class, and
 * skips each part whose data is null.
 */
package com.obrinex.ttsprts.app.view.fragment.team.kuga;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerInformationKugaView;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerStatKugaView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PlayerDetailKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.app_bar_layout) protected AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.imageView) protected ImageView imageView;
    @BindView(R.id.numberTextView) protected TextView numberTextView;
    @BindView(R.id.lastNameTextView) protected TextView lastNameTextView;
    @BindView(R.id.firstNameTextView) protected TextView firstNameTextView;

    @BindView(R.id.containerView) protected LinearLayout containerView;
    @BindView(R.id.informationView) protected PlayerInformationKugaView informationView;
    @BindView(R.id.competitionView) protected FrameLayout competitionView;
    @BindView(R.id.competitionTextView) protected TextView competitionTextView;
    @BindView(R.id.matchesStatVew) protected PlayerStatKugaView matchesStatVew;
    @BindView(R.id.startedStatVew) protected PlayerStatKugaView startedStatVew;
    @BindView(R.id.goalsStatVew) protected PlayerStatKugaView goalsStatVew;
    @BindView(R.id.yellowStatVew) protected PlayerStatKugaView yellowStatVew;
    @BindView(R.id.redCarsStatVew) protected PlayerStatKugaView redCarsStatVew;

    /**
     * Set once from the arguments in onLoadView; it stays null when there are no arguments, and
     * then load is never called.
     */
    private TTSPlayerDTO player;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_player_detail_kuga;
    }

    @Override
    protected void onLoadView() {
        // Adds the scroll flag on top of whatever flags the toolbar already has, so the header
        // scrolls off with the content.
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        if (getArguments() != null) {
            // The cast requires the argument to be a TTSPlayerDTO; TeamDetailKugaFragment stores
            // it with putSerializable under this same key.
            player = (TTSPlayerDTO) getArguments().get("player");
        }
        // The header height comes from TTDimensionsUtil.getWidth with factor 0.8 and replaces the
        // height given by the layout.
        appBarLayout.getLayoutParams().height = TTDimensionsUtil.getWidth(0.8, getContext());
        numberTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(),numberTextView, TTFontVariable.regular);
        // setTextSize with one argument uses sp; the shadow has a 3 px blur radius and is offset 2
        // px downward.
        numberTextView.setTextSize(40);
        numberTextView.setShadowLayer(3, 0, 2, TTColor.textDark(0.16));
        lastNameTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(),lastNameTextView,TTFontVariable.bold);
        lastNameTextView.setTextSize(40);
        lastNameTextView.setShadowLayer(3, 0, 2, TTColor.textDark(0.16));
        firstNameTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(),firstNameTextView,TTFontVariable.regular);
        firstNameTextView.setTextSize(20);
        firstNameTextView.setShadowLayer(3, 0, 2, TTColor.textDark(0.16));

        competitionView.setBackgroundColor(TTColor.secondary());
        competitionTextView.setTextColor(TTColor.textLight());
        competitionTextView.setTextSize(16);
        TTFont.applyFont(getContext(),competitionTextView, TTFontVariable.bold);
        matchesStatVew.setTitle(TTDictionary.get("PARTIDOS JUGADOS"));
        startedStatVew.setTitle(TTDictionary.get("PARTIDOS DE TITULAR"));
        goalsStatVew.setTitle(TTDictionary.get("GOLES"));
        yellowStatVew.setTitle(TTDictionary.get("TARJETAS AMARILLAS"));
        redCarsStatVew.setTitle(TTDictionary.get("TARJETAS ROJAS"));
        // Without a player, the texts, image and stat values keep whatever the layout provides.
        if (player != null) {
            load();
        }
    }


    /**
     * ORs the flag into the existing ones, so flags set in the layout survive; if the layout had
     * EXIT_UNTIL_COLLAPSED, adding SCROLL leaves both set. The params are set back so the view
     * takes up the change.
     */
    private void addScrollFlag(int flag) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(params.getScrollFlags() | flag);
        collapsingToolbar.setLayoutParams(params);
    }

    /**
     * Clears every scroll flag at once, so the toolbar no longer scrolls with the content.
     */
    private void removeScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }

    private void load() {

        // The number gets a leading hash, so "10" becomes "#10"; a null or empty number leaves the
        // text view unchanged.
        if (player.getNumber() != null && player.getNumber().length() > 0) {
            numberTextView.setText("#" + player.getNumber());
        }

        if (player.getFirstName() != null) {
            firstNameTextView.setText(player.getFirstName().toUpperCase());
        }

        if (player.getLastName() != null) {
            lastNameTextView.setText(player.getLastName().toUpperCase());
        }

        // The cover picture takes priority over the photo; with neither URL the image view keeps
        // its layout content.
        if (player.getCoverURL() != null) {
            Glide.with(getContext()).load(player.getCoverURL()).into(imageView);
        } else if (player.getPhotoURL() != null) {
            Glide.with(getContext()).load(player.getPhotoURL()).into(imageView);
        }

        informationView.setup(player);
        // String concatenation turns each numeric stat into text, so 3 goals becomes "3"; without
        // stats the competition title and all stat values stay unset.
        if (player.getStats() != null) {
            competitionTextView.setText(player.getStats().getCompetitionTitle());
            matchesStatVew.setValue("" + player.getStats().getGamesPlayed());
            startedStatVew.setValue("" + player.getStats().getGamesPlayedStarted());
            goalsStatVew.setValue("" + player.getStats().getGoals());
            yellowStatVew.setValue("" + player.getStats().getYellowCards());
            redCarsStatVew.setValue("" + player.getStats().getRedCards());
        }

    }

}
