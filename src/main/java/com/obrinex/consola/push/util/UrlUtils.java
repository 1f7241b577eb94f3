/*
 * Holds the base service URL and its staging counterpart, both ending in a slash.
 */
package com.obrinex.consola.push.util;

/**
 * UrlUtils
 */

public class UrlUtils {
    public static final String SERVICE_URL = "http://service.example/webapi/cellphone/";
    public static final String SERVICE_URL_TESTING = "http://service-staging.example/webapi/cellphone/";
}
