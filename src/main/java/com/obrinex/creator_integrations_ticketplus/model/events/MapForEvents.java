/*
 * Seat-map data for an event: a map id, a url, and two lists of seat ids, one for occupied seats
 * and one for disabled seats.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapForEvents{

	/**
	 * There is no default list, so this is null when the JSON omits the key. The getter returns
	 * the stored list itself.
	 */
	@SerializedName("occupied_seats")
	private List<Integer> occupiedSeats;

	@SerializedName("id")
	private int id;

	/**
	 * Like occupiedSeats, this is null when the key is absent.
	 */
	@SerializedName("disabled_seats")
	private List<Integer> disabledSeats;

	@SerializedName("url")
	private String url;

	public void setOccupiedSeats(List<Integer> occupiedSeats){
		this.occupiedSeats = occupiedSeats;
	}

	public List<Integer> getOccupiedSeats(){
		return occupiedSeats;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setDisabledSeats(List<Integer> disabledSeats){
		this.disabledSeats = disabledSeats;
	}

	public List<Integer> getDisabledSeats(){
		return disabledSeats;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}
}
