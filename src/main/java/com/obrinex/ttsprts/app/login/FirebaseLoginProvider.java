/*
 * Login provider that adds nothing to TTCLoginProvider except passing the context to its
 * constructor.
 */
package com.obrinex.ttsprts.app.login;

import android.content.Context;

import com.obrinex.creator_integrations_login.TTCLoginProvider;

public class FirebaseLoginProvider extends TTCLoginProvider {

    public FirebaseLoginProvider(Context context) {
        super(context);
    }
}
