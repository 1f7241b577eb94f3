/*
 * Builds one TransactionRequestDTO for a single presentation of an event, sends it through
 * TransactionController, and passes the reply to a Listener. The constructor seeds the request
 * from the event and presentation. The overloaded start methods and setPresale then add price
 * zone, quantity, presale fields or season-ticket entries to that same shared request, and the
 * no-argument start submits it. The request is built once and only changed afterwards, so the
 * filling calls must come before start(). Repeated calls keep appending season tickets or
 * overwrite extra params. Listener callbacks are skipped while no listener is set.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.controller.TransactionController;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PresaleDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.SeasonTicketRenewalDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionDTO;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionRequestDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.List;

public class TransactionManager implements GenericManager {

    private Context context;

    private EventDetailItemDTO.PresentationDTO presentation;

    private EventDetailItemDTO eventDetail;

    /**
     * Optional. Every callback site checks it for null, so replies that arrive before setListener,
     * or after it is set to null, are dropped.
     */
    private TransactionManager.Listener listener;

    /**
     * The single request object that every filling method changes and start() sends. The
     * constructor creates it, so it is not null afterwards.
     */
    private TransactionRequestDTO transactionRequest;

    public interface Listener {

        void hideProgress();

        void showMapActivity(TransactionDTO transaction);

        void showProgress();

        void showTransactionDetail(TransactionDTO transaction);

        void transactionError(TTError ttError);

    }

    /**
     * Builds the request right away, so presentation and eventDetail must be non-null here.
     * Presale fields are read from presentation again each time start or setPresale runs.
     */
    public TransactionManager(Context context, EventDetailItemDTO.PresentationDTO presentation, EventDetailItemDTO eventDetail) {
        this.context = context;
        this.presentation = presentation;
        this.eventDetail = eventDetail;
        this.transactionRequest = transactionRequest();
    }

    /**
     * Copies the event and presentation identifiers and flags and sets a fixed user ID of "GUEST".
     * It also attaches an empty ExtraParamsDTO and an empty season-ticket list, so the start and
     * setPresale methods can fill them without null checks.
     */
    private TransactionRequestDTO transactionRequest() {

        TransactionRequestDTO transactionRequest = new TransactionRequestDTO();
        transactionRequest.setEventID(this.eventDetail.getEventID());
        transactionRequest.setUserID("GUEST");

        transactionRequest.setElementType(presentation.getElementType());
        transactionRequest.setRenewSeasonTicket(presentation.getRenewSeasonTicket());
        transactionRequest.setRechargeSeasonTicket(presentation.getRechargeSeasonTicket());
        transactionRequest.setPresentationID(presentation.getId());

        TransactionRequestDTO.ExtraParamsDTO extraParams = new TransactionRequestDTO.ExtraParamsDTO();
        List<TransactionRequestDTO.SeasonTicketDTO> seatTickets = new ArrayList<>();
        transactionRequest.setExtraParams(extraParams);
        transactionRequest.setSeasonTickets(seatTickets);

        return transactionRequest;
    }

    /**
     * Fills extra params for a price-zone purchase: the zone id and the quantity as a string, so 4
     * becomes "4". Presale ID and type are copied from the presentation only when it is a presale,
     * and the caller's code only when isPresaleNotAbonado. Otherwise those fields keep whatever an
     * earlier call set.
     */
    public void start(PriceZoneDTO.PriceZoneItemDTO selectedPriceZone, int selectedQuantity, String presaleCode) {
        TransactionRequestDTO.ExtraParamsDTO extraParams = this.transactionRequest.getExtraParams();

        extraParams.setPriceZoneID(selectedPriceZone.getId());
        extraParams.setSeatsQty(String.valueOf(selectedQuantity));

        if (this.presentation.isPresale()) {
            extraParams.setPresaleID(this.presentation.getPresaleID());
            extraParams.setPresaleType(this.presentation.getPresaleType());
        }

        if (this.presentation.isPresaleNotAbonado()) {
            extraParams.setPresaleCode(presaleCode);
        }
    }

    /**
     * Appends one season-ticket entry holding the chosen presale item's ID, code, price zone,
     * region and keepSeat. When the presentation is not a season ticket, the entry is still
     * appended, with none of these fields set.
     */
    public void start(PresaleDTO.PresaleItemDTO selectedItem, boolean keepSeat) {
        List<TransactionRequestDTO.SeasonTicketDTO> seatTickets = this.transactionRequest.getSeasonTickets();
        TransactionRequestDTO.SeasonTicketDTO seatTicket = new TransactionRequestDTO.SeasonTicketDTO();

        if (this.presentation.isSeasonTicket()) {
            seatTicket.setId(selectedItem.getSeasonTicketID());
            seatTicket.setCode(selectedItem.getSeasonTicketCode());
            seatTicket.setPriceZoneID(selectedItem.getPriceZoneID());
            seatTicket.setRegionID(selectedItem.getRegionID());
            seatTicket.setKeepSeat(keepSeat);
        }

        seatTickets.add(seatTicket);
    }

    /**
     * Renewal variant that also records the ticket type. The fields are copied only when
     * isSeasonTicketRenovation is true, and the entry is appended either way.
     */
    public void start(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO selectedItem, String ticketType) {
        List<TransactionRequestDTO.SeasonTicketDTO> seatTickets = this.transactionRequest.getSeasonTickets();
        TransactionRequestDTO.SeasonTicketDTO seatTicket = new TransactionRequestDTO.SeasonTicketDTO();

        if (this.presentation.isSeasonTicketRenovation()) {
            seatTicket.setId(selectedItem.getId());
            seatTicket.setCode(selectedItem.getCode());
            seatTicket.setPriceZoneID(selectedItem.getPriceZoneID());
            seatTicket.setRegionID(selectedItem.getRegionID());
            seatTicket.setTicketType(ticketType);
        }

        seatTickets.add(seatTicket);
    }

    /**
     * Same as the renewal overload above, except that the ticket type is left unset.
     */
    public void start(SeasonTicketRenewalDTO.SeasonTicketRenewalItemDTO selectedItem) {
        List<TransactionRequestDTO.SeasonTicketDTO> seatTickets = this.transactionRequest.getSeasonTickets();
        TransactionRequestDTO.SeasonTicketDTO seatTicket = new TransactionRequestDTO.SeasonTicketDTO();

        if (this.presentation.isSeasonTicketRenovation()) {
            seatTicket.setId(selectedItem.getId());
            seatTicket.setCode(selectedItem.getCode());
            seatTicket.setPriceZoneID(selectedItem.getPriceZoneID());
            seatTicket.setRegionID(selectedItem.getRegionID());
        }
        seatTickets.add(seatTicket);
    }

    /**
     * Applies only the presale part of start(PriceZoneItemDTO, int, String), under the same two
     * presentation checks, and leaves price zone and quantity untouched.
     */
    public void setPresale(String presaleCode) {
        TransactionRequestDTO.ExtraParamsDTO extraParams = this.transactionRequest.getExtraParams();

        if (this.presentation.isPresale()) {
            extraParams.setPresaleID(this.presentation.getPresaleID());
            extraParams.setPresaleType(this.presentation.getPresaleType());
        }

        if (this.presentation.isPresaleNotAbonado()) {
            extraParams.setPresaleCode(presaleCode);
        }
    }

    /**
     * Sets presale ID and type without a code. Any code stored by an earlier call stays in extra
     * params.
     */
    public void setPresale() {
        TransactionRequestDTO.ExtraParamsDTO extraParams = this.transactionRequest.getExtraParams();

        if (this.presentation.isPresale()) {
            extraParams.setPresaleID(this.presentation.getPresaleID());
            extraParams.setPresaleType(this.presentation.getPresaleType());
        }
    }

    /**
     * Submits the accumulated request with a fresh TransactionController. showProgress runs first,
     * and both outcomes call hideProgress before reporting.
     */
    @Override
    public void start() {
        if (listener != null) listener.showProgress();

        new TransactionController(context).createTransaction(new TTResultListener<TransactionDTO>() {

            @Override
            public void success(TransactionDTO transactionDTO) {
                if (listener != null) {
                    listener.hideProgress();
                    // Only the first data item decides the route: a showMap of "1" opens the map,
                    // and any other value opens the detail screen. An empty data list or a null
                    // showMap throws here.
                    if (transactionDTO.getData().get(0).getShowMap().equals("1")) {
                        listener.showMapActivity(transactionDTO);
                    } else {
                        listener.showTransactionDetail(transactionDTO);
                    }
                }
            }

            @Override
            public void error(TTError ttError) {
                if (listener != null) {
                    listener.hideProgress();
                    listener.transactionError(ttError);
                }
            }

        }, this.transactionRequest);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
