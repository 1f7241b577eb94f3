/*
 * Lists the child pages of one page in a pull-to-refresh list. The key comes from the "pageKey"
 * argument or else the section's analytics tag. call fetches that page and hands its children to
 * the adapter, on first load and on each swipe. Tapping a child with children of its own opens a
 * new "Pages" screen. Tapping one without children opens a "PageDetail" screen, or, if its key
 * starts with "fanalitica-url", opens the URL carried in the key in a web view activity.
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.view.fragment.page.adapter.PageCorbatAdapter;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PagesCorbatFragment extends TTButterKnifeGenericFragment {
    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.containerView)
    protected ViewGroup containerView;

    private String key;
    private PageCorbatAdapter adapter;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        containerView.setBackgroundColor(TTColor.secondary());
        getArgs();
        // The adapter and its listener are set before the first call, so the first result has a
        // list to fill.
        adapter = new PageCorbatAdapter(getContext());
        adapter.setListener(new PageCorbatAdapter.PageListener() {
            @Override
            public void onItemClick(TTPageDTO dto) {
                if(dto.hasChilds()){
                    showPages(dto,dto.getTitle());
                } else {
                    showPageDetail(dto);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        call();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });
    }

    public void openUrl(TTPageDTO dto){
        if(dto != null){
            // The key has the form "<prefix>=<url>"
            String[] urlData= dto.getKey().split("=", 2);
            // If the key has no '=' or nothing after it, the tap does nothing.
            if(urlData.length > 1 && !urlData[1].isEmpty()){
                Intent intent = new Intent(getContext(),TTSWebViewActivity.class);
                intent.putExtra("url",urlData[1]);
                intent.putExtra("title",dto.getTitle());

                getContext().startActivity(intent);
            }
        }
    }

    private void call(){
        // With no key, no request is made and the spinner is never started.
        if(key != null){
            // The spinner is switched on only when it is not already showing, as it is during a
            // swipe.
            if(swipeContainer != null && !swipeContainer.isRefreshing()){
                swipeContainer.setRefreshing(true);
            }
            TTNewsController newsController = new TTNewsController(getContext());
            newsController.page(key, new TTResultListener<TTPageDTO>() {
                @Override
                public void success(TTPageDTO data) {
                    // The spinner is stopped on both success and error, so a failed refresh does
                    // not leave it spinning.
                    swipeContainer.setRefreshing(false);
                    adapter.update(data.getChilds());
                }

                @Override
                public void error(TTError error) {
                    swipeContainer.setRefreshing(false);
                    showError(error);
                }
            });
        }
    }

    private void getArgs(){
        if(getArguments() != null && getArguments().getSerializable("pageKey") != null){
            key = (String) getArguments().getSerializable("pageKey");
        } else if(getSection() != null && getSection().getAnalyticsTag() != null){
            key = getSection().getAnalyticsTag();
        }
    }

    private void showPageDetail(TTPageDTO dto){

        // URL keys are handled before any section lookup, so they never reach the detail screen.
        if(dto.getKey().startsWith("fanalitica-url")){
            openUrl(dto);
            return;
        }

        Intent intent = createIntentFromSection("PageDetail", dto.getTitle(), dto.getKey());
        // If the "PageDetail" section is not configured, the intent is null and the tap does
        // nothing.
        if(intent != null){
            startActivity(intent);
        }
    }

    private void showPages(TTPageDTO dto, String title){
        Intent intent = createIntentFromSection("Pages", title, dto.getKey());
        if(intent != null){
            startActivity(intent);
        }
    }

    private Intent createIntentFromSection(String section, String title, String analyticsTag){
        TTCSection pageDetailSection = TTCreatorManager.getInstance().getSection(section);
        if(pageDetailSection != null){
            // The child's key is stored as the section's analytics tag, which is where getArgs in
            // the page fragments looks when no "pageKey" argument is given.
            pageDetailSection.setAnalyticsTag(analyticsTag);
            return TTCFragmentFactory.getInstance().createIntentTab(pageDetailSection,getContext(), title);
        }

        // Returns null when the manager has no section by that name.
        return null;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_page_corbat;
    }
}
