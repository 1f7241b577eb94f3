/*
 * Finds the activity's player view by id and assigns it to the activity's field; unbind clears
 * that field and the stored target.
 */
package com.obrinex.ttsprts.app.view.activity.youtube;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.obrinex.ttsprts.app.R;

public class YoutubeFullscreenActivity_ViewBinding implements Unbinder {
  private YoutubeFullscreenActivity target;

  public YoutubeFullscreenActivity_ViewBinding(YoutubeFullscreenActivity target) {
    // With no explicit root, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YoutubeFullscreenActivity_ViewBinding(YoutubeFullscreenActivity target, View source) {
    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    YoutubeFullscreenActivity target = this.target;
    // Unbinding works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
