/*
 * Keeps a local SQLite table of ad creativities. addCreativity inserts each new ID once, marked
 * not downloaded and stamped with an added date, and setCreativityasDownloaded flips that flag.
 * The three query methods return all rows, downloaded rows of one type, or not-downloaded rows,
 * ordered by start date, and each passes them through getCreativitiesFromCursor, which drops rows
 * whose finish date has passed. Construction first adds the added-date column to a table that
 * lacks it, then runs the age check in deleteOldCreativities. The shared formatter field both
 * writes and reads the added-date text.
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

import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.utils.DbCreativitiesContract.CreativityEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreativitiesDatabaseHelper extends SQLiteOpenHelper {

	private static final String TEXT_TYPE = " TEXT";
	private static final String INT_TYPE = " INTEGER";
	private static final String COMMA_SEP = ",";
	/**
	 * IF NOT EXISTS lets this run again before queries without error. _ID is the SQLite row key,
	 * while creativityID is plain TEXT with no unique constraint, so one row per ID depends on the
	 * existence check in addCreativity.
	 */
	private static final String SQL_CREATE_ENTRIES =
	    "CREATE TABLE IF NOT EXISTS " + CreativityEntry.TABLE_NAME + " (" +
	    CreativityEntry._ID + " INTEGER PRIMARY KEY," +         
	    CreativityEntry.COLUMN_NAME_CREATIVITY_ID + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_CAMPAIGN_ID + TEXT_TYPE + COMMA_SEP + 
	    CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_CONTENT_TYPE  + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_CONTENT_URL  + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE  + TEXT_TYPE + COMMA_SEP +        
	    CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE  + TEXT_TYPE + COMMA_SEP +      
	    CreativityEntry.COLUMN_NAME_START_DATE  + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_FINISH_DATE  + TEXT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_IS_DOWNLOADED  + INT_TYPE + COMMA_SEP +
	    CreativityEntry.COLUMN_NAME_ASPECT_RATIO  + TEXT_TYPE + " )" ;
	/**
	 * Used only by onUpgrade, which removes the table and all its rows before recreating it.
	 */
	private static final String SQL_DELETE_ENTRIES =
	    "DROP TABLE IF EXISTS " + CreativityEntry.TABLE_NAME;
	
	// If you change the database schema, you must increment the database version.
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "CreativitiesDB.db";
	private static final String DB_PATH = "/data/data/com.obrinex.ttadserver/databases/";
	/**
	 * Pattern for the added-date column: addCreativity and checkDatabaseItegrity format with it
	 * and deleteOldCreativities parses with it, so a stored value in any other shape makes the age
	 * check fall into its catch branch.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy"); 

	public CreativitiesDatabaseHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    // Order matters: getAllCreativities, reached through deleteOldCreativities, names
	    // contentAddedDate in its projection, and that query would throw on a table without the
	    // column, so the column check has to run first. Both calls open the database, so on a
	    // fresh install onCreate runs here.
	    checkDatabaseItegrity();
	    deleteOldCreativities();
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
	 * Does nothing when the ID is null or already stored. The added date is the current time
	 * through formatter, and isDownloaded starts as the string "0", which the INTEGER column
	 * stores as 0.
	 */
	public void addCreativity(Creativity creativity) {
		if(creativity.getCreativityID() != null && !checkIfCreativityExists(creativity.getCreativityID())){
            SQLiteDatabase db = this.getWritableDatabase();
            Date date = new Date();
            ContentValues values = new ContentValues();
            values.put(CreativityEntry.COLUMN_NAME_CAMPAIGN_ID, creativity.getCampaignID()); 
            values.put(CreativityEntry.COLUMN_NAME_CREATIVITY_ID, creativity.getCreativityID()); 
            values.put(CreativityEntry.COLUMN_NAME_CONTENT_TYPE, creativity.getContentType());
            values.put(CreativityEntry.COLUMN_NAME_CONTENT_URL, creativity.getContentURL());
            values.put(CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE, creativity.getCreativityType());
            values.put(CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE, creativity.getContentCreateDate());
            values.put(CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE, formatter.format(date));
            values.put(CreativityEntry.COLUMN_NAME_START_DATE, creativity.getStartDate());
            values.put(CreativityEntry.COLUMN_NAME_FINISH_DATE, creativity.getFinishDate());
            values.put(CreativityEntry.COLUMN_NAME_IS_DOWNLOADED, "0");
            values.put(CreativityEntry.COLUMN_NAME_ASPECT_RATIO, creativity.getAspectRatio());	
            
            db.insert(CreativityEntry.TABLE_NAME, null, values);
		}
	}
	/**
	 * Returns every row with the latest start date first. startDate is TEXT, so DESC is string
	 * order, which follows time order only for formats that put the most significant part first
	 * with zero padding. Expired rows are then removed, so the list can be shorter than the table.
	 */
	public List<Creativity> getAllCreativities(){
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.query(
    			CreativityEntry.TABLE_NAME,  // The table to query
    		    new String[] { CreativityEntry._ID,		// The columns to return
    		    		CreativityEntry.COLUMN_NAME_CREATIVITY_ID,
    		    		CreativityEntry.COLUMN_NAME_CAMPAIGN_ID,
    		    		CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE,
    		    		CreativityEntry.COLUMN_NAME_CONTENT_TYPE,
    		    		CreativityEntry.COLUMN_NAME_CONTENT_URL,
    		    		CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE,
    		    		CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE,
    		    		CreativityEntry.COLUMN_NAME_START_DATE,
    		    		CreativityEntry.COLUMN_NAME_FINISH_DATE,
    		    		CreativityEntry.COLUMN_NAME_IS_DOWNLOADED,
    		    		CreativityEntry.COLUMN_NAME_ASPECT_RATIO },
    		    null,                                // The columns for the WHERE clause
    		    null,                            // The values for the WHERE clause
    		    null,                                     // don't group the rows
    		    null,                                     // don't filter by row groups
    		    CreativityEntry.COLUMN_NAME_START_DATE + " " + "DESC"                                 // The sort order
    		);
		return getCreativitiesFromCursor(cursor);
    }
	/**
	 * Both filters use LIKE, which in SQLite ignores ASCII case and treats % and _ as wildcards,
	 * so a type of "%" matches every downloaded row. The integer flag 1 compares as the text "1"
	 * under LIKE.
	 */
	public List<Creativity> getDownloadedCreativities(String creativityType){
		SQLiteDatabase db = this.getReadableDatabase();
		// Creates the table when it is absent, so the query below does not hit a missing table. It
		// has no effect when the table is present.
		db.execSQL(CreativitiesDatabaseHelper.SQL_CREATE_ENTRIES);
		Cursor cursor = db.query(
				CreativityEntry.TABLE_NAME,  // The table to query
			    new String[] { CreativityEntry._ID,		// The columns to return
			    		CreativityEntry.COLUMN_NAME_CREATIVITY_ID,
			    		CreativityEntry.COLUMN_NAME_CAMPAIGN_ID,
			    		CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_TYPE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_URL,
			    		CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE,
			    		CreativityEntry.COLUMN_NAME_START_DATE,
			    		CreativityEntry.COLUMN_NAME_FINISH_DATE,
			    		CreativityEntry.COLUMN_NAME_IS_DOWNLOADED,
			    		CreativityEntry.COLUMN_NAME_ASPECT_RATIO },
			    CreativityEntry.COLUMN_NAME_IS_DOWNLOADED + " LIKE ? AND " + CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE + " LIKE ?",                                // The columns for the WHERE clause
			    new String[] { "1", creativityType},                            // The values for the WHERE clause
			    null,                                     // don't group the rows
			    null,                                     // don't filter by row groups
			    CreativityEntry.COLUMN_NAME_START_DATE + " " + "DESC"                                 // The sort order
			);
		return getCreativitiesFromCursor(cursor);
	}
	/**
	 * Returns rows still flagged 0, of any creativity type, latest start date first. Rows past
	 * their finish date are still filtered out afterwards.
	 */
	public List<Creativity> getNotDownloadedCreativities(){
		SQLiteDatabase db = this.getReadableDatabase();
		db.execSQL(CreativitiesDatabaseHelper.SQL_CREATE_ENTRIES);
		Cursor cursor = db.query(
				CreativityEntry.TABLE_NAME,  // The table to query
			    new String[] { CreativityEntry._ID,		// The columns to return
			    		CreativityEntry.COLUMN_NAME_CREATIVITY_ID,
			    		CreativityEntry.COLUMN_NAME_CAMPAIGN_ID,
			    		CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_TYPE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_URL,
			    		CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE,
			    		CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE,
			    		CreativityEntry.COLUMN_NAME_START_DATE,
			    		CreativityEntry.COLUMN_NAME_FINISH_DATE,
			    		CreativityEntry.COLUMN_NAME_IS_DOWNLOADED,
			    		CreativityEntry.COLUMN_NAME_ASPECT_RATIO },
			    CreativityEntry.COLUMN_NAME_IS_DOWNLOADED + " LIKE ?",                                // The columns for the WHERE clause
			    new String[] { "0" },                            // The values for the WHERE clause
			    null,                                     // don't group the rows
			    null,                                     // don't filter by row groups
			    CreativityEntry.COLUMN_NAME_START_DATE + " " + "DESC"                                 // The sort order
			);
		return getCreativitiesFromCursor(cursor);
	}
	/**
	 * Turns each cursor row into a Creativity and keeps it only when it has no finish date or the
	 * finish date is still ahead. The cursor is closed before the list is returned.
	 */
	private List<Creativity> getCreativitiesFromCursor(Cursor cursor){
		List<Creativity> creativities = new ArrayList<Creativity>();
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and the list comes back empty.
		cursor.moveToFirst();
    	while(!cursor.isAfterLast()) {
			Creativity creativity = new Creativity();
				try{
			 	int creativityIDIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CREATIVITY_ID);
			 	int creativityURLIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CONTENT_URL);
			 	int contentTypeIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CONTENT_TYPE);
			 	int creativityTypeIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CREATIVITY_TYPE);
			 	int startDateIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_START_DATE);
			 	int finishDateIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_FINISH_DATE);
			 	int createDateIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CONTENT_CREATE_DATE);
			 	int addedDateIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE);
			 	int campaignIDIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_CAMPAIGN_ID);
			 	int aspectRatioIndex = cursor.getColumnIndexOrThrow(CreativityEntry.COLUMN_NAME_ASPECT_RATIO);
			    
			 	String creativityID = cursor.getString(creativityIDIndex);
			 	String creativityURL = cursor.getString(creativityURLIndex);
			 	String contentType = cursor.getString(contentTypeIndex);
				String creativityType = cursor.getString(creativityTypeIndex);
				String startDate = cursor.getString(startDateIndex);
				String finishDate = cursor.getString(finishDateIndex);
				String createDate = cursor.getString(createDateIndex);
				String addedDate = cursor.getString(addedDateIndex);
				String campaignID = cursor.getString(campaignIDIndex);
				String aspectRatio = cursor.getString(aspectRatioIndex);
				    
				creativity.setCreativityID(creativityID);
				creativity.setContentURL(creativityURL);
				creativity.setContentType(contentType);
				creativity.setCreativityType(creativityType);
				creativity.setStartDate(startDate);
				creativity.setFinishDate(finishDate);
				creativity.setContentCreateDate(createDate);
				creativity.setContentAddedDate(addedDate);
				creativity.setCampaignID(campaignID);
				creativity.setAspectRatio(aspectRatio);
	        
				}catch (Exception e){
					// A failed column lookup is only printed. The object, possibly with unset
					// fields, still goes through the finish-date check below.
					e.printStackTrace();
				}
				// if there is finish date, check whether it's still active or not
				if (creativity.getFinishDate() == null || creativity.getFinishDate().equals("")) {
					// A null or empty finish date means the creativity never expires.
					creativities.add(creativity);
				}else{
					Date currentDate = Utils.getCurrentDateasDate();
					// Finish dates use a year-month-day hour:minute pattern, not the pattern of
					// the formatter field. Text in another shape throws ParseException, and that
					// row is dropped.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
					try {
						Date finDate =  formatter.parse(creativity.getFinishDate());
						// The comparison is strict, so a creativity whose finish minute equals the
						// current time is already excluded.
						if(currentDate.before(finDate)){
							Log.e("Creativity", "ADDED");
							creativities.add(creativity);
						} else {
							Log.e("Creativity", "NOT ADDED");
						}
					}catch (ParseException e) {
						// An unparseable finish date is printed and the creativity is left out of
						// the result.
						e.printStackTrace();
					}
				}
				// Runs after either branch, so a row that failed to read still advances the loop.
				cursor.moveToNext();
			}
    	  cursor.close();
    	  return creativities;
	}
	/**
	 * True when at least one row's ID matches exactly. Callers pass non-null IDs.
	 */
	private boolean checkIfCreativityExists(String creativityid){
    	SQLiteDatabase db = this.getReadableDatabase();
    	db.execSQL(CreativitiesDatabaseHelper.SQL_CREATE_ENTRIES);
    	Cursor cursor = db.query(
    			CreativityEntry.TABLE_NAME,  // The table to query
    			new String[] { CreativityEntry._ID,		// The columns to return
    					CreativityEntry.COLUMN_NAME_CREATIVITY_ID },
    		    CreativityEntry.COLUMN_NAME_CREATIVITY_ID + " = ?",                                       // The columns for the WHERE clause
    		    new String[] { String.valueOf(creativityid) },                            // The values for the WHERE clause
    		    null,                                     // don't group the rows
    		    null,                                     // don't filter by row groups
    		    CreativityEntry.COLUMN_NAME_START_DATE + " " + "DESC"                                 // The sort order
    		);
    	// getCount forces the whole result to be counted. The cursor is closed before either
    	// return.
    	int c = cursor.getCount();
    	cursor.close();
    	if (c == 0){
    		return false;
    	}
    	return true;
    }
	/**
	 * Sets isDownloaded to 1 on every row whose creativityID matches under LIKE, so wildcard
	 * characters in the ID can mark several rows, and ASCII case is ignored. A null ID becomes the
	 * text "null" through String.valueOf. If no row matches, the table is unchanged.
	 */
	public void setCreativityasDownloaded(String creativityID) {
        SQLiteDatabase db = this.getReadableDatabase();
    	ContentValues values = new ContentValues();
        values.put(CreativityEntry.COLUMN_NAME_IS_DOWNLOADED, 1);

        // which row to update, based on the ID
        String selection = CreativityEntry.COLUMN_NAME_CREATIVITY_ID + " LIKE ?";
        String[] selectionArgs = { String.valueOf(creativityID) };

        db.update(
        		CreativityEntry.TABLE_NAME,
        		values,
        	    selection,
        	    selectionArgs);
	}
	/**
	 * Computes each creativity's age from its stored added date and logs it. Rows already past
	 * their finish date are never seen, because getAllCreativities filters them out. The catch
	 * covers a null or unparseable added date, so one bad row does not stop the loop.
	 */
	public void deleteOldCreativities(){
		Log.e("MEASURING TIME", "CHEKING IF DELETING OLD CREAT IS NEEDED");
		List <Creativity> creativities = getAllCreativities();
		Date currentDate = new Date();
		Log.e("MEASURING TIME", "CREAT LIST SIZE " + String.valueOf(creativities.size()));
		for(Creativity creativity : creativities){
			try{
				Date addedDate = formatter.parse(creativity.getContentAddedDate());
				// in milliseconds
				long diff = currentDate.getTime() - addedDate.getTime();
				Log.e("MEASURING TIME", String.valueOf(diff));
		
				final long SEC_TO_MILI = 1000;
				final long MIN_TO_SEC = 60;
				final long HOUR_TO_MIN = 60;
				final long DAY_TO_HOUR = 24;
				// Integer division truncates at each step. For example, 700,000,000 ms gives
				// 700,000 s, 11,666 min, 194 h and 8 days, which takes the first branch. Anything
				// under 691,200,000 ms stays at 7 days or fewer.
				long diffMinutes = (diff / SEC_TO_MILI) / MIN_TO_SEC;
				long diffHours = diffMinutes / HOUR_TO_MIN;
				long diffDays = diffHours / DAY_TO_HOUR; 
				  
				// only logs whether the creativity is 8 or more days old
				if(diffDays >= 8){
					Log.e("MEASURING TIME", "TIME TO DELETE");
				} else{
					Log.e("MEASURING TIME","NOT TIME YET, "+ "PASSED " + String.valueOf(diffDays) + " DAYS " + String.valueOf(diffHours) + " HOURS " + String.valueOf(diffMinutes) + " MINUTES ");
				}
			}catch(Exception e) {
				Log.e("MEASURING TIME", "CATCH " + e.getMessage());
				e.printStackTrace();
			}
		}
		
    }
	
	/**
	 * Runs any SQL text and returns a two-slot list. Slot 0 holds the result cursor positioned on
	 * its first row, or null when the query fails or returns no rows. Slot 1 holds a one-column
	 * MatrixCursor with "Success" or the exception message. The caller owns the cursor in slot 0
	 * and has to close it.
	 */
	public ArrayList<Cursor> getData(String Query){
        //get writable database
        SQLiteDatabase sqlDB = this.getWritableDatabase();
        String[] columns = new String[] { "mesage" };
        //an array list of cursor to save two cursors one has results from the query 
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> cursors = new ArrayList<Cursor>(2);
        MatrixCursor messageCursor= new MatrixCursor(columns);
        // Both slots are filled with null first so that set(0) and set(1) work; the capacity
        // argument alone creates no elements.
        cursors.add(null);
        cursors.add(null);


        try{
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(Query, null);


            //add value to messageCursor
            messageCursor.addRow(new Object[] { "Success" });
            cursors.set(1,messageCursor);
            // An empty result is closed here and slot 0 stays null, so a query with no rows looks
            // the same to the caller as a statement that returns none.
            if (null != c && c.getCount() > 0) {

                cursors.set(0,c);
                c.moveToFirst();
            } else if (c != null) {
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
	
	/**
	 * Adds the added-date column when the table lacks it. The LIMIT 0 select returns no rows but
	 * still exposes the column names. The new column defaults to the current time, so every
	 * existing row gets that stamp and its age counts from now. Any failure, such as a missing
	 * table, is logged and ignored.
	 */
	private void checkDatabaseItegrity(){
		Log.e("DB INTEGRITY", "Cheking Integrity");
		Date date = new Date();
	    String columnToAdd = CreativityEntry.COLUMN_NAME_CONTENT_ADDED_DATE;
	    String dbTableName = CreativityEntry.TABLE_NAME;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = null;
	    try {
	        cursor = db.rawQuery("SELECT * FROM " + dbTableName + " LIMIT 0", null);
	        if (cursor.getColumnIndex(columnToAdd) == -1) {
	        	Log.e("DB INTEGRITY", "ADDING COLUMN");
	            db.execSQL("ALTER TABLE " + dbTableName
	            							+ " ADD COLUMN " + columnToAdd + " TEXT DEFAULT '" + formatter.format(date) +"'");
	        }
	    } catch (Exception e) {
	        Log.d("DB INTEGRITY", "When checking whether a column exists in the table, an error occurred: " + e.getMessage());
	    } finally {
	        if (cursor != null)
	            cursor.close();
	    }
	}
	  
  
}
