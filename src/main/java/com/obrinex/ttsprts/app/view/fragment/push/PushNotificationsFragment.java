/*
 * Lists push notifications fetched through CreatorController and offers a floating button that
 * opens AddPushActivity. onLoadView wires the button, the adapter and pull-to-refresh once the
 * views are bound. Every resume and every pull calls getPushNotifications. Its success callback
 * hands the returned list to the adapter, and its error callback shows a toast. Both callbacks
 * stop the refresh spinner.
 */
package com.obrinex.ttsprts.app.view.fragment.push;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.creator.CreatorController;
import com.obrinex.ttsprts.app.view.activity.push.AddPushActivity;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.creator.PushDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationsFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.pushNotificationsRecycler)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;
    @BindView(R.id.floatingAddButton)
    protected FloatingActionButton floatingAddButton;

    private PushNotificationsAdapter adapter;
    /**
     * Only an empty starting list for the adapter. After the first successful fetch the adapter
     * holds the returned list, and this field is not updated.
     */
    private List<PushDTO> pushNots = new ArrayList<>();

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The floating button is tinted with the primary colour.
        floatingAddButton.setBackgroundTintList(ColorStateList.valueOf(TTColor.primary()));
        floatingAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from AddPushActivity resumes this fragment, and onResume refetches,
                // so a newly added push shows up.
                Intent intent = new Intent(getActivity(), AddPushActivity.class);
                startActivity(intent);
            }
        });

        // The success callback calls adapter.setPushList, so it depends on this assignment having
        // run before a fetch completes.
        adapter = new PushNotificationsAdapter(getContext(), pushNots);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // A pull runs the same fetch as onResume. The layout shows its own spinner, and both
        // callbacks turn it off.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPushNotifications();
            }
        });
    }

    @Override
    public void visible() {
        super.visible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume, not only the first, so it reflects pushes added
        // meanwhile.
        getPushNotifications();
    }

    public void getPushNotifications() {
        // Each call creates its own controller and listener. Overlapping fetches from a resume and
        // a pull run independently, and whichever success runs last sets the list.
        CreatorController controller = new CreatorController(getContext());
        controller.getPushNotifications(new TTResultListener<List<PushDTO>>() {
            @Override
            public void success(List<PushDTO> value) {
                // Stopping the spinner in both callbacks keeps a pull from leaving it spinning.
                swipeContainer.setRefreshing(false);
                adapter.setPushList(value);
            }

            @Override
            public void error(TTError error) {
                swipeContainer.setRefreshing(false);
                // Failures only surface as a short toast with the error's message. The list keeps
                // its previous contents.
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_push_notifications;
    }
}
