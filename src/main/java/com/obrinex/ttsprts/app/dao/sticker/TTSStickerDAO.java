/*
 * Lists and downloads sticker packs and lists Instagram filter packs from a sticker service. The
 * base URL and the apiKey header value both come from the creator manager's credentials. The two
 * list calls send tags taken from the team currently held in the TeamSession singleton, read at
 * the moment of each call. Download fetches one pack by identifier. Results and errors reach the
 * caller's listener through TTCallback.
 */
package com.obrinex.ttsprts.app.dao.sticker;

import android.content.Context;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSStickerJsonPackDTO;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTSStickerDAO extends TTSprtsGenericDAO {

    private interface TTSStickerREST {
        @GET("stickerpack/list/available")
        Call<List<TTSStickerPackDTO>> list(@Query("tagsRelated") String tagsRelated);

        @GET("stickerpack/download")
        Call<TTSStickerJsonPackDTO> download(@Query("identifier") String identifier);

        @GET("instagramfilter/list/available")
        Call<List<TTSStickerPackDTO>> listFilters(@Query("tagsRelated") String tagsRelated);
    }

    public TTSStickerDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    @Override
    protected String getBaseURL() {
        // A configured "fanszone-url" credential wins; otherwise the fixed address below is used.
        String url = getCreatorManager().getCredential("fanszone-url");
        if (url != null) {
            return url;
        }
        return "https://api.sticker-service.example/api/";
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Returns a fresh map holding the "fanszone-key" credential under apiKey; the onboarding
        // DAO sends that same credential as a query parameter instead.
        headers.put("apiKey", getCreatorManager().getCredential("fanszone-key"));
        return headers;
    }

    public void list(final TTResultListener<List<TTSStickerPackDTO>> listener) {
        TTSStickerREST api = getRetrofit().create(TTSStickerREST.class);
        // The team is read from the shared session at call time, so switching teams changes the
        // tags on the next list call.
        TTSTeamDTO team = TeamSession.getInstance().getTeam();
        String tagsRelated = null;
        // Tags are sent only when a team is selected and its sticker tags are non-null and
        // non-empty; otherwise tagsRelated stays null and Retrofit omits the parameter.
        if (team != null &&
                TeamSession.getInstance().getTeam().getStickersTags() != null &&
                !TeamSession.getInstance().getTeam().getStickersTags().isEmpty()) {
            tagsRelated = TeamSession.getInstance().getTeam().getStickersTags();
            if (tagsRelated != null && tagsRelated.isEmpty()) {
                tagsRelated = null;
            }
        }
        api.list(tagsRelated).enqueue(new TTCallback<>(new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void download(String identifier, final TTResultListener<TTSStickerJsonPackDTO> listener) {
        // The identifier is passed through unchanged, and a null one is dropped from the query by
        // Retrofit.
        TTSStickerREST api = getRetrofit().create(TTSStickerREST.class);
        api.download(identifier).enqueue(new TTCallback<>(new TTResultListener<TTSStickerJsonPackDTO>() {
            @Override
            public void success(TTSStickerJsonPackDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void listFilters(final TTResultListener<List<TTSStickerPackDTO>> listener) {
        TTSStickerREST api = getRetrofit().create(TTSStickerREST.class);
        TTSTeamDTO team = TeamSession.getInstance().getTeam();
        String tagsRelated = null;
        // Unlike list, only the team is checked first; null or empty Instagram tags are then
        // turned into null, so an empty tagsRelated is never sent.
        if (team != null) {
            tagsRelated = TeamSession.getInstance().getTeam().getInstagramTags();
            if (tagsRelated != null && tagsRelated.isEmpty()) {
                tagsRelated = null;
            }
        }
        api.listFilters(tagsRelated).enqueue(new TTCallback<>(new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
