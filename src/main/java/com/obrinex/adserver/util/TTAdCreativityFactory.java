/*
 * Builds the ad view for one content item by reflection, deriving a class name from the item's
 * creativity type and content type. The single instance is made in the static initializer and
 * handed out by getInstance. adFromContent saves the untouched type on the content, then trims and
 * renames it. It then loads and constructs the matching view class, and returns a plain TTAdView
 * when any step of that throws.
 */
package com.obrinex.adserver.util;

import android.content.Context;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdView;

import java.lang.reflect.Constructor;

public class TTAdCreativityFactory {

    private static TTAdCreativityFactory ourInstance;

    public static TTAdCreativityFactory getInstance() {
        return ourInstance;
    }

    static {
        ourInstance = new TTAdCreativityFactory();
    }

    private TTAdCreativityFactory() {

    }

    public TTAdView adFromContent(Context context, TTAdContentDTO content) {
        String creativityStringForReflection = content.getCreativityType();

        content.setRealCreativityType(content.getCreativityType());//Here we store the NOT MODIFIED creativity name
        content.setCreativityType(content.getCreativityType().trim());//Trimming the creativityTYpe to stop spaces
        creativityStringForReflection = content.getCreativityType();

        // The match ignores case, so "pull to refresh" also becomes PullToRefresh, which is then
        // used both as the stored type and in the class name.
        if (content.getCreativityType().equalsIgnoreCase("Pull to refresh")) {
            content.setCreativityType("PullToRefresh");
            creativityStringForReflection = content.getCreativityType();
        }
        // This check is case-sensitive; a Bumper keeps Bumper as its stored type but is built from
        // the Splash view classes.
        if (content.getCreativityType().equals("Bumper")) {
            creativityStringForReflection = "Splash";
        }

        content.setCreativityType(content.getCreativityType().trim());//Trimming the creativityTYpe to stop spaces

        try {
            // For type PullToRefresh and content type Video this loads
            // com.obrinex.adserver.view.ad.pulltorefresh.TTAdPullToRefreshVideoView; the class
            // needs a public (Context, TTAdContentDTO) constructor.
            Class adViewClass = Class.forName("com.obrinex.adserver.view.ad." + (creativityStringForReflection.toLowerCase()) + ".TTAd" + creativityStringForReflection + content.getContentType() + "View");
            Constructor constructor = adViewClass.getConstructor(Context.class, TTAdContentDTO.class);
            TTAdView adView = (TTAdView) constructor.newInstance(context, content);
            content.setCreativityType(content.getCreativityType().trim());//Trimming the creativityTYpe to stop spaces
            // This black background is set after construction, so it replaces any background
            // colour the view's load applied.
            adView.setBackgroundColor(0xFF000000);
            return adView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TTAdView(context);
    }
}
