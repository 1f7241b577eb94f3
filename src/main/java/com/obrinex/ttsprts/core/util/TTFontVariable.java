package com.obrinex.ttsprts.core.util;

/**
 * The weights of the application's font family; each is one font file (see TTFont).
 */
public enum TTFontVariable {
    black, bold, regular, light
}
