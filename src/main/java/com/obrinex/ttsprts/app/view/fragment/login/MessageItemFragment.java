/*
 * Shows one message item as a centered page with an upper-cased bold title and a regular subtitle,
 * each capped at four lines. create stores the item in the arguments under "item", and onLoadView
 * reads it back from there once the views are bound.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class MessageItemFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.subtitleTextView)
    protected TextView subtitleTextView;

    private MessagesAdapter.MessagesItem item;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Without arguments the text views keep the layout's contents.
        if (getArguments() == null)
            return;
        this.item = (MessagesAdapter.MessagesItem) getArguments().getSerializable("item");

        this.titleTextView.setTextColor(TTColor.textLight());
        // toUpperCase uses the device's default locale.
        this.titleTextView.setText(this.item.getTitle().toUpperCase());
        this.titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        this.titleTextView.setMaxLines(4);
        this.titleTextView.setTextSize(16);
        TTFont.applyFont(this.getContext(), this.titleTextView, TTFontVariable.bold);

        this.subtitleTextView.setTextColor(TTColor.textLight(0.75));
        this.subtitleTextView.setText(this.item.getSubtitle());
        this.subtitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        this.subtitleTextView.setMaxLines(4);
        this.subtitleTextView.setTextSize(16);

        TTFont.applyFont(this.getContext(), this.subtitleTextView, TTFontVariable.regular);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_message_item;
    }

    /**
     * The item goes into the arguments bundle rather than a field, so it is kept when the system
     * recreates the fragment.
     */
    public static MessageItemFragment create(MessagesAdapter.MessagesItem item) {
        MessageItemFragment fragment = new MessageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }
}
