/*
 * Hosts one section of a module below a toolbar styled by the current TTCStyle. onLoadView reads
 * the module through the superclass and wires an optional back button. It styles the toolbar from
 * the style and the "customColor" argument. It then builds the module's first section, hands it
 * this fragment's arguments and adds it to containerSingleView. Finally the toolbar shows either a
 * drawable named by the module's image or a styled title. visible, unvisible and activity results
 * are forwarded to that one child.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.layout;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

public class TTCSingleModuleLayoutFragment extends TTModuleLayoutFragment {

    protected Toolbar toolbar;
    protected TextView toolbarTitleTextView;
    protected FrameLayout rightContainerView;
    protected ImageView toolbarImageView;
    protected ImageView iconImageView;
    protected LinearLayout titleActionView;
    /**
     * The module's first section once onLoadView has built it; null before that or when the module
     * has no sections.
     */
    private Fragment fragment;
    private ImageView backButton;

    @Override
    protected void initViews(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbarTitleTextView = (TextView) v.findViewById(R.id.toolbarTitleTextView);
        toolbarImageView = (ImageView) v.findViewById(R.id.toolbarImageView);
        rightContainerView = (FrameLayout) v.findViewById(R.id.rightContainerView);
        titleActionView = (LinearLayout) v.findViewById(R.id.titleActionView);
        iconImageView = (ImageView) v.findViewById(R.id.iconImageView);
        titleActionView = (LinearLayout) v.findViewById(R.id.titleActionView);
        backButton = (ImageView) v.findViewById(R.id.backButton);
        // Hidden by default, and INVISIBLE still keeps its space in the layout; onLoadView shows
        // it only when a style is set and the "addBack" argument is true.
        backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_layout_single;
    }

    @Override
    public void visible() {
        // Only a TTGenericFragment child is told. Its title, when non-null, replaces the toolbar
        // text, so a title set in onLoadView can be overwritten here.
        if (fragment instanceof TTGenericFragment) {
            ((TTGenericFragment) fragment).visible();
            String title = ((TTGenericFragment) fragment).getTitle();
            if (title != null) {
                toolbarTitleTextView.setText(title);
            }
        }
    }

    @Override
    public void unvisible() {
        if (fragment instanceof TTGenericFragment) {
            ((TTGenericFragment) fragment).unvisible();
        }
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();


        backButton.setClickable(true);
        // Hands the click to the activity's back handling; the null check covers a click after the
        // fragment is detached.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });


        // All argument-driven styling sits inside this check, so without a current style neither
        // "customColor" nor "addBack" has any effect.
        if (TTCStyle.current() != null) {
            TTCStyle.current().setupToolbar(toolbar, getContext());
            TTCStyle.current().tintBackButton(backButton);
            if(getArguments() != null){
                String customColor = getArguments().getString("customColor");
                // With a custom color the toolbar is set up twice: first with the style's default,
                // then with the color parsed from the hex string.
                if(customColor != null) {
                    TTCStyle.current().setupToolbar(toolbar, TTColor.getInstance().byHex(customColor), getContext());
                }
                if(getArguments().getBoolean("addBack")) {
                    backButton.setVisibility(View.VISIBLE);
                }
            }

        }



        // Only the first section is built, even when the module lists more.
        if (getModule() != null && getModule().getSections().size() > 0) {
            fragment = TTCFragmentFactory.getInstance().create(getModule().getSections().get(0), getContext());
            // The arguments are merged only when the child already has a bundle. Keys in this
            // fragment's arguments overwrite same-named child keys, and "autoVisible" defaults to
            // false when absent. The child tells itself once its view exists, so this layout hands
            // "autoVisible" on instead of keeping it: its visible() would tell the child earlier.
            if (fragment.getArguments() != null && getArguments() != null) {
                fragment.getArguments().putAll(getArguments());
                fragment.getArguments().putBoolean("autoVisible", getArguments().getBoolean("autoVisible", false));
                getArguments().remove("autoVisible");
            }
            // Uses the override below, which adds into containerSingleView rather than the base
            // containerView.
            showNoAnimationAndBackStack(fragment);
        }

        // hideNavigationBar defaults to false, so the toolbar stays visible unless the module sets
        // it.
        if(getModule() != null && getModule().getBoolValue("hideNavigationBar", false)){
            toolbar.setVisibility(View.GONE);
        }


        // The image value is looked up as a drawable resource name in this app's package.
        // getIdentifier returns 0 when nothing matches, so an unknown name leaves the toolbar as
        // laid out and also skips the styled title.
        if(getModule() != null && getModule().getImage() != null){
            String description = getModule().getImage();
            int id  = getResources().getIdentifier(description, "drawable", getContext().getPackageName());
            if(id > 0){
                toolbarTitleTextView.setVisibility(View.GONE);
                toolbarImageView.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                .load(id)
                .into(toolbarImageView);
            }
        }
        else {
            // Without a current style the title view is shown with whatever text the layout
            // already had.
            if (TTCStyle.current() != null) {
                TTCStyle.current().loadTitleTextView(toolbarTitleTextView, getModule(), getContext());
            }
            toolbarTitleTextView.setVisibility(View.VISIBLE);
            toolbarImageView.setVisibility(View.GONE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Adds f without animation or back stack entry, tagged by class name, into this layout's own
     * containerSingleView.
     */
    protected void showNoAnimationAndBackStack(Fragment f) {
        String name = f.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.containerSingleView, f, name);
        ft.commit();
    }

    /**
     * Each call adds another button, 30dp wide and full height, pinned right in
     * rightContainerView; earlier buttons are kept, so several calls place them in the same spot.
     */
    public void setRightButton(int icon, View.OnClickListener listener) {
        ImageButton ib = new ImageButton(getContext());
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(TTDimensionsUtil.dpToPx(30), FrameLayout.LayoutParams.MATCH_PARENT);
        p.gravity = Gravity.RIGHT;
        ib.setLayoutParams(p);
        ib.setBackground(null);
        ib.setImageDrawable(getContext().getResources().getDrawable(icon));
        ib.setOnClickListener(listener);
        rightContainerView.addView(ib);
    }

    public FrameLayout getRightContainerView() {
        return rightContainerView;
    }

    /**
     * Replaces only the reference; later setRightButton calls add their buttons to the new
     * container.
     */
    public void setRightContainerView(FrameLayout rightContainerView) {
        this.rightContainerView = rightContainerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on onLoadView having created fragment, since it is dereferenced directly.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super already passes the result to every fragment in the child manager; the section
        // fragment is then also called directly.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View getTitleActionView() {
        return titleActionView;
    }

    @Override
    public void setIconVisibility(int visibility){
        iconImageView.setVisibility(visibility);
    }
}
