/*
 * Shows a list of competitions in a dialog and reports the one the user picks. newInstance stores
 * the list in the fragment arguments and onCreate reads it back. onCreateView then builds the
 * adapter, hands it the list and links its selection to this fragment's listener. onCreateDialog
 * creates the dialog window, with a height scaled from the width.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

import java.io.Serializable;
import java.util.List;

public class CompetitionSelectorPopupFragment extends DialogFragment {

    protected String title;
    private List<TTSCompetitionDTO> items;
    private OnCompetitionChangedListener listener;

    /**
     * The list must be Serializable at runtime for this cast to succeed. It is stored in the
     * arguments so it is restored when the fragment is recreated.
     */
    public static CompetitionSelectorPopupFragment newInstance(List<TTSCompetitionDTO> items) {

        CompetitionSelectorPopupFragment fragment = new CompetitionSelectorPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("items", (Serializable) items);
        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(OnCompetitionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that items is set before onCreateView passes it to the
        // adapter.
        this.loadArguments();
    }

    public void loadArguments() {
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.items = (List<TTSCompetitionDTO>) getArguments().getSerializable("items");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_competition, container);
        view.setBackgroundColor(TTColor.textLight());

        this.adapter = new CompetitionSelectorAdapter(getActivity());
        // A pick is forwarded and the dialog cancelled only when a listener is set; otherwise
        // tapping a row leaves the dialog open.
        this.adapter.setListener(new CompetitionSelectorPopupFragment.OnCompetitionChangedListener() {
            @Override
            public void onChange(TTSCompetitionDTO competition) {
                if (CompetitionSelectorPopupFragment.this.listener != null) {
                    listener.onChange(competition);
                    CompetitionSelectorPopupFragment.this.getDialog().cancel();
                }
            }
        });

        // The steps run in this order: load, then initViews, which attaches the adapter and its
        // items, then setupViews, which adds the linear layout manager.
        load();
        initViews(view);
        setupViews();

        return view;
    }

    private void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setCompetitions(this.items);
    }

    private void setupViews() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout contentView = new RelativeLayout(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        // Height is the width times 936 divided by 1032 in integer arithmetic. Multiplying first
        // keeps the fraction from truncating to zero; for example, a width of 1080 gives 1010880 /
        // 1032 = 979.
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        dialog.getWindow().setLayout(width, width * 936 / 1032);
        // The window attributes object is changed in place to set the slide up and down animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideUpDown;
        return dialog;
    }

    private RecyclerView recyclerView;
    protected CompetitionSelectorAdapter adapter;

    /**
     * Empty hook that onCreateView calls before the views are set up; subclasses can override it.
     */
    public void load() {

    }

    /**
     * Empty protected hook for subclasses.
     */
    protected void send() {

    }

    /**
     * Callback for a selected competition, used by this fragment, the adapter and its row holders.
     */
    public interface OnCompetitionChangedListener {
        void onChange(TTSCompetitionDTO competition);
    }

}
