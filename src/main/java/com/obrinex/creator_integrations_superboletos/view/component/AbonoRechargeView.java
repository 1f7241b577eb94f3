/*
 * Compound view for recharging a season ticket: it inflates its layout into itself, shows the
 * zone, section, ticket code and seat of one presale item, and reports taps on the continue button
 * to a Listener. Each constructor runs init before anything else can use the child views. setup
 * appends the item's values to the text the labels already have. hide and show toggle the whole
 * view between GONE and VISIBLE.
 */
package com.obrinex.creator_integrations_superboletos.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;

public class AbonoRechargeView extends FrameLayout {
    private TextView zoneTV;
    private TextView sectionTV;
    private TextView abonoTV;
    private TextView seatTV;
    private Button continueBtn;
    /**
     * Optional; a tap with no listener set does nothing.
     */
    private AbonoRechargeView.Listener listener;

    public AbonoRechargeView(Context context) {
        super(context);
        init();
    }

    public void setListener(AbonoRechargeView.Listener listener){
        this.listener = listener;
    }

    public AbonoRechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbonoRechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbonoRechargeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as root attaches the layout to the view itself, so the lookups find the
     * new children.
     */
    private void init(){
        View v = LayoutInflater
                .from(this.getContext())
                .inflate(R.layout.abonado_recharge_view, this);
        this.zoneTV = v.findViewById(R.id.zoneTV);
        this.sectionTV = v.findViewById(R.id.sectionTV);
        this.abonoTV = v.findViewById(R.id.abonoTV);
        this.seatTV = v.findViewById(R.id.seatTV);
        this.continueBtn = v.findViewById(R.id.continueButton);

        this.continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AbonoRechargeView.this.listener != null){
                    AbonoRechargeView.this.listener.onContinueRecharge();
                }
            }
        });
    }

    /**
     * No space is added between label and value, so any separator must already end the label text
     * in the layout; repeated calls append again.
     */
    public void setup(PresaleDTO.PresaleItemDTO item){
        this.zoneTV.setText(this.zoneTV.getText() + item.getPriceZoneName());
        this.sectionTV.setText(this.sectionTV.getText() + item.getSectionName());
        this.abonoTV.setText(this.abonoTV.getText() + item.getSeasonTicketCode() );
        // The seat shows as row/column, e.g. row B and column 7 give "B/7" after the label.
        this.seatTV.setText(this.seatTV.getText() + item.getRowName() + "/" + item.getColumnName());
    }

    public void hide(){
        this.setVisibility(GONE);
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }

    /**
     * A single callback, fired on each tap of the continue button.
     */
    public interface Listener {
        void onContinueRecharge();
    }
}
