/*
 * Reuses the sticker list's loading and install flow, changing only the list background and,
 * through an anonymous adapter, the item layout.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.stickers.adapter.StickersAdapter;
import com.obrinex.ttsprts.core.util.TTColor;

public class ESStickersFragment extends StickersFragment {
	@Override
	protected void onLoadView () {
		super.onLoadView();

		// Set after super, so it replaces the background color the parent applied.
		this.recyclerView.setBackgroundColor(TTColor.textLight());
	}

	@Override
	protected StickersAdapter getStickersAdapter () {
		return new StickersAdapter(this.getContext()) {
			@Override
			protected int getLayout() {
				return R.layout.item_sticker_es;
			}
		};
	}
}
