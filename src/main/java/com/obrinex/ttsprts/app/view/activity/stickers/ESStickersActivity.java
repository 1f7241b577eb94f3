/*
 * A stickers screen variant that swaps in ESStickersFragment and keeps the parent's toolbar, title
 * and back handling.
 */
package com.obrinex.ttsprts.app.view.activity.stickers;

import com.obrinex.ttsprts.app.view.fragment.stickers.ESStickersFragment;

public class ESStickersActivity extends StickersActivity {

    protected void setupFragment() {
        replaceFragmentWithBackStack(ESStickersFragment.class, false, getIntent().getExtras());
    }
}
