/*
 * Shows an empty-state Lottie animation picked by the section's analytics tag. Once the view
 * loads, it loads the asset file named after that tag and makes the bound animation view visible,
 * provided the load does not throw.
 */
package com.obrinex.ttsprts.app.view.fragment.empty;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class EmptyLottieFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.emptyLottieView)
    protected LottieAnimationView emptyAnimatioView;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_empty_lottie;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        this.call();
    }

    @Override
    public void visible() {
        super.visible();
    }

    /**
     * Runs only when both the section and its analytics tag are non-null. A tag of "news" gives
     * the path animations/news.json. Any exception from setAnimation is logged, and the view is
     * then left at its layout visibility.
     */
    private void call() {
        if (this.getSection() != null && this.getSection().getAnalyticsTag() != null) {
            try {
                this.emptyAnimatioView.setAnimation("animations/" + this.getSection().getAnalyticsTag() + ".json");
                this.emptyAnimatioView.setVisibility(View.VISIBLE);
            } catch (Exception E) {
                Log.e("EmptyLottieFragment", "ERROR AL CARGAR LOTTIE FILE!");
            }
        }
    }

}
