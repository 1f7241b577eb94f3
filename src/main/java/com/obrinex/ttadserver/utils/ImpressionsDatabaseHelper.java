/*
 * Stores ad impressions in their own SQLite database. addImpression appends one row for each
 * impression that has a creative ID, getImpressions reads them all back newest first, and
 * deleteAllImpressions drops the whole table. Since the table can disappear at any time,
 * addImpression and getImpressions each run the CREATE TABLE IF NOT EXISTS statement before
 * touching it. getData runs arbitrary SQL and returns its result with a status message.
 */
package com.obrinex.ttadserver.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obrinex.ttadserver.models.ImpressionData;
import com.obrinex.ttadserver.utils.DbImpressionsContract.ImpressionEntry;

import java.util.ArrayList;
import java.util.List;

public class ImpressionsDatabaseHelper extends SQLiteOpenHelper {

	private static final String TEXT_TYPE = " TEXT";
	private static final String INT_TYPE = " INTEGER";
	private static final String COMMA_SEP = ",";
	/**
	 * IF NOT EXISTS lets this run before every read and write. Every column except the _ID key is
	 * TEXT, including internetType, which getImpressions reads back with getInt.
	 */
	private static final String SQL_CREATE_ENTRIES =
	    "CREATE TABLE IF NOT EXISTS " + ImpressionEntry.TABLE_NAME + " (" +
	    ImpressionEntry._ID + " INTEGER PRIMARY KEY," +
	    ImpressionEntry.COLUMN_NAME_CREATIVITY_ID + TEXT_TYPE + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_CAMPAIGN_ID + TEXT_TYPE + COMMA_SEP + 
	    ImpressionEntry.COLUMN_NAME_DATE + TEXT_TYPE + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_INTERNET_TYPE + TEXT_TYPE  + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_SO + TEXT_TYPE  + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_SO_VERSION + TEXT_TYPE  + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_LIBRARY_VERSION + TEXT_TYPE  + COMMA_SEP +
	    ImpressionEntry.COLUMN_NAME_RESOLUTION + TEXT_TYPE + " )" ;
	/**
	 * Used by onUpgrade and deleteAllImpressions; both remove the whole table, not just its rows.
	 */
	private static final String SQL_DELETE_ENTRIES =
	    "DROP TABLE IF EXISTS " + ImpressionEntry.TABLE_NAME;
	
	// If you change the database schema, you must increment the database version.
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "ImpressionDB.db";
	 
	public ImpressionsDatabaseHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	public void onCreate(SQLiteDatabase db) {
	    db.execSQL(SQL_CREATE_ENTRIES);
	}
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Discard the data and start over
	    db.execSQL(SQL_DELETE_ENTRIES);
	    onCreate(db);
	}
	
	/**
	 * Impressions without a creative ID are ignored. Each call inserts a new row, so the same
	 * impression passed twice is stored twice.
	 */
	public void addImpression(ImpressionData impression) {
		if(impression.getCreativeID() != null){
		Log.i("Added Impression to DB", impression.getDate());
	    SQLiteDatabase db = this.getWritableDatabase();
		// Needed after deleteAllImpressions has dropped the table; without it the insert below
		// would not find the table.
		db.execSQL(ImpressionsDatabaseHelper.SQL_CREATE_ENTRIES);
	    ContentValues values = new ContentValues();
	    values.put(ImpressionEntry.COLUMN_NAME_CAMPAIGN_ID, impression.getCampaignID()); 
	    values.put(ImpressionEntry.COLUMN_NAME_CREATIVITY_ID, impression.getCreativeID()); 
	    values.put(ImpressionEntry.COLUMN_NAME_DATE, impression.getDate());
	    values.put(ImpressionEntry.COLUMN_NAME_SO, impression.getSO());
	    values.put(ImpressionEntry.COLUMN_NAME_SO_VERSION, impression.getVersion());
	    values.put(ImpressionEntry.COLUMN_NAME_INTERNET_TYPE, impression.getInternetType());
	    values.put(ImpressionEntry.COLUMN_NAME_LIBRARY_VERSION, impression.getLibraryVersion());
	    values.put(ImpressionEntry.COLUMN_NAME_RESOLUTION, impression.getResolution());
	    db.insert(ImpressionEntry.TABLE_NAME, null, values);
		}
	}
    
    /**
     * Drops the table instead of deleting rows. The next addImpression or getImpressions recreates
     * it empty. onCreate does not run again, because the database file and its version stay as
     * they are.
     */
    public void deleteAllImpressions() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.execSQL(SQL_DELETE_ENTRIES);
    }
    
    /**
     * Returns every impression by _ID descending, so the most recently inserted comes first. The
     * table is created first in case deleteAllImpressions removed it, in which case the list is
     * empty.
     */
    public List<ImpressionData> getImpressions(){
    	SQLiteDatabase db = this.getReadableDatabase();
    	db.execSQL(ImpressionsDatabaseHelper.SQL_CREATE_ENTRIES);
    	Cursor cursor = db.query(
    			ImpressionEntry.TABLE_NAME,  // The table to query
    		    new String[] { ImpressionEntry._ID,		// The columns to return
    		    		ImpressionEntry.COLUMN_NAME_CREATIVITY_ID,
    		    		ImpressionEntry.COLUMN_NAME_CAMPAIGN_ID,
    		    		ImpressionEntry.COLUMN_NAME_DATE,
    		    		ImpressionEntry.COLUMN_NAME_INTERNET_TYPE,
    		    		ImpressionEntry.COLUMN_NAME_SO,
    		    		ImpressionEntry.COLUMN_NAME_SO_VERSION,
    		    		ImpressionEntry.COLUMN_NAME_LIBRARY_VERSION,
    		    		ImpressionEntry.COLUMN_NAME_RESOLUTION },
    		    null,                                // The columns for the WHERE clause
    		    null,                            // The values for the WHERE clause
    		    null,                                     // don't group the rows
    		    null,                                     // don't filter by row groups
    		    ImpressionEntry._ID + " " + "DESC"                                // The sort order
    		);
    	List<ImpressionData> impressions = new ArrayList<ImpressionData>();
		cursor.moveToFirst();
    	while(!cursor.isAfterLast()) {
    		ImpressionData impressionData = new ImpressionData();
    		try{
		 	int creativityIDIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_CREATIVITY_ID);
		 	int dateIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_DATE);
		 	int internetTypeIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_INTERNET_TYPE);
		 	int SOIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_SO);
			int SOVersionIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_SO_VERSION);
			int campaignIDIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_CAMPAIGN_ID);
			int libraryVersionIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_LIBRARY_VERSION);
			int resolutionIndex = cursor.getColumnIndexOrThrow(ImpressionEntry.COLUMN_NAME_RESOLUTION);
		    
			String creativityID = cursor.getString(creativityIDIndex);
			String date = cursor.getString(dateIndex);
			// internetType is stored as TEXT. getInt converts numeric text such as "2" to 2, and
			// non-numeric text reads as 0.
			int internetType = cursor.getInt(internetTypeIndex);
			String SO = cursor.getString(SOIndex);
			String SOVersion = cursor.getString(SOVersionIndex);
			String campaignID = cursor.getString(campaignIDIndex);
			String libraryVersion = cursor.getString(libraryVersionIndex);
			String resolution = cursor.getString(resolutionIndex);
				    
			impressionData.setCreativeID(creativityID);
			impressionData.setDate(date);
			impressionData.setInternetType(internetType);
			impressionData.setSO(SO);
			impressionData.setVersion(SOVersion);
			impressionData.setLibraryVersion(libraryVersion);
			impressionData.setResolution(resolution);
			impressionData.setCampaignID(campaignID);
			
    		}catch (Exception e){
    			// Rows are not filtered here: a row whose read failed is still added, with
    			// whatever fields were set before the exception.
    			e.printStackTrace();
    		}
    		impressions.add(impressionData);
    		cursor.moveToNext();
    	}
    	// Closed here because only the list leaves the method.
    	cursor.close();

    	return impressions;
    }
    
    /**
     * Same contract as the creativities helper's getData: slot 0 is the result cursor or null, and
     * slot 1 is a MatrixCursor holding "Success" or the error text. The caller closes the cursor
     * in slot 0.
     */
    public ArrayList<Cursor> getData(String Query){
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[] { "mesage" };
        //an array list of cursor to save two cursors one has results from the query 
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> cursors = new ArrayList<Cursor>(2);
        MatrixCursor messageCursor= new MatrixCursor(columns);
        cursors.add(null);
        cursors.add(null);


        try{
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(Query, null);


            //add value to messageCursor
            messageCursor.addRow(new Object[] { "Success" });
            cursors.set(1,messageCursor);
            // Only non-empty results are handed back; an empty one is closed here so it does not
            // leak.
            if (null != c && c.getCount() > 0) {

                cursors.set(0,c);
                c.moveToFirst();
            } else if (null != c) {
                c.close();
            }
            return cursors;
        }
        catch(SQLException sqlEx){
            Log.d("printing exception", sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arraylist
            messageCursor.addRow(new Object[] { ""+sqlEx.getMessage() });
            cursors.set(1,messageCursor);
            return cursors;
        }
        catch(Exception ex){

            Log.d("printing exception", ex.getMessage());

            //if any exceptions are triggered save the error message to cursor an return the arraylist
            messageCursor.addRow(new Object[] { ""+ex.getMessage() });
            cursors.set(1,messageCursor);
            return cursors;
        }


    }
}
