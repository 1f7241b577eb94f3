/*
 * Lists sticker packs in a RecyclerView and installs the one tapped. onLoadView builds the
 * adapter, registers a holder class per media type and calls call(), whose list result reaches
 * loadItems. A tap logs an analytics event and downloads the pack JSON. A worker thread then saves
 * the sticker files and a tray icon, records the pack in the shared StickerPacksManager container
 * and the content provider, and fires the enable-sticker-pack intent. The whitelist state read
 * before the download is kept in a field until onActivityResult decides whether to show a message.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.stickers.TTSStickerController;
import com.obrinex.ttsprts.app.model.TTSStickerDataDTO;
import com.obrinex.ttsprts.app.model.TTSStickerJsonPackDTO;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;
import com.obrinex.ttsprts.app.model.stickers.StickerPacksContainer;
import com.obrinex.ttsprts.app.util.Constants;
import com.obrinex.ttsprts.app.util.StickerPacksManager;
import com.obrinex.ttsprts.app.util.stickers.StickerContentProvider;
import com.obrinex.ttsprts.app.util.stickers.StickerPack;
import com.obrinex.ttsprts.app.util.stickers.WhitelistCheck;
import com.obrinex.ttsprts.app.view.fragment.stickers.adapter.StickersAdapter;
import com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder.StickerGifViewHolder;
import com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder.StickerImageViewHolder;
import com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder.StickerVideoViewHolder;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickersFragment extends TTButterKnifeGenericFragment {
	/**
	 * Intent extra keys set on the enable-sticker-pack intent in addStickerPackToWhatsApp.
	 */
	public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
	public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
	public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

	/**
	 * Request code passed to startActivityForResult; onActivityResult does not compare against it.
	 */
	public static final int ADD_PACK = 200;

	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;

	private List<TTSStickerPackDTO> stickers;
	private RecyclerView.Adapter adapter;
	private StickersAdapter stickersAdapter;

	protected void onLoadView () {
		super.onLoadView();

		// Obtained through an overridable factory so subclasses can change the item layout. Types
		// must be registered before any binding, because a view type is its registration index, so
		// IMAGE is 0, GIF is 1 and VIDEO is 2.
		this.stickersAdapter = getStickersAdapter();
		this.stickersAdapter.registerType("IMAGE", StickerImageViewHolder.class);
		this.stickersAdapter.registerType("GIF", StickerGifViewHolder.class);
		this.stickersAdapter.registerType("VIDEO", StickerVideoViewHolder.class);

		this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Once scrolling stops, show the visible holders and hide the rest
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Positions come from the layout manager, while the loop below indexes into
					// the adapter's list of bound holders.
					int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
					int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

					// A negative position means no item is visible, so every holder is left as it
					// is.
					if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition) return;

					for (int i = 0; i < stickersAdapter.getViewHolders().size(); i++) {
						if (i >= firstVisiblePosition && i <= lastVisiblePosition) {
							stickersAdapter.getViewHolders().get(i).show();
						} else {
							stickersAdapter.getViewHolders().get(i).hide();
						}
					}
				}
			}

			@Override
			public void onScrolled (@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		// Subclasses may replace this color after calling super.
		this.recyclerView.setBackgroundColor(TTColor.secondary());
		this.call();
	}

	/**
	 * Factory hook; ESStickersFragment returns an adapter that inflates a different item layout.
	 */
	protected StickersAdapter getStickersAdapter () {
		return new StickersAdapter(this.getContext());
	}

	@Override
	public void onPause () {
		super.onPause();
	}

	/**
	 * The loader started here is stopped in loadItems on success, or directly in the error
	 * callback.
	 */
	protected void call () {
		this.startLoader();
        TTResultListener listener = new TTResultListener<List<TTSStickerPackDTO>>() {
            @Override
            public void success(List<TTSStickerPackDTO> object) {
                loadItems(object);
            }

            @Override
            public void error(TTError error) {
                StickersFragment.this.stopLoader();
            }
        };

        new TTSStickerController(getContext()).list(listener);
	}

	protected void loadItems (List<TTSStickerPackDTO> stickers) {
		this.stopLoader();

		// A fresh LinearLayoutManager is set on every load, and the scroll listener casts to that
		// type.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
		this.recyclerView.setLayoutManager(layoutManager);

		// Set before the adapter is attached, so holders bound afterwards get the tap handler.
		this.stickersAdapter.setListener(this::onTap);

		// adapter and stickersAdapter end up as the same object; setStickers also calls
		// notifyDataSetChanged.
		this.adapter = stickersAdapter;
		((StickersAdapter) this.adapter).setStickers(stickers);

		this.recyclerView.setAdapter(this.adapter);
	}

	/**
	 * Analytics is sent only when the item, its title and its id are all non-null, but the
	 * download below runs in every case.
	 */
	protected void onTap (TTSStickerPackDTO item) {
        if (item != null && item.getTitle() != null && item.getId() != null) {
            Map<String, String> eventProperties = new HashMap<>();
            eventProperties.put("label", item.getTitle());
            eventProperties.put("action", "install");
            eventProperties.put("stickerPackID", item.getId());
            Analytics.trackEvent("stickers", eventProperties);
        }
		this.getStickerPackContentJson(item);
	}

	@Override
	protected int getMainLayout() {
		return R.layout.fragment_sticker;
	}

	private boolean whitelisted;


	/**
	 * Shows a non-cancelable spinner dialog that stays up until the download fails or the save
	 * thread finishes.
	 */
	public void getStickerPackContentJson (TTSStickerPackDTO sticker) {
		this.startLoader();

		final ProgressDialog progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("Espere un momento mientras procesamos sus stickers...");
		progressDialog.setTitle("Procesando imagenes");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		progressDialog.setCancelable(false);

		// Read before installing, so it reflects whether the pack was whitelisted before this
		// attempt; the value is carried through to the intent step.
		final boolean whitelisted = WhitelistCheck.isWhitelisted(getContext(), sticker.getId());

		TTResultListener result = new TTResultListener<TTSStickerJsonPackDTO>() {
			@Override
			public void success (TTSStickerJsonPackDTO object) {
				StickersFragment.this.stopLoader();
				StickersFragment.this.proccessStickerPack(object, progressDialog, whitelisted);
			}

			@Override
			public void error (TTError error) {
				// The dialog is dismissed here because saveStickerPack, which normally dismisses
				// it, never runs on this path.
				StickersFragment.this.stopLoader();
				progressDialog.dismiss();
			}
		};

		TTSStickerController controller = new TTSStickerController(this.getContext());
		controller.download(sticker.getId(), result);
	}

	public void proccessStickerPack (TTSStickerJsonPackDTO dto, ProgressDialog progressDialog, boolean whitelisted) {
		// Replaces the shared static container with one holding the packs StickerPacksManager
		// returns for this identifier. saveStickerPack then clears it and adds only the new pack.
		StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(this.getContext(), dto.getIdentifier()));
		saveStickerPack(dto.getStickersData(), dto.getStickers(), dto.getTrayImageData(), dto.getIdentifier(),
				dto.getName(), dto.getPublisher(), progressDialog, whitelisted);
	}

	private void saveStickerPack(List<byte[]> stickersData, List<TTSStickerDataDTO> stickers, byte[] trayImageData, String identifier,
								 String name, String author, ProgressDialog progressDialog, boolean whitelisted) {
		// File writes and the content provider insert run off the main thread. Any exception is
		// printed and skips the remaining steps, but the dialog is still dismissed.
		new Thread() {
			@Override
			public void run() {
				try {
					StickerPacksManager.stickerPacksContainer.clear();
					StickerPack stickerPack = new StickerPack(identifier, name, author, trayImageData.toString(), "", "", "", "");
					// Sticker files are written first, and the entries returned become the pack's
					// sticker list.
					stickerPack.setStickers(StickerPacksManager.saveStickerPackLocally(stickerPack.identifier, stickersData, stickers, getContext()));
					// For identifier "abc" the icon is written to the root path plus
					// "abc/abc.png", while trayImageFile keeps only "abc.png".
					String trayPath = Constants.getRootPath(getContext()) + identifier;
					String trayIconFileName = identifier + ".png";
					StickerPacksManager.createStickerPackTrayIconFile(trayImageData, Uri.parse(trayPath + "/" + trayIconFileName), getContext());
					stickerPack.trayImageFile = trayIconFileName;

					StickerPacksManager.stickerPacksContainer.addStickerPack(stickerPack);
					// The pack is persisted to JSON and to the provider before the intent that
					// names it is sent.
					StickerPacksManager.saveStickerPacksToJson(StickerPacksManager.stickerPacksContainer, identifier, getContext());
					insertStickerPackInContentProvider(stickerPack);
					attempInstallPackToWhatsapp(identifier, name, whitelisted);
				} catch (Exception e) {
					e.printStackTrace();
				}

				progressDialog.dismiss();
			}
		}.start();
	}

	public void attempInstallPackToWhatsapp(String identifier, String name, boolean whitelisted) {
		addStickerPackToWhatsApp(identifier, name, whitelisted);
	}

	/**
	 * Runs on the save thread, which is why the failure Toast is posted to the main looper.
	 */
	public void addStickerPackToWhatsApp(String identifier, String name, boolean whitelisted) {
		Intent intent = new Intent();
		intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
		intent.putExtra(EXTRA_STICKER_PACK_ID, identifier);
		intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "com.atlasfc.atlasfcapp.stickercontentprovider");
		intent.putExtra(EXTRA_STICKER_PACK_NAME, name);
		try {
			// Stored before launching so that onActivityResult can read it.
			this.whitelisted = whitelisted;

			this.startActivityForResult(intent, ADD_PACK);
		} catch (ActivityNotFoundException e) {
			new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show());
		}
	}

	/**
	 * Serializes the whole StickerPack with Gson into one string under the key stickerPack and
	 * inserts it at the provider's authority URI.
	 */
	private void insertStickerPackInContentProvider(StickerPack stickerPack) {
		ContentValues values = new ContentValues();

		Gson gson = new Gson();
		String json = gson.toJson(stickerPack);

		values.put("stickerPack", json);
		this.getActivity().getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, values);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Called for every result, whatever the request or result code.
		this.checkWhitelisted();
	}

	protected void checkWhitelisted () {
		// Shows the message at most once per install attempt, then clears the flag.
		if (this.whitelisted) {
			Toast.makeText(this.getContext(), TTDictionary.get("STICKER_UPDATE_MESAGE"), Toast.LENGTH_LONG).show();
			this.whitelisted = false;
		}
	}
}
