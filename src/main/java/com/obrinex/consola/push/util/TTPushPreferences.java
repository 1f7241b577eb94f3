/*
 * Collects string constants naming push-related settings: registration state, notification
 * appearance, sender and service identifiers, channels, system type and token.
 */
package com.obrinex.consola.push.util;

/**
 * TTPushPreferences
 */

public class TTPushPreferences {

    /**
     * Changing a string value changes the key every user of the constant reads or writes, while
     * renaming the constant does not.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String NOTIFICATIONS_ENABLED = "notifications_enabled";
    public static final String NOTIFICATION_TITLE = "notification_title";
    public static final String NOTIFICATION_LIGHTS_COLOR = "notification_lights_color";
    public static final String NOTIFICATION_LIGHTS_DURATION = "notification_lights_duration";
    public static final String NOTIFICATION_LIGHTS_PAUSE = "notification_lights_pause";
    public static final String NOTIFICATION_IMAGE = "notification_image";
    public static final String NOTIFICATION_SOUND = "notification_sound";
    public static final String SENDER_ID = "sender_id";
    /**
     * The URL constant's key is service_url, not url.
     */
    public static final String URL = "service_url";
    public static final String  APP_ID = "app_id";
    public static final String  CHANNELS = "channels";
    public static final String  SYSTEM_TYPE = "system_type";
    public static final String  TOKEN = "token";
}
