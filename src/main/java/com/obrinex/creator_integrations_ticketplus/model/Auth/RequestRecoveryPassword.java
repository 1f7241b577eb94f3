/*
 * Carries the single e-mail field of a password recovery request, set before Gson writes it.
 */
package com.obrinex.creator_integrations_ticketplus.model.Auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/users/password.
 */
public class RequestRecoveryPassword {

	@SerializedName("email")
	private String email;

	public void setEmail(String email){
		this.email = email;
	}
}
