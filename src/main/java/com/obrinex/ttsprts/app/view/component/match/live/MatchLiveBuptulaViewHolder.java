/*
 * Shows one live match post in a recycled list row: a time box, a commentary message and an
 * optional image. The constructor binds the views and sets their fixed colours, sizes and fonts
 * once. `setup` then runs each time the row is bound to a post. It sets visibility on both
 * branches, so nothing from the post this holder showed before carries over.
 */
package com.obrinex.ttsprts.app.view.component.match.live;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class MatchLiveBuptulaViewHolder extends MatchLiveViewHolder {

    @BindView(R.id.constraintLayout)
    protected ConstraintLayout constraintLayout;

    @BindView(R.id.contentImageView)
    protected ImageView contentImageView;

    @BindView(R.id.messageTextView)
    protected TextView messageTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    @BindView(R.id.timeBoxLayout)
    protected FrameLayout timeBoxLayout;

    @BindView(R.id.cardView)
    protected CardView cardView;

    public MatchLiveBuptulaViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Fills the `@BindView` fields through the generated
        // `MatchLiveBuptulaViewHolder_ViewBinding`, so every styling call below must come after
        // it.
        ButterKnife.bind(this, itemView);

        timeBoxLayout.setBackgroundColor(TTColor.secondary());
        // 102 of 255 is about 40% opacity
        cardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));

        timeTextView.setTextColor(TTColor.textLight());
        // Text sizes passed as a plain float are in scaled pixels (sp), so they follow the user's
        // font-size setting.
        timeTextView.setTextSize(16);
        TTFont.applyFont(this.getContext(), timeTextView, TTFontVariable.regular);

        messageTextView.setTextColor(TTColor.textLight());
        messageTextView.setTextSize(12);
        TTFont.applyFont(this.getContext(), messageTextView, TTFontVariable.light);
    }

    @Override
    public void setup(TTSMatchPostDTO post) {

        // Both null and an empty string hide the whole time box. For example, a time of "" gives
        // `View.GONE`, and "45'" gives `View.VISIBLE`.
        if(post.getTime() == null || post.getTime().length() == 0) {
            timeBoxLayout.setVisibility(View.GONE);
        } else {
            timeBoxLayout.setVisibility(View.VISIBLE);
        }

        timeTextView.setText(post.getTime());

        messageTextView.setText(post.getCommentary());

        // Only a null URL takes the hide branch; an empty string still goes to Glide.
        if (post.getImageURL() != null) {
            // Clears the image this recycled view showed before, so it is blank until the new load
            // finishes.
            contentImageView.setImageDrawable(null);
            contentImageView.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions();

            // asDrawable shows a GIF animated and any other image as a still picture.
            Glide.with(this.getContext())
                    .asDrawable()
                    .apply(requestOptions)
                    .load(post.getImageURL())
                    .into(contentImageView);

        } else {
            // Collapses the image so it takes no space in the row.
            contentImageView.setVisibility(View.GONE);
        }
    }
}
