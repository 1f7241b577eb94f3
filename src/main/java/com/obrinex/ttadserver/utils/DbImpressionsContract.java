/*
 * Holds the table and column names that ImpressionsDatabaseHelper uses to build, fill and read the
 * impressions table.
 */
package com.obrinex.ttadserver.utils;

import android.provider.BaseColumns;

/* Defines the impressions table contents */
public class DbImpressionsContract {
		
		public DbImpressionsContract() {}
		
		/**
		 * _ID comes from BaseColumns and is the row key that getImpressions sorts by, newest
		 * first.
		 */
		public static abstract class ImpressionEntry implements BaseColumns {

			// Impressions constants 
			public static final String TABLE_NAME = "impressions";
			
			public static final String COLUMN_NAME_CREATIVITY_ID = "creativityID";
			public static final String COLUMN_NAME_CAMPAIGN_ID = "campaignID";
		    public static final String COLUMN_NAME_DATE = "date";
		    public static final String COLUMN_NAME_INTERNET_TYPE = "internetType";
		    public static final String COLUMN_NAME_SO = "so";
		    public static final String COLUMN_NAME_SO_VERSION = "soVersion";
		    public static final String COLUMN_NAME_LIBRARY_VERSION = "libraryVersion";
		    public static final String COLUMN_NAME_RESOLUTION = "resolution";
		   
		}
		
		
	
}
