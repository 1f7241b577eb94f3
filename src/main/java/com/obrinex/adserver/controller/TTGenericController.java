package com.obrinex.adserver.controller;

import android.content.Context;

/**
 * Base for controllers. Holds the context that each new DAO is built from.
 */
public class TTGenericController {

    private Context context;

    public TTGenericController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
