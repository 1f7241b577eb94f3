/*
 * Collects the sign-up fields through setters for Gson to write. The class has no getters and
 * checks nothing; password and password_confirmation are sent as they were set, even if they
 * differ.
 */
package com.obrinex.creator_integrations_ticketplus.model.Auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/users. The keys are the ones TTError.Errors reports field errors under.
 */
public class RequestNewAccount {

	@SerializedName("email")
	private String email;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("password")
	private String password;

	/**
	 * Keep this key as it is: a field error for the confirmation comes back under
	 * password_confirmation.
	 */
	@SerializedName("password_confirmation")
	private String passwordConfirmation;

	public void setEmail(String email){
		this.email = email;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public void setPasswordConfirmation(String passwordConfirmation){
		this.passwordConfirmation = passwordConfirmation;
	}
}
