// Stand-in for PageIndicatorView's AnimationType (com.romandanylyk:pageindicatorview, not used from a
// registry): SCALE draws the selected dot full size and the others smaller, growing and shrinking them
// as the pager scrolls.
package com.rd.animation.type;

public enum AnimationType {
    SCALE
}
