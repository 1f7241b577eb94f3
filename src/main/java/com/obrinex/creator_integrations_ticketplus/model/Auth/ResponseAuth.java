/*
 * Read-only token fields that Gson fills from the response; the class has only getters.
 */
package com.obrinex.creator_integrations_ticketplus.model.Auth;

import com.google.gson.annotations.SerializedName;

/**
 * Token from auth/token. expires_in is in seconds and created_at in seconds since the epoch.
 */
public class ResponseAuth {

	@SerializedName("token_type")
	private String tokenType;

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("refresh_token")
	private String refreshToken;

	/**
	 * This is a boxed Long, so a missing key gives null rather than 0. The expiry moment is
	 * createdAt plus expiresIn, for example 1000 + 3600 = 4600 seconds.
	 */
	@SerializedName("expires_in")
	private Long expiresIn;

	@SerializedName("created_at")
	private Long createdAt;

	public String getTokenType(){
		return tokenType;
	}

	public String getAccessToken(){
		return accessToken;
	}

	public String getRefreshToken(){
		return refreshToken;
	}

	public Long getExpiresIn(){
		return expiresIn;
	}

	public Long getCreatedAt(){
		return createdAt;
	}
}
