package com.obrinex.ttsprts.core.component;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The application's Glide module: Glide's annotation processor generates GlideApp (and its request
 * classes) in this package from it.
 */
@GlideModule
public final class TTGlideModule extends AppGlideModule {
}
