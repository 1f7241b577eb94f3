/*
 * Compound view for a season ticket holder's presale: it inflates its layout into itself, shows
 * the zone, section, ticket code, seat and quantity of one presale item, and reports the keep-seat
 * checkbox and the continue button to a Listener. Every constructor calls init, so the child views
 * exist before setup or setListener is used. setup appends the item's values to the labels the
 * layout already holds and ticks the checkbox. hide and show switch the whole view between GONE
 * and VISIBLE.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;

public class AbonadoPresaleView extends FrameLayout {
    private TextView zoneTV;
    private TextView sectionTV;
    private TextView abonoTV;
    private TextView seatTV;
    private TextView quantityTV;
    private CheckBox checkBox;
    private Button continueBtn;
    /**
     * Optional; events are dropped while it is null.
     */
    private AbonadoPresaleView.Listener listener;

    public AbonadoPresaleView(Context context) {
        super(context);
        init();
    }

    public AbonadoPresaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbonadoPresaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbonadoPresaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setListener(AbonadoPresaleView.Listener listener){
        this.listener = listener;
    }

    /**
     * Passing this as root attaches the inflated layout directly to the view, and v is this view,
     * so the lookups search its new children.
     */
    private void init(){
        View v = LayoutInflater
                .from(this.getContext())
                .inflate(R.layout.abonado_presale_view, this);
        this.zoneTV = v.findViewById(R.id.zoneTV);
        this.sectionTV = v.findViewById(R.id.sectionTV);
        this.abonoTV = v.findViewById(R.id.abonoTV);
        this.seatTV = v.findViewById(R.id.seatTV);
        this.quantityTV = v.findViewById(R.id.quantityTV);
        this.checkBox = v.findViewById(R.id.checkbox);
        this.continueBtn = v.findViewById(R.id.continueButton);

        // Forwards every state change, including one made in code, as the keep-seat flag.
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(AbonadoPresaleView.this.listener != null){
                    AbonadoPresaleView.this.listener.onKeepSeatStatusChanged(isChecked);
                }
            }
        });

        this.continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AbonadoPresaleView.this.listener != null){
                    AbonadoPresaleView.this.listener.onContinue();
                }
            }
        });
    }

    /**
     * Values are appended to the text the labels already hold, so calling setup twice repeats
     * them; for example a label ending with its caption plus row A and column 12 reads caption,
     * space, "A/12".
     */
    public void setup(PresaleDTO.PresaleItemDTO item){
        this.zoneTV.setText(this.zoneTV.getText().toString() + " " + item.getPriceZoneName());
        this.sectionTV.setText(this.sectionTV.getText().toString() + " " + item.getSectionName());
        this.abonoTV.setText(this.abonoTV.getText().toString() + " " + item.getSeasonTicketCode() );
        this.seatTV.setText(this.seatTV.getText().toString() + " " + item.getRowName() + "/" + item.getColumnName());
        this.quantityTV.setText(this.quantityTV.getText().toString() + " " + item.getQuantity());
        // If a listener is already set and the box was unchecked, this reports
        // onKeepSeatStatusChanged(true) during setup; call setListener after setup to avoid that
        // event.
        this.checkBox.setChecked(true);
    }

    public void hide(){
        this.setVisibility(GONE);
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    /**
     * onKeepSeatStatusChanged carries the checkbox state; onContinue follows a tap on the continue
     * button.
     */
    public interface Listener {
        void onKeepSeatStatusChanged(boolean keepSeat);
        void onContinue();
    }
}
