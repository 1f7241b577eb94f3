/*
 * Shows a module's first section below a header fragment inside a collapsing app bar, and lets the
 * header open an expanded fragment over that content. onLoadView reads the module through the
 * superclass, registers an app bar offset listener, applies the scroll flags, adds the header to
 * the activity's fragment manager and then adds the first section to the child fragment manager.
 * The header's listener switches between two states recorded in currentFragment. When it is null
 * the content shows and the collapsing toolbar scrolls. When it is non-null an expanded fragment
 * sits on the child back stack and the toolbar has no scroll flags.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.header.TTCHeaderFragment;

public class TTCHeaderFlexibleModuleLayoutFragment extends TTModuleLayoutFragment {

    protected FrameLayout containerView;
    protected FrameLayout headerContainerView;
    protected CollapsingToolbarLayout collapsingToolbar;
    protected AppBarLayout appBarLayout;

    private TTCHeaderFragment headerFragment;
    /**
     * Non-null only while an expanded fragment opened from the header is on the child back stack;
     * the header listener reads it to choose between opening and closing.
     */
    private Fragment currentFragment;
    /**
     * The module's first section, or null when the module has no sections; the offset listener and
     * visible() do nothing while it is null.
     */
    private TTGenericFragment contentFragment;

    private boolean fired;

    @Override
    protected int getMainLayout() {
        return R.layout.cat_topappbar_scrolling_fragment;
    }

    @Override
    protected void initViews(View v) {
        headerContainerView = v.findViewById(R.id.headerContainerView);
        containerView = v.findViewById(R.id.containerView);
        collapsingToolbar = v.findViewById(R.id.collapsing_toolbar);
        appBarLayout = v.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // Enables the content only while the app bar is fully expanded at offset 0; any collapse
        // at all, for example an offset of -1, disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (contentFragment == null) {
                    return;
                }
                if (verticalOffset == 0) {
                    contentFragment.setEnabled(true);
                } else {
                    contentFragment.setEnabled(false);
                }
            }
        });
        // init runs before the header and content are added, so the scroll flags are set from the
        // start; a subclass can override init to change them.
        init();

        // The header goes into the activity's fragment manager, while the content goes into this
        // fragment's child manager.
        loadHeader();
        contentFragment = createSection();
        if (contentFragment != null) {
            showNoAnimationAndBackStack(contentFragment);
        }
    }

    /**
     * Builds only the module's first section through the factory and ignores any later ones.
     * Returns null when there is no module or it has no sections. The cast expects the factory to
     * return a TTGenericFragment for that section.
     */
    protected TTGenericFragment createSection() {
        if (getModule() != null && getModule().getSections().size() > 0) {
            return (TTGenericFragment) TTCFragmentFactory.getInstance().create(getModule().getSections().get(0), getContext());
        }
        return null;
    }

    @Override
    public void visible() {
        if (contentFragment != null) {
            contentFragment.visible();
        }
    }

    /**
     * Uses replace with the tag "header", so a header already in headerContainerView is swapped
     * out rather than stacked; getActivity() is dereferenced, so the fragment must be attached.
     */
    private void loadHeader() {
        headerFragment = loadHeaderView();
        if (headerFragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(com.obrinex.ttsprts.core.R.id.headerContainerView, headerFragment, "header");
            ft.commit();
        }
    }

    /**
     * Looks up the section named "Header" from the creator manager, builds it and wires its
     * listener, which returns true on the opening path and false on the closing path.
     */
    protected TTCHeaderFragment loadHeaderView() {
        TTCSection section = TTCreatorManager.getInstance().getSection("Header");
        final TTCHeaderFragment headerFragment = (TTCHeaderFragment) TTCFragmentFactory.getInstance().create(section, getContext());
        headerFragment.setListener(new TTCHeaderFragment.TTCHeaderFragmentListener() {
            @Override
            public boolean fired(TTCHeaderFragment headerFragment) {

                // Closing path: pop the expanded fragment off the child back stack, then call
                // onBack while currentFragment is still set, because onBack only hides the header
                // in that case; restoring the scroll flags returns to the content state.
                if (currentFragment != null) {
                    headerFragment.didClose();
                    TTCHeaderObserver.getInstance().hide();
                    getChildFragmentManager().popBackStack();
                    onBack();
                    currentFragment = null;
                    enableFlexibleHeader();
                    return false;
                } else {
                    // Opening path: scroll flags are cleared before show(), so the toolbar stays
                    // put while the expanded fragment is up; if expandedFragment() returns null,
                    // show() adds nothing, the flags stay cleared and true is still returned.
                    TTCHeaderObserver.getInstance().show();
                    disableFlexibleHeader();
                    show(headerFragment.expandedFragment());
                    return true;
                }
            }
        });

        return headerFragment;
    }

    /**
     * Setting currentFragment before the transaction is what switches the listener to its closing
     * path. The fragment is added over the content and recorded on the back stack under its class
     * name, so one popBackStack removes it.
     */
    private void show(Fragment f) {
        if (f == null) {
            return;
        }

        currentFragment = f;

        String name = f.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Order is enter, exit, popEnter, popExit: pull_in_up plays as f arrives and push_out_up
        // plays as it is popped.
        ft.setCustomAnimations(R.anim.pull_in_up, R.anim.back_fragment, R.anim.back_fragment, R.anim.push_out_up);

        ft.addToBackStack(name);

        ft.add(R.id.containerView, f, name);
        ft.commit();
    }

    /**
     * Acts only while an expanded fragment is recorded: it hides the header and forgets the
     * fragment, but it does not pop the back stack itself.
     */
    @Override
    public void onBack() {
        if (currentFragment != null) {
            headerFragment.hide();
            currentFragment = null;
        }
    }

    protected void init() {
        enableFlexibleHeader();
    }

    /**
     * Flags are reset before they are added, so repeated calls give the same set: scroll,
     * enter-always and snap. With these the toolbar scrolls off, returns on any downward scroll
     * and settles fully open or fully closed.
     */
    private void enableFlexibleHeader() {
        removeScrollFlags();
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        addScrollFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    }

    private void disableFlexibleHeader() {
        removeScrollFlags();
    }

    /**
     * ORs the new flag into the current ones and sets the params again so the layout applies them;
     * for example SCROLL followed by ENTER_ALWAYS gives SCROLL|ENTER_ALWAYS.
     */
    private void addScrollFlag(int flag) {
        final AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        int scrollFlags = params.getScrollFlags();
        params.setScrollFlags(flag | scrollFlags);
        collapsingToolbar.setLayoutParams(params);
    }

    /**
     * Zero means no scroll flags, so the collapsing toolbar stays in place while the content
     * scrolls.
     */
    private void removeScrollFlags() {
        final AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
    }
}
