package com.obrinex.ttsprts.core.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing until overridden, usually onAnimationEnd.
 */
public class TTAnimationListener extends AnimatorListenerAdapter {
}
