/*
 * Feeds a sticky-header list in which each TTSPlayerSectionDTO becomes a section. The section's
 * title goes in the header and its players become the rows. Section and row counts are read from
 * `items`, which `setItems` replaces wholesale before triggering a full refresh. Taps on player
 * rows flow from each PlayerItemViewHolder, through a wrapper made here, to whichever adapter
 * listener is set at the time of the tap.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerSectionDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TeamPlayersSectioningAdapter extends SectioningAdapter {

  /**
   * Styling is applied once in the constructor, because holders are reused. `setup` only changes
   * the text and visibility for each section.
   */
  public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.containerView)
    protected View containerView;

    private Context context;

    public HeaderViewHolder(View itemView, Context context) {
      super(itemView);
      this.context = context;

      // Must run before the styling lines, because the annotated fields stay null until bind fills
      // them.
      ButterKnife.bind(this, itemView);

      itemView.setBackgroundColor(TTColor.textLight());
      titleTextView.setTextColor(TTColor.textDark());
      // The single-argument setTextSize interprets 18 as scaled pixels (sp).
      titleTextView.setTextSize(18);
      TTFont.applyFont(context, titleTextView, TTFontVariable.regular);
      lineView.setBackgroundColor(TTColor.secondary());
    }

    /**
     * A null or empty title collapses the container with GONE, so it takes no space. The VISIBLE
     * branch is required because a recycled holder may have been hidden for an earlier section.
     */
    public void setup(TTSPlayerSectionDTO item) {
      titleTextView.setText(item.getTitle());

      if (item.getTitle() == null || item.getTitle().isEmpty()) {
        containerView.setVisibility(View.GONE);
      } else {
        containerView.setVisibility(View.VISIBLE);
      }
    }
  }

  public interface TeamPlayersSectioningAdapterListener {
    void onTap(TTSPlayerDTO player);
  }

  /**
   * Starts as an empty list, so the adapter reports zero sections before `setItems`. `setItems`
   * stores the caller's list reference itself, not a copy.
   */
  private List<TTSPlayerSectionDTO> items = new ArrayList<>();
  private Context context;
  private TeamPlayersSectioningAdapterListener listener;

  public TeamPlayersSectioningAdapter(Context context) {
    super();
    this.context = context;
  }

  public TeamPlayersSectioningAdapterListener getListener() {
    return listener;
  }

  public void setListener(TeamPlayersSectioningAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * The ghost header holder wraps a bare View with no content.
   */
  @Override
  public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
    View view = new View(parent.getContext());
    return new GhostHeaderViewHolder(view);
  }

  @Override
  public int getNumberOfSections() {
    return items.size();
  }

  @Override
  public int getNumberOfItemsInSection(int sectionIndex) {
    // Any failure while reading counts in the try below yields 0 instead of crashing the list. For
    // example, with 2 sections, index 5 throws IndexOutOfBoundsException, which is caught and
    // returns 0. A section whose players list is null is handled the same way.
    if (items.isEmpty()) return 0;
    try {
      return items.get(sectionIndex).getPlayers().size();
    }
    catch (Exception e) {
      return 0;
    }
  }

  @Override
  public boolean doesSectionHaveHeader(int sectionIndex) {
    // Every section gets a header, even those with an empty title; `setup` then collapses those
    // headers.
    return true;
  }

  @Override
  public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
    final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_list_item,
            parent, false);
    final PlayerItemViewHolder viewHolder = new PlayerItemViewHolder(v, context);
    // The wrapper reads `listener` at tap time. Holders created before `setListener` still reach a
    // listener set later, and taps are ignored while it is null.
    viewHolder.setListener(new TeamPlayersSectioningAdapterListener() {
      @Override
      public void onTap(TTSPlayerDTO player) {
        if (listener != null) listener.onTap(player);
      }
    });
    return viewHolder;
  }

  @Override
  public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
    final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_position_header,
            parent, false);
    return new HeaderViewHolder(v, context);
  }

  @Override
  public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    final PlayerItemViewHolder vh = (PlayerItemViewHolder) viewHolder;
    // Unlike the count method, this has no guard. It relies on being asked only for indices within
    // the counts reported above.
    vh.setup(items.get(sectionIndex).getPlayers().get(itemIndex));
  }

  @Override
  public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    final HeaderViewHolder vh = (HeaderViewHolder) viewHolder;
    vh.setup(items.get(sectionIndex));
  }

  public void setItems(List<TTSPlayerSectionDTO> items) {
    this.items = items;
    // Refreshes every section. Editing the stored list in place afterwards is not seen until
    // another notify call.
    notifyAllSectionsDataSetChanged();
  }

  public List<TTSPlayerSectionDTO> getItems() {
    return items;
  }
}
