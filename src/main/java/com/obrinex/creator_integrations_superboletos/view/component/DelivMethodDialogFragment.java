/*
 * Lets the user pick one delivery method from a list in a dialog that cannot be cancelled, and
 * passes the confirmed choice to an OnDelivMethodListener. newInstance packs the title and items
 * into the arguments, onCreate unpacks them, and onCreateView fills a DelivMethodAdapter and binds
 * the views. List taps only update currentItem through onDelivMethodSelected; the OK button
 * delivers it and closes the dialog.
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
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.DelivMethodAdapter;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.io.Serializable;
import java.util.List;

public class DelivMethodDialogFragment extends DialogFragment implements DelivMethodAdapter.DelivMethodListener {

    protected String title;
    protected DelivMethodAdapter adapter;
    private List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> items;

    /**
     * Null until setCurrentItem or a list tap sets it; while it is null, OK does nothing.
     */
    private DeliveryMethodsDTO.DeliveryMethodsItemDTO currentItem;

    private OnDelivMethodListener listener;

    private TextView titleTextView;
    private RecyclerView recyclerView;
    private Button okButton;

    /**
     * The cast needs a serializable List implementation such as ArrayList; any other list throws
     * ClassCastException here.
     */
    public static DelivMethodDialogFragment newInstance(String title, List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> items) {
        DelivMethodDialogFragment frag = new DelivMethodDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("items", (Serializable) items);
        frag.setArguments(args);

        return frag;
    }

    public interface OnDelivMethodListener {
        void delivMethodSelected(DeliveryMethodsDTO.DeliveryMethodsItemDTO delivMethod);
    }

    public void setListener(OnDelivMethodListener listener) {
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
            items = (List<DeliveryMethodsDTO.DeliveryMethodsItemDTO>) getArguments().getSerializable("items");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_deliv_method, container);
        view.setBackgroundColor(TTColor.textLight());

        adapter = new DelivMethodAdapter(getActivity());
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
     * Before onCreateView the value is only stored and then applied when the adapter is built;
     * after that it updates the adapter directly.
     */
    public void setCurrentItem(DeliveryMethodsDTO.DeliveryMethodsItemDTO currentItem) {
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
                // Without a listener or a selection the tap is ignored and the dialog stays open,
                // since back and outside taps cannot close it. The dialog is cancelled before the
                // listener runs.
                if (listener != null && currentItem != null) {
                    getDialog().cancel();
                    listener.delivMethodSelected(currentItem);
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
        dialog.setCancelable(false);
        // DialogFragment copies its own cancelable flag onto the dialog when it attaches the view,
        // so setting only the Dialog's flag would be overwritten.
        setCancelable(false);
        dialog.setContentView(root);
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        // Height keeps a 1032:1440 ratio through integer division: a width of 720 gives
        // 720*1440/1032 = 1004.
        dialog.getWindow().setLayout(width, (width*1440)/1032);

        return dialog;
    }

    @Override
    public void onDelivMethodSelected(DeliveryMethodsDTO.DeliveryMethodsItemDTO selectedItem) {
        currentItem = selectedItem;
    }

    public void load() {}

}
