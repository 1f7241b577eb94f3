/*
 * Talks to the social feed API to read a news feed and to post media and feed entries. Each method
 * reads the "ttsocial-key" credential from the creator manager, creates a NewsREST proxy, enqueues
 * one call and forwards the TTCallback outcome to the listener. getNews also chooses the network
 * keys to filter by, using the current TeamSession team and an optional social network argument.
 * It passes each returned item through setMediaType before handing the list on.
 */
package com.obrinex.ttsprts.app.dao.news;

import android.content.Context;

import com.obrinex.ttsprts.app.model.TTSSocialNetworkDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTFeedDTO;
import com.obrinex.ttsprts.core.model.news.TTFeedMediaDTO;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class TTNewsDAO extends TTGenericDAO {

    /**
     * This interface is public, unlike the REST interfaces of the other DAOs shown, so code
     * outside this class can build the same proxy.
     */
    public interface NewsREST {
        @GET("feed")
        Call<List<News>> getNewsService(@Header("apiKey") String appID,
                                        @Query("withVideos") Boolean withVideos,
                                        @Query("withWebView") Boolean withWebView,
                                        @Query("withPolls") Boolean withPolls,
                                        @Query("limit") Integer limit,
                                        @Query("offset") Integer offset,
                                        @Query("networkKeys") String networkKeys,
                                        @Query("categories") String categories);

        @POST("media/add")
        @FormUrlEncoded
        Call<TTFeedMediaDTO> addFeedMedia(@Header("apiKey") String apiKey,
                                          @Field("file") String file,
                                          @Field("fileName") String fileName,
                                          @Field("type") String type);

        @FormUrlEncoded
        @POST("feed/add")
        Call<TTFeedDTO> addFeed(@Header("apiKey") String apiKey,
                                @Field("networkID") String networkID,
                                @Field("title") String title,
                                @Field("body") String body,
                                @Field("images") String images,
                                @Field("videos") String videos);
    }

    public TTNewsDAO(Context context, TTCreatorManager manager) {
        super(context, manager);
    }

    /**
     * Network keys and category do not combine. A non-null categoryID skips the key lookup, so for
     * categoryID "5" the request carries only the categories filter.
     */
    public void getNews(Boolean withVideos, Integer limit, Integer offset, TTSSocialNetworkDTO socialNetworkDTO, String categoryID, final TTResultListener<List<News>> listener) {
        String appID = getCreatorManager().getCredential("ttsocial-key");
        // A stored placeholder is turned into null, so Retrofit leaves out the apiKey header
        // instead of sending the placeholder text.
        if (appID.equalsIgnoreCase("No Api Key")) {
            appID = null;
        }

        // The order matters here. The team's filters are the default, and the socialNetworkDTO
        // keys, when present, overwrite them.
        String networkKeys = null;
        if (categoryID == null) {
            if (TeamSession.getInstance().getTeam() != null) {
                // Any exception while reading the team's filters falls back to no network filter
                // rather than failing the request.
                try {
                    networkKeys = TeamSession.getInstance().getTeam().getNetworksFilters();
                } catch (Exception e) {
                    networkKeys = null;
                }
            }

            if (socialNetworkDTO != null && socialNetworkDTO.getNetworkKeys() != null) {
                networkKeys = socialNetworkDTO.getNetworkKeys();
            }
        }

        NewsREST rest = getRetrofit().create(NewsREST.class);

        // withWebView and withPolls are always sent as true; only withVideos comes from the
        // caller.
        rest.getNewsService(appID, withVideos, true, true, limit, offset, networkKeys, categoryID)
                .enqueue(new TTCallback<List<News>>(new TTResultListener<List<News>>() {
            @Override
            public void success(List<News> result) {
                // This runs before the listener sees the list; an empty list skips the loop.
                for (News news : result) {
                    news.setMediaType(news.getMediaType());
                }

                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * data goes out as the "file" form field and type as "type"; unlike getNews, the key is sent
     * even if it is the placeholder.
     */
    public void addFeedMedia(String data, String fileName, String type, final TTResultListener<TTFeedMediaDTO> listener) {
        String appID = getCreatorManager().getCredential("ttsocial-key");
        NewsREST rest = getRetrofit().create(NewsREST.class);

        rest.addFeedMedia(appID, data, fileName, type).enqueue(new TTCallback<TTFeedMediaDTO>(new TTResultListener<TTFeedMediaDTO>() {
            @Override
            public void success(TTFeedMediaDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * teamID is sent as the networkID form field. images and videos go out as single strings, so
     * any list encoding is up to the caller.
     */
    public void addFeed(String teamID, String title, String body, String images, String videos, final TTResultListener<TTFeedDTO> listener) {
        String appID = getCreatorManager().getCredential("ttsocial-key");
        NewsREST rest = getRetrofit().create(NewsREST.class);

        rest.addFeed(appID, teamID, title, body, images, videos).enqueue(new TTCallback<TTFeedDTO>(new TTResultListener<TTFeedDTO>() {
            @Override
            public void success(TTFeedDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * These feed and media paths sit directly under webapi on the social host that TTPagesDAO also
     * uses.
     */
    @Override
    protected String getBaseURL() {
        return "https://social.sportsfeed.example/webapi/";
    }
}
