/*
 * A Gson-mapped record of plain getters and setters, with no logic. It holds a name, label, texts,
 * image file metadata, a help link, a public and private key pair, and timestamps. Most JSON keys
 * are snake_case, but publicKey and privateKey are camelCase, and each @SerializedName value must
 * match the JSON key exactly.
 */
package com.obrinex.creator_integrations_ticketplus.model.events;

import com.google.gson.annotations.SerializedName;

public class DctosForEvents{

	@SerializedName("image_updated_at")
	private String imageUpdatedAt;

	@SerializedName("exclusivity_text")
	private String exclusivityText;

	@SerializedName("leyend")
	private String leyend;

	/**
	 * A primitive boolean, so it reads false when the key is absent.
	 */
	@SerializedName("only_public_key")
	private boolean onlyPublicKey;

	/**
	 * Typed as Object, unlike updatedAt, so Gson fills it with whatever the JSON holds: a String
	 * for text, a Double for a number, a map for an object, or null. Callers must check the
	 * runtime type before casting.
	 */
	@SerializedName("created_at")
	private Object createdAt;

	/**
	 * Also typed Object, so a numeric id arrives as a Double, not an int.
	 */
	@SerializedName("database_list_id")
	private Object databaseListId;

	/**
	 * The JSON key is camelCase, unlike the snake_case keys of the other fields.
	 */
	@SerializedName("publicKey")
	private String publicKey;

	@SerializedName("label")
	private String label;

	@SerializedName("uuid")
	private String uuid;

	@SerializedName("deleted_at")
	private Object deletedAt;

	@SerializedName("link_help")
	private String linkHelp;

	@SerializedName("image_content_type")
	private String imageContentType;

	@SerializedName("path_img")
	private String pathImg;

	/**
	 * Also mapped from a camelCase key.
	 */
	@SerializedName("privateKey")
	private String privateKey;

	/**
	 * An int, so it reads 0 when absent, and a JSON value above Integer.MAX_VALUE does not fit.
	 */
	@SerializedName("image_file_size")
	private int imageFileSize;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("name")
	private String name;

	@SerializedName("image_file_name")
	private String imageFileName;

	/**
	 * A primitive int, so a missing id reads 0.
	 */
	@SerializedName("id")
	private int id;

	public void setImageUpdatedAt(String imageUpdatedAt){
		this.imageUpdatedAt = imageUpdatedAt;
	}

	public String getImageUpdatedAt(){
		return imageUpdatedAt;
	}

	public void setExclusivityText(String exclusivityText){
		this.exclusivityText = exclusivityText;
	}

	public String getExclusivityText(){
		return exclusivityText;
	}

	public void setLeyend(String leyend){
		this.leyend = leyend;
	}

	public String getLeyend(){
		return leyend;
	}

	public void setOnlyPublicKey(boolean onlyPublicKey){
		this.onlyPublicKey = onlyPublicKey;
	}

	public boolean isOnlyPublicKey(){
		return onlyPublicKey;
	}

	public void setCreatedAt(Object createdAt){
		this.createdAt = createdAt;
	}

	public Object getCreatedAt(){
		return createdAt;
	}

	public void setDatabaseListId(Object databaseListId){
		this.databaseListId = databaseListId;
	}

	public Object getDatabaseListId(){
		return databaseListId;
	}

	public void setPublicKey(String publicKey){
		this.publicKey = publicKey;
	}

	public String getPublicKey(){
		return publicKey;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public String getUuid(){
		return uuid;
	}

	public void setDeletedAt(Object deletedAt){
		this.deletedAt = deletedAt;
	}

	public Object getDeletedAt(){
		return deletedAt;
	}

	public void setLinkHelp(String linkHelp){
		this.linkHelp = linkHelp;
	}

	public String getLinkHelp(){
		return linkHelp;
	}

	public void setImageContentType(String imageContentType){
		this.imageContentType = imageContentType;
	}

	public String getImageContentType(){
		return imageContentType;
	}

	public void setPathImg(String pathImg){
		this.pathImg = pathImg;
	}

	public String getPathImg(){
		return pathImg;
	}

	public void setPrivateKey(String privateKey){
		this.privateKey = privateKey;
	}

	public String getPrivateKey(){
		return privateKey;
	}

	public void setImageFileSize(int imageFileSize){
		this.imageFileSize = imageFileSize;
	}

	public int getImageFileSize(){
		return imageFileSize;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setImageFileName(String imageFileName){
		this.imageFileName = imageFileName;
	}

	public String getImageFileName(){
		return imageFileName;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
