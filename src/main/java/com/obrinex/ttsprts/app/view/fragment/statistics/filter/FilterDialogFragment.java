/*
 * A modal dialog that shows a title and a list of filter items and reports the selected items to a
 * listener. newInstance stores the title and items as arguments. onCreate reads them back, and
 * onCreateView creates the adapter, fills it through load, then finds and styles the views.
 * onCreateDialog supplies a window that has no title bar and cannot be cancelled by the user.
 * Subclasses change what is shown by overriding loadArguments and load.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics.filter;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.view.component.statistics.detail.FilterAdapter;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.io.Serializable;
import java.util.List;

public class FilterDialogFragment extends DialogFragment {

    protected String title;
    private List<TTSFilterItem> items;

    private TextView titleTextView;
    private RecyclerView recyclerView;
    private Button okButton;

    protected FilterAdapter adapter;

    private OnFilterChangedListener listener;

    public static FilterDialogFragment newInstance(String title, List<TTSFilterItem> items) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The cast requires the list's runtime class to be Serializable; otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("items", (Serializable) items);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before onCreateView, so title and items are ready when load and
        // setupViews use them.
        loadArguments();
    }

    public void loadArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            items = (List<TTSFilterItem>) getArguments().getSerializable("items");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_filter, container);
        view.setBackgroundColor(TTColor.textLight());

        // The adapter must exist before load, because load and the subclass versions fill it.
        adapter = new FilterAdapter(getActivity());

        load();

        initViews(view);
        setupViews();
        setupListeners();

        return view;
    }

    private void initViews(View view) {
        titleTextView = (TextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        okButton = (Button) view.findViewById(R.id.okButton);
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        titleTextView.setText(title);
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(14);
        TTFont.applyFont(getActivity(), titleTextView, TTFontVariable.light);

        // MULTIPLY tints the button's existing background with the primary color instead of
        // replacing it.
        okButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.primary(), PorterDuff.Mode.MULTIPLY));
        okButton.setText(TTDictionary.get("ACEPTAR"));
        okButton.setTextColor(Color.WHITE);
        okButton.setTextSize(14);
        TTFont.applyFont(getActivity(), okButton, TTFontVariable.bold);
    }

    private void setupListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping OK neither closes the dialog nor reports anything.
                if (listener != null) {
                    // The dialog is closed first; the listener then gets the items selected in the
                    // adapter.
                    getDialog().cancel();
                    send();
                }
            }
        });
    }

    protected void send() {
        listener.onFilter(adapter.getSelectedItems());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // the content
        final RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // creating the dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close the dialog, so OK is its only way out.
        dialog.setCancelable(false);
        dialog.setContentView(root);

        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // The height is kept at a 1032:1440 ratio to the width. For a width of 720, the height is
        // 720 * 1440 / 1032 = 1004 after integer division. Multiplying before dividing avoids
        // losing precision.
        dialog.getWindow().setLayout(width, width * 1440 / 1032);

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideUpDown;

        return dialog;
    }

    /**
     * Receives the adapter's selected items when OK is pressed.
     */
    public interface OnFilterChangedListener {
        public void onFilter(List<TTSFilterItem> items);
    }

    /**
     * Fills the adapter with the items of the arguments. Subclasses override it to fill the adapter
     * their own way. It runs before the views are found, so it must touch only the adapter.
     */
    public void load() {
        // Without arguments items is null, and the list stays empty.
        if (items != null) {
            adapter.setItems(items);
        }
    }
}
