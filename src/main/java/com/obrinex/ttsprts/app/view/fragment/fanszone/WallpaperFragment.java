/*
 * Shows the current team's wallpapers in a two-column grid. After the view loads, it paints the
 * background and asks the wallpaper controller for the list belonging to the session's team. On
 * success it builds the grid adapter and hides the progress bar; on error it passes the error to
 * showError. Tapping a wallpaper opens the detail screen with that wallpaper as an intent extra.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.fanzone.TTWallpaperController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.WallpaperDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperDetailActivity;
import com.obrinex.ttsprts.app.view.component.fanszone.WallpaperSelectorAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

public class WallpaperFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.wallpaperRecycler)
    protected RecyclerView wallpaperRecycler;

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageview;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void onLoadView() {
        this.backgroundImageview.setBackgroundColor(TTColor.secondary());
        this.callService();
        // Two spans per row, so ten wallpapers fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        this.wallpaperRecycler.setLayoutManager(gridLayoutManager);
    }

    private void callService() {
        TTSTeamDTO team = TeamSession.getInstance().getTeam(this.getContext());
        // Results come back through the listener. The anonymous class refers to the fragment
        // through WallpaperFragment.this.
        new TTWallpaperController(this.getContext()).getWallpapers(team, new TTResultListener<List<WallpaperDTO>>() {
            @Override
            public void success(List<WallpaperDTO> data) {
                WallpaperFragment.this.initRecyclerAdapter(data);
                WallpaperFragment.this.hideProgressBar();
            }

            @Override
            public void error(TTError error) {
                WallpaperFragment.this.showError(error);
            }
        }, 30, 0);
    }

    private void hideProgressBar() {
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Each successful load builds a new adapter and replaces whatever the recycler held. Its
     * listener captures this fragment so it can start the detail activity.
     */
    private void initRecyclerAdapter(List<WallpaperDTO> data) {
        WallpaperSelectorAdapter adapter = new WallpaperSelectorAdapter(this.getContext(), data);
        WallpaperSelectorAdapter.WallpaperSelectorListener listener = new WallpaperSelectorAdapter.WallpaperSelectorListener() {
            @Override
            public void onSelect(WallpaperDTO wallpaper) {
                Intent detailIntent = new Intent(getActivity(), WallpaperDetailActivity.class);
                // The wallpaper is stored under the WALLPAPER key. For this putExtra overload to
                // compile, WallpaperDTO has to be Serializable or Parcelable.
                detailIntent.putExtra("WALLPAPER", wallpaper);
                WallpaperFragment.this.startActivity(detailIntent);
            }
        };
        adapter.setListener(listener);
        this.wallpaperRecycler.setAdapter(adapter);
    }
}
