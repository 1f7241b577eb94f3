/*
 * Picks which page screen to show for this section. Each time the fragment becomes visible, it
 * requests the page named by the section's analytics tag. A page with children is replaced by the
 * child list screen; otherwise it is replaced by the detail screen. Either way, the page key is
 * passed under "pageKey".
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import android.os.Bundle;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PageFlowFragment extends TTButterKnifeGenericFragment {

    @Override
    protected void onLoadView() {
        super.onLoadView();
    }

    @Override
    public void visible() {
        super.visible();
        // The request runs on every visible call, not once, so each return to this fragment
        // fetches the page again and replaces the screen again.
        call();
    }

    private void call(){
        // With no section or no tag, nothing is requested and the fragment stays empty.
        if(getSection() != null && getSection().getAnalyticsTag() != null){
            TTNewsController newsController = new TTNewsController(getContext());
            newsController.page(getSection().getAnalyticsTag(), new TTResultListener<TTPageDTO>() {
                @Override
                public void success(TTPageDTO data) {
                    handleResponse(data);
                }

                @Override
                public void error(TTError error) {
                    showError(error);
                }
            });
        }
    }

    private void handleResponse(TTPageDTO dto){
        if(dto.hasChilds()){
            showPages(dto);
        } else {
            showPageDetail(dto);
        }
    }

    private void showPages(TTPageDTO dto){
        Bundle bundle = new Bundle();
        // "pageKey" is the argument name that getArgs in PagesCorbatFragment and
        // PageDetailFragment reads first.
        bundle.putSerializable("pageKey",dto.getKey());
        replaceFragment(PagesCorbatFragment.class,bundle);
    }

    private void showPageDetail(TTPageDTO dto){
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageKey",dto.getKey());
        replaceFragment(PageDetailFragment.class,bundle);
    }

    private void replaceFragment(Class fragmentClass, Bundle args){
        // The chosen fragment goes into the view with id containerView in this fragment's layout.
        replaceFragmentWithBackStack(fragmentClass,false,args,R.id.containerView);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_page_flow;
    }
}
