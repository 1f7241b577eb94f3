/*
 * Holds shared string constants: staging and production address pairs for fetching space contents,
 * registering impressions and reading publisher info, plus type labels and key names. Utils
 * compares a bumper's content type to the CONTENT_TYPE values with exact, case-sensitive equals,
 * so any other spelling shows its empty four-second dialog.
 */
package com.obrinex.ttadserver.utils;

public class Strings {

    public final static String serviceUrlTest = "https://adserver-staging.example/webapi/creativity/getContentsBySpace";
    public final static String serviceUrl = "https://adserver.example/webapi/creativity/getContentsBySpace";

    public final static String serviceImpressionUrlTest = "https://adserver-staging.example/webapi/print/registerContentPrints";
    public final static String serviceImpressionUrl = "https://adserver.example/webapi/print/registerContentPrints";


    public final static String serviceGetPublisherInfoTest = "https://adserver-staging.example/webapi/publisher/getPublisherInfo";
    public final static String serviceGetPublisherInfo = "https://adserver.example/webapi/publisher/getPublisherInfo";

    /**
     * These labels must match the config's type strings character for character, since the
     * comparison is case-sensitive.
     */
    public final static String CONTENT_TYPE_STATIC = "Static";
    public final static String CONTENT_TYPE_SEQUENCE = "Sequence";
    public final static String CONTENT_TYPE_VIDEO = "Video";
    public final static String SPLASH_CREATIVITY_TYPE = "Splash";
    public final static String BANNER_CREATIVITY_TYPE = "Banner";
    public final static String PULL_TO_REFRESH_CREATIVITY_TYPE = "Pull to refresh";
    public final static String BUMPER_CREATIVITY_TYPE = "Bumper";


    public final static String BUMPER_PATH = "BUMPER_PATH";
    public final static String BUMPER_TYPE = "BUMPER_TYPE";
    public final static String HAVE_BUMPER = "HAVE_BUMPER";

    public final static String API_KEY = "ApiKey";

}
