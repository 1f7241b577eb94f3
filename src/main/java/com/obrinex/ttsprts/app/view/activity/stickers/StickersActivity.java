/*
 * Hosts a sticker-style fragment under a toolbar with a back button. onCreate binds the views and
 * styles the title, lets subclasses pick the fragment through setupFragment and the title through
 * getScreenTitle, then applies the current creator style if there is one. A back press clears the
 * keep-screen-on flag before leaving.
 */
package com.obrinex.ttsprts.app.view.activity.stickers;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.stickers.StickersFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

public class StickersActivity extends TTGenericActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; the fields are public so the binding class can set
     * and clear them.
     */
    @BindView(R.id.toolbar_title_textView)
    public TextView toolbarTitleTextView;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected int getFragmentLayout() {
        return R.id.container_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);

        // Must run before initViews, because initToolbar writes to the bound fields and would hit
        // null without it.
        ButterKnife.bind(this);

        initViews();
        // Runs after the toolbar has its default styling and before the creator style is applied.
        setupFragment();

        // This repeats the toolbar styling from initToolbar, with the same check
        // that getStyle() returns a style.
        if (TTCreatorManager.getInstance().getStyle() != null) {
            TTCreatorManager.getInstance().getStyle().setupToolbar(toolbar, this);
            TTCreatorManager.getInstance().getStyle().loadTitleTextView(toolbarTitleTextView, getScreenTitle(), this);
            TTCreatorManager.getInstance().getStyle().tintBackButton(backButton);
        }
    }

    /**
     * The default content; InstagramFilterActivity and ESStickersActivity override this and pass
     * the same intent extras to their own fragment.
     */
    protected void setupFragment() {
        replaceFragmentWithBackStack(StickersFragment.class, false, getIntent().getExtras());
    }

    /**
     * Subclasses override this; each onCreate reads it in initToolbar and again when a creator
     * style is present.
     */
    protected String getScreenTitle() {
        return TTDictionary.get("STICKERS");
    }

    private void initViews(){
        initToolbar();
    }

    /**
     * Sets the default look: light text at 14 (scaled pixels for the float overload), 0.2em letter
     * spacing, and the black font variant. When a style exists, onCreate later reloads the title
     * through it.
     */
    private void initToolbar() {
        toolbarTitleTextView.setText(getScreenTitle());
        toolbarTitleTextView.setTextColor(TTColor.textLight());
        toolbarTitleTextView.setTextSize(14.0f);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            toolbarTitleTextView.setLetterSpacing(0.2f);
        }
        TTFont.applyFont(this, toolbarTitleTextView, TTFontVariable.black);

        if (TTCreatorManager.getInstance().getStyle() != null) TTCreatorManager.getInstance().getStyle().setupToolbar(toolbar, this);
    }

    @OnClick( R.id.back_button)
    public void onButtonBack() {
        onBackPressed();
        // finish runs after onBackPressed, so the activity closes even when the back press is
        // handled without finishing it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears FLAG_KEEP_SCREEN_ON before the normal back handling, so the screen can time out
        // again once this activity is left; this class never sets the flag.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onBackPressed();
    }


}
