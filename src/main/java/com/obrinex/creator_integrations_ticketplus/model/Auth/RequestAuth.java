/*
 * Holds the token request's fields. There are setters but no getters, so the values are read only
 * by Gson when it writes the body, under the names in the SerializedName annotations.
 */
package com.obrinex.creator_integrations_ticketplus.model.Auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of auth/token. Gson leaves unset fields out, so each grant sends only what it set.
 */
public class RequestAuth {

	@SerializedName("client_id")
	private String clientId;

	@SerializedName("client_secret")
	private String clientSecret;

	@SerializedName("grant_type")
	private String grantType;

	@SerializedName("scope")
	private String scope;

	@SerializedName("username")
	private String username;

	@SerializedName("password")
	private String password;

	/**
	 * This uses the same JSON key as ResponseAuth.getRefreshToken, so a stored token can be passed
	 * back as it came.
	 */
	@SerializedName("refresh_token")
	private String refreshToken;

	public void setClientId(String clientId){
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret){
		this.clientSecret = clientSecret;
	}

	public void setGrantType(String grantType){
		this.grantType = grantType;
	}

	public void setScope(String scope){
		this.scope = scope;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public void setRefreshToken(String refreshToken){
		this.refreshToken = refreshToken;
	}
}
