/*
 * Adds no members of its own, so it inherits all behaviour from ImageScrollFragment.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament;

import com.obrinex.ttsprts.app.view.fragment.imagescroll.ImageScrollFragment;

public class NFixPositionsFragment extends ImageScrollFragment {
}
