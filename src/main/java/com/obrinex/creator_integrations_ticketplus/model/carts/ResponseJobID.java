package com.obrinex.creator_integrations_ticketplus.model.carts;

import com.google.gson.annotations.SerializedName;

/**
 * The job that makes a cart; carts/queues/{job_id} answers with the cart.
 */
public class ResponseJobID {

	@SerializedName("job_id")
	private int jobId;

	public int getJobId(){
		return jobId;
	}
}
