/*
 * Shows one live match post as a bold time, a comment line, a thin divider and an optional picture
 * with rounded corners. The constructor binds the views and sets their fixed styling once. `setup`
 * fills in the post each time the recycled row is bound. The image load uses Glide scoped to the
 * holder's stored context.
 */
package com.obrinex.ttsprts.app.view.component.match.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class MatchLiveCorbatViewHolder extends MatchLiveViewHolder {

    @BindView(R.id.contentImageView)
    protected ImageView contentImageView;

    @BindView(R.id.commentTextView)
    protected TextView commentTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    @BindView(R.id.lineView)
    protected View lineView;

    public MatchLiveCorbatViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);

        timeTextView.setTextColor(TTColor.textLight());
        timeTextView.setTextSize(16);
        TTFont.applyFont(this.getContext(), timeTextView, TTFontVariable.bold);

        commentTextView.setTextColor(TTColor.textLight());
        commentTextView.setTextSize(14);
        TTFont.applyFont(this.getContext(), commentTextView, TTFontVariable.regular);

        // The divider uses the light text colour from `TTColor`, called with an argument of 0.3.
        lineView.setBackgroundColor(TTColor.textLight(0.3));
    }

    @Override
    public void setup(TTSMatchPostDTO post) {

        // The time is set as given; unlike the other live holder, this one never hides it when it
        // is empty.
        timeTextView.setText(post.getTime());
        commentTextView.setText(post.getCommentary());

        // Starts hidden, and is shown again only in the branch for a non-null image URL.
        contentImageView.setVisibility(View.GONE);

        if (post.getImageURL() != null) {
            // Blanks the recycled view so the previous post's picture is not shown while the new
            // one loads.
            contentImageView.setImageDrawable(null);
            contentImageView.setVisibility(View.VISIBLE);

            // Glide applies the transforms in order. The image is first cropped to fill the view,
            // then the corners of that cropped result are rounded with a 12 dp radius, converted
            // to pixels for the screen density.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(TTDimensionsUtil.dpToPx(12)));

            Glide.with(this.getContext())
                    .asDrawable()
                    .apply(requestOptions)
                    .load(post.getImageURL())
                    .into(contentImageView);

        } else {
            contentImageView.setVisibility(View.GONE);
        }
    }
}
