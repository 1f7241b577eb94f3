/*
 * Restyles the standings row states. In the active state the name and every stat column get the
 * base active styling, then the secondary color. In the cleared state every text but points gets
 * the base cleared styling.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrinex.ttsprts.core.util.TTColor;

public class PositionsItemBuptulaViewHolder extends PositionsItemViewHolder {


    public PositionsItemBuptulaViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void active() {
        activeTextView(nameTextView);
        activeTextView(positionTextView);
        activeTextView(playedTextView);
        activeTextView(winsTextView);
        activeTextView(tiesTextView);
        activeTextView(lossesTextView);
        activeTextView(goalsDiferrencesTextView);
        activeTextView(pointsTextView);
    }

    @Override
    protected void clearTextView(TextView textView) {
        // Adds nothing, so the base cleared styling applies unchanged.
        super.clearTextView(textView);
    }

    @Override
    protected void activeTextView(TextView textView) {
        super.activeTextView(textView);
        textView.setTextColor(TTColor.secondary());
    }

    @Override
    protected void clear() {
        clearTextView(nameTextView);
        clearTextView(positionTextView);
        clearTextView(playedTextView);
        clearTextView(winsTextView);
        clearTextView(tiesTextView);
        clearTextView(lossesTextView);
        clearTextView(goalsDiferrencesTextView);
        // Points gets the active styling even in the cleared state, then the dark text color
        // replaces the secondary color set by activeTextView.
        activeTextView(pointsTextView);
        pointsTextView.setTextColor(TTColor.textDark());
    }
}
