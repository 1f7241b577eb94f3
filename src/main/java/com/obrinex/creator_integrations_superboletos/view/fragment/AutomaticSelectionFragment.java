/*
 * Dialog that lets the user choose one price zone from a spinner and a ticket count from a number
 * picker over a map image. newInstance packs the zones, map URL and ticket limit into arguments;
 * onCreate unpacks them before onCreateView builds and fills the views. Continue reports the
 * chosen zone item and count to the registered listener; Cancel only dismisses.
 */
package com.obrinex.creator_integrations_superboletos.view.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.view.adapter.PriceZoneSpinnerAdapter;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class AutomaticSelectionFragment extends DialogFragment {
    //region =============== Views ===============
    private ImageView mapImageView;
    private Button continueButton;
    private Spinner sectorSpinner;
    private NumberPicker seatNumberPicker;
    private Button cancelButton;
    //endregion

    //region =============== Data ===============
    private PriceZoneDTO priceZone;
    private String mapImageString;
    private int maxTicketsAmount;
    //endregion

    //region =============== Interface ===============
    public interface AutSelectionListener{
        void onContinue(PriceZoneDTO.PriceZoneItemDTO selectedZone, int quantity);
    }

    private AutSelectionListener listener;
    //endregion

    //region =============== Constructor ===============
    public AutomaticSelectionFragment(){

    }

    /**
     * Values go through the arguments bundle rather than fields, so the framework can restore them
     * when it recreates the fragment.
     */
    public static AutomaticSelectionFragment newInstance(PriceZoneDTO priceZone, String mapImageString, int maxTicketsAmount){
        AutomaticSelectionFragment instance = new AutomaticSelectionFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("priceZone", priceZone);
        arguments.putString("mapImageString", mapImageString);
        arguments.putInt("maxTicketsAmount", maxTicketsAmount);

        instance.setArguments(arguments);
        return instance;
    }
    //endregion

    //region =============== Override Methods ===============
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container whenever container is
        // non-null.
        View view = inflater.inflate(R.layout.dialog_fragment_your_seat,container);

        initViews(view);
        setupViews();

        return view;
    }

    /**
     * The listener is a plain field outside the arguments, so a recreated dialog has none until
     * this is called again, and Continue then does nothing.
     */
    public void setListener(AutSelectionListener listener){
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        RelativeLayout viewLayout = new RelativeLayout(getActivity());
        viewLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog modalsDialog = new Dialog(getActivity());
        modalsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modalsDialog.setCancelable(true);
        modalsDialog.setContentView(viewLayout);
        int viewWidth = TTDimensionsUtil.getWidth(0, getActivity());
        // Height keeps a 1032:1440 width-to-height ratio with integer division; a width of 720
        // gives 720 * 1440 / 1032 = 1004.
        int viewHeight = (viewWidth * 1440)/1032;
        modalsDialog.getWindow().setLayout(viewWidth, viewHeight);

        return modalsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so priceZone, mapImageString and maxTicketsAmount are ready
        // when initViews and setupViews use them.
        loadArguments();
    }
    //endregion

    //region =============== Load Method ===============
    private void loadArguments(){
        // Without arguments the fields stay null and 0; getInt also yields 0 when the key is
        // absent.
        if(getArguments() != null){
            priceZone = (PriceZoneDTO) getArguments().getSerializable("priceZone");
            mapImageString = getArguments().getString("mapImageString");
            maxTicketsAmount = getArguments().getInt("maxTicketsAmount");
        }
    }
    //endregion

    //region =============== Private Methods ===============
    private void initViews(View mainView){
        mapImageView = mainView.findViewById(R.id.mapImage);

        sectorSpinner = mainView.findViewById(R.id.sectorSpinner);

        seatNumberPicker = mainView.findViewById(R.id.seatsNumberPicker);

        cancelButton = mainView.findViewById(R.id.cancelButton);
        continueButton = mainView.findViewById(R.id.continueButton);

        // The adapter and the Continue handler read the same priceZone.getData() list, so a
        // spinner position indexes straight into it.
        PriceZoneSpinnerAdapter adapter = new PriceZoneSpinnerAdapter(getActivity(),priceZone.getData());
        sectorSpinner.setAdapter(adapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The picker value is sent as the quantity, between 1 and maxTicketsAmount.
                    listener.onContinue(priceZone.getData().get(sectorSpinner.getSelectedItemPosition()),seatNumberPicker.getValue());
                }
            }
        });
    }

    private void setupViews(){
        // Glide loads the map URL asynchronously into the image view, tied to this fragment's
        // lifecycle.
        Glide.with(this).load(mapImageString).into(mapImageView);
        seatNumberPicker.setMinValue(1);
        // With maxTicketsAmount of 4 the picker offers 1 to 4 and starts at 1.
        seatNumberPicker.setMaxValue(maxTicketsAmount);
        seatNumberPicker.setValue(1);
    }
    //endregion
}
