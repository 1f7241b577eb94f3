/*
 * Wraps another RecyclerView adapter and inserts an ad row after every adEachItems content rows.
 * Each position maps either to an ad slot or to a row of the wrapped adapter, computed from
 * adEachItems alone. Ad rows get a banner holder filled from TTAdContentDataSource, and all other
 * calls are forwarded with the shifted row index. setAdapter must be called before the list
 * queries this adapter.
 */
package com.obrinex.adserver.view.ad.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdContentDataSource;
import com.obrinex.ttadserver.R;
import com.obrinex.ttadserver.TtAdServer;
import com.obrinex.ttadserver.utils.Utils;

public class TTAdRecyclerAdapter extends RecyclerView.Adapter {

    private RecyclerView.Adapter adapter;
    private Context context;
    private String spaceId ;
    protected Integer adEachItems ; //Cada cantidad de ítems donde se mostrará una publicidad.
    /**
     * View type reserved for ad rows; the wrapped adapter must not use the same value, or its rows
     * would be built as banners.
     */
    private static Integer TTAdViewType = 666;
    private TtAdServer adServer;
    private TTAdContentDataSource dataSource;

    public TTAdRecyclerAdapter(Context context, String spaceId, Integer adEachItems) {
        this.context = context;
        this.spaceId = spaceId;
        this.adEachItems = adEachItems;
        this.adServer = TtAdServer.getInstance(context) ;
        this.dataSource = new TTAdContentDataSource(spaceId, context );
    }

    public TTAdRecyclerAdapter(Context context, String spaceId) {
        // Defaults to one ad after every three rows.
        this(context, spaceId ,3 );
    }

    /**
     * Inner methods
     * */

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if ( viewType == TTAdViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_recycler_viewholder, parent, false);
            return new TTAdBannerViewHolder(view);
        }else {
            return this.adapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (isAdItem(position)) {
            TTAdBannerViewHolder bannerViewHolder =  ((TTAdBannerViewHolder) holder) ;
            // Content is requested under a key built from the holder's class name and position;
            // when there is none, the slot is emptied rather than left showing an old ad.
            TTAdContentDTO content = dataSource.getNextContent(holder.getClass().toString() + position);
            if(content == null) {
                ((TTAdBannerViewHolder) holder).unloadAd();
                return;
            }
            // Sizes the container from the content's aspect ratio before loading, so the row has
            // its final height.
            bannerViewHolder.containerView.getLayoutParams().height = Utils.getHeightWithAspectRatio(content.getAspectRatio(), context) ;
            bannerViewHolder.loadAdInContainer(content);
        }else {
            this.adapter.onBindViewHolder(holder, getRealRowNumber(position));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Matches the exact class, so ad holders are emptied on recycle and never passed to the
        // wrapped adapter.
        if (holder.getClass().equals(TTAdBannerViewHolder.class)) {
            ((TTAdBannerViewHolder) holder).unloadAd();
        }else {
            this.adapter.onViewRecycled(holder);
        }

    }

    @Override
    public int getItemCount() {
        Integer baseAdapterItemCount = this.adapter.getItemCount() ;
        // With adEachItems 3 and 10 rows: 10 + 10/3 = 13 positions, with ads at 3, 7 and 11. With
        // 9 rows there are 12 positions, and the last one is an ad.
        return baseAdapterItemCount + calculateOffset(baseAdapterItemCount);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdItem(position)) {
            return TTAdViewType ;
        }else {
            return this.adapter.getItemViewType(getRealRowNumber(position)) ;
        }
    }

    /**
     * Position helpers; getRealRowNumber and isAdItem also let a list map its positions to rows
     * */


    private Integer calculateOffset(Integer itemCount ) {
        // adEachItems must be positive; zero makes these divisions fail.
        return itemCount / this.adEachItems;
    }

    /**
     * Counts the ad slots before position: with adEachItems 3, position 12 gives 12/4 = 3, so
     * getRealRowNumber(12) is 9, the last of 10 rows.
     */
    private Integer numberOfAdsShowed(Integer position ) {
        return position / (adEachItems +1 );
    }

    public Integer getRealRowNumber(Integer position) {
        return position - numberOfAdsShowed(position);
    }

    public Boolean isAdItem(Integer position) {
        // Ads sit at every (adEachItems+1)th position; for 3 that is 3, 7, 11, and position 0 is
        // never one.
        return ( (position) > 0) && (((position + 1) % (adEachItems + 1)) == 0) ;
    }

    public class TTAdBannerViewHolder extends RecyclerView.ViewHolder {

        private final TTAdBannerContainerView containerView ;

        public TTAdBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.containerView = (TTAdBannerContainerView) itemView.findViewById(R.id.ad_banner_view_recycler);
            this.containerView.setCtx(context);
            this.containerView.setSpaceID(spaceId);
        }

        public void loadAdInContainer(TTAdContentDTO contentDTO) {
            this.containerView.loadFromContent(contentDTO);
        }

        public void unloadAd() {
            this.containerView.unload();
        }
    }
}
