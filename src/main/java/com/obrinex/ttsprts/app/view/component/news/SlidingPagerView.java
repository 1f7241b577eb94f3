/*
 * Builds a plain frame container whose whole content is one layout resource inflated into it; all
 * four constructors end in the same setup, so the view behaves the same whether it is created in
 * code or from XML.
 */
package com.obrinex.ttsprts.app.view.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;

public class SlidingPagerView extends FrameLayout {

  public SlidingPagerView(Context context) {
    super(context);
    init();
  }

  public SlidingPagerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SlidingPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SlidingPagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // Passing this as the root attaches the inflated layout and returns this container itself, so
    // the bind below targets this view.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.fanszone_item_kuga, this);
    ButterKnife.bind(this, view);
  }
}
