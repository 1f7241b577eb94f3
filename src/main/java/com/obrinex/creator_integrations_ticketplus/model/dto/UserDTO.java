package com.obrinex.creator_integrations_ticketplus.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A user wrapped under "user", as users/{id} answers. auth/users answers with the bare
 * SingleUserDTO.
 */
public class UserDTO {

	@SerializedName("user")
	private SingleUserDTO user;

	public static class SingleUserDTO {

		@SerializedName("id")
		private Integer id;

		@SerializedName("email")
		private String email;

		@SerializedName("first_name")
		private String firstName;

		@SerializedName("last_name")
		private String lastName;
	}
}
