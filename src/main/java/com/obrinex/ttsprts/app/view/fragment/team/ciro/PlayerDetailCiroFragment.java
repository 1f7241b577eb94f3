/*
 * Shows one player's detail screen: a collapsing header with image, number and name, then a bio,
 * three icon rows and two titled item lists. onLoadView styles every bound view first. Only if a
 * TTSPlayerDTO arrived under the argument key "player" does it then call load to fill them, so
 * with no player the views keep their layout defaults. load hides most optional sections before
 * showing them again only when their data is present, so missing fields collapse instead of
 * leaving empty space.
 */
package com.obrinex.ttsprts.app.view.fragment.team.ciro;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.view.component.component.ItemListKugaView;
import com.obrinex.ttsprts.app.view.component.team.ciro.InformationIconCiroView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PlayerDetailCiroFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.numberTextView)
    protected TextView numberTextView;
    @BindView(R.id.lastNameTextView)
    protected TextView lastNameTextView;

    @BindView(R.id.containerView)
    protected LinearLayout containerView;

    @BindView(R.id.bioTextView)
    protected TextView bioTextView;

    @BindView(R.id.birthDateIconView)
    protected InformationIconCiroView birthDateIconView;

    @BindView(R.id.cityIconView)
    protected InformationIconCiroView cityIconView;

    @BindView(R.id.positionIconView)
    protected InformationIconCiroView positionIconView;

    @BindView(R.id.awardsView)
    protected ItemListKugaView awardsView;

    @BindView(R.id.careerView)
    protected ItemListKugaView careerView;

    /**
     * Read from the arguments in onLoadView; stays null when there are no arguments or no "player"
     * entry, and load is then never called.
     */
    private TTSPlayerDTO player;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_player_detail_ciro;
    }

    @Override
    protected void onLoadView() {
        // Adds SCROLL to whatever flags the collapsing toolbar already has, so the header scrolls
        // away with the content.
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);

        if(this.getArguments() != null){
            this.player = (TTSPlayerDTO) this.getArguments().get("player");
        }

        // The header height is whatever TTDimensionsUtil.getWidth returns for factor 0.512 in this
        // context, not a fixed size from the layout.
        appBarLayout.getLayoutParams().height = TTDimensionsUtil.getWidth(0.512,this.getContext());

        numberTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(this.getContext(), numberTextView, TTFontVariable.regular);
        // setTextSize with a bare number uses scaled-pixel units, so 24 here and 30 below follow
        // the user's font scale setting.
        numberTextView.setTextSize(24);
        // Shadow has radius 3 px, no horizontal offset and a 2 px downward offset.
        numberTextView.setShadowLayer(3,0,2, TTColor.textDark(0.16));

        lastNameTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(this.getContext(), lastNameTextView, TTFontVariable.black);
        lastNameTextView.setTextSize(30);
        lastNameTextView.setShadowLayer(3,0,2, TTColor.textDark(0.16));

        bioTextView.setTextColor(TTColor.textDark(0.8));
        bioTextView.setTextSize(14);
        // Extra spacing is 4 dp converted to pixels, e.g. 8 px on a density-2.0 screen, with
        // multiplier 1 so line height is otherwise unchanged.
        bioTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),1);

        TTFont.applyFont(this.getContext(), bioTextView, TTFontVariable.regular);

        this.awardsView.setTitle("Palmarés");
        this.careerView.setTitle("Trayectoria");


        // load reads player on almost every line, so it must only run once player is set.
        if(this.player != null){
            this.load();
        }
    }

    /**
     * ORs the new flag into the existing ones instead of replacing them; if the layout already
     * declared exit-until-collapsed, the toolbar keeps it and gains the new flag. Setting the
     * params back makes the change take effect.
     */
    private void addScrollFlag(int scrollFlag) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(scrollFlag | params.getScrollFlags());
        collapsingToolbar.setLayoutParams(params);
    }

    private void removeScrollFlags() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }

    private void load(){

        // Null and empty strings are both skipped: "10" becomes "#10", while "" leaves the text
        // view unchanged.
        if(this.player.getNumber() != null && this.player.getNumber().length() > 0){
            this.numberTextView.setText("#"+this.player.getNumber());
        }


        if(this.player.getLastName() != null){
            this.lastNameTextView.setText(this.player.getLastName());
        }
        // Runs after the last name, so a non-null nickname overwrites it; the last name shows only
        // when nickname is null.
        if(this.player.getNickname() != null){
            this.lastNameTextView.setText(this.player.getNickname());
        }

        // The cover URL wins. The photo URL is used only when there is no cover, and if both are
        // null the image view is left untouched.
        if(this.player.getCoverURL() != null){
            Glide.with(this.getContext())
                    .load(this.player.getCoverURL())
                    .into(this.imageView);
        }
        else if(this.player.getPhotoURL() != null) {
            Glide.with(this.getContext())
                    .load(this.player.getPhotoURL())
                    .into(this.imageView);
        }

        // Hidden first so a null bio leaves no blank gap.
        this.bioTextView.setVisibility(View.GONE);
        if(this.player.getBio() != null){
            this.bioTextView.setVisibility(View.VISIBLE);
            this.bioTextView.setText(this.player.getBio());
        }


        if(this.player.getBirthDateDetail() != null){
            this.birthDateIconView.setVisibility(View.VISIBLE);
            this.birthDateIconView.load("calendar_icon", this.player.getBirthDateDetail());
        }


        this.cityIconView.setVisibility(View.GONE);
        if(this.player.getCity() != null){
            this.cityIconView.setVisibility(View.VISIBLE);
            this.cityIconView.load("city_icon", this.player.getCity());
        }


        this.positionIconView.setVisibility(View.GONE);
        if(this.player.getPosition() != null){
            this.positionIconView.setVisibility(View.VISIBLE);
            this.positionIconView.load("position_icon", this.player.getPosition());
        }

        //Evaluar items dinamicos
        this.awardsView.setVisibility(View.GONE);
        // Null and empty lists both keep the section hidden, so load is only handed a list with at
        // least one item.
        if(this.player.getAwards() != null && !this.player.getAwards().isEmpty()){
            this.awardsView.setVisibility(View.VISIBLE);
            this.awardsView.load(this.player.getAwards());
        }

        this.careerView.setVisibility(View.GONE);
        if(this.player.getCareer() != null && !this.player.getCareer().isEmpty()){
            this.careerView.setVisibility(View.VISIBLE);
            this.careerView.load(this.player.getCareer());
        }

    }

}
