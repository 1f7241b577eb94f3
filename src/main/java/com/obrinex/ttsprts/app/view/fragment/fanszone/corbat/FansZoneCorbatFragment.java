/*
 * Presents the fans-zone items from the creator manager as a swipeable carousel of animated cards,
 * one child page per item, with a page counter. Changing page pauses the animation on the page
 * being left and plays the one now shown. Tapping a page takes the item at that position and
 * calls, by reflection, the public no-argument method named by the item's action, such as
 * openWallpapers or goToStickers. Those methods start an activity, a Settings tab intent or a
 * browser view. The page list and the item list must keep the same order for taps to reach the
 * right action.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.corbat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.activity.fanszone.BarCodeActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.TeamColorsActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperActivity;
import com.obrinex.ttsprts.app.view.activity.instagram.InstagramFilterActivity;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.app.view.fragment.fanszone.ViewPagerAdapter;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTCFansZoneItem;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.component.ClickableViewPager;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change and item-click listener, so onPageSelected and onItemClick below are
 * the carousel's callbacks.
 */
public class FansZoneCorbatFragment extends TTButterKnifeGenericFragment implements ViewPager.OnPageChangeListener, ClickableViewPager.OnItemClickListener {

    @BindView(R.id.viewPager)
    protected ClickableViewPager viewPager;

    @BindView(R.id.pageTextView)
    protected TextView pageTextView;

    @BindView(R.id.main_container)
    protected ConstraintLayout mainContainer;

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    /**
     * Index of the page whose animation was last started. It begins at 0, which matches visible
     * playing the first page.
     */
    private int prevPos;

    /**
     * Filled once from the creator manager in the constructor. onItemClick indexes it by page
     * position.
     */
    protected List<TTCFansZoneItem> items;

    /**
     * One card fragment per item. onPageSelected indexes it by pager position.
     */
    protected List<FansZoneCorbatFragmentItem> fragments = new ArrayList<>();

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_fans_zone_corbat;
    }

    public FansZoneCorbatFragment(){
        // Reading the items here fixes the list at construction time, not at each view load.
        items = TTCreatorManager.getInstance().getFansZones();
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // getIdentifier returns 0 when no drawable of that name exists, so the check skips Glide
        // and keeps the layout's own background.
        int backgroundRes = this.getResources().getIdentifier("zonafans_bg", "drawable", this.getContext().getPackageName());
        if (backgroundRes > 0) {
            Glide.with(this.getContext()).load(backgroundRes).into(this.backgroundImageView);
        }

        // Hides the parent's toolbar only when hosted in a single-module layout. instanceof is
        // false for a null parent, so no separate null check is needed.
        if (this.getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            ((TTCSingleModuleLayoutFragment) this.getParentFragment()).getToolbar().setVisibility(View.GONE);
        }

        pageTextView.setTextSize(16);
        pageTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(this.getContext(), pageTextView, TTFontVariable.regular);

        // Pages follow item order, so a page position equals its item index. onItemClick relies on
        // this to map a tap back to its item. A recreated view keeps the pages the child manager
        // still holds.
        if (fragments.isEmpty()) {
            for (TTCFansZoneItem item : items) {
                FansZoneCorbatFragmentItem fragment = FansZoneCorbatFragmentItem.newInstance(item.getTitle(), item.getDetail(), item.getAnimationName());
                fragments.add(fragment);
            }
        }

        this.setupViewPager();
        // The counter starts at the first page; with four items it reads 1/4.
        pageTextView.setText("1/" + String.valueOf(fragments.size()));
    }

    protected void setupViewPager() {
        // Uses the child fragment manager so the card fragments are owned by this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);

        // Padding depends on the measured width, which is only known after layout. The listener
        // stays registered, so every layout pass recomputes the padding.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Seven percent of the width on each side lets neighbouring cards show, since
                // clipping is off. A 1080 px pager gives 1080*7 = 7560, and 7560/100 = 75 px in
                // integer division.
                int padding = viewPager.getWidth() * 7 / 100;
                viewPager.setPadding(padding, 0, padding, 0);
                // Keeps up to three pages on each side of the current one alive, so their views
                // stay attached while swiping.
                viewPager.setOffscreenPageLimit(3);
            }
        });

        viewPager.setOnItemClickListener(this);
    }

    /**
     * The public open and goTo methods are the targets callMethod finds by name. Renaming one, or
     * making it non-public, breaks every item whose action names it.
     */
    public void goToStickers() {
        Context context = this.getContext();
        Intent intent = new Intent(context, StickersActivity.class);
        this.startActivity(intent);
    }

    public void goToInstagramFilters() {
        Context context = this.getContext();
        Intent intent = new Intent(context, InstagramFilterActivity.class);
        this.startActivity(intent);
    }

    public void openLector() {
        Context context = this.getContext();
        Intent intent = new Intent(context, BarCodeActivity.class);
        this.startActivity(intent);
    }

    public void openWallpapers() {
        Context context = this.getContext();
        Intent intent = new Intent(context, WallpaperActivity.class);
        this.startActivity(intent);
    }

    public void openColorExperience() {
        Context context = this.getContext();
        Intent intent = new Intent(context, TeamColorsActivity.class);
        this.startActivity(intent);
    }

    /**
     * Does nothing when no section named Settings is registered.
     */
    public void openSettings() {
        TTCSection settings = TTCreatorManager.getInstance().getSection("Settings");
        if (settings != null) {
            Context context = this.getContext();
            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
            Intent intent = factory.createIntentTab(settings, context);
            this.startActivity(intent);
        }
    }

    /**
     * A second action name for the same behaviour, so items may use either name.
     */
    public void goToSettings() {
        this.openSettings();
    }

    public void openJugadaSuperliga() {
        // Opens a fixed web address with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/JUGADASAF"));
        startActivity(browserIntent);
    }

    public void openSuperligaFan() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/SUPERLIGAFAN"));
        startActivity(browserIntent);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // prevPos still holds the old page here, so its animation pauses before the new one plays.
        // Swiping from page 0 to 1 stops card 0, plays card 1, then sets prevPos to 1.
        fragments.get(prevPos).stop();
        fragments.get(position).play();
        prevPos = position;
        // The counter is one-based: position 2 of five pages shows 3/5.
        pageTextView.setText(String.valueOf(position+1) + "/" + String.valueOf(fragments.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the end of items are ignored instead of throwing.
        if(items.size() > position){
            callMethod(items.get(position));
        }
    }

    // Invokes the public no-argument method named by the item's action
    public void callMethod(TTCFansZoneItem module){
        // A null action skips the lookup. getMethod finds only public methods, including inherited
        // ones, and here only those with no parameters.
        if (module.getAction() !=  null){
            try {
                // The lookup runs on the runtime class, so a subclass can add actions. Any failure
                // is printed and the tap has no effect; this covers no matching method and an
                // exception inside the method, which invoke wraps.
                java.lang.reflect.Method method = this.getClass().getMethod(module.getAction());
                method.invoke(this);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Only the first card starts on becoming visible, matching prevPos's initial 0. An empty
        // list plays nothing.
        if (!this.fragments.isEmpty()) {
            this.fragments.get(0).play();
        }
    }

    /**
     * A plain holder of an animation name, title and detail, with a package-private constructor
     * and getter for the name.
     */
    public class FansZoneItem {

        private String animationName;
        private String title;
        private String detail;

        FansZoneItem(String animationName, String title, String detail) {
            this.animationName = animationName;
            this.title = title;
            this.detail = detail;
        }

        String getAnimationName() {
            return animationName;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }

}
