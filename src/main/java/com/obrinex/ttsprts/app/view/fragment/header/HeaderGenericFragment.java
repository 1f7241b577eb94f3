/*
 * Header for the match area: a pager shows one page per match, with a circle indicator and a
 * footer. Without a "match" argument it subscribes to the shared match updater, rebuilds all pages
 * on each update, pauses that updater whenever any activity pauses, and registers for push with
 * the team short name plus the app version. With a "match" argument it polls that match alone
 * through a single-match controller and hides the indicator. Subclasses supply each page through
 * getFragmentItem and fill the empty hooks for style, footer, open, close, paging and coach marks.
 * A tap the listener accepts locks the pager and fades the indicator; hide undoes both.
 */
package com.obrinex.ttsprts.app.view.fragment.header;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obrinex.consola.push.interfaces.PushRegistrationListener;
import com.obrinex.consola.push.main.TTPush;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.match.TTSMatchSingleUpdateController;
import com.obrinex.ttsprts.app.controller.match.TTSMatchUpdaterController;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.component.ClickableViewPager;
import com.obrinex.ttsprts.core.view.fragment.header.TTCHeaderFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HeaderGenericFragment extends TTCHeaderFragment implements PushRegistrationListener {
    /**
     * Set from the "match" argument; whether it is null selects multi-match or single-match mode
     * in onLoadView, start and onStop.
     */
    protected TTSMatchStatDTO match;

    private TTSMatchSingleUpdateController singleUpdateController;

    @BindView(R.id.superContainerView) protected View superContainerView;
    @BindView(R.id.viewPager) protected ClickableViewPager viewPager;
    @BindView(R.id.circleIndicator) protected CircleIndicator indicator;
    @BindView(R.id.footerView) protected View footerView;

    private HeaderGenericViewPagerAdapter adapter;
    /**
     * True until the first load, which alone shows the coach mark and picks the starting page;
     * later loads do not move the pager.
     */
    private Boolean firstInit = true;

    protected List<TTSMatchStatDTO> matches;

    /**
     * Set once the coach mark has been played, so didClose stops it only in that case.
     */
    private boolean showCoachMark = false;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private TTSMatchUpdaterController.TTSMatchesUpdaterListener matchesListener;

    @Override
    protected void onLoadView(){
        this.singleUpdateController = new TTSMatchSingleUpdateController();

        // Read before everything else so the mode branch at the end of this method sees it.
        if(this.getArguments() != null){
            if(this.getArguments().containsKey("match")){
                this.match = (TTSMatchStatDTO) this.getArguments().getSerializable("match");
            }
        }

        super.onLoadView();

        this.setupCustomStyle();

        this.superContainerView.setBackgroundColor(TTColor.secondary());

        adapter = new HeaderGenericViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Whether paged by swipe or by setCurrentItem, the subclass hook goTo learns the
                // shown index.
                goTo(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        indicator.setViewPager(viewPager);

        this.setupFooter();

        if(match == null){

            // Taps open the header only in multi-match mode.
            viewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tapped();
                }
            });

            // Every update replaces all pages with the new list, until onDestroyView removes the
            // listener.
            this.matchesListener = new TTSMatchUpdaterController.TTSMatchesUpdaterListener() {
                @Override
                public void update(List<TTSMatchStatDTO> matches) {
                    load(matches);
                }
            };
            TTSMatchUpdaterController.getInstance().add(this.matchesListener);

            // Drops callbacks left from an earlier view load so they do not pile up on the
            // Application.
            if(this.lifecycleCallbacks != null){
                this.getActivity().getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            }
            this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Any activity of the application pausing pauses the shared updater; onResume
                    // restarts it through start().
                    pause();
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            this.getActivity().getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);

            if(TeamSession.getInstance().getTeam() != null){
                //Register into PUSH
                String team_name = TeamSession.getInstance().getTeam().getShortName(); //Team name
                String token = team_name;
                PackageInfo pInfo = null;
                try {
                    pInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
                    String version = pInfo.versionName;
                    // The token is the team short name, a comma and the versionName, e.g. "ABC"
                    // and "2.1" give "ABC,2.1"; if the package lookup fails the token stays the
                    // short name alone.
                    token = team_name +"," + version;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                //Push Registration
                try{
                    // Any exception from push registration is swallowed, so it cannot stop the
                    // header from loading.
                    TTPush.getInstance(this.getContext()).register(this, token);
                }catch (Exception e){
                }
            }
        } else {
            this.singleUpdate();
            this.singleMode();
        }
    }

    public void singleMode(){
        indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPushRegistration(Boolean isRegistered, String tokenPush) {
        Log.d("PUSH", tokenPush);
    }

    public void setupCustomStyle(){

    }

    public void setupFooter(){

    }

    @Override
    public void tapped(){
        if(this.getListener() != null && this.getListener().fired(this)){
            this.viewPager.beginFakeDrag();
            this.indicator.animate().alpha(0.0f).start();
            this.open();
        }
    }

    public void open(){

    }

    @Override
    public void hide(){
        try {
            // Wrapped so that an exception from endFakeDrag still lets the indicator fade back in
            // and close() run.
            this.viewPager.endFakeDrag();
        }catch (Exception e){}
        this.indicator.animate().alpha(1.0f).start();
        this.close();
    }

    public void close(){

    }

    public void goTo(int i){

    }

    /**
     * Subclasses must return a new fragment on each call, because load calls this once per match
     * and sets that fragment's arguments; this base returns null.
     */
    public HeaderGenericFragmentItem getFragmentItem(){
        return null;
    }

    @Override
    public void didClose(){
        if(showCoachMark){
            stopCoachMark();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.start();
    }

    private void pause(){
        TTSMatchUpdaterController.getInstance().pause();
    }

    @Override
    public void onDestroyView() {
        // Stops the shared updater from delivering lists to a view that no longer exists.
        TTSMatchUpdaterController.getInstance().remove(this.matchesListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The callbacks live on the Application, which outlives this fragment, so they are removed
        // here; otherwise the old fragment would keep pausing the updater.
        if(this.lifecycleCallbacks != null && this.getActivity() != null){
            this.getActivity().getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
        super.onDestroy();
    }

    private void start(){
        if(this.match == null){
            TTSMatchUpdaterController.getInstance().start(getActivity());
        } else {
            this.singleUpdate();
            this.singleMode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the single-match controller is stopped here; the shared updater is paused by the
        // activity-pause callback instead.
        if(this.match != null && this.singleUpdateController != null){
            this.singleUpdateController.stop();
        }
    }

    /**
     * Stops any running poll before adding a listener and starting again for the argument match's
     * ID, so restarts on resume begin from a stopped controller.
     */
    private void singleUpdate(){
        singleUpdateController.stop();
        singleUpdateController.add(new TTSMatchUpdaterController.TTSMatchesUpdaterListener() {
            @Override
            public void update(List<TTSMatchStatDTO> matches) {
                try{
                    // An update whose first match has another ID is ignored; anything thrown while
                    // loading is printed and dropped.
                    if(matches != null && matches.size() > 0 && !matches.get(0).getMatchID().equalsIgnoreCase(match.getMatchID())) return;
                    load(matches);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        singleUpdateController.start(this.getContext(), this.match.getMatchID());
    }

    /**
     * Builds one page fragment per match, each carrying its match under the "match" argument, and
     * hands the whole list to the adapter.
     */
    private void load(List<TTSMatchStatDTO> matches){
        this.matches = matches;

        List<HeaderGenericFragmentItem> items = new ArrayList<>();
        for(TTSMatchStatDTO match : matches){
            HeaderGenericFragmentItem fragment = this.getFragmentItem();
            Bundle bundle = new Bundle();
            bundle.putSerializable("match", match);
            fragment.setArguments(bundle);
            items.add(fragment);
        }
        adapter.setFragments(items);

        if(firstInit){

            if(!showCoachMark){
                showCoachMark = true;
                showCoachMark();
            }

            firstInit = false;

            // Picks the first match that is live or has not started yet; e.g. [finished, live,
            // upcoming] selects page 1. If none qualifies the loop ends with i equal to the list
            // size, which the pager clamps to its last page while goTo receives the size itself.
            Date now = new Date();

            TTSMatchStatDTO match;

            int i = 0;

            for(i = 0; i < matches.size(); i++) {
                match = matches.get(i);
                if (match.isLive()) {
                    viewPager.setCurrentItem(i, false);
                    goTo(i);
                    break;
                }

                Date start = match.getDateObject();
                if(start != null && now.before(start)){
                    viewPager.setCurrentItem(i, false);
                    goTo(i);
                    break;
                }
            }
            if(i == matches.size()){
                viewPager.setCurrentItem(i, false);
                goTo(i);
            }
        }
        // Re-attaching the indicator lets it redraw its dots for the new page count.
        indicator.setViewPager(viewPager);
    }

    private void showCoachMark(){
        this.playCoachMark();
    }

    public void playCoachMark(){

    }

    public void stopCoachMark(){

    }

    @Override
    public Fragment expandedFragment() {
        // Returns null when no matches are loaded or the current page index has no match. With a
        // "LiveMatch" section, it builds that section's fragment with the current page's match as
        // its argument; otherwise it defers to the parent's behaviour.
        if(this.matches == null || this.viewPager == null || this.viewPager.getCurrentItem() >= this.matches.size()) return null;

        TTCSection section = TTCreatorManager.getInstance().getSection("LiveMatch");
        if(section != null){ //Use the LiveMatch module defined as the fragment to show
            Fragment fragment = TTCFragmentFactory.getInstance().create(section, getContext());
            Bundle bundle = new Bundle();
            bundle.putSerializable("match", this.matches.get(this.viewPager.getCurrentItem()));
            fragment.setArguments(bundle);
            return fragment;
        }

        //Or return the default behavior
        return super.expandedFragment();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_header_classic;
    }
}
