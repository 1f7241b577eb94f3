/*
 * Shows a title, a map image and a list of price zones in a dialog. newInstance packs the three
 * values into arguments, and onCreate unpacks them into fields. onCreateView then inflates the
 * layout and fills it, so setupViews relies on onCreate having run first, which the fragment
 * lifecycle ensures. onCreateDialog sizes the window from a width returned by TTDimensionsUtil.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.PriceZoneAdapter;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class PriceZoneDialogFragment extends DialogFragment {

    private ImageView mapImageView;
    private TextView titleTextView;
    private String title;
    private String mapImageString;
    private PriceZoneDTO priceZone;
    private RecyclerView recyclerView;

    public static PriceZoneDialogFragment newInstance(String title, String imgString, PriceZoneDTO priceZone) {
        PriceZoneDialogFragment fragment = new PriceZoneDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("mapImageString", imgString);
        // Passing priceZone to putSerializable without a cast means PriceZoneDTO is Serializable,
        // which lets the arguments be restored when the fragment is recreated.
        args.putSerializable("priceZone", priceZone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_price_zone, container);
        initViews(view);
        setupViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(relativeLayout);

        // The height keeps a 1032:1440 width-to-height ratio, and multiplying before dividing
        // keeps integer precision; for example, width 720 gives 720*1440 = 1036800, which divided
        // by 1032 gives 1004.
        int deviceWidth = TTDimensionsUtil.getWidth(0, getActivity());
        int height = deviceWidth * 1440 / 1032;
        dialog.getWindow().setLayout(deviceWidth, height);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            priceZone = (PriceZoneDTO) getArguments().getSerializable("priceZone");
            mapImageString = getArguments().getString("mapImageString");
        }
    }

    private void initViews(View view) {
        titleTextView = view.findViewById(R.id.title);
        mapImageView = view.findViewById(R.id.mapImage);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    private void setupViews() {
        // With no priceZone argument the list gets no adapter and stays empty, while the title and
        // map image are still set.
        if (priceZone != null) {
            PriceZoneAdapter adapter = new PriceZoneAdapter(getContext(), priceZone.getData());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        // Glide loads the image from mapImageString asynchronously, with the request tied to this
        // fragment's lifecycle.
        Glide.with(this).load(mapImageString).into(mapImageView);
        titleTextView.setText(this.title);
    }
}
