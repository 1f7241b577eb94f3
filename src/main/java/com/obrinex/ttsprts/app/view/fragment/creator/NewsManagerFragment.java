/*
 * Container screen for managing news. When the view loads, it asks the current application's
 * creator manager for the LiveNews section and has the fragment factory build that section's
 * fragment. It embeds that fragment in the R.id.fragment container through the child fragment
 * manager. The floating action button is tinted with the primary colour and opens AddNewsActivity
 * to write a new item.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.activity.creator.AddNewsActivity;
import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class NewsManagerFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.actionButton)
    protected FloatingActionButton actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_news_manager;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        TTCAppCreatorManager creatorManager = TTCAppCreatorManager.getInstance();
        // The section is looked up by a fixed key and goes straight into the factory, so this
        // expects the current application to define that section.
        TTCSection section = creatorManager.getCurrentApplicationManager().getSection("LiveNews");

        TTCFragmentFactory fragmentFactory = TTCFragmentFactory.getInstance();
        Fragment sectionFragment = fragmentFactory.create(section, getContext());
        // The list loads once it is told that it shows: it tells itself once its view exists.
        if (sectionFragment.getArguments() != null) {
            // Set only when the factory supplied an arguments bundle. Without one, the flag is
            // skipped, not created.
            sectionFragment.getArguments().putBoolean("autoVisible", true);
        }

        // Tagged with its class name so it can be found with findFragmentByTag. The add only
        // happens when no instance with that tag is already present.
        String fragmentTag = sectionFragment.getClass().getName();
        FragmentManager manager = getChildFragmentManager();
        // If onLoadView runs again while the child manager still holds the earlier list, this
        // check keeps a second copy from being stacked in the container.
        if (manager.findFragmentByTag(fragmentTag) == null) {
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.add(R.id.fragment, sectionFragment, fragmentTag);
            transaction.commit();
        }

        actionButton.setBackgroundTintList(ColorStateList.valueOf(TTColor.primary()));

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddNewsActivity.class);
                startActivity(intent);
            }
        });
    }
}
