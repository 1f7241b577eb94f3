/*
 * An empty subclass of the generic activity with no members of its own.
 */
package com.obrinex.adserver.view.app.activity;

public class TTAdSplashActivity extends TTAdGenericActivity {

}
