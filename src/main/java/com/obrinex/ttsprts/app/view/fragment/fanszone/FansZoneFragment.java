/*
 * Builds a fans-zone menu with two tiles: one opens the team colours screen and one opens the
 * wallpapers screen. Each tile gets a title and a background drawable looked up by name. When the
 * creator manager's fansZone-settings credential reads exactly "true" and the parent is a
 * single-module layout, the fragment also places a settings button in the parent that opens the
 * Settings section through a tab intent.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.activity.fanszone.TeamColorsActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperActivity;
import com.obrinex.ttsprts.app.view.component.fanszone.FansZoneItemView;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

public class FansZoneFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.teamColorsItemView)
    protected FansZoneItemView teamColorsItemView;

    @BindView(R.id.wallpapersItemView)
    protected FansZoneItemView wallpapersItemView;

    @BindView(R.id.linearContainerView)
    protected LinearLayout linearContainerView;


    @Override
    protected int getMainLayout() {
        return R.layout.fragment_fans_zone;
    }

    @Override
    protected void onLoadView() {
        this.linearContainerView.setBackgroundColor(TTColor.secondary());
        // getIdentifier returns 0 when no drawable of that name exists in the app package, so the
        // tile is then set up with resource 0.
        this.teamColorsItemView.setup("MODO ENFRANJADO", getResources().getIdentifier("zonafans_bg_modoestadio", "drawable", getContext().getPackageName()));
        this.teamColorsItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GO COLORS
                Context context = getContext();
                Intent intent = new Intent(context, TeamColorsActivity.class);
                startActivity(intent);
            }
        });
        this.wallpapersItemView.setup("WALLPAPERS", getResources().getIdentifier("zonafans_bg_wallpapers", "drawable", getContext().getPackageName()));
        this.wallpapersItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GO WALLPAPERS
                Context context = getContext();
                Intent intent = new Intent(context, WallpaperActivity.class);
                startActivity(intent);
            }
        });

        // The credential is a string, and only the exact value "true" enables the button. Null,
        // "TRUE" or "1" all leave it off.
        String settingsCredential = TTCreatorManager.getInstance().getCredential("fansZone-settings");
        if (settingsCredential != null && settingsCredential.equals("true")) {
            // The instanceof test already rejects a null parent. The cast is needed because
            // setRightButton belongs to the single-module layout fragment.
            if (getParentFragment() != null && getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
                ((TTCSingleModuleLayoutFragment) getParentFragment()).setRightButton(R.drawable.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TTCSection settings = TTCreatorManager.getInstance().getSection("Settings");
                        // When the manager has no section named Settings, no intent is built and
                        // the tap does nothing.
                        if (settings != null) {
                            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
                            Intent intent = factory.createIntentTab(settings, getContext());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

}
