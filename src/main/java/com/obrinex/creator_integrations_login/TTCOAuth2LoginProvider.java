/*
 * Validity check based on session timestamps.
 */
package com.obrinex.creator_integrations_login;

import android.content.Context;

import java.sql.Timestamp;

public class TTCOAuth2LoginProvider extends TTCLoginProvider {

    public TTCOAuth2LoginProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        boolean b = false;

        // With createdAt set, expiresIn is a lifetime in ms: createdAt 1000, expiresIn 500, now
        // 1400 gives 400 < 500, valid. With createdAt 0, expiresIn is read as an absolute expiry
        // time.
        if (getLoginSession() != null) {
            if (getLoginSession().getCreatedAt() != 0) {
                b = (new Timestamp(System.currentTimeMillis()).getTime() - getLoginSession().getCreatedAt()) < getLoginSession().getExpiresIn();
            } else {
                b = (getLoginSession().getExpiresIn() - (new Timestamp(System.currentTimeMillis()).getTime())) > 0;
            }
        }

        return b;
    }
}
