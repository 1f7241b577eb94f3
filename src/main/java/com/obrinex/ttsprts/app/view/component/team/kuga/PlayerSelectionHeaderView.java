/*
 * A horizontal strip of players in which one can be marked selected at a time. Construction
 * inflates the layout, binds the views and sets up the list with a slower smooth scroller and a
 * PlayerSelectionHeaderAdapter. The adapter's selection events are forwarded to whichever outer
 * listener is set at that moment. setup hands the player list to the adapter, and select then
 * reads that same list back through the adapter. select updates both the player flags and any
 * visible rows, then scrolls to the chosen one.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.core.util.TTColor;

import java.util.List;

public class PlayerSelectionHeaderView extends FrameLayout{

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Created once in init, and it owns the player list; select reads that list back through
     * getPlayers, so setup must run before select.
     */
    private PlayerSelectionHeaderAdapter adapter;

    @BindView(R.id.lineView)
    protected View lineView;

    /**
     * Outer listener, read only when a selection happens, so it may be set or replaced at any time
     * after construction; null means selections are ignored.
     */
    private PlayerSelectionHeaderAdapter.PlayerSelectionAdapterListener listener;

    public PlayerSelectionHeaderAdapter.PlayerSelectionAdapterListener getListener() {
        return listener;
    }

    public void setListener(PlayerSelectionHeaderAdapter.PlayerSelectionAdapterListener listener) {
        this.listener = listener;
    }

    public PlayerSelectionHeaderView(Context context) {
        super(context);
        init();
    }

    public PlayerSelectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerSelectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerSelectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor, so the bound views and the adapter exist before any public
     * method can be called.
     */
    private void init(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.player_selection_header, this));
        // Horizontal, non-reversed layout whose smoothScrollToPosition is replaced so scrolls use
        // the custom speed below instead of the default scroller.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                LinearSmoothScroller recyclerViewSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    private static final float MILLISECONDS_PER_INCH = 100f;

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel. At 320 dpi this is 100 / 320 = 0.3125 ms
                        // per pixel, so a 1000 px scroll takes about 312 ms; denser screens get a
                        // smaller value per pixel, keeping the time per inch at 100 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };
                recyclerViewSmoothScroller.setTargetPosition(position);
                startSmoothScroll(recyclerViewSmoothScroller);
            }
        });
        this.adapter = new PlayerSelectionHeaderAdapter(getContext(), this.recyclerView);
        // Wraps the outer listener instead of passing it in directly, because the field may still
        // be null here and may be replaced later.
        this.adapter.setListener(new PlayerSelectionHeaderAdapter.PlayerSelectionAdapterListener() {
            @Override
            public void onSelected(int position) {
                if(listener != null){
                    listener.onSelected(position);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);

        // The divider under the strip uses the same textDark(0.1) tone as the other views in this
        // package.
        this.lineView.setBackgroundColor(TTColor.textDark(0.1));
    }

    /**
     * Replaces the adapter's players. The adapter, not this view, decides how the rows are
     * redrawn.
     */
    public void setup(List<TTSPlayerDTO> players){
        this.adapter.setPlayers(players);
    }

    /**
     * Position must be a valid index into the adapter's list, or the get below throws
     * IndexOutOfBoundsException. Must run on a thread with a Looper, because new Handler() binds
     * to the calling thread.
     */
    public void select(final int position){
        TTSPlayerDTO selectedPlayer = adapter.getPlayers().get(position);
        selectedPlayer.setSelected(true);
        // Starts at -1 so the increment at the top of each pass makes the first player index 0.
        int index = -1;
        for(TTSPlayerDTO player : adapter.getPlayers()) {
            index++;
            if(index == position) {
                player.setSelected(true);
                // Returns null when the row is not currently laid out; then only the model flag
                // changes here.
                PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder viewHolder = (PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder != null) {
                    viewHolder.selected();
                }
            }else if(player.isSelected()) {
                player.setSelected(false);
                PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder viewHolder = (PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder != null) {
                    viewHolder.unselected();
                }
            }
        }

        // Scrolling starts the animation and returns at once, so the target row may not have a
        // view holder yet.
        this.recyclerView.smoothScrollToPosition(position);
        // After 100 ms the target row is looked up again and marked selected, to catch a holder
        // that only appeared once the scroll laid it out. If the row is still absent, nothing
        // happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder viewHolder = (PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if(viewHolder != null){
                    viewHolder.selected();
                }
            }
        }, 100);
    }

}
