/*
 * Shows the current team's radio: title, subtitle, image and a share action read from the session,
 * plus a play button whose events start or pause the stream through the radio manager. The texts,
 * image and share listener are read from the session once, in init, so a team or radio set later
 * does not change them. ready hands the shown texts to the manager as metadata and moves the
 * button into its looping state. stop returns the button to idle without a callback and pauses any
 * playing stream directly.
 */
package com.obrinex.ttsprts.app.view.component.radio;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSRadioDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.util.player.RadioManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class RadioGenericView extends FrameLayout {

  @BindView(R.id.imageView) protected ImageView imageView;
  @BindView(R.id.radioPlayerButton) protected RadioPlayerButton radioPlayerButton;
  @BindView(R.id.shareButton) protected ImageButton shareButton;
  @BindView(R.id.titleTextView) protected TextView titleTextView;
  @BindView(R.id.subtitleTextView) protected TextView subtitleTextView;

  /**
   * Set once in init and used for every playing-state check and every stream call in this view.
   */
  private RadioManager radioManager;
  private String streamURL;

  public RadioGenericView(Context context) {
    super(context);
    init();
  }

  public RadioGenericView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RadioGenericView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RadioGenericView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_generic_view, this);
    // Inflation and binding have to happen before any of the steps below, because they all use the
    // bound fields.
    ButterKnife.bind(this, view);

    radioManager = RadioManager.with(getContext());

    setBackgroundColor(TTColor.secondary());

    titleTextView.setTextColor(TTColor.primary());
    titleTextView.setTextSize(12);
    TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

    subtitleTextView.setTextColor(TTColor.textLight());
    subtitleTextView.setTextSize(10);
    TTFont.applyFont(getContext(), subtitleTextView, TTFontVariable.light);

    shareButton.setColorFilter(TTColor.primary());

    // With no team or no radio, the texts stay empty, no image loads and share gets no listener.
    // The play button still gets its listener, but togglePlayer then does nothing.
    if (TeamSession.getInstance().getTeam() != null) {
      TTSRadioDTO radio = TeamSession.getInstance().getTeam().getRadio();

      if (radio != null) {
        titleTextView.setText(radio.getTitle());
        subtitleTextView.setText(radio.getSubtitle());
        // With no image URL no load starts, so the image view keeps whatever the layout gives it.
        if (radio.getImageURL() != null) {
          Glide.with(getContext()).load(radio.getImageURL()).into(imageView);
        }

        shareButton.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The message is read from the radio captured during init at the moment of the click,
            // not from the current session.
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, radio.getShareMessage());
            Intent shareIntent = Intent.createChooser(sharingIntent, "Compartir con");
            // The check resolves the plain send intent; if no activity accepts shared text, the
            // click does nothing.
            if (sharingIntent.resolveActivity(getContext().getPackageManager()) != null) {
              getContext().startActivity(shareIntent);
            }
          }
        });
      }
    }

    radioPlayerButton.setListener(new RadioPlayerButton.RadioPlayerButtonListener() {
      @Override
      public void onPlay() {
        // playOrPause runs only when nothing is playing. For example, with isPlaying false the
        // toggle is true and the stream starts; with isPlaying true nothing is called.
        togglePlayer(!radioManager.isPlaying());
      }

      @Override
      public void onStop() {
        // playOrPause runs only while the stream is playing, so a stop pauses a running stream and
        // does nothing otherwise.
        togglePlayer(radioManager.isPlaying());
      }
    });
  }

  public void setup() {

  }

  // Toggles the team radio stream when toggle is true
  private void togglePlayer(boolean toggle) {
    if (TeamSession.getInstance().getTeam() != null) {
      // The session is read again on every call, so the stream link comes from the team current at
      // that moment.
      TTSRadioDTO radio = TeamSession.getInstance().getTeam().getRadio();
      if (radio != null) {
        if (toggle == true) {
          radioManager.playOrPause(radio.getStreamLink());
        }
      }
    }
  }

  public void ready() {
    // The metadata is whatever the two text views show at this moment, set during init from the
    // session radio.
    radioManager.setMetadata(titleTextView.getText().toString(), subtitleTextView.getText().toString());
    radioPlayerButton.ready();
  }

  public void stop() {
    // Passing false keeps the button from calling onStop when its animation ends, so the stream is
    // paused only by the next line and not a second time.
    radioPlayerButton.stop(false);
    togglePlayer(radioManager.isPlaying());
  }
}
