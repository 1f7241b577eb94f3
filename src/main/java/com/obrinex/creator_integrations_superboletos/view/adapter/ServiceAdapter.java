/*
 * Shows a RecyclerView list of event items, each a row with a name and an on/off switch, and turns
 * the user's toggles into calls on a ServiceListener. The adapter holds one list, replaced whole
 * through update, and every holder reads that list, the context and the listener from the adapter
 * when it needs them. Binding sets the switch state with the change listener detached, so only
 * user toggles reach the listener. A toggle is routed by item kind: parking, then donation on
 * selection, else plain service.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventServicesDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    /**
     * Starts empty so a list built with the one-argument constructor reports zero rows until
     * update supplies data.
     */
    private List<EventServicesDTO.EventServicesItemDTO.ItemDTO> items = new ArrayList<>();
    private ServiceListener listener;
    private Context context;
    public ServiceAdapter(Context context){
        this.context = context;
    }

    public ServiceAdapter(Context context, List<EventServicesDTO.EventServicesItemDTO.ItemDTO> items, ServiceListener listener) {

        this.context = context;
        // The list is kept by reference, not copied; it must not be null, since getItemCount and
        // binding call into it directly.
        this.items = items;
        this.listener = listener;
    }

    public void setListener(ServiceListener listener){
        this.listener = listener;
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged, which makes RecyclerView rebind every
     * visible row with no per-item animations.
     */
    public void update(List<EventServicesDTO.EventServicesItemDTO.ItemDTO> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ServiceAdapter.ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.service_item, parent, false);
        return new ServiceAdapter.ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceAdapter.ServiceViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Non-static inner class, so each holder reads the adapter's context, items and listener; the
     * listener is looked up on each toggle, so setListener after rows are bound still takes
     * effect.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        private TextView nameTV;
        private Switch aSwitch;

        ServiceViewHolder(View itemView) {
            super(itemView);
            this.nameTV = itemView.findViewById(R.id.nameTV);
            this.aSwitch = itemView.findViewById(R.id.switcher);

            this.nameTV.setTextColor(TTColor.textDark());
            this.nameTV.setTextSize(14);
            TTFont.applyFont(context, this.nameTV, TTFontVariable.light);
            this.aSwitch.setOnCheckedChangeListener(this);
        }

        void bind(EventServicesDTO.EventServicesItemDTO.ItemDTO itemDTO){
            // Name falls back from service name to parking name; if both are null or empty the
            // text is left as it was.
            if(itemDTO.getServiceName() != null && !itemDTO.getServiceName().isEmpty()){
                this.nameTV.setText(itemDTO.getServiceName());
            } else if(itemDTO.getParkingName() != null && !itemDTO.getParkingName().isEmpty()){
                this.nameTV.setText(itemDTO.getParkingName());
            }

            // The listener is removed while the stored state is applied, because setChecked fires
            // onCheckedChanged when the state differs, and a recycled row would otherwise report a
            // selection the user never made.
            this.aSwitch.setOnCheckedChangeListener(null);
            this.aSwitch.setChecked(itemDTO.isChecked());
            this.aSwitch.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reads the item at this holder's current position in the adapter's current list, so
            // the callback gets the item shown in the row.
            EventServicesDTO.EventServicesItemDTO.ItemDTO itemDTO = items.get(getPosition());
            // Parking is tested before donation, so an item flagged as both reports
            // onParkingSelected; with no listener set, toggles are ignored.
            if(listener != null && isChecked){
                if(itemDTO.isParking()){
                    listener.onParkingSelected(itemDTO);
                } else if(itemDTO.isDonativo()){
                    listener.onDonativoSelected(itemDTO);
                } else {
                    listener.onServiceSelected(itemDTO);
                }
            } else if(listener != null){
                // Deselection has only two routes: a donation item that is switched off goes to
                // onServiceDeselected.
                if(itemDTO.isParking()){
                    listener.onParkingDeselected(itemDTO);
                } else {
                    listener.onServiceDeselected(itemDTO);
                }
            }

        }
    }

    /**
     * Callbacks for switch toggles; each receives the item of the toggled row.
     */
    public interface ServiceListener{
        void onDonativoSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item);
        void onServiceDeselected(EventServicesDTO.EventServicesItemDTO.ItemDTO item);
        void onServiceSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item);
        void onParkingSelected(EventServicesDTO.EventServicesItemDTO.ItemDTO item);
        void onParkingDeselected(EventServicesDTO.EventServicesItemDTO.ItemDTO item);
    }
}
