/*
 * Subclasses the core generic controller, passing the context straight through and adding nothing.
 */
package com.obrinex.ttsprts.app.controller;

import android.content.Context;

import com.obrinex.ttsprts.core.controller.TTGenericController;

public class TTSprtsGenericController extends TTGenericController {

    public TTSprtsGenericController(Context context) {
        super(context);
    }
}
