/*
 * Hosts the menu's module screens in a ViewPager under a toolbar, with a side drawer whose entries
 * either switch pages or log out. onLoadView colors the status bar and toolbar and fills the pager
 * from getFragments(). It then tracks the selected page so that only that page's fragment is
 * marked visible, and calls setup to build the account header and the drawer. Drawer identifiers
 * are module indexes. The pager page, the toolbar title lookup and the item identifier therefore
 * all depend on the order of getMenu().getModules().
 */
package com.obrinex.ttsprts.app.view.fragment.menu;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.creator.CreatorController;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCModule;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.menu.TTCMenuFragmentAdapter;
import com.obrinex.ttsprts.core.view.fragment.menu.TTMenuFragment;

public class TTSideBarMenuFragment  extends TTMenuFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    private TTCMenuFragmentAdapter adapterViewPager;

    private Drawer drawer;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The status bar color can only be set from Lollipop on, so older devices keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(TTColor.primary());
        }

        adapterViewPager = new TTCMenuFragmentAdapter(getChildFragmentManager(), getFragments());
        viewPager.setAdapter(adapterViewPager);
        viewPager.beginFakeDrag();
        viewPager.setClipToPadding(false);
        // A limit equal to the module count keeps every page's fragment alive, so switching pages
        // does not recreate them and the visible/unvisible calls below reach existing fragments.
        viewPager.setOffscreenPageLimit(getMenu().getModules().size());

        toolbar.setBackgroundColor(TTColor.primary());
        toolbar.setTitleTextColor(TTColor.textLight());
        // Page 0 is shown first, so the title starts as the first module's title; an empty module
        // list would throw here.
        toolbar.setTitle(getMenu().getModules().get(0).getTitle());

        // A one-element array lets the anonymous listener update the last selected index, since a
        // captured local must be effectively final.
        final int[] pageSelected = {0};

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page sends no visibility change, so a fragment is never
                // hidden and shown again for the same page.
                if (pageSelected[0] == position) {
                    return;
                }
                // For a move from page 0 to page 2, fragment 0 is told it is hidden, fragment 2
                // that it is shown, and 2 is stored for the next change.
                adapterViewPager.getFragments().get(pageSelected[0]).unvisible();
                adapterViewPager.getFragments().get(position).visible();
                pageSelected[0] = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setup(getActivity());
    }

    private void setup(FragmentActivity activity) {
        // This assumes an active user exists, because its name and email fill the single profile
        // in the header.
        UserInfoDTO user = new CreatorController(getContext()).getActiveUser();
        // The header background is looked up by resource name at run time; if no drawable named
        // menu_bg exists, getIdentifier yields 0.
        AccountHeader header = new AccountHeaderBuilder().withActivity(activity)
                .withHeaderBackground(getResources().getIdentifier("menu_bg", "drawable", getContext().getPackageName()))
                .addProfiles(
                        new ProfileDrawerItem().withName(user.getName()).withEmail(user.getEmail())
                )
                .withSelectionListEnabledForSingleProfile(false)
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean current) {
                        return false;
                    }
                }).build();

        drawer = new DrawerBuilder().withActivity(activity)
                .withAccountHeader(header)
                .withToolbar(toolbar)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The logout item is added last. A click whose position equals the
                        // drawer's item count is treated as logout. Any other click uses the
                        // item's identifier as both the page index and the module index for the
                        // title.
                        if (position == drawer.getItemAdapter().getItemList().size()) {
                            logout();
                        } else {
                            // Passing false switches the page without the scroll animation.
                            viewPager.setCurrentItem((int) drawerItem.getIdentifier(), false);
                            toolbar.setTitle(getMenu().getModules().get((int) drawerItem.getIdentifier()).getTitle());
                        }
                        drawer.closeDrawer();
                        // Returning true marks the click as handled after the drawer has been
                        // closed.
                        return true;
                    }
                })
                .build();

        // Identifiers run from 0 to n-1 in module order, so with three modules the logout item
        // gets identifier 3.
        int i = 0;
        for (TTCModule module : getMenu().getModules()) {
            PrimaryDrawerItem item = new PrimaryDrawerItem().withIdentifier(i).withName(module.getTitle());
            drawer.addItem(item);
            i = i + 1;
        }
        drawer.addItem(new PrimaryDrawerItem().withIdentifier(i).withName("Logout"));
    }

    @Override
    public void onBack() {
        // Back is forwarded only to the fragment of the page currently shown.
        adapterViewPager.getFragments().get(viewPager.getCurrentItem()).onBack();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_ttcside_bar_menu;
    }

    private void logout() {
        new CreatorController(getContext()).logout();
        // The manager is reactivated and the flow sent to step 0 only while the fragment is still
        // attached, since it needs a valid context.
        if (isAdded()) {
            TTCreatorManager.getInstance().activate(getContext());
            TTCreatorManager.getInstance().getFlow().goTo(0);
        }
    }
}
