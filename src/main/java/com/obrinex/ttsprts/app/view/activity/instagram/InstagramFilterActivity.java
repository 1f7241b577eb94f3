/*
 * Reuses the stickers screen's toolbar and back handling, but shows the Instagram filter fragment
 * under its own title.
 */
package com.obrinex.ttsprts.app.view.activity.instagram;

import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.app.view.fragment.instagram.InstagramFilterFragment;
import com.obrinex.ttsprts.core.util.TTDictionary;

public class InstagramFilterActivity extends StickersActivity{

    /**
     * StickersActivity.onCreate calls this hook, so the filter fragment takes the stickers
     * fragment's place and gets the intent extras as its arguments.
     */
    protected void setupFragment() {
        replaceFragmentWithBackStack(InstagramFilterFragment.class, false, getIntent().getExtras());
    }

    @Override
    protected String getScreenTitle() {
        return TTDictionary.get("EFECTOS");
    }
}
