/*
 * Callbacks for the seat map's JavaScript bridge: the implementer receives the selected seats, a
 * VIP zone with its region, a message before seats are cleared, and navigation requests.
 */
package com.obrinex.creator_integrations_superboletos.util;

import com.obrinex.creator_integrations_superboletos.model.dto.SeatIconsDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeatSelectedDTO;

import java.util.List;

/**
 * What the seat map page reports through its JavaScript bridge.
 */
public interface JSListener {

    void onSeatsSelectedChanged(List<SeatSelectedDTO> seats);

    void onZoneVipSelected(SeatIconsDTO seatIcons, String region);

    void showPaymentActivity();

    void onRestoreMap();

    void onClearSeatsNeeded(String message);
}
