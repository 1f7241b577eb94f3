/*
 * Shows a statistics group as a horizontal list of cards, where each card shows only the first
 * item of one statistic: its photo, title and latest value under the statistic's title. The list
 * setup comes from CardFullStatisticsGroupView, whose setGroup installs a horizontal layout
 * manager and calls getAdapter. This class swaps in its own adapter, holder and row layout through
 * those hooks. A tap on a card runs from the holder's listener through the adapter to the group
 * view's listener, with the view's current group filled in.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.CardCollectionStatisticsGroupGenericViewHolder;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsGroupView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class CardCollectionStatisticsGroupView extends CardFullStatisticsGroupView {

  public CardCollectionStatisticsGroupView(Context context) {
    super(context);
  }

  public CardCollectionStatisticsGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardCollectionStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CardCollectionStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  protected int getViewHolderLayout() {
    // Both adapters read the row layout through this method, so this override changes what
    // onCreateViewHolder inflates.
    return R.layout.card_collection_statistics_vh;
  }


  @Override
  protected RecyclerView.Adapter getAdapter() {
    // This runs from the parent's setGroup, after the group is stored. The adapter keeps the
    // group's statistics list itself rather than a copy, so that list's size is the card count.
    return new CardCollectionStatisticsGroupViewHolderAdapter(getContext(), this.getGroup().getStatistics());
  }


  /**
   * Holders are built only through this method, so a subclass can return another holder type for
   * the same adapter.
   */
  protected CardCollectionStatisticsGroupGenericViewHolder getCardCollectionStatisticsGroupViewHolder(View itemView, Context context) {
    return new CardCollectionStatisticsGroupViewHolder(itemView, context);
  }


  public class CardCollectionStatisticsGroupViewHolderAdapter extends RecyclerView.Adapter<CardCollectionStatisticsGroupGenericViewHolder> {

    private Context context;
    /**
     * The constructor always replaces this empty list with its argument, so a null list passed in
     * would make getItemCount throw.
     */
    private List<TTSStatisticsDTO> statistics = new ArrayList<TTSStatisticsDTO>();

    public CardCollectionStatisticsGroupViewHolderAdapter(Context context, List<TTSStatisticsDTO> statistics) {
      this.context = context;
      this.statistics = statistics;
    }

    @Override
    public CardCollectionStatisticsGroupGenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater mInflater = LayoutInflater.from(CardCollectionStatisticsGroupView.this.getContext());
      // The parent is passed so its layout params apply, but attachToRoot is false because
      // RecyclerView adds the row itself.
      View rowView = mInflater.inflate(getViewHolderLayout(), parent, false);

      CardCollectionStatisticsGroupGenericViewHolder viewHolder = CardCollectionStatisticsGroupView.this.getCardCollectionStatisticsGroupViewHolder(rowView, this.context);
      viewHolder.setListener(new StatisticsGroupView.OnTapListener() {
        @Override
        public void onTap(TTSStatisticsGroupDTO group, TTSStatisticsDTO statistics) {
          // The group argument from the holder is ignored and the view's current group is sent
          // instead. getListener() is called without a null check, so a listener must be set on
          // the group view before cards are tapped.
          CardCollectionStatisticsGroupView.this.getListener().onTap(CardCollectionStatisticsGroupView.this.getGroup(), statistics);
        }
      });

      return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardCollectionStatisticsGroupGenericViewHolder holder, int position) {
      // The position indexes the same list whose size getItemCount reports, so it is always in
      // range.
      TTSStatisticsDTO statistics = this.statistics.get(position);
      holder.setup(statistics);
    }

    @Override
    public int getItemCount() {
      return this.statistics.size();
    }
  }


  public class CardCollectionStatisticsGroupViewHolder extends CardCollectionStatisticsGroupGenericViewHolder {

    @BindView(R.id.headlineTextView)
    protected TextView headlineTextView;

    @BindView(R.id.photoImageView)
    protected PhotoImageView photoImageView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.seeAllTextView)
    protected TextView seeAllTextView;

    @BindView(R.id.valueTextView)
    protected TextView valueTextView;

    public CardCollectionStatisticsGroupViewHolder(View itemView, Context context) {
      super(itemView, context);
    }

    @Override
    protected void load(Context context) {
      TTFont.applyFont(context, titleTextView, TTFontVariable.light);
      titleTextView.setTextColor(TTColor.textDark());
      titleTextView.setGravity(Gravity.CENTER);
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);

      TTFont.applyFont(CardCollectionStatisticsGroupView.this.getContext(), seeAllTextView, TTFontVariable.light);
      seeAllTextView.setTextColor(TTColor.textDark(0.4));
      seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);

      TTFont.applyFont(CardCollectionStatisticsGroupView.this.getContext(), headlineTextView, TTFontVariable.bold);
      headlineTextView.setTextColor(TTColor.textDark());
      headlineTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);

      TTFont.applyFont(context, valueTextView, TTFontVariable.bold);
      valueTextView.setTextColor(TTColor.textDark());
      valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
    }

    @Override
    public void setup(TTSStatisticsDTO statistics) {
      // After the parent setup, every view on the card is set in both branches, so a recycled
      // holder keeps nothing from its previous statistic.
      super.setup(statistics);

      seeAllTextView.setText("VER TODOS >");

      headlineTextView.setText(statistics.getTitle());

      // With no items, title and value are cleared and the photo is hidden.
      if (!statistics.getItems().isEmpty()) {
        // Only the first item is shown. For example, with items A and B, and A's values being "3",
        // "7" and "12", the card shows A's title and photo and the value "12", and B is ignored.
        TTSStatisticsItemDTO item = statistics.getItems().get(0);

        titleTextView.setText(item.getTitle());

        photoImageView.setVisibility(View.VISIBLE);
        photoImageView.setup(item);

        // Shows the last value of the first item
        if (!item.getValues().isEmpty()) {
          // The last entry in the values list is taken as the value to show.
          valueTextView.setText(item.getValues().get(item.getValues().size() - 1));
        } else {
          valueTextView.setText("");
        }
      } else {
        titleTextView.setText("");
        // INVISIBLE rather than GONE keeps the photo's space, so empty cards keep the same layout
        // as filled ones.
        photoImageView.setVisibility(View.INVISIBLE);
        valueTextView.setText("");
      }
    }
  }
}
