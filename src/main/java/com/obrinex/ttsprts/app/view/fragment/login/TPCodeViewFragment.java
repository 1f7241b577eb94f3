/*
 * Shows a ticket item's label and a code image for its first sale detail. The item comes from the
 * "item" argument, and Glide fetches the image with the saved auth token as the Authorization
 * header.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obrinex.creator_integrations_ticketplus.model.carts.Detail;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemsItem;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class TPCodeViewFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.detailTextView)
    protected TextView detailTextView;

    private ItemsItem item;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Styling below is applied even when no item arrived; the text and image are then left
        // unset.
        if (getArguments() != null)
            this.item = (ItemsItem) getArguments().getSerializable("item");

        this.detailTextView.setTextSize(14);
        this.detailTextView.setTextColor(TTColor.textDark());
        this.detailTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(this.getContext(), this.detailTextView, TTFontVariable.regular);
        if (item != null) {
            // The label is set only when both the ticket and its label are non-null.
            if (item.getTicket() != null)
                if (item.getTicket().getLabel() != null)
                    this.detailTextView.setText(item.getTicket().getLabel());
            if (item.getDetails() != null)
                if (!item.getDetails().isEmpty()) {
                    // Only the first detail is used: with three details, only the first one's code
                    // image loads.
                    Detail detail  = item.getDetails().get(0);
                    if (detail.getId() != null)
                        if (getContext() != null) {
                            // The path ends in the detail id, so an id of 42 gives
                            // ".../sale_details/42/code.png".
                            String urlImage = "https://tickets-demo.example/api/sale_details/"
                                    + detail.getId().toString() + "/code.png";
                            LazyHeaders.Builder builder = new LazyHeaders.Builder();
                            // Token read through LibAuthUtil, which the Ticketplus login uses to
                            // save its auth response.
                            builder.addHeader("Authorization", LibAuthUtil.tokenAuth(getContext()));
                            builder.addHeader("Accept", "image/png");
                            GlideUrl url = new GlideUrl(urlImage, builder.build());
                            // Glide loads the image asynchronously into imageView.
                            Glide.with(getContext()).load(url).into(imageView);
                        }
                }
        }

    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_tpcode_view;
    }
}
