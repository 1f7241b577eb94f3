/*
 * Renders a team's home card: shield, name, links, stadium name, a tinted button that opens the
 * team detail section, and a map centred on the stadium. onLoadView reads the TTSTeamDTO from the
 * "team" argument, styles the views and fills them when a team is present. It then asks the child
 * SupportMapFragment for its map asynchronously. The team field is shared by the click listener
 * and the map callback, which both run after onLoadView and read whatever value it holds at that
 * moment.
 */
package com.obrinex.ttsprts.app.view.fragment.team.home;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.component.component.LinksView;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class TeamHomeBuptulaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.shieldImageView)
    protected ImageView shieldImageView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.linksView)
    protected LinksView linksView;

    @BindView(R.id.lineView)
    protected View lineView;

    @BindView(R.id.stadiumIconView)
    protected IconInformationView stadiumIconView;

    @BindView(R.id.teamButton)
    protected TextView teamButton;

    /**
     * Kept across repeated onLoadView calls, because arguments are read only while it is still
     * null.
     */
    private TTSTeamDTO team;
    protected SupportMapFragment mapFragment;
    /**
     * Assigned only inside the map-ready callback, so it is null until the map has loaded.
     */
    private GoogleMap mMap;


    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_home_buptula;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if(this.getArguments() != null && team == null){
            this.team = (TTSTeamDTO) this.getArguments().getSerializable("team");

        }

        if(this.getArguments() != null){}


        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(14);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(this.getContext(), titleTextView, TTFontVariable.bold);

        lineView.setBackgroundColor(TTColor.textDark(0.05));

        stadiumIconView.setIcon(R.drawable.home_matchinfo_stadium);
        stadiumIconView.setBackgroundColor(TTColor.textLight());


        Drawable btnShape = this.getContext().getResources().getDrawable(R.drawable.round_button);
        // MULTIPLY multiplies each pixel of the button shape by the filter colour, so a white
        // shape takes the filter colour exactly and transparent areas stay transparent.
        btnShape.setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));

        // The team's hex colour replaces the default secondary tint whenever the team has one.
        if(team != null && team.getColor() != null){

            btnShape.setColorFilter(new PorterDuffColorFilter(TTColor.getInstance().byHex(team.getColor()), PorterDuff.Mode.MULTIPLY));
        }

        teamButton.setBackground(btnShape);
        teamButton.setTextColor(TTColor.textLight());

        teamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the arguments at click time in case team was still null when the view
                // loaded.
                if(TeamHomeBuptulaFragment.this.getArguments() != null && team == null){
                    team = (TTSTeamDTO) TeamHomeBuptulaFragment.this.getArguments().getSerializable("team");

                }

                // Without a team there is nothing to open, so the click does nothing.
                if(team == null) {
                    return;
                }
                // The "TeamDetail" section is retitled with the team name before createIntentTab
                // builds the intent from it.
                TTCSection section = TTCreatorManager.getInstance().getSection("TeamDetail");
                section.setTitle(team.getName());

                Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, getContext());
                intent.putExtra("team", team)
                ;
                // The customColor extra is added only when the team has a colour.
                if(team.getColor() != null) {
                    intent.putExtra("customColor", team.getColor());
                }


                TeamHomeBuptulaFragment.this.startActivity(intent);
            }
        });


        // Team-dependent content is filled only when a team is present; otherwise the views keep
        // their styled defaults.
        if(team != null){
            if(team.getStadium() != null) {
                this.stadiumIconView.setTitle(team.getStadium().getName());
            }
            if(team.getShield() != null) {
                Glide.with(this.getContext()).load(team.getShield()).into(this.shieldImageView);
            }
            this.titleTextView.setText(team.getName());
            this.linksView.load(team.getLinks());

        }




        // The map fragment is a child of this fragment, so it is found through
        // getChildFragmentManager; if the layout has none, the map step is skipped.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);

        if(mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;

                    // A minimum zoom preference of 17 stops the camera from zooming out below
                    // level 17.
                    mMap.setMinZoomPreference(17);

                    if(team != null && team.getStadium() != null) {
                        // Latitude and longitude arrive as strings. Any exception while parsing or
                        // placing the marker, e.g. a NumberFormatException from a non-numeric
                        // value, is caught and ignored, leaving the map without a marker and the
                        // camera unmoved.
                        try {


                            LatLng stadiumLocation = new LatLng(Double.parseDouble(team.getStadium().getLatitude()), Double.parseDouble(team.getStadium().getLongitude()));
                            MarkerOptions mp = new MarkerOptions();

                            mp.position(stadiumLocation);

                            mMap.addMarker(mp);
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(stadiumLocation));


                        } catch (Exception e) {

                        }
                    }

                }
            });
        }


    }//onLoadView
}//class
