/*
 * Base ad view: a RelativeLayout holding one content item that opens the item's call-to-action URL
 * when tapped. The content constructor stores the item and runs the overridable load. It then sets
 * full width, a height from the aspect ratio, and itself as click listener. The other constructors
 * leave content null and set no click handling. executeAnimation is an empty hook for subclasses.
 */
package com.obrinex.adserver.view.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.ttadserver.utils.Utils;

public class TTAdView extends RelativeLayout implements View.OnClickListener {

    private TTAdContentDTO content;
    protected Context context;

    protected TTAdViewListener listener;

    public TTAdView(Context context, TTAdContentDTO content) {
        super(context);
        this.context = context;
        this.content = content;

        // load runs before the subclass constructor body and its field initializers, so subclass
        // overrides must not rely on their own initialized fields.
        load(content);
        configureLayout();
    }

    protected void configureLayout(){
        // The height comes from Utils.getHeightWithAspectRatio, using the content's aspect ratio.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getHeightWithAspectRatio(content.getAspectRatio(),context));
                setLayoutParams(params);
        this.setOnClickListener(this);
    }

    public TTAdView(Context context) {
        super(context);

    }

    public TTAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void load(final TTAdContentDTO content) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string; with
        // no properties or no colour, the background is left unchanged.
        if(content.getProperties() != null && content.getProperties().getBackgroundColor() != null)
        {
            this.setBackgroundColor(Color.parseColor(content.getProperties().getBackgroundColor()));
        }
    }

    public TTAdContentDTO getContent() {
        return content;
    }

    public TTAdViewListener getListener() {
        return listener;
    }

    public void setListener(TTAdViewListener listener) {
        this.listener = listener;
    }

    public interface TTAdViewListener {
        void adReplacementLoaded(TTAdView bannerView);
    }

    @Override
    public void onClick(View v){
        // A null or empty URL makes the tap do nothing, and no track event is sent.
        if (content.getCallToActionURL() != null && content.getCallToActionURL().length() > 0) {
            showWebView();
            TTAdServerManager.getInstance().notifyTrack(content);
        }
    }

    private void showWebView() {
        Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(content.getCallToActionURL()));
        context.startActivity(openURL);
    }
    public void executeAnimation(Boolean force) {

    }
}
