package com.obrinex.ttsprts.app.view.activity.fanszone;

import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.app.view.fragment.fanszone.WallpaperFragment;
import com.obrinex.ttsprts.core.util.TTDictionary;

/**
 * The wallpapers of the fans zone: the stickers screen's toolbar over the WallpaperFragment grid.
 */
public class WallpaperActivity extends StickersActivity {

    protected void setupFragment() {
        replaceFragmentWithBackStack(WallpaperFragment.class, false, getIntent().getExtras());
    }

    @Override
    protected String getScreenTitle() {
        return TTDictionary.get("WALLPAPERS");
    }
}
