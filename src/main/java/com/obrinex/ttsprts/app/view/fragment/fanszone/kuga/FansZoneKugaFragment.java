/*
 * Builds a vertical list of fan-zone rows from the items the creator manager returns, one equally
 * tall row per item, and turns each row tap into a call to a public no-argument method of this
 * fragment named by the item's action string. The action methods below each start an activity: a
 * browser view of a fixed address, the app's web view with a URL read from the credentials, a
 * section intent from the fragment factory, or a fixed activity class. visible and unvisible play
 * and pause every row's icon animation. When the "fansZone-settings" credential is "true" and the
 * parent is a single-module layout, a settings button is also placed on the parent.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.kuga;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.activity.fanszone.TeamColorsActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperActivity;
import com.obrinex.ttsprts.app.view.activity.instagram.InstagramFilterActivity;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTCFansZoneItem;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FansZoneKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.containerView) protected LinearLayout containerView;

    /**
     * Read once at construction, so the rows reflect the fan zones the manager held at that
     * moment; onLoadView needs it non-null.
     */
    private List<TTCFansZoneItem> items;
    /**
     * Rows built by the latest onLoadView, kept so visible and unvisible can reach their
     * animations.
     */
    private List<FansZoneKugaItemView> views;

    public FansZoneKugaFragment(){
        this.items = TTCreatorManager.getInstance().getFansZones();
        views = new ArrayList<>();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_fans_zone_kuga;
    }

    @Override
    protected void onLoadView(){
        // Weight sum equals the item count and each row gets weight 1 with zero height, so with 4
        // items each row takes a quarter of the container's height.
        this.containerView.setWeightSum(items.size());
        // Drops rows from an earlier load so visible and unvisible only drive the ones created
        // below.
        views.clear();
        for (final TTCFansZoneItem item : items) {
            FansZoneKugaItemView itemView = new FansZoneKugaItemView(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1.0f;
            itemView.setLayoutParams(params);
            // The listener captures the final loop variable, so each row dispatches its own item's
            // action.
            itemView.setup(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FansZoneKugaFragment.this.callMethod(item);
                }
            });
            views.add(itemView);
            this.containerView.addView(itemView);
        }

        String value = TTCreatorManager.getInstance().getCredential("fansZone-settings");
        // Only the exact lowercase string "true" enables the button; null or any other value
        // leaves it off.
        boolean showSettings = value != null && value.equals("true") ? true : false;

        // The button is placed only when the parent is a single-module layout; tapping it behaves
        // like openSettings.
        if(showSettings && this.getParentFragment() != null &&  this.getParentFragment() instanceof TTCSingleModuleLayoutFragment){
            ((TTCSingleModuleLayoutFragment)this.getParentFragment()).setRightButton(R.drawable.settings, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TTCSection settings = TTCreatorManager.getInstance().getSection("Settings");
                    if(settings != null){
                        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(settings, getContext());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Action target for callMethod: hands a fixed address to whichever app handles ACTION_VIEW, as
     * do the next two methods.
     */
    public void openAFAPlay(){
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.afaplay.com"));
        startActivity(i);
    }

    public void openJugadaSuperliga(){
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://bit.ly/JUGADASAF"));
        startActivity(i);
    }

    public void openSuperligaFan(){
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://bit.ly/SUPERLIGAFAN"));
        startActivity(i);
    }

    /**
     * Looks up a public method with no parameters by the item's action name through getClass(), so
     * public methods of a subclass match too, and invokes it on this fragment. An action
     * "openShop" runs openShop(); a name with no such method, or one that takes arguments, raises
     * an exception that is caught and printed, so the tap does nothing. A null action is ignored.
     */
    public void callMethod(TTCFansZoneItem item){
        if(item.getAction() != null){
            try{
                Method method = getClass().getMethod(item.getAction());
                method.invoke(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the "contact-url" credential in the app's web view activity under the "url" extra;
     * without that credential nothing opens.
     */
    public void openContact(){
        String value = TTCreatorManager.getInstance().getCredential("contact-url");
        if(value != null){
            Intent intent = new Intent(this.getContext(), TTSWebViewActivity.class);
            intent.putExtra("url", value);
            this.getContext().startActivity(intent);
        }
    }

    /**
     * Same as openContact, using the "store-url" credential.
     */
    public void openShop(){
        String value = TTCreatorManager.getInstance().getCredential("store-url");
        if(value != null){
            Intent intent = new Intent(this.getContext(), TTSWebViewActivity.class);
            intent.putExtra("url", value);
            this.getContext().startActivity(intent);
        }
    }

    /**
     * Opens the named section as a tab intent from the fragment factory; nothing happens if the
     * manager has no such section.
     */
    public void openBoletos(){
        TTCSection section = TTCreatorManager.getInstance().getSection("SuperboletosTicketPresentations");
        if(section != null){
            Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, getContext());
            this.startActivity(intent);
        }
    }

    /**
     * The activity class is resolved by name at run time, so no compile-time reference to it is
     * needed; if the app lacks it, the exception is printed and nothing opens.
     */
    public void openTickets(){
        try {
            Class<?> activity = Class.forName("com.obrinex.creator_integrations_superboletos.view.activity.PresentationsActivity");
            Intent intent = new Intent(this.getContext(), activity);
            this.getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openWallpapers(){
        Intent intent = new Intent(this.getContext(), WallpaperActivity.class);
        startActivity(intent);
    }

    public void goToInstagramFilters(){
        Intent intent = new Intent(this.getContext(), InstagramFilterActivity.class);
        startActivity(intent);
    }

    public void goToStickers() {
        Intent intent = new Intent(this.getContext(), StickersActivity.class);
        startActivity(intent);
    }

    public void openColorExperience(){
        Intent i = new Intent(getContext(), TeamColorsActivity.class);
        startActivity(i);
    }

    public void openSettings(){
        TTCSection settings = TTCreatorManager.getInstance().getSection("Settings");
        if(settings != null){
            Intent intent = TTCFragmentFactory.getInstance().createIntentTab(settings, getContext());
            startActivity(intent);
        }
    }

    /**
     * Same as openSettings, so an item's action may use either name.
     */
    public void goToSettings(){
        this.openSettings();
    }

    /**
     * Pauses every row's icon animation when the fragment is hidden.
     */
    @Override
    public void unvisible(){
        for(FansZoneKugaItemView view : views){
            view.stop();
        }
    }

    /**
     * Restarts the row animations; each row itself skips the one titled "AJUSTES".
     */
    @Override
    public void visible(){
        for(FansZoneKugaItemView view : views){
            view.play();
        }
    }
}
