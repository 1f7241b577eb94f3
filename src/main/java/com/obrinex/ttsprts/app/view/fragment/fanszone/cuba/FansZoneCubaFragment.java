/*
 * Shows the child pages of the "fanalitica-more" page as a vertical list of images and opens a
 * screen for the one tapped. onLoadView starts the request, then builds an adapter over the shared
 * items list; on success that list is refilled in place and the adapter is told to redraw. Taps
 * pass from a row's view holder to the adapter's listener and then to mapKeyToAction, which picks
 * the screen by the page's key. The public open and goTo methods take no arguments, so callMethod
 * can also reach them by name through a fans zone item's action.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.cuba;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.view.activity.fanszone.TeamColorsActivity;
import com.obrinex.ttsprts.app.view.activity.fanszone.WallpaperActivity;
import com.obrinex.ttsprts.app.view.activity.instagram.InstagramFilterActivity;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTCFansZoneItem;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FansZoneCubaFragment extends TTButterKnifeGenericFragment {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private FansZoneCubaAdapter adapter;
    /**
     * The adapter keeps this same list object, so refilling it in place is what the rows show
     * after notifyDataSetChanged.
     */
    private List<TTPageDTO> items = new ArrayList<>();

    @Override
    protected void onLoadView() {
        super.onLoadView();

        call();

        recyclerView.setBackgroundColor(TTColor.textLight());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);


        // The adapter gets the list itself rather than a copy; replacing this field with a new
        // list would leave the adapter on the old one.
        adapter = new FansZoneCubaAdapter(this.items, getContext());

        // Every row tap reaches mapKeyToAction through this listener.
        adapter.setListener(new FansZoneCubaListener() {
            @Override
            public void onTap(TTPageDTO page) {
                mapKeyToAction(page);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void call() {
        TTNewsController controller = new TTNewsController(getContext());
        controller.page("fanalitica-more", new TTResultListener<TTPageDTO>() {
            @Override
            public void success(TTPageDTO dto) {
                if (dto != null) {
                    if (dto.hasChilds()) {
                        // Children replace the earlier ones, so a repeated successful call does
                        // not list them again.
                        items.clear();
                        items.addAll(dto.getChilds());
                        // Clearing before adding keeps the list from growing with each successful
                        // reply.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(TTError e) {
                // On error the list keeps what it had and the rows stay unchanged.
                showError(e);
            }
        });
    }

    class FansZoneCubaAdapter extends RecyclerView.Adapter<FansZoneCubaViewHolder> {
        private List<TTPageDTO> items;
        private Context context;
        private FansZoneCubaListener listener;

        public FansZoneCubaAdapter(List<TTPageDTO> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public FansZoneCubaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row the
            // RecyclerView's layout params, and the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(FansZoneCubaFragment.this.getContext()).inflate(R.layout.fanszone_item_cuba, parent, false);

            FansZoneCubaViewHolder viewHolder = new FansZoneCubaViewHolder(view, context);
            // The holder forwards to the adapter's listener at tap time, so a listener set after
            // rows are built still takes effect, and taps are dropped while it is null.
            viewHolder.setListener(new FansZoneCubaListener() {
                @Override
                public void onTap(TTPageDTO page) {
                    if (listener != null) {
                        listener.onTap(page);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FansZoneCubaViewHolder holder, int position) {
            // Rows are reused, so setup replaces the page the holder reports on tap.
            holder.setup(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public FansZoneCubaListener getListener() {
            return listener;
        }

        public void setListener(FansZoneCubaListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Keeps the page last bound to it; the click listener set once in the constructor reads that
     * field, so a reused row reports its current page.
     */
    private class FansZoneCubaViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TTPageDTO item;
        private FansZoneCubaListener listener;
        private ImageView imageView;

        public FansZoneCubaViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;

            imageView = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tapped before its first setup has no page and is ignored.
                    if (listener != null && item != null) {
                        listener.onTap(item);
                    }
                }
            });
        }

        public void setup(TTPageDTO item) {
            this.item = item;

            // The image is loaded only when the page has a title.
            if (item.getTitle() != null) {
                Glide.with(context).load(item.getImage()).into(imageView);
            }
        }


        public FansZoneCubaListener getListener() {
            return listener;
        }

        public void setListener(FansZoneCubaListener listener) {
            this.listener = listener;
        }
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_fans_zone_cuba;
    }

    interface FansZoneCubaListener {
        void onTap(TTPageDTO page);
    }

    /**
     * The key must be non-null, since switching on a null String throws NullPointerException.
     */
    private void mapKeyToAction(TTPageDTO item) {
        String key = item.getKey();
        switch (key) {
            case "fanalitica-settings": {
                this.openSettings();
                break;
            }
            case "fanalitica-igfilter": {
                this.goToInstagramFilters();
                break;
            }
            case "fanalitica-colors": {
                this.openColorExperience();
                break;
            }
            case "fanalitica-stickers": {
                this.goToStickers();
                break;
            }
            case "fanalitica-wallpapers": {
                this.openWallpapers();
                break;
            }
            default: {
                // Unmatched keys that begin with "fanalitica-url" carry their address after the
                // first "=" and open in the web view.
                if (item.getKey().startsWith("fanalitica-url")) {
                    this.openUrl(item);
                } else {
                    this.openPage(item);
                }
                break;
            }
        }
    }


    /**
     * Finds a public no-argument method of this class, inherited ones included, whose name equals
     * the action, and calls it. For example, the action "openShop" runs openShop(). A name with no
     * such method, or a method that throws, is printed and otherwise ignored; a null action does
     * nothing.
     */
    public void callMethod(TTCFansZoneItem item) {
        String action = item.getAction();
        if (action != null) {
            try {
                Method method = getClass().getMethod(action);
                method.invoke(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openPage(TTPageDTO newsPage) {
        // A page with children opens as a list titled with the page's title; a page without
        // children opens as a single detail.
        if (!newsPage.hasChilds()) {
            this.showPageDetail(newsPage);
        } else {
            this.showPages(newsPage, newsPage.getTitle());
        }
    }

    private void showPageDetail(TTPageDTO page) {
        Intent intent = createIntentFromSection("PageDetail", page.getTitle(), page.getKey());
        // A null intent means the named section is not configured, so nothing opens.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showPages(TTPageDTO page, String title) {
        Intent intent = createIntentFromSection("Pages", title, page.getKey());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Looks up the named section, tags it with the page key for analytics, and has the factory
     * build a titled intent for it. It returns null when the section is absent.
     */
    private Intent createIntentFromSection(String section, String title, String analyticsTag) {
        TTCSection pages = TTCreatorManager.getInstance().getSection(section);
        if (pages != null) {
            pages.setAnalyticsTag(analyticsTag);
            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
            return factory.createIntentTab(pages, getContext(), title);
        }
        return null;
    }

    public void openUrl(TTPageDTO page) {
        if (page != null) {
            String key = page.getKey();
            // The limit of 2 splits at the first "=" only, so "fanalitica-url=a?b=c" gives the url
            // "a?b=c".
            String[] keyParts = key.split("=", 2);
            String url = keyParts[1];
            if (!url.isEmpty()) {
                Intent intent = new Intent(getContext(), TTSWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", page.getTitle());
                getContext().startActivity(intent);
            }
        }
    }


    public void openContact() {
        // Opens the configured contact address in the web view with the dictionary's "CONTACTO"
        // title; without that credential nothing happens.
        String url = TTCreatorManager.getInstance().getCredential("contact-url");
        if (url != null) {
            Intent intent = new Intent(getContext(), TTSWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", TTDictionary.get("CONTACTO"));
            getContext().startActivity(intent);
        }
    }

    public void openShop() {
        // Works like openContact, with the store credential and the "TIENDA" title.
        String url = TTCreatorManager.getInstance().getCredential("store-url");
        if (url != null) {
            Intent intent = new Intent(getContext(), TTSWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", TTDictionary.get("TIENDA"));
            getContext().startActivity(intent);
        }
    }


    public void openBoletos() {
        // Opens the ticket section if it is configured; the intent is built without a title.
        TTCSection pages = TTCreatorManager.getInstance().getSection("SuperboletosTicketPresentations");
        if (pages != null) {
            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
            Intent intent = factory.createIntentTab(pages, getContext());
            startActivity(intent);
        }
    }

    public void openTickets() {
        try {
            // The activity class is found by name at runtime. If it is not in the app, the
            // exception is printed and nothing opens.
            Class clazz = Class.forName("com.obrinex.creator_integrations_superboletos.view.activity.PresentationsActivity");
            Intent intent = new Intent(getContext(), clazz);
            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openSettings() {
        // Nothing starts when no "Settings" section is configured.
        TTCSection section = TTCreatorManager.getInstance().getSection("Settings");
        if (section != null) {
            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
            Intent intent = factory.createIntentTab(section, getContext());
            startActivity(intent);
        }
    }

    /**
     * This method and the three below start their screens directly from the fragment, with no
     * configuration lookup.
     */
    public void openWallpapers() {
        Intent intent = new Intent(getContext(), WallpaperActivity.class);
        this.startActivity(intent);
    }

    public void goToInstagramFilters() {
        Intent intent = new Intent(getContext(), InstagramFilterActivity.class);
        this.startActivity(intent);
    }

    public void goToStickers() {
        Intent intent = new Intent(getContext(), StickersActivity.class);
        this.startActivity(intent);
    }

    public void openColorExperience() {
        Intent intent = new Intent(getContext(), TeamColorsActivity.class);
        this.startActivity(intent);
    }
}
