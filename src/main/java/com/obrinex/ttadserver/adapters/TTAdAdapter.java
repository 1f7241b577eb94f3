/*
 * Wraps another RecyclerView adapter and interleaves ad rows into its list, so that after every
 * adEachItems content rows one extra position is an ad. Positions are translated between the
 * combined list and the wrapped adapter by integer arithmetic in isAdItem, getRealRowNumber and
 * calculateOffset. Each callback either handles an ad row itself or forwards to the wrapped
 * adapter with the translated position. Ad rows draw from the ad server's banner list, and the
 * first bind of a position pins a creativity to it in positionCreatMap so that later rebinds show
 * the same one.
 */
package com.obrinex.ttadserver.adapters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttadserver.R;
import com.obrinex.ttadserver.TtAdServer;
import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.utils.Utils;
import com.obrinex.ttadserver.views.TTAdBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This Adapter extends the Recycler Adapter submitted in the constructor. It is in charge
 * of setting the TTAdAdapter for each items according to the given "adEachItems".
 */

public class TTAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type reported for ad rows; onCreateViewHolder compares against it, so a wrapped adapter
     * returning this same type would get ad layouts inflated for its rows.
     */
    private static Integer TTAdViewType = 666;
    /**
     * Content rows between ads; must be positive, since calculateOffset divides by it and zero
     * makes getItemCount throw ArithmeticException.
     */
    protected Integer adEachItems = 3;
    private TtAdServer adServer;
    private Context context;
    /**
     * Creativities pinned to ad positions, in the order those positions were first bound;
     * positionCreatMap stores indexes into this list.
     */
    private List<Creativity> creativityGuideList;
    /**
     * Maps the combined-list position of an ad row to its index in creativityGuideList; entries
     * are only added, so a position keeps its creativity for this adapter's lifetime.
     */
    private HashMap<Integer, Integer> positionCreatMap;
    private RecyclerView.Adapter adapter;
    private Handler handler;
    private String spaceId;

    // Publics Methods

    /**
     * Constructor
     *
     * @param context    Context to create new ad banners
     * @param adapter    The adapter of the RecyclerView
     * @param adEachItem Set per how many Items to show a TTAd
     */
    public TTAdAdapter(Context context, RecyclerView.Adapter adapter, Integer adEachItem, String spaceId) {
        // Runs the private constructor first so the server instance and collections exist before
        // the caller's settings are stored.
        this(context);
        this.adapter = adapter;
        this.adEachItems = adEachItem;
        this.spaceId = spaceId;
    }

    private TTAdAdapter(Context context) {
        this.context = context;
        this.adServer = TtAdServer.getInstance(context);
        this.handler = new Handler();
        this.creativityGuideList = new ArrayList<>();
        this.positionCreatMap = new HashMap<>();

    }

    // Override Methods

    @Override
    public int getItemViewType(int position) {
        if (isAdItem(position)) {
            return TTAdViewType;
        }
        // Non-ad rows report the wrapped adapter's type for the translated row, so its own view
        // types keep working.
        return adapter.getItemViewType(getRealRowNumber(position));
    }

    /**
     * Only ad rows get the inflated ttads_recycler_item layout; every other type is built by the
     * wrapped adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TTAdViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttads_recycler_item, parent, false);
            return new TTAdViewHolder(v);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Content rows plus one ad per full group: 7 rows with adEachItems 3 give 7 + 7/3 = 9
        // positions, with ads at 3 and 7.
        Integer rowNumber = adapter.getItemCount();
        return rowNumber + calculateOffset(rowNumber);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The exact class check keeps ad holders away from the wrapped adapter, which does not
        // know this holder type.
        if (holder.getClass().equals(TTAdAdapter.TTAdViewHolder.class)) {
            return;
        }
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the bitmap stops a reused ad view from showing the previous banner's image.
        if (holder.getClass().equals(TTAdAdapter.TTAdViewHolder.class)) {
            ((TTAdAdapter.TTAdViewHolder) holder).ttAdBannerRecycler.getAdImageView().setImageBitmap(null);
            return;
        }
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isAdItem(position)) {
            bindTTAdViewHolder((TTAdViewHolder) holder, position);
            return;
        }
        // With adEachItems 3, position 4 has one ad before it, so the wrapped adapter binds its
        // row 3.
        adapter.onBindViewHolder(holder, getRealRowNumber(position));
    }

    // Private Methods

    private void bindTTAdViewHolder(final TTAdViewHolder adViewHolder, int position) {
        Log.e("Position in AdsRecycler", String.valueOf(position));
        // Without a usable first banner, the row falls back to a plain showBanner request for the
        // space and nothing is pinned.
        if (!adServer.getBannersArray().isEmpty() && adServer.getBannersArray().get(0) != null) {
            // The first bind of a position pins the current first banner and requests display;
            // later binds reuse the pinned creativity.
            if (!isAddedToMap(position)) {
                creativityGuideList.add(adServer.getBannersArray().get(0));
                positionCreatMap.put(position, creativityGuideList.size() - 1);
                adServer.showBanner(adViewHolder.ttAdBannerRecycler, spaceId);
            } else {
                // Sizes the image view from the pinned creativity's aspect ratio before showing
                // that creativity again.
                ViewGroup.LayoutParams params = adViewHolder.ttAdBannerRecycler.getAdImageView().getLayoutParams();
                params.height = Utils.getHeightWithAspectRatio(creativityGuideList.get(positionCreatMap.get(position)).getAspectRatio(), context);
                adViewHolder.ttAdBannerRecycler.getAdImageView().setLayoutParams(params);
                adServer.showBannerWithCreativity(adViewHolder.ttAdBannerRecycler, creativityGuideList.get(positionCreatMap.get(position)));
            }
        } else {
            adServer.showBanner(adViewHolder.ttAdBannerRecycler, spaceId);
        }
    }

    private boolean isAddedToMap(int position) {
        return positionCreatMap.get(position) != null;
    }

    private Integer calculateOffset(Integer rowNumber) {
        return rowNumber / adEachItems;
    }

    /**
     * Each group of adEachItems + 1 positions holds one ad; position 8 with adEachItems 3 gives
     * 8/4 = 2.
     */
    private Integer numberOfAdsShowed(Integer position) {
        return position / (adEachItems + 1);
    }

    private Integer getRealRowNumber(Integer position) {
        return position - numberOfAdsShowed(position);
    }

    /**
     * An ad sits in the last slot of each group of adEachItems + 1, so with 3 the ads are at
     * positions 3, 7 and 11.
     */
    private Boolean isAdItem(Integer position) {
        return position > 0 && (position + 1) % (adEachItems + 1) == 0;
    }

    // Inner Class -> TTAdViewHolder for define the View Holder of the TTAd Item

    public class TTAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Banner view from the inflated ad layout; bindTTAdViewHolder hands it to the ad server
         * and onViewRecycled clears its image.
         */
        private final TTAdBanner ttAdBannerRecycler;

        public TTAdViewHolder(View itemView) {
            super(itemView);
            ttAdBannerRecycler = (TTAdBanner) itemView.findViewById(R.id.ttad_banner_view_recycler);
        }
    }
}
