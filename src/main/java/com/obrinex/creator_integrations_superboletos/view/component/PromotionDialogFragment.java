/*
 * Lets the user pick a transaction promotion from a list in a dialog that cannot be cancelled, and
 * passes the choice to an OnPromotionListener. newInstance packs the title and items into the
 * arguments, onCreate unpacks them, and onCreateView fills a PromotionAdapter and binds the views.
 * List taps only update currentItem through onPromotionSelected. OK always closes the dialog, and
 * it delivers the selection only when both a listener and a selection exist.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.PromotionAdapter;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.io.Serializable;
import java.util.List;

public class PromotionDialogFragment extends DialogFragment implements PromotionAdapter.PromotionListener {

    protected String title;
    protected PromotionAdapter adapter;
    private List<TransactionPromotionDTO.TransactionPromotionItemDTO> items;

    /**
     * Null until setCurrentItem or a list tap sets it; while it is null, OK still closes the
     * dialog but reports nothing.
     */
    private TransactionPromotionDTO.TransactionPromotionItemDTO currentItem;

    private OnPromotionListener listener;

    private TextView titleTextView;
    private RecyclerView recyclerView;
    private Button okButton;

    /**
     * The cast needs a serializable List implementation such as ArrayList; any other list throws
     * ClassCastException here.
     */
    public static PromotionDialogFragment newInstance(String title, List<TransactionPromotionDTO.TransactionPromotionItemDTO> items) {
        PromotionDialogFragment frag = new PromotionDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("items", (Serializable) items);
        frag.setArguments(args);

        return frag;
    }

    public interface OnPromotionListener {
        void promotionSelected(TransactionPromotionDTO.TransactionPromotionItemDTO promotion);
    }

    public void setListener(OnPromotionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    /**
     * With no arguments, title and items stay null, which gives an empty title and an adapter with
     * no items.
     */
    public void loadArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            items = (List<TransactionPromotionDTO.TransactionPromotionItemDTO>) getArguments().getSerializable("items");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the delivery method layout, so that layout must keep the title, recyclerView and
        // okButton ids that initViews looks up.
        View view = inflater.inflate(R.layout.dialog_fragment_deliv_method, container);
        view.setBackgroundColor(TTColor.textLight());

        adapter = new PromotionAdapter(getActivity());
        adapter.setListener(this);
        if (items != null)
            adapter.setItems(items);
        // A new adapter is built on each view creation, so a selection stored earlier through
        // setCurrentItem is applied again here.
        if (currentItem != null)
            adapter.setCurrentItem(currentItem);

        // load is empty in this class. It runs after the adapter is filled but before initViews,
        // so an override cannot use the view fields yet.
        load();

        initViews(view);
        setupViews();
        setupListeners();

        return view;
    }

    /**
     * Before onCreateView the value is only stored; after that it also updates the adapter
     * directly.
     */
    public void setCurrentItem(TransactionPromotionDTO.TransactionPromotionItemDTO currentItem) {
        this.currentItem = currentItem;
        if (adapter != null)
            adapter.setCurrentItem(currentItem);
    }

    private void initViews(View view) {
        titleTextView = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recyclerView);
        okButton = view.findViewById(R.id.okButton);
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(TTColor.altSecondary());

        recyclerView.setAdapter(adapter);

        titleTextView.setText(title);
        titleTextView.setBackgroundColor(TTColor.textLight());
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(14);
        TTFont.applyFont(getActivity(), titleTextView, TTFontVariable.bold);

        okButton.setBackgroundColor(TTColor.textLight());
        okButton.setText(TTDictionary.get("ACEPTAR"));
        okButton.setTextColor(TTColor.secondary());
        okButton.setTextSize(16);
        TTFont.applyFont(getActivity(), okButton, TTFontVariable.bold);
    }

    private void setupListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on every OK press, even with no listener or no selection, and
                // in that case nothing is reported. The listener runs after cancel is requested.
                getDialog().cancel();
                if (listener != null && currentItem != null) {
                    listener.promotionSelected(currentItem);
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // DialogFragment copies its own cancelable flag onto the dialog when it attaches the view,
        // so setting only the Dialog's flag would be overwritten.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setContentView(root);
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // Height keeps a 1032:1440 ratio through integer division: a width of 1032 gives 1440, and
        // a width of 720 gives 1004.
        dialog.getWindow().setLayout(width, (width*1440)/1032);
        // Changed in place on the window's attributes while the dialog is not yet shown, so it
        // applies from the first appearance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_WindowSlideUpDown;

        return dialog;
    }

    @Override
    public void onPromotionSelected(TransactionPromotionDTO.TransactionPromotionItemDTO selectedItem) {
        // Called by the adapter when a row is picked; nothing reaches the listener until OK is
        // pressed.
        currentItem = selectedItem;
    }

    public void load() {}

}
