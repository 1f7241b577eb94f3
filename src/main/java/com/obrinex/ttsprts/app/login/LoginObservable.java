/*
 * Process-wide observable, created lazily on the first getInstance call. onDismiss marks it
 * changed and notifies every registered observer with no argument.
 */
package com.obrinex.ttsprts.app.login;

import java.util.Observable;

public class LoginObservable extends Observable {

    private static LoginObservable instance = null;

    private LoginObservable() {
        super();
    }

    public static LoginObservable getInstance() {
        if (instance == null) {
            instance = new LoginObservable();
        }
        return instance;
    }

    public void onDismiss() {
        // setChanged is needed first, because notifyObservers does nothing unless the observable
        // is marked changed.
        setChanged();
        notifyObservers();
    }
}
