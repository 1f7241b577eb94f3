/*
 * A kind of AddButton whose only change is the animation name it reports; each constructor passes
 * its arguments straight to AddButton.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerAddButton extends AddButton
{
    public PlayerAddButton(Context context)
    {
        super(context);
    }

    public PlayerAddButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PlayerAddButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public PlayerAddButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gives this button its own animation name through the getAnimationName override.
     */
    @Override
    public String getAnimationName()
    {
        return "walktrough_seleccionar_jugador";
    }
}
