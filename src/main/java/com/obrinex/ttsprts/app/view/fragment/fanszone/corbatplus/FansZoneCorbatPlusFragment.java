/*
 * Fills the corbat fans zone pager from the "fanalitica-more" page. On load it styles the
 * background and page counter, hides the parent's toolbar, starts the request and sets up the
 * pager with the pages already held. On success the child pages are stored in items, each becomes
 * one pager page, and the pager is set up again. A tap on pager position n runs the action for
 * items[n], chosen by its key: fixed keys open the superclass's screens, url keys open a web view,
 * and others open a section screen.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.corbatplus;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.view.fragment.fanszone.corbat.FansZoneCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.fanszone.corbat.FansZoneCorbatFragmentItem;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class FansZoneCorbatPlusFragment extends FansZoneCorbatFragment {
    private List<TTPageDTO> items = new ArrayList<>();

    @Override
    protected void onLoadView() {
        // getIdentifier returns 0 when no drawable has that name, so the background is loaded only
        // when the app contains one.
        int resource = getResources().getIdentifier("zonafans_bg", "drawable", getContext().getPackageName());
        if (resource > 0) {
            Glide.with(getContext()).load(resource).into(backgroundImageView);
        }

        // Only a single-module layout parent has a toolbar to hide here; other parents keep
        // theirs.
        if (getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            TTCSingleModuleLayoutFragment fragment = (TTCSingleModuleLayoutFragment) getParentFragment();
            fragment.getToolbar().setVisibility(View.GONE);
        }

        pageTextView.setTextSize(16);
        pageTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), pageTextView, TTFontVariable.regular);
        call();
        // This runs before the reply arrives, so the pager first shows only the pages already
        // held; setupFansZoneItems sets it up again once the reply arrives.
        setupViewPager();
    }

    private void call() {
        TTNewsController controller = new TTNewsController(getContext());
        controller.page("fanalitica-more", new TTResultListener<TTPageDTO>() {
            @Override
            public void success(TTPageDTO dto) {
                if (dto != null) {
                    if (dto.hasChilds()) {
                        // Children replace earlier ones, so items and the pages built from them
                        // keep the same order and a pager position indexes both.
                        items.clear();
                        items.addAll(dto.getChilds());
                        setupFansZoneItems();
                    }
                }
            }

            @Override
            public void error(TTError e) {
                // On error, items and the pager keep what they had.
                showError(e);
            }
        });
    }

    private void setupFansZoneItems() {
        // A recreated view keeps the pages the child manager still holds.
        if (fragments.isEmpty()) {
            for (TTPageDTO item : items) {
                FansZoneCorbatFragmentItem fragment = FansZoneCorbatFragmentItem.newInstance(item.getTitle(), item.getDescription(), item.getImage());
                fragments.add(fragment);
            }
        }
        // The counter starts at the first page; for example, three children give "1/3".
        pageTextView.setText("1/" + String.valueOf(fragments.size()));
        setupViewPager();
    }

    @Override
    public void onItemClick(int position) {
        // Positions past the loaded items are ignored, for example taps made before the reply
        // arrives.
        if (items.size() > position) {
            mapKeyToAction(items.get(position));
        }
    }

    private void mapKeyToAction(TTPageDTO item) {
        String key = item.getKey();
        // The key must be non-null, since switching on a null String throws NullPointerException.
        switch (key) {
            case "fanalitica-settings": {
                openSettings();
                break;
            }
            case "fanalitica-igfilter": {
                goToInstagramFilters();
                break;
            }
            case "fanalitica-colors": {
                openColorExperience();
                break;
            }
            case "fanalitica-stickers": {
                goToStickers();
                break;
            }
            case "fanalitica-wallpapers": {
                openWallpapers();
                break;
            }
            default: {
                // Unmatched keys that begin with "fanalitica-url" carry their address after the
                // first "=".
                if (item.getKey().startsWith("fanalitica-url")) {
                    openUrl(item);
                } else {
                    this.openPage(item);
                }
                break;
            }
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

    private Intent createIntentFromSection(String section, String title, String analyticsTag) {
        TTCSection pages = TTCreatorManager.getInstance().getSection(section);
        if (pages != null) {
            pages.setAnalyticsTag(analyticsTag);
            TTCFragmentFactory factory = TTCFragmentFactory.getInstance();
            return factory.createIntentTab(pages, getContext(), title);
        }
        return null;
    }

    /**
     * A page with children opens as a list titled with the page's title; a page without children
     * opens as a single detail.
     */
    private void openPage(TTPageDTO newsPage) {
        if (!newsPage.hasChilds()) {
            this.showPageDetail(newsPage);
        } else {
            this.showPages(newsPage, newsPage.getTitle());
        }
    }

    public void openUrl(TTPageDTO page) {
        if (page != null) {

            String key = page.getKey();
            // The limit of 2 splits at the first "=" only, so "fanalitica-url=a?b=c" gives the url
            // "a?b=c".
            String[] keyParts = key.split("=", 2);
            String url = keyParts[1];

            // An empty address after "=" opens nothing.
            if (!url.isEmpty()) {
                Intent intent = new Intent(getContext(), TTSWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", page.getTitle());
                getContext().startActivity(intent);
            }
        }
    }
}
