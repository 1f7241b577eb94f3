/*
 * Holds the table and column names for the creativities table, so the SQL in
 * CreativitiesDatabaseHelper and its cursor lookups refer to one set of constants.
 */
package com.obrinex.ttadserver.utils;

import android.provider.BaseColumns;

/* Defines the creativities table contents */
public class DbCreativitiesContract {
	   
		public DbCreativitiesContract() {}

	    /**
	     * _ID comes from BaseColumns and is the INTEGER PRIMARY KEY of the table. Changing a
	     * column string here changes the SQL the helper builds, and an existing table without that
	     * column is only patched for contentAddedDate.
	     */
	    public static abstract class CreativityEntry implements BaseColumns {
	    	// Creativities constants 
	        public static final String TABLE_NAME = "creativities";
	        
	        public static final String COLUMN_NAME_CREATIVITY_ID = "creativityID";
	        public static final String COLUMN_NAME_CAMPAIGN_ID = "campaignID";
	        public static final String COLUMN_NAME_CREATIVITY_TYPE = "creativityType";
	        public static final String COLUMN_NAME_CONTENT_TYPE = "contentType";
	        public static final String COLUMN_NAME_CONTENT_URL = "contentURL";
	        public static final String COLUMN_NAME_CONTENT_CREATE_DATE = "contentCreateDate";
	        public static final String COLUMN_NAME_CONTENT_ADDED_DATE = "contentAddedDate";
	        public static final String COLUMN_NAME_START_DATE = "startDate";
	        public static final String COLUMN_NAME_FINISH_DATE = "finishDate";
	        public static final String COLUMN_NAME_IS_DOWNLOADED = "isDownloaded";
	        public static final String COLUMN_NAME_ASPECT_RATIO = "aspectRatio";
	    	    
	    }
	    
	}
