/*
 * Defines the base for header fragments: subclasses must implement hide() and didClose(), while
 * tapped() does nothing and expandedFragment() returns a new empty Fragment unless overridden. An
 * optional listener is stored for callers to fire with the header.
 */
package com.obrinex.ttsprts.core.view.fragment.header;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.view.fragment.TTSectionFragment;

public abstract class TTCHeaderFragment extends TTSectionFragment {

    public interface TTCHeaderFragmentListener {
        public boolean fired( TTCHeaderFragment fragment );
    }

    private TTCHeaderFragmentListener listener;

    public abstract void hide();

    public void tapped() {

    }

    public TTCHeaderFragmentListener getListener() {
        return listener;
    }

    public void setListener(TTCHeaderFragmentListener listener) {
        this.listener = listener;
    }

    public Fragment expandedFragment() {
        return new Fragment();
    }

    public abstract void didClose();
}
