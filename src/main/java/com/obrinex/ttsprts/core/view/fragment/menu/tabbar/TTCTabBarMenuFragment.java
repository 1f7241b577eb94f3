/*
 * Hosts a bottom navigation menu whose tabs are pages of a ViewPager built from the menu's
 * modules. It also holds a 16:9 player container that slides down from above when TV mode turns
 * on. initViews binds the views, then onLoadView adds the player fragment, wires the TV switch
 * through TVManager, builds the pager and one menu item per module, and finally runs the style
 * hooks that subclasses override. Back presses and activity results go to the current tab, and
 * permission results go to every tab.
 */
package com.obrinex.ttsprts.core.view.fragment.menu.tabbar;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.component.TTSwitchButton;
import com.obrinex.ttsprts.core.component.fun.FunDialogView;
import com.obrinex.ttsprts.core.component.fun.FunManager;
import com.obrinex.ttsprts.core.component.tvmode.TVModeSwitch;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;
import com.obrinex.ttsprts.core.view.fragment.menu.TTMenuFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTModuleLayoutFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManagerFragment;

public class TTCTabBarMenuFragment extends TTMenuFragment {

    /**
     * Created in onLoadView and null until then, which is why the permission callback checks it.
     * Its fragment list is indexed by pager position.
     */
    private TTCMenuFragmentAdapter adapterViewPager;

    protected BottomNavigationViewEx bottomNavigationView;
    protected View backgroundTabView;
    protected FunDialogView funDialog;
    protected ViewPager viewPager;
    protected FrameLayout playerContainerView;
    protected TVModeSwitch tvModeSwitch;

    @Override
    protected int getMainLayout() {
        return R.layout.menu_tabbar_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        playerContainerView = rootView.findViewById(R.id.playerContainerView);
        bottomNavigationView = rootView.findViewById(R.id.bottom_navigation);
        backgroundTabView = rootView.findViewById(R.id.backgroundTabView);
        viewPager = rootView.findViewById(R.id.viewPager);
        funDialog = rootView.findViewById(R.id.funDialog);
        tvModeSwitch = rootView.findViewById(R.id.tvModeSwitch);

        // Registers this fragment's dialog with the shared FunManager before onLoadView hides it
        // and posts an event to that manager.
        FunManager.getInstance().setFunDialogView(funDialog);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    private void addPlayerManagerFragment() {
            replaceFragmentWithBackStack(TVManagerFragment.class, false, null, R.id.playerContainerView);
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        addPlayerManagerFragment();

        int w = TTDimensionsUtil.getWidth(1.0, getActivity());
        // The height is the width times 9/16, computed in float and then truncated: a width of
        // 1080 px gives 607.5, which is stored as 607.
        int h = (int) (((float) w * 9f) / 16f);

        // Player container keeps a 16:9 ratio and starts hidden above the view
        playerContainerView.getLayoutParams().height = h;
        // This cast needs the container's parent to be a LinearLayout, and animate makes the same
        // cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerContainerView.getLayoutParams();
        params.topMargin = -params.height;
        playerContainerView.requestLayout();

        // The switch turns the TV mode on and off; the player container slides in and out with it.
        tvModeSwitch.setListener(new TTSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TTSwitchButton buttonView, boolean isChecked) {
                // The switch only forwards its state to TVManager. The container moves in onChange
                // below, so it follows what TVManager reports rather than the switch itself.
                TVManager.getInstance().active(isChecked);
            }
        });
        TVManager.getInstance().addListener(new TVManager.TVManagerListener() {
            @Override
            public void onChange(boolean active) {
                animate(playerContainerView, active);
            }

            @Override
            public void onStateChange() {

            }
        });

        adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), getFragments());
        viewPager.setAdapter(adapterViewPager);
        // A fake drag that is never ended makes ViewPager ignore real swipes, so pages change only
        // through the bottom navigation.
        viewPager.beginFakeDrag();
        viewPager.setClipToPadding(false);
        // Keeping as many offscreen pages as there are modules keeps every tab's fragment alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(getMenu().getModules().size());

        // A one-element array lets the listener update the last selected page. It starts at 0, the
        // page the pager opens on.
        final int[] pageSelected = {0};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the page already shown is ignored, so that page is not told it is
                // hidden and then shown again.
                if (pageSelected[0] == position) {
                    return;
                }

                adapterViewPager.getFragments().get(pageSelected[0]).unvisible();
                // Going from tab 0 to tab 2 marks page 0 hidden and page 2 visible, then stores 2
                // for the next change.
                adapterViewPager.getFragments().get(position).visible();

                setupHamburgerButton(position);

                pageSelected[0] = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        final ColorStateList colors = getThemeColorStateList();


        // Menu item ids start at 1 and rise by one for each module, in module order.
        int i = 1;
        for (TTCModule module : getMenu().getModules()) {
            final MenuItem bottomItem = bottomNavigationView.getMenu().add(Menu.NONE, i, Menu.NONE, module.getTitle());

            String image = module.getIcon();
            // Each module's icon arrives as a Base64 string. Glide loads the decoded bytes as a
            // bitmap asynchronously, so an item first appears without an icon and gets it when the
            // load completes.
            final byte[] decodedIcon = Base64.decode(image, Base64.DEFAULT);


            Glide.with(getActivity())
                    .asBitmap()
                    .load(decodedIcon)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                // If the load completes after the fragment has left its activity,
                                // getResources throws, and the catch leaves that item without an
                                // icon.
                                bottomItem.setIcon(new BitmapDrawable(getResources(), resource));
                            } catch (Exception e) {}
                        }
                    });

            i++;
        }

        // One list both tints the icons and colours the labels. The base hook returns null, so
        // only subclasses supply colours.
        bottomNavigationView.setItemIconTintList(colors);
        bottomNavigationView.setItemTextColor(colors);
        bottomNavigationView.setTextSize(10f);
        bottomNavigationView.setupWithViewPager(viewPager, false);

        // The theme hooks run last, after the base text size and pager binding, so their settings
        // are applied over the base setup.
        setupBottomNavigationStyle();
        setupStyle();

        // This needs at least one module, because position 0 is read from getFragments(). The
        // pager selects no page when it opens on its first, so that page is told here that it
        // shows.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setupHamburgerButton(0);
                adapterViewPager.getFragments().get(0).visible();
            }
        }, 300);

        // The dialog starts hidden, and FunManager receives the OPEN_APP event five seconds after
        // the view loads.
        funDialog.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FunManager.getInstance().sendEvent("OPEN_APP");
            }
        }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBack() {
        // Back presses are handled entirely by the tab at the pager's current position.
        TTGenericFragment currentTab = adapterViewPager.getFragments().get(viewPager.getCurrentItem());
        currentTab.onBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every tab receives the result, not only the one shown. The checks cover a result that
        // arrives before onLoadView has built the adapter.
        if (adapterViewPager != null && adapterViewPager.getFragments() != null) {
            for (TTGenericFragment fragment : adapterViewPager.getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Slides the view by its top margin over 350 ms. For a height of 607, showing moves the margin
     * from -607 at time 0 to 0 at time 1, and hiding moves it from 0 to -607, so hiding starts
     * from the fully shown position.
     */
    private void animate(final View v, final boolean show) {
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();

                int h = params.height;
                int f = (show) ? h : h * -1;

                params.topMargin = (int)(((float) f * interpolatedTime) - ((show) ? params.height : 0));
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(350);
        v.startAnimation(a);
    }

    private void setupHamburgerButton(int position) {
        TTGenericFragment fragment = getFragments().get(position);

        if (fragment instanceof TTModuleLayoutFragment) {
            TTModuleLayoutFragment moduleFragment = ((TTModuleLayoutFragment)fragment);

            if (moduleFragment.getToolbar() != null) {
                getActivity();
            }
        }
    }

    /**
     * Hooks for theme subclasses, called at the end of onLoadView. The defaults here change
     * nothing.
     */
    public void setupBottomNavigationStyle() { }

    public void setupStyle() { }

    public ColorStateList getThemeColorStateList() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the current tab receives the activity result, after the superclass has handled it.
        adapterViewPager.getFragments().get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
