/*
 * Shows a titled, horizontally scrolling row of items. Construction inflates a layout into this
 * frame, binds its title, divider line and list views, and styles them with the shared color and
 * font helpers. A caller sets the title text and passes a list of item DTOs to load, which hands
 * them to the nested adapter. The adapter builds ItemListKugaViewHolders from the item_kuga_vh
 * layout and binds each DTO into one as rows scroll into view.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ItemListKugaView extends FrameLayout {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Replaced on every load call, and null until the first one.
     */
    private ItemListKugaAdapter adapter;

    public ItemListKugaView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemListKugaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemListKugaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ItemListKugaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init () {

        // Inflating with this frame as parent attaches the layout inside the frame and returns the
        // frame, so ButterKnife finds the ids among its children.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.kuga_items_view, this));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(TTColor.textLight());
        // A zero radius gives square corners; the stroke width of 1 is in raw pixels, not dp.
        gradientDrawable.setCornerRadius(TTDimensionsUtil.dpToPx(0));
        gradientDrawable.setStroke(1, TTColor.altPrimary());

        titleTextView.setBackground(gradientDrawable);
        titleTextView.setTextColor(TTColor.altPrimary());
        // The one-argument setTextSize takes scaled pixels, so this is 10sp.
        titleTextView.setTextSize(10);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        lineView.setBackgroundColor(TTColor.altPrimary());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Swaps in a fresh adapter each time, which drops the recycled holders from an earlier load.
     * The list must not be null, since getItemCount calls size on it.
     */
    public void load (List<TTSItemDTO> itemDTOList) {

        adapter = new ItemListKugaAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.load(itemDTOList);

    }

    public void setTitle (String title) {
        titleTextView.setText(title);
    }

    public class ItemListKugaAdapter extends RecyclerView.Adapter<ItemListKugaViewHolder> {

        private List<TTSItemDTO> items;
        private Context context;

        /**
         * The context is passed to every holder created here, and the holder uses it for image
         * loading.
         */
        public ItemListKugaAdapter(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        @NonNull
        @Override
        public ItemListKugaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_kuga_vh, viewGroup, false);
            return new ItemListKugaViewHolder(view, context);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemListKugaViewHolder itemListKugaViewHolder, int i) {
            itemListKugaViewHolder.bind(items.get(i));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void load (List<TTSItemDTO> items) {
            // Keeps the caller's list rather than a copy, so later changes to that list show only
            // after another notify.
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
