/*
 * Shows a vertical list of games in a RecyclerView, with a footer Next button that reports to a
 * step listener. onLoadView connects the list to an ESSelectGameAdapter and starts an asynchronous
 * fetch of all games. When the fetch returns, it hands the result to the adapter and then styles
 * the button. The listener comes from outside through setListener, and clicks before it is set do
 * nothing.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.game.TTSGameController;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.adapter.ESSelectGameAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

public class ESSelectGameConfigurationFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.nextButton)
    protected Button nextButton;
    @BindView(R.id.footerView)
    protected ConstraintLayout footerView;

    private ESSelectGameAdapter adapter;
    private ESStepsKugaFragment.ESStepFragmentListener listener;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The adapter is assigned before the fetch starts, so the success callback always finds an
        // adapter to fill.
        adapter = new ESSelectGameAdapter(getContext(), recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, rows filled by setGames appear without change animations.
        recyclerView.setItemAnimator(null);
        new TTSGameController(getContext()).allGames(new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> games) {
                // Only the success path touches the adapter; an error callback passes nothing, so
                // the adapter stays as constructed.
                ESSelectGameConfigurationFragment.this.adapter.setGames(games);
            }

            @Override
            public void error(TTError error) {
            }
        });

        nextButton.setText(TTDictionary.get("Siguiente"));
        nextButton.setTextSize(14);
        nextButton.setTextColor(TTColor.secondary());
        nextButton.setAllCaps(false);

        // setStateListAnimator exists only from API 21, hence the version check; clearing it
        // removes the default pressed-state elevation animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextButton.setStateListAnimator(null);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a click is ignored until setListener has been
                // called.
                if(ESSelectGameConfigurationFragment.this.listener != null) {
                    ESSelectGameConfigurationFragment.this.listener.onNext();
                }
            }
        });

        TTFont.applyFont(getContext(), nextButton, TTFontVariable.bold);

        // Builds a rounded rectangle: a one-pixel border in the secondary color, filled with the
        // light text color, with a corner radius of 24dp converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, TTColor.secondary());
        drawable.setColor(TTColor.textLight());
        drawable.setCornerRadius(TTDimensionsUtil.dpToPx(24));

        nextButton.setBackground(drawable);

        footerView.setBackgroundColor(TTColor.textLight());
    }

    public ESStepsKugaFragment.ESStepFragmentListener getListener() {
        return listener;
    }

    public void setListener(ESStepsKugaFragment.ESStepFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_esselect_game_configuration;
    }
}
