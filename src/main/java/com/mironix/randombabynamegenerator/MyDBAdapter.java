/*
 * Serves random baby names from a prebuilt SQLite file stored in the app's assets. open() builds
 * the helper, which copies the asset into DB_PATH when no readable database is there yet and opens
 * it read-only into the shared myDataBase field. open() then swaps that handle for the helper's
 * writable one. fetch() turns the user's filters into one SELECT against that handle, and close()
 * needs the helper set by open(), so the order is constructor, open, fetch, close.
 */
package com.mironix.randombabynamegenerator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyDBAdapter {
	public static final String KEY_NAME = "name";
	public static final String KEY_MALEFEMALE = "maleFemale";
	public static final String KEY_NUMNAMED = "numNamed";
	public static final String KEY_ROWID = "_id";

	private static final String DATABASE_TABLE = "Baby_Name_2011";
	private static final String DB_NAME = "MCMRandomBabyNameGenerator";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase myDataBase;
	private final Context mCtx;
	private static String DB_PATH = "/data/data/com.mironix.randombabynamegenerator/databases/";

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
			try
	        {
	            createDataBase();
	        }
	        catch (IOException e)
	        {
	        }

	        try
	        {
	        	openDataBase();
	        }
	        catch(SQLException sqle)
	        {
	            throw sqle;
	        }
		}

		public void openDataBase() throws SQLException {
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		}

		public void createDataBase() throws IOException {

		    boolean dbExist = checkDataBase();

		    if(!dbExist)
		    {
		        //By calling this method an empty database will be created into the default system path
		               //of your application so we are gonna be able to overwrite that database with our database.
		        this.getReadableDatabase();

		        try {

		            copyDataBase();

		        } catch (IOException e) {

		            throw new Error("Error copying database");

		        }
		    }
		}

		/**
		 * Treats the database as present only when it opens read-only; any SQLiteException leaves
		 * checkDB null, so a missing or unreadable file returns false and triggers a fresh copy.
		 */
		private boolean checkDataBase() {
		    SQLiteDatabase checkDB = null;

		    try
		    {
		        String myPath = DB_PATH + DB_NAME;
		        checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		    } catch (SQLiteException e) {
		    }

		    if(checkDB != null){

		        checkDB.close();

		    }

		    return checkDB != null;
		}

		private void copyDataBase() throws IOException {
			InputStream myInput = mCtx.getAssets().open(DB_NAME);

		     String outFileName = DB_PATH + DB_NAME;

		     OutputStream myOutput = new FileOutputStream(outFileName);

		     byte[] buffer = new byte[1024];

		     int length;

		     // Copies in 1024-byte chunks until read returns 0 or -1, writing only the bytes
		     // actually read so the final partial chunk is not padded.
		     while ((length = myInput.read(buffer))>0){

		         myOutput.write(buffer, 0, length);

		     }

		     myOutput.flush();

		     myOutput.close();

		     myInput.close();
		}

		@Override
		public synchronized void close() {
		    if(myDataBase != null)
			    myDataBase.close();
		    super.close();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	}

	public MyDBAdapter(Context ctx) {
		this.mCtx = ctx;
		// Sets the static path, shared by every instance, before any helper exists, so the check,
		// copy and open all use the directory the platform reports.
		DB_PATH = ctx.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Closes the handle stored by the helper constructor and replaces it with the helper's writable
	 * one; fetch uses this one.
	 */
	public MyDBAdapter open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		myDataBase.close();
		myDataBase = mDbHelper.getWritableDatabase();
		return this;
	}

	public String fetch(String firstLetter, String popularity,
			String gender, int minLen, int maxLen) {
		String genderNum;
		String ret = "";
		String[] args = null;
		// Any gender text other than exactly "Female" selects rows whose maleFemale is 0.
		if(gender.equals("Female"))
			genderNum = "1";
		else
			genderNum = "0";

		String queryString = "SELECT " + KEY_NAME + " FROM " + DATABASE_TABLE +
				" WHERE " + KEY_MALEFEMALE + "=" + genderNum;

		// An empty or unrecognised popularity adds no count filter; High means more than 99,
		// Medium 30 to 99, Low fewer than 30.
		if(!popularity.equals(""))
		{
			if(popularity.equals("High"))
				queryString += " AND " + KEY_NUMNAMED + " > 99";
			else if(popularity.equals("Medium"))
				queryString += " AND " + KEY_NUMNAMED + " > 29 AND " + KEY_NUMNAMED + " < 100";
			else if(popularity.equals("Low"))
				queryString += " AND " + KEY_NUMNAMED + " < 30";
		}

		// The letter is bound as a parameter with a trailing % so LIKE matches names starting with
		// it; values not exactly one character long skip this filter.
		if(firstLetter.length() == 1) {
			queryString += " AND " + KEY_NAME + " LIKE ?";
			args = new String[] { firstLetter + "%" };
		}

		// 0 and 15 are the caller's defaults, so a minimum of 0 or less, or a maximum of 15 or
		// more, adds no length bound.
		if(minLen > 0)
			queryString += " AND length(" + KEY_NAME + ") >= " + minLen;
		if(maxLen < 15)
			queryString += " AND length(" + KEY_NAME + ") <= " + maxLen;

		// Example: Male, Low, "A", 3 and 15 give WHERE maleFemale=0 AND numNamed < 30 AND name
		// LIKE ? AND length(name) >= 3 with args {"A%"}, then one random row.
		queryString += " ORDER BY RANDOM() LIMIT 1";
		Cursor c = myDataBase.rawQuery(queryString, args);
		c.moveToFirst();
		// With LIMIT 1 the loop runs at most once, so the result is one name plus a newline, or ""
		// when no row matches.
		while (c.isAfterLast() == false) {
			ret += c.getString(0) + "\n";
			c.moveToNext();
		}
		c.close();
        return ret;
	}

	public void close() {
		mDbHelper.close();
	}
}
