/*
 * Variant of the full information screen that supplies MatchCorbatFullInformationView through the
 * factory hook and paints the container in the primary colour after every setup.
 */
package com.obrinex.ttsprts.app.view.fragment.match.information.full;

import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.view.component.match.MatchCorbatFullInformationView;
import com.obrinex.ttsprts.app.view.component.match.MatchFullInformationView;
import com.obrinex.ttsprts.core.util.TTColor;

public class MatchFullInformationCorbatFragment extends MatchFullInformationFragment {

    @Override
    protected MatchFullInformationView getMatchFullInformationView() {
        return new MatchCorbatFullInformationView(getActivity());
    }

    @Override
    protected void setup(TTSMatchInformationDTO matchInformationDTO) {
        super.setup(matchInformationDTO);

        // setup may run from a request callback, so the container is checked because an unbind
        // leaves it null.
        if (containerView != null) {
            containerView.setBackgroundColor(TTColor.primary());
        }
    }
}
