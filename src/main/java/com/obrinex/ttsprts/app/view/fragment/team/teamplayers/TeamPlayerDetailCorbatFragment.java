/*
 * Shows one player's detail screen with a collapsing header. When the view loads, it records a
 * screen view and makes the header scroll away and stop at its collapsed height. It then reads the
 * player from the fragment arguments under the key player, sizes the app bar, wires the back
 * button and styles the text and information views. Only after all this, and only if a player was
 * found, load fills in the header, personal data and stats, keeping layout defaults where a value
 * is null.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;
import com.obrinex.ttsprts.app.view.component.team.corbat.PlayerCardCorbatView;
import com.obrinex.ttsprts.app.view.component.team.corbat.PlayerStatCorbatView;
import com.obrinex.ttsprts.core.util.TTCAnalytics;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class TeamPlayerDetailCorbatFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.containerView)
    protected LinearLayout containerView;

    @BindView(R.id.numberTextView)
    protected TextView numberTextView;

    @BindView(R.id.hashTextView)
    protected TextView hashTextView;

    @BindView(R.id.firstNameTextView)
    protected TextView firstNameTextView;

    @BindView(R.id.lastNameTextView)
    protected TextView lastNameTextView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.back_button)
    protected ImageButton backButton;

    @BindView(R.id.positionStatView)
    protected PlayerStatCorbatView positionStatView;

    @BindView(R.id.goalsStatView)
    protected PlayerStatCorbatView goalsStatView;

    @BindView(R.id.matchesStatView)
    protected PlayerStatCorbatView matchesStatView;

    @BindView(R.id.cardsStatView)
    protected PlayerCardCorbatView cardsStatView;

    @BindView(R.id.ageInformationView)
    protected IconInformationView ageInformationView;

    @BindView(R.id.heightInformationView)
    protected IconInformationView heightInformationView;

    @BindView(R.id.weightInformationView)
    protected IconInformationView weightInformationView;

    @BindView(R.id.positionTextView)
    protected TextView positionTextView;


    /**
     * This is set from the arguments in onLoadView; it stays null when no arguments or no player
     * entry were given.
     */
    private TTSPlayerDTO player;

    @Override
    protected void onLoadView() {

        TTCAnalytics.sendScreenView("playerDetail", getContext());

        // Flags are OR'ed onto what the layout already sets: SCROLL is 0x1 and
        // EXIT_UNTIL_COLLAPSED is 0x2, so starting from 0 the result is 0x3.
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        if (getArguments() != null) {
            // The stored value is cast, so anything under player that is not a TTSPlayerDTO throws
            // ClassCastException here.
            player = (TTSPlayerDTO) getArguments().get("player");
        }

        // The height comes from TTDimensionsUtil with a 0.8 factor and the application context; it
        // is written into the existing layout params object.
        appBarLayout.getLayoutParams().height = TTDimensionsUtil.getHeight(0.8, TTApplication.getContext());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back behaves like the system back key for the hosting activity.
                getActivity().onBackPressed();
            }
        });


        hashTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), hashTextView, TTFontVariable.light);
        hashTextView.setTextSize(24);

        numberTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), numberTextView, TTFontVariable.bold);
        numberTextView.setTextSize(80);


        lastNameTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), lastNameTextView, TTFontVariable.bold);
        lastNameTextView.setTextSize(40);

        firstNameTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), firstNameTextView, TTFontVariable.light);
        firstNameTextView.setTextSize(28);

        ageInformationView.setTitleColor(TTColor.textDark());
        ageInformationView.setIcon(R.drawable.player_icon_age);

        weightInformationView.setTitleColor(TTColor.textDark());
        weightInformationView.setIcon(R.drawable.player_icon_weight);

        heightInformationView.setTitleColor(TTColor.textDark());
        heightInformationView.setIcon(R.drawable.player_icon_height);

        positionTextView.setTextSize(18);
        positionTextView.setGravity(Gravity.CENTER);
        positionTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), positionTextView, TTFontVariable.light);

        // The styling above runs even without a player, so the screen then shows styled empty
        // views.
        if (player != null) {
            load();
        }

    }

    /**
     * The params are written back with setLayoutParams so the layout picks up the changed flags.
     */
    private void addScrollFlag(int scrollFlag) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(params.getScrollFlags() | scrollFlag);
        collapsingToolbar.setLayoutParams(params);
    }

    private void removeScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Setting 0 drops every scroll flag, so the header stays fixed instead of scrolling away.
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }


    /**
     * Each text field is set only when its value is present, so a null keeps whatever the layout
     * shows.
     */
    private void load() {

        // The hash sign is written only with a non-empty number; an empty string counts as absent,
        // just like null.
        if (player.getNumber() != null && player.getNumber().length() > 0) {
            hashTextView.setText("#");
            numberTextView.setText(player.getNumber());
        }

        if (player.getFirstName() != null) {
            firstNameTextView.setText(player.getFirstName());
        }

        if (player.getLastName() != null) {
            lastNameTextView.setText(player.getLastName());
        }

        if (player.getCoverURL() != null) {
            Glide.with(getContext()).load(player.getCoverURL()).into(imageView);
        }

        if (player.getPosition() != null) {
            // toUpperCase uses the device's default locale.
            positionTextView.setText(player.getPosition().toUpperCase());
        }

        if (player.getAge() != null) {
            // Units are appended to the raw values: an age of 25 reads "25 años" and a weight of
            // 70 reads "70 Kg", while height gets no unit.
            ageInformationView.setTitle(player.getAge() + " años");
        }

        if (player.getHeight() != null) {
            heightInformationView.setTitle(player.getHeight());
        }

        if (player.getWeight() != null) {
            weightInformationView.setTitle(player.getWeight() + " Kg");
        }

        // Stat titles are looked up through TTDictionary on every load, whether or not stats
        // exist.
        matchesStatView.setTitle(TTDictionary.get("PARTIDOS"));
        positionStatView.setTitle(TTDictionary.get("TITULAR"));
        goalsStatView.setTitle(TTDictionary.get("GOLES"));

        // Without stats, every value, cards included, shows a dash; with stats, each count is
        // turned into text with String.valueOf.
        if (player.getStats() != null) {
            matchesStatView.setValue(String.valueOf(player.getStats().getGamesPlayed()));
            positionStatView.setValue(String.valueOf(player.getStats().getGamesPlayedStarted()));
            goalsStatView.setValue(String.valueOf(player.getStats().getGoals()));

            cardsStatView.setYellowCardsValue(String.valueOf(player.getStats().getYellowCards()));
            cardsStatView.setRedCardsValue(String.valueOf(player.getStats().getRedCards()));
        } else {
            matchesStatView.setValue("-");
            positionStatView.setValue("-");
            goalsStatView.setValue("-");
            cardsStatView.setYellowCardsValue("-");
            cardsStatView.setRedCardsValue("-");
        }

    }


    @Override
    protected int getMainLayout() {
        // This is the layout resource for this fragment's view, which holds all the views bound
        // above.
        return R.layout.fragment_team_player_detail;
    }
}
