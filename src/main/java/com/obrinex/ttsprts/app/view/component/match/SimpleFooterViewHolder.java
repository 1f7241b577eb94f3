/*
 * Holds a RecyclerView footer row made of a title and a separator. The constructor binds both and
 * fades the separator to half opacity in the light text colour. Setup styles and fills the title,
 * and the show and hide methods toggle the separator row by row.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SimpleFooterViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.title)
  protected TextView title;

  @BindView(R.id.separator)
  protected View separator;

  public SimpleFooterViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    separator.setBackgroundColor(TTColor.textLight());
    // The alpha is set on the view rather than in the colour, so the separator's whole drawing is
    // drawn at 50%.
    separator.setAlpha(0.5f);
  }

  /**
   * The int textSize is widened to float by setTextSize, so it is in scaled pixels.
   */
  public void setup(final Context context, final String text, final int textColor, final int textSize, final TTFontVariable fontVariable) {
    title.setText(text);
    title.setTextColor(textColor);
    title.setTextSize(textSize);
    TTFont.applyFont(context, title, fontVariable);
  }

  public void hideSeparator() {
    // GONE rather than INVISIBLE, so the separator takes no space in the row.
    separator.setVisibility(View.GONE);
  }

  public void showSeparator() {
    separator.setVisibility(View.VISIBLE);
  }

}
