/*
 * Hosts a PushNotificationsFragment inside this screen's R.id.fragment container, added through
 * the child fragment manager when the view loads.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.push.PushNotificationsFragment;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PushManagerFragment extends TTButterKnifeGenericFragment {
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_push_manager;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        Fragment pushFragment = new PushNotificationsFragment();

        String fragmentTag = pushFragment.getClass().getName();
        FragmentManager manager = getChildFragmentManager();
        // Each onLoadView call adds a new instance, tagged with its class name so
        // findFragmentByTag can locate it.
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(R.id.fragment, pushFragment, fragmentTag);
        transaction.commit();
    }
}
