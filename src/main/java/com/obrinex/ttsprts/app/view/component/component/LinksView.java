/*
 * Shows a row of tappable link icons. load rebuilds the container from a list of TTSLinkDTOs,
 * adding a 36dp image for each link that has both an icon URL and a target URL, with weighted
 * spaces so the icons spread across the row. Tapping an icon parses its URL and passes it to
 * handleOpenURL, which opens http and https links through a chooser and ignores other schemes.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSLinkDTO;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.util.List;

public class LinksView extends FrameLayout {

    @BindView(R.id.containerView)
    protected LinearLayout containerView;

    public LinksView(@NonNull Context context) {
        super(context);
        init();
    }

    public LinksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LinksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init () {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.links_view, this));
    }

    public void load (List<TTSLinkDTO> linkDTOList) {
        // A null list returns before the container is cleared, so icons from an earlier load stay.
        if (linkDTOList == null) return;

        containerView.removeAllViews();

        for (final TTSLinkDTO link: linkDTOList) {
            // A space goes before each link and after each image. Two complete links therefore
            // give space, image, space, space, image, space, so the gap between icons is twice the
            // edge gap. Links lacking either URL still add their leading space.
            addSpace(containerView);
            if (link.getImageURL() != null && link.getUrl() != null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(TTDimensionsUtil.dpToPx(36), TTDimensionsUtil.dpToPx(36)));
                containerView.addView(imageView);
                addSpace(containerView);

                Glide.with(getContext())
                        .load(link.getImageURL())
                        .into(imageView);

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from parsing or opening is caught and dropped, including a
                        // URL with no scheme or no app to handle it, so the tap then does nothing.
                        try {
                            Uri uri = Uri.parse(link.getUrl());
                            handleOpenURL(uri);
                        }catch (Exception e) {

                        }
                    }
                });
            }
        }

    }
    protected void handleOpenURL(Uri uri) {
        if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // The chooser asks the user which app opens the link, under the given title.
            intent = Intent.createChooser(intent, "Abrir en:");
            getContext().startActivity(intent);
        }
    }

    private void addSpace (LinearLayout container) {
        Space space = new Space(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every space shares the row's leftover width equally among them.
        layoutParams.weight = 1;
        space.setLayoutParams(layoutParams);
        container.addView(space);
    }
}
