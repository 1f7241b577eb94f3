/*
 * Shows a statistics group as a horizontally scrolling row of cards, one per statistic, and each
 * card stacks that statistic's items with the first item drawn larger. init inflates the card list
 * layout into the content view and keeps its RecyclerView. setGroup then installs a horizontal
 * LinearLayoutManager and a fresh adapter from getAdapter. The adapter inflates rows from
 * getViewHolderLayout, builds holders through getViewHolder, and forwards each holder's taps to
 * the group view's listener with the current group. Subclasses change the adapter, row layout,
 * holder, item views and weights through the protected hooks.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsGroupView;
import com.obrinex.ttsprts.app.view.component.statistics.StatisticsItemBigGenericView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class CardFullStatisticsGroupView extends StatisticsGroupView {

  /**
   * This field is set in init and stays null until then, and setGroup depends on it.
   */
  protected RecyclerView recyclerView;

  public CardFullStatisticsGroupView(Context context) {
    super(context);
  }

  public CardFullStatisticsGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardFullStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CardFullStatisticsGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  protected void init() {
    super.init();
    LayoutInflater inflater = LayoutInflater.from(this.getContext());
    // With a non-null root, this inflate call attaches the layout and returns the root, so
    // findViewById searches the content view.
    View view = inflater.inflate(R.layout.card_full_statistics, this.getContentView());
    recyclerView = view.findViewById(R.id.recyclerView);
  }


  @Override
  public void setGroup(TTSStatisticsGroupDTO group) {
    // Each call replaces both the layout manager and the adapter, so switching groups rebuilds the
    // whole list. recyclerView must already be set by init.
    super.setGroup(group);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // getAdapter can be overridden, so a subclass's adapter is installed here without changing
    // this method.
    recyclerView.setAdapter(getAdapter());
  }

  protected RecyclerView.Adapter getAdapter() {
    return new CardFullStatisticsGroupAdapter(this.getContext(), this.getGroup().getStatistics());
  }

  protected CardFullStatisticsGroupViewHolder getViewHolder(View itemView, Context context) {
    return new CardFullStatisticsGroupView.CardFullStatisticsGroupViewHolder(itemView, context);
  }

  protected int getViewHolderLayout() {
    return R.layout.card_full_statistics_vh;
  }


  public class CardFullStatisticsGroupAdapter extends RecyclerView.Adapter<CardFullStatisticsGroupViewHolder> {

    private Context context;
    private List<TTSStatisticsDTO> statistics = new ArrayList<TTSStatisticsDTO>();

    public CardFullStatisticsGroupAdapter(Context context, List<TTSStatisticsDTO> statistics) {
      this.context = context;
      this.statistics = statistics;
    }

    @Override
    public CardFullStatisticsGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater mInflater = LayoutInflater.from(CardFullStatisticsGroupView.this.getContext());
      // attachToRoot is false because RecyclerView attaches rows itself.
      View rowView = mInflater.inflate(getViewHolderLayout(), parent, false);

      CardFullStatisticsGroupViewHolder viewHolder = CardFullStatisticsGroupView.this.getViewHolder(rowView, this.context);
      viewHolder.setListener(new OnTapListener() {
        @Override
        public void onTap(TTSStatisticsGroupDTO group, TTSStatisticsDTO statistics) {
          // The holder reports taps with a null group, and this callback replaces it with the
          // group currently held by the view. There is no null check on getListener().
          CardFullStatisticsGroupView.this.getListener().onTap(CardFullStatisticsGroupView.this.getGroup(), statistics);
        }
      });

      return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardFullStatisticsGroupViewHolder holder, int position) {
      TTSStatisticsDTO statistics = this.statistics.get(position);
      holder.setup(statistics);
    }

    @Override
    public int getItemCount() {
      return this.statistics.size();
    }
  }


  public class CardFullStatisticsGroupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.containerView)
    protected LinearLayout containerView;

    @BindView(R.id.seeAllTextView)
    protected TextView seeAllTextView;

    private OnTapListener listener;
    /**
     * This field stays null until setup runs, and the click handler ignores taps until then.
     */
    private TTSStatisticsDTO statistics;

    public OnTapListener getListener() {
      return listener;
    }

    public void setListener(OnTapListener listener) {
      this.listener = listener;
    }

    public CardFullStatisticsGroupViewHolder(View itemView, Context context) {
      super(itemView);
      // Binding must come before setupStyle, because styling dereferences the bound text views.
      ButterKnife.bind(this, itemView);
      // A subclass override of setupStyle runs here, before the subclass's own constructor body.
      this.setupStyle(context);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (CardFullStatisticsGroupViewHolder.this.listener != null && CardFullStatisticsGroupViewHolder.this.statistics != null) {
            // The holder does not know its group, so it passes null and the adapter's listener
            // supplies the group.
            CardFullStatisticsGroupViewHolder.this.listener.onTap(null, CardFullStatisticsGroupViewHolder.this.statistics);
          }
        }
      });
    }

    protected void setupStyle(Context context) {
      TTFont.applyFont(context, titleTextView, TTFontVariable.bold);
      titleTextView.setTextColor(TTColor.textDark());
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);

      TTFont.applyFont(CardFullStatisticsGroupView.this.getContext(), seeAllTextView, TTFontVariable.light);
      seeAllTextView.setTextColor(TTColor.textDark(0.4));
      seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
    }

    public void setup(TTSStatisticsDTO statistics) {
      this.statistics = statistics;

      seeAllTextView.setText("VER TODOS >");

      titleTextView.setText(statistics.getTitle());

      // Holders are recycled, so the previous statistic's item views are removed before new ones
      // are added.
      containerView.removeAllViews();

      if (!statistics.getItems().isEmpty()) {
        // Example: with three items, the sum is 4, the first item gets weight 2 and the others get
        // 1 each. Since 2 + 1 + 1 = 4, the first item takes half the space. With one item, the sum
        // is 2 and its weight of 2 fills the container.
        containerView.setWeightSum(CardFullStatisticsGroupView.this.getWeightSum(statistics));

        int i = 0;

        // The first item gets the big view and weight, the rest the small ones
        for (TTSStatisticsItemDTO item : statistics.getItems()) {
          // Height 0 with a weight makes the weight decide each item's height.
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);

          StatisticsItemBigGenericView statisticsView = null;

          if (i == 0) {
            layoutParams.weight = getWeightBig();
            statisticsView = getStatisticsItemBigView();
          }
          else {
            layoutParams.weight = getWeightSmall();
            // The index and a last-item flag are passed so subclasses can vary each row. The
            // default ignores both.
            statisticsView = getStatisticsItemView(i, i == statistics.getItems().size() - 1);
          }

          statisticsView.setLayoutParams(layoutParams);
          statisticsView.setup(item);

          containerView.addView(statisticsView);

          i++;
        }
      }
    }

    protected StatisticsItemBigGenericView getStatisticsItemBigView() {
      return new StatisticsItemBigBuptulaView(CardFullStatisticsGroupView.this.getContext());
    }

    protected StatisticsItemBigGenericView getStatisticsItemView(int i, boolean last) {
      return new StatisticsItemBuptulaView(CardFullStatisticsGroupView.this.getContext());
    }

    public TTSStatisticsDTO getStatistics() {
      return statistics;
    }

    public class StatisticsItemBuptulaView extends StatisticsItemBigBuptulaView {

      public StatisticsItemBuptulaView(Context context) {
        super(context);
      }

      public StatisticsItemBuptulaView(Context context, AttributeSet attrs) {
        super(context, attrs);
      }

      public StatisticsItemBuptulaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      }

      public StatisticsItemBuptulaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
      }

      @Override
      protected void addStyle() {
        positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        positionTextView.setTextColor(TTColor.textDark());
        positionTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(this.getContext(), positionTextView, TTFontVariable.light);


        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        titleTextView.setMaxLines(3);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        TTFont.applyFont(this.getContext(), titleTextView, TTFontVariable.light);

        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        valueTextView.setTextColor(TTColor.textDark());
        valueTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(this.getContext(), valueTextView, TTFontVariable.light);
      }
    }
  }


  protected int getWeightSum(TTSStatisticsDTO statistics) {
    // This returns one more than the item count, because the first item's big weight counts
    // double. It must stay consistent with getWeightBig and getWeightSmall, or the items will not
    // fill the container.
    return statistics.getItems().size() + 1;
  }

  protected int getWeightBig() {
    return 2;
  }

  protected int getWeightSmall() {
    return 1;
  }
}
