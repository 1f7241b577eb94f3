/*
 * Base view for formation displays. Each of its constructors calls the init hook, and it has two
 * setup entry points, one per match data type, which do nothing until a subclass overrides them.
 */
package com.obrinex.ttsprts.app.view.component.match.formation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;

public class FormationsView extends FrameLayout {

    public FormationsView(Context context) {
        super(context);
        init();
    }

    public FormationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FormationsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor, before any subclass constructor body and before subclass field
     * initializers, so overrides must not rely on subclass state.
     */
    protected void init() {

    }

    /**
     * Subclasses override only the overload for the data type they display; the other one stays a
     * no-op.
     */
    public void setup(TTSMatchDTO dto) {

    }

    public void setup(TTSMatchInformationDTO dto) {

    }
}
