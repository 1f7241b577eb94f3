/*
 * Binds a list of sticker pack DTOs to view holders chosen by media type. registerType appends to
 * two parallel lists. The index of a pack's type name in the first list selects the class in the
 * second, and onCreateViewHolder builds that class by reflection. Holders are tracked from bind to
 * recycle so the fragment can show or hide them, and attach and detach events are forwarded to
 * each holder.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder.StickerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StickersAdapter extends RecyclerView.Adapter<StickerViewHolder> {
	/**
	 * Parallel to holders: index i of both lists describes one view type, and with duplicate names
	 * indexOf returns the first.
	 */
	private List<String> types = new ArrayList<String>();
	private List<Class<? extends StickerViewHolder>> holders = new ArrayList<Class<? extends StickerViewHolder>>();
	/**
	 * Holders currently bound to data, in the order they were first bound rather than by adapter
	 * position.
	 */
	private List<StickerViewHolder> mBoundViewHolders = new ArrayList<StickerViewHolder>();

	private Context context;
    private List<TTSStickerPackDTO> stickers;

	public StickersAdapter (Context ctx) {
		this.context = ctx;
		this.stickers = new ArrayList<TTSStickerPackDTO>();
	}

	public StickersAdapter (Context ctx, StickerAdapterListener listener) {
		this.context = ctx;
		this.stickers = new ArrayList<TTSStickerPackDTO>();
		this.listener = listener;
	}

	public void registerType(String name, Class<? extends StickerViewHolder> holder) {
		this.types.add(name);
		this.holders.add(holder);
    }

	public void setListener(StickerAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		TTSStickerPackDTO stickerPackDTO = this.stickers.get(position);
		// The view type is the registration index; for example, GIF registered second gives 1.
		return this.types.indexOf(stickerPackDTO.getMediaType());
	}
	public List<TTSStickerPackDTO> getStickers() { return this.stickers; }
	public void setStickers(List<TTSStickerPackDTO> stickers) {
		// Keeps the given list itself rather than a copy, and refreshes every row.
		this.stickers = stickers;
		this.notifyDataSetChanged();
	}

	@Override
	public StickerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Class<? extends StickerViewHolder> holder = this.holders.get(type);

		View view = LayoutInflater
				.from(this.context)
				.inflate(this.getLayout(), parent, false);

		try {
			// Each registered class needs a (View, Context) constructor; if reflection fails, a
			// base StickerViewHolder is returned instead.
			return holder.getDeclaredConstructor(View.class, Context.class).newInstance(view, this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new StickerViewHolder(view, this.context);
	}

	@Override
	public void onBindViewHolder(StickerViewHolder holder, int position) {
		// Set on every bind because holders are reused across positions.
		holder.setListener(this.listener);
		holder.bind(this.stickers.get(position));
		// Entries are added once when bound and removed only in onViewRecycled.
		if (!this.mBoundViewHolders.contains(holder)) {
			this.mBoundViewHolders.add(holder);
		}
	}

	@Override
	public void onViewRecycled(StickerViewHolder holder) {
		// After this the list holds only holders that still show data.
		this.mBoundViewHolders.remove(holder);
	}

	@Override
	public void onViewAttachedToWindow (StickerViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// Lets the holder react to entering the window, separately from binding.
		holder.viewAttached();
	}

	@Override
	public void onViewDetachedFromWindow (StickerViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.viewDetached();
	}

	public List<StickerViewHolder> getViewHolders () { return this.mBoundViewHolders; }

	public void show () {

	}

	public void hide () {

	}

	@Override
	public int getItemCount() {
		return this.stickers.size();
	}

	/**
	 * Subclasses override this to inflate a different item layout for every type.
	 */
	protected int getLayout () {
		return R.layout.item_sticker;
	}

	/**
	 * Public and also set through setListener; it stays null until one of those assigns it.
	 */
	public StickerAdapterListener listener;

    public interface StickerAdapterListener {
        void onTap(TTSStickerPackDTO item);
    }

}
