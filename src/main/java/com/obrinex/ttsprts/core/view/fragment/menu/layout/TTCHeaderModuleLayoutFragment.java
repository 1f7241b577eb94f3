/*
 * Shows a module's first section under a header fragment, and lets the header open an expanded
 * fragment on top of that content. onLoadView reads the module through the superclass, adds the
 * header to the activity's fragment manager with the tag "header", and then adds the first section
 * to the child fragment manager. currentFragment decides what a header event does. When it is
 * null, the header's expanded fragment is pushed onto the child back stack. Otherwise that
 * fragment is popped and the header is hidden.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.header.TTCHeaderFragment;

public class TTCHeaderModuleLayoutFragment extends TTModuleLayoutFragment {
    protected FrameLayout containerView;
    protected FrameLayout headerContainerView;
    private TTCHeaderFragment headerFragment;
    /**
     * Set by show() and cleared on closing or in onBack; non-null means an expanded fragment is on
     * the child back stack.
     */
    private Fragment currentFragment;
    private TTGenericFragment contentFragment;
    private boolean fired;

    @Override
    protected void initViews(View v) {
        headerContainerView = (FrameLayout) v.findViewById(R.id.headerContainerView);
        containerView = (FrameLayout) v.findViewById(R.id.containerView);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_layout_header;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        loadHeader();
        contentFragment = createSection();
        if (contentFragment != null) {
            showNoAnimationAndBackStack(contentFragment);
        }
    }

    /**
     * Builds only the module's first section; returns null when there is no module or no sections,
     * and then visible() does nothing.
     */
    protected TTGenericFragment createSection(){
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
     * Uses replace in the activity's manager, so an earlier header in headerContainerView is
     * swapped out; getActivity() is dereferenced, so the fragment must be attached.
     */
    private void loadHeader(){
        headerFragment = loadHeaderView();
        if(headerFragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.headerContainerView, headerFragment, "header");
            ft.commit();
        }
    }

    protected TTCHeaderFragment loadHeaderView() {
        TTCSection section = TTCreatorManager.getInstance().getSection("Header");
        final TTCHeaderFragment headerFragment = (TTCHeaderFragment) TTCFragmentFactory.getInstance().create(section, getContext());
        // The listener returns true after opening and false after closing.
        headerFragment.setListener(new TTCHeaderFragment.TTCHeaderFragmentListener() {
            @Override
            public boolean fired(TTCHeaderFragment headerFragment) {

                // onBack must run before currentFragment is cleared, because it only hides the
                // header while currentFragment is still set.
                if (currentFragment != null) {
                    headerFragment.didClose();
                    TTCHeaderObserver.getInstance().hide();
                    getChildFragmentManager().popBackStack();
                    onBack();
                    currentFragment = null;
                    return false;
                } else {
                    TTCHeaderObserver.getInstance().show();
                    show(headerFragment.expandedFragment());
                    return true;
                }
            }
        });

        return headerFragment;
    }

    /**
     * Ignores null. Otherwise it records f and adds it over the content in containerView, tagged
     * and put on the back stack under its class name, so a single popBackStack removes it with the
     * push_out_up animation.
     */
    private void show(Fragment f) {
        if (f == null) {
            return;
        }

        currentFragment = f;

        String name = f.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ft.setCustomAnimations(R.anim.pull_in_up, R.anim.back_fragment, R.anim.back_fragment, R.anim.push_out_up);

        ft.addToBackStack(name);


        ft.add(R.id.containerView, f, name);
        ft.commit();
    }

    /**
     * Does not pop the back stack; the header listener pops it itself before calling this.
     */
    @Override
    public void onBack() {
        if (currentFragment != null) {
            headerFragment.hide();
            currentFragment = null;
        }
    }
}
