/*
 * Gives screens one entry point for loading news, uploading feed media, creating feed posts and
 * loading content pages. Every method follows the same path. It checks connectivity, and when
 * offline it hands the listener a TTError made from the dictionary's offline message, titled with
 * the app name, and stops. Otherwise it builds a new DAO from the context and creator manager and
 * relays the DAO's success or error to the caller's listener. No state is kept between calls, and
 * page is the only method that alters the result before passing it on.
 */
package com.obrinex.ttsprts.app.controller.news;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.dao.news.TTNewsDAO;
import com.obrinex.ttsprts.app.dao.news.TTPagesDAO;
import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTFeedDTO;
import com.obrinex.ttsprts.core.model.news.TTFeedMediaDTO;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTNewsController extends TTGenericController {

    public TTNewsController(Context context) {
        super(context);
    }

    /**
     * All parameters go to the DAO unchanged, nulls included, so paging by limit and offset, the
     * video flag, the social network and category filtering are all handled by TTNewsDAO.
     */
    public void getNews(final TTResultListener<List<News>> listener,Boolean withVideos, Integer limit, Integer offset, TTSSocialNetworkDTO social, String categoryID){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            // The early return keeps the DAO from being called at all while offline, so the
            // offline error is the only callback the listener gets.
            return;
        }
        TTNewsDAO dao = new TTNewsDAO(getContext(),getCreatorManager());
        dao.getNews(withVideos,limit,offset,social,categoryID, new TTResultListener<List<News>>() {
            @Override
            public void success(List<News> news) {
                listener.success(news);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Hands the raw data string, file name and type to the DAO as they are; the TTFeedMediaDTO the
     * DAO returns is passed through untouched.
     */
    public void addFeedMedia(String data,String fileName,String type,final TTResultListener<TTFeedMediaDTO>  listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTNewsDAO dao = new TTNewsDAO(getContext(),getCreatorManager());
        dao.addFeedMedia(data, fileName, type, new TTResultListener<TTFeedMediaDTO>() {
            @Override
            public void success(TTFeedMediaDTO ttFeedMediaDTO) {
                listener.success(ttFeedMediaDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    public void addFeed(String title, String body, String images, String videos,final TTResultListener<TTFeedDTO>  listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTNewsDAO dao = new TTNewsDAO(getContext(),getCreatorManager());
        // The first DAO argument is always an empty string from this entry point; callers supply
        // only title, body, images and videos.
        dao.addFeed("",title,body,images,videos,new TTResultListener<TTFeedDTO>() {

            @Override
            public void success(TTFeedDTO ttFeedDTO) {
                listener.success(ttFeedDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Loads a page and, when it has children, clears body and bodyHTML on each child before
     * reporting it. Callers therefore get the child pages as entries without content, while the
     * parent page keeps its own body. A null page skips the loop and is reported to the listener
     * as null.
     */
    public void page(String pageId, final TTResultListener<TTPageDTO> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTPagesDAO dao = new TTPagesDAO(getContext(),getCreatorManager());
        dao.page(pageId, new TTResultListener<TTPageDTO>() {

            @Override
            public void success(TTPageDTO ttPageDTO) {
                if (ttPageDTO != null && ttPageDTO.hasChilds()){
                    for (TTPageDTO page: ttPageDTO.getChilds()){
                        page.setBody(null);
                        page.setBodyHTML(null);
                    }
                }
                listener.success(ttPageDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
