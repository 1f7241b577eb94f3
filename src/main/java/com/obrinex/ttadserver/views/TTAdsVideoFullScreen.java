/*
 * Full-screen activity that shows a banner from its own layout. Each time it resumes, it asks the
 * shared TtAdServer to play video in that banner if the banner's video view is not already
 * playing.
 */
package com.obrinex.ttadserver.views;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.ttadserver.R;
import com.obrinex.ttadserver.TtAdServer;

public class TTAdsVideoFullScreen extends AppCompatActivity {
    TTAdBanner bannerView;
    TextureVideoView bannerVideoView;
    TtAdServer adServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttads_video_full_screen);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adServer = TtAdServer.getInstance(getApplicationContext());
        bannerView = findViewById(R.id.tt_video_fullscreen_banner_container);
        bannerVideoView = bannerView.getAdVideoView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers both the first start and every
        // return to the activity. The isPlaying check skips the call while video is running.
        if (!bannerView.getAdVideoView().isPlaying()) {
            adServer.playVideoNoCreat(bannerView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int configuracion = newConfig.orientation;
    }
}
