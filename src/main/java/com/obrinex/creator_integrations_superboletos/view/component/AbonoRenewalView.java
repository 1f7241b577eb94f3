/*
 * Compound view for renewing a season ticket: it shows the zone, section, code and seat of one
 * renewal item, and offers the item's ticket types in a spinner. Each constructor calls init,
 * which inflates the layout into this view and finds the child views. setup fills the labels and
 * spinner, and the continue button only reports to the Listener, which reads the choice through
 * getTypeSelected. hide and show switch the view between GONE and VISIBLE.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;

public class AbonoRenewalView extends FrameLayout {
    private TextView zoneTV;
    private TextView sectionTV;
    private TextView abonoTV;
    private TextView seatTV;
    private Spinner typeSpinner;
    private Button continueBtn;
    /**
     * Optional; a tap with no listener set does nothing.
     */
    private AbonoRenewalView.Listener listener;

    public AbonoRenewalView(Context context) {
        super(context);
        init();
    }

    public void setListener(AbonoRenewalView.Listener listener){
        this.listener = listener;
    }

    public AbonoRenewalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbonoRenewalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbonoRenewalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * With this as root, the layout is attached straight to the view, so v is this view.
     */
    private void init(){
        View v = LayoutInflater
                .from(this.getContext())
                .inflate(R.layout.abonado_renewal_view, this);
        this.zoneTV = v.findViewById(R.id.zoneTV);
        this.sectionTV = v.findViewById(R.id.sectionTV);
        this.abonoTV = v.findViewById(R.id.abonoTV);
        this.seatTV = v.findViewById(R.id.seatTV);
        this.typeSpinner = v.findViewById(R.id.typeSpinner);
        this.continueBtn = v.findViewById(R.id.continueButton);

        this.continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AbonoRenewalView.this.listener != null){
                    AbonoRenewalView.this.listener.onContinueRenewal();
                }
            }
        });
    }

    /**
     * Appends to existing label text, so a second call repeats the values; only the code gets a
     * space before it.
     */
    public void setup(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO item){
        this.zoneTV.setText(this.zoneTV.getText() + item.getPriceZoneName());
        this.sectionTV.setText(this.sectionTV.getText() + item.getSectionName());
        this.abonoTV.setText(this.abonoTV.getText() + " " + item.getCode() );
        this.seatTV.setText(this.seatTV.getText() + item.getRowName() + "/" + item.getColumnName());
        // Each call builds a new adapter, replacing the previous type list; the spinner then
        // selects the first entry by default.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, item.getTicketType());
        this.typeSpinner.setAdapter(arrayAdapter);
    }

    /**
     * Returns the chosen type from the list passed to setup; with no entries the spinner has no
     * selection and this yields null.
     */
    public String getTypeSelected(){
        return (String) this.typeSpinner.getSelectedItem();
    }
    public void hide(){
        this.setVisibility(GONE);
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    public interface Listener {
        void onContinueRenewal();
    }
}
