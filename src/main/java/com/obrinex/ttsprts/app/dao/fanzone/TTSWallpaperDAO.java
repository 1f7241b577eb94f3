/*
 * Fetches a page of team wallpapers and hands the list to a listener asynchronously. getWallpapers
 * builds a proxy from WallpapersREST, fills the os query from TTDictionary, and forwards the
 * TTCallback outcome unchanged.
 */
package com.obrinex.ttsprts.app.dao.fanzone;

import android.content.Context;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.WallpaperDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTSWallpaperDAO extends TTSprtsGenericDAO {

  private interface WallpapersREST {
    @GET("team/wallpapers")
    Call<List<WallpaperDTO>> getWallpapersService(@Query("limit") Integer limit,
                                                  @Query("offset") Integer offset,
                                                  @Query("os") String os,
                                                  @Query("tags") String tags);

  }

  /**
   * Overrides the parent's flag with false; how the parent uses this flag is defined there.
   */
  @Override
  protected boolean isEsports() {
    return false;
  }

  public TTSWallpaperDAO(Context context, TTCreatorManager manager) {
    super(context, manager);
  }

  public void getWallpapers(String tags, Integer limit, Integer offset, final TTResultListener<List<WallpaperDTO>> listener) {
    WallpapersREST rest = getRetrofit().create(WallpapersREST.class);
    rest.getWallpapersService(limit, offset, TTDictionary.get("ANDROID"), tags).enqueue(new TTCallback<List<WallpaperDTO>>(new TTResultListener<List<WallpaperDTO>>() {

      @Override
      public void success(List<WallpaperDTO> result) {
        listener.success(result);
      }

      @Override
      public void error(TTError error) {
        listener.error(error);
      }
    }, getRetrofit()));
  }
}
