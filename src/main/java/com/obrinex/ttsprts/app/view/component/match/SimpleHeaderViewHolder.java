/*
 * Holds a RecyclerView header row with a single title. Setup takes the title's text, colour, size
 * and font from the caller, and, unlike the footer holder, the constructor applies no styling.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SimpleHeaderViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.title)
  protected TextView title;

  public SimpleHeaderViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Each call overwrites all four title properties, so a recycled holder keeps none of them from
   * its previous row.
   */
  public void setup(final Context context, final String text, final int textColor, final int textSize, final TTFontVariable fontVariable) {
    title.setText(text);
    title.setTextColor(textColor);
    title.setTextSize(textSize);
    TTFont.applyFont(context, title, fontVariable);
  }
}
