/*
 * Stores a user name and a cube position string in a single-table SQLite database. The nested
 * helper creates the table the first time the database is opened and inserts one default row, so a
 * new database already has a row to read. Callers must call open() before updateDetails or
 * getCubeState, because both use the handle that open() sets; close() releases it through the
 * helper.
 */
package com.alvora.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MainDBAdapter {

    /**
     * Columns for getCubeState's query; only the position column is read from the result.
     */
    String[] mProjectColumns = new String[] {
            KEY_PROJECT_ROWID,
            KEY_PROJECT_NAME,
            KEY_PROJECT_POSITION
    };

    public static final String KEY_PROJECT_ROWID = "_id";
    public static final String KEY_PROJECT_NAME = "defaultname";
    public static final String KEY_PROJECT_POSITION = "cubeposition";

    private static final String TABLE_USER = "user";

    static void log(String zLog){
        Log.v("AlvoRa", "MainDBAdapter- " + zLog);
    }

    private static final String DATABASE_NAME = "SpinCubeDatabase";
    private static final int DATABASE_VERSION = 1;

    /**
     * The row id autoincrements, and both text columns take fixed defaults when an insert leaves
     * them out.
     */
    private static final String DATABASE_CREATE =
            "create table " + TABLE_USER + " ("+
                    KEY_PROJECT_ROWID +" integer primary key autoincrement, "+
                    KEY_PROJECT_NAME + " text not null default 'name', "+
                    KEY_PROJECT_POSITION + " text not null default 'none'"+
                    ")";

    private DatabaseHelper DBHelper;
    private final Context mContext;
    private SQLiteDatabase mDB;
    
    public MainDBAdapter(Context ctx){
        mContext = ctx;
        DBHelper = new DatabaseHelper(mContext);
	}
	
    
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when the database file is first created; the row inserted here is the one
         * getCubeState reads and updateDetails overwrites.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        	log("Database onCreate");

            //Create the tables	    		
            db.execSQL(DATABASE_CREATE);

            //Now put the default ones in..
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_PROJECT_NAME, "name");
            // Starting position string, stored unchanged in the position column.
            initialValues.put(KEY_PROJECT_POSITION, "2*0*0*0*0*1*1*1*1*5*5*5*5*2*2*2*2*3*3*3*3*4*4*4*4*");
            db.insert(TABLE_USER, null, initialValues);
        }

        /**
         * Called when DATABASE_VERSION is higher than the stored version; it drops the user table
         * and then reruns onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            log("Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
            onCreate(db);
        }
    }

    /**
     * getWritableDatabase may create the file, which triggers onCreate, and throws SQLException if
     * the database cannot be opened; returning this lets construction and opening be chained.
     */
    public MainDBAdapter open() throws SQLException {
        mDB = DBHelper.getWritableDatabase();
        
    	return this;
    }

    public void close() {
        DBHelper.close();
    }
   
    /**
     * No where clause is passed, so every row in the table is updated; the result is true when at
     * least one row changed.
     */
    public boolean updateDetails(String zUsername, String zPosition){
        ContentValues args = new ContentValues();
        args.put(KEY_PROJECT_NAME, zUsername);
        args.put(KEY_PROJECT_POSITION, zPosition);
        return mDB.update(TABLE_USER, args, null, null) > 0;
    }

    /**
     * Reads the position column of the first row of a distinct query; the default "none" is
     * returned only when the cursor is null.
     */
    public String getCubeState(){
        String retstring = "none";
        Cursor tCursor = mDB.query(true, TABLE_USER, mProjectColumns, null, null, null, null, null, null);
        if(tCursor != null){
            tCursor.moveToFirst();
            retstring = tCursor.getString(tCursor.getColumnIndex(KEY_PROJECT_POSITION));
            tCursor.close();
        }
        return retstring;
    }
}
