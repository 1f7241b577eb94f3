/*
 * Builds one news row: a card that can hold a media view, plus a title, date, icon and two
 * separators. init inflates the layout into this view and binds the fields. It then either puts
 * the media view inside the card or re-centres the icon, and applies fixed colours, sizes and
 * fonts. setup fills the text and icon from a News and, when media is present, sets the card
 * height from the screen width and the item's aspect ratio. setup uses the fields bound in init,
 * so init must run first.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class KugaViewHolderContentView extends GenericViewHolderContentView {

    @BindView(R.id.main)
    protected ConstraintLayout main;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.dateTextView)
    protected TextView dateTextView;
    @BindView(R.id.containerView)
    protected CardView containerView;
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.topSeparator)
    protected View topSeparator;
    @BindView(R.id.bottomSeparator)
    protected View bottomSeparator;

    public KugaViewHolderContentView(Context context, View mediaView) {
        super(context, mediaView);
    }

    @Override
    protected void init() {
        // Because a non-null root is passed, the inflated children are attached to this view and
        // the root itself is returned, so view is this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_contentview_kuga, this);

        // Binding has to come after inflation, since each field is looked up by id in the inflated
        // tree; until then every @BindView field is null.
        ButterKnife.bind(this, view);

        if(getMediaView() != null){
            // CardView is a FrameLayout, so FrameLayout params let the media fill the whole card.
            getMediaView().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerView.addView(getMediaView());
        } else {
            // Without media, center the icon vertically in the layout
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints of every child of main, so only the icon's
            // vertical anchors change when the set is applied.
            constraintSet.clone(main);
            // Both vertical anchors are dropped before new ones are made, so nothing from the
            // layout file pulls the icon off centre.
            constraintSet.clear(iconImageView.getId(),ConstraintSet.BOTTOM);
            constraintSet.clear(iconImageView.getId(),ConstraintSet.TOP);
            // With top tied to the parent's top and bottom tied to the parent's bottom, the icon
            // sits halfway between them.
            constraintSet.connect(iconImageView.getId(),ConstraintSet.TOP,main.getId(),ConstraintSet.TOP);
            constraintSet.connect(iconImageView.getId(),ConstraintSet.BOTTOM,main.getId(),ConstraintSet.BOTTOM);

            constraintSet.applyTo(main);
        }

        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(15f);
        // The auto-link mask only affects text set after this call, which is the text setup sets
        // later.
        titleTextView.setAutoLinkMask(Linkify.WEB_URLS);
        TTFont.applyFont(getContext(),titleTextView,TTFontVariable.regular);

        dateTextView.setTextColor(TTColor.textLight(0.5));
        dateTextView.setTextSize(9.3f);
        TTFont.applyFont(getContext(),dateTextView,TTFontVariable.light);

        iconImageView.setAlpha(0.5f);

        topSeparator.setBackgroundColor(TTColor.textLight(0.5));
        bottomSeparator.setBackgroundColor(TTColor.textLight(0.5));
        containerView.setCardBackgroundColor(TTColor.secondary());
    }

    @Override
    public void setup(News newsDTO) {
        super.setup(newsDTO);
        // A null date gives an empty string rather than null, so the upper-casing on the next line
        // has a value to work on.
        String formattedDate = newsDTO.getDate() != null ? TTDateUtil.parse(newsDTO.getDate(), newsDTO.getDateFormat()) : "";

        dateTextView.setText(formattedDate.toUpperCase());

        titleTextView.setText(newsDTO.getTitle());

        // When the title is hidden, the body replaces the title just set in the same view, so this
        // check must come after the title is set.
        if(!newsDTO.getShowTitle()){
            titleTextView.setText(newsDTO.getBody());
        }

        // Without an icon URL no load starts, and the image view is cleared.
        if(newsDTO.getIconURL() != null){
            Glide.with(getContext()).load(newsDTO.getIconURL()).into(iconImageView);
        } else {
            // Clearing also stops an icon shown earlier on this view from staying visible.
            Glide.with(getContext()).clear(iconImageView);
        }

        Integer width = TTDimensionsUtil.getWidth(16,getContext());

        if(getMediaView() != null){
            Integer height = TTDimensionsUtil.getHeight(width, newsDTO.getAspectRatio());

            // The card keeps its existing params and constraints, and only takes the computed
            // height.
            ViewGroup.LayoutParams params = containerView.getLayoutParams();
            params.height = height;

            // Setting the field alone does not trigger a new layout; passing the params back with
            // setLayoutParams does.
            containerView.setLayoutParams(params);
        }
    }
}
