/*
 * Wraps the SQLite database that holds the single code table. The first instance built becomes the
 * shared instance returned by the(); it stores the context and opens a writable database into
 * static fields. Later constructions leave those untouched. Code objects and both activities read
 * and write rows through these static handles, so one instance must be built before the() is used.
 */
package es.obvelia.satis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataBaseConnector {
	private static final String TAG = "ScheduleDbAdapter";

	
	public static final String CREATE_TABLE_CODE = "Create table IF NOT EXISTS code( _id integer primary key autoincrement, code text);";

// VARIABLES ESTATICAS DE LAS TABLAS
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_CODE = "code";


	
	
	public static final String TABLE_CODE = "code";

	public static final String[] CODE = {KEY_ROWID, KEY_CODE};

	private static final String DATABASE_NAME = "satis";
	/**
	 * Raising this number makes the helper run onUpgrade on installed databases, which drops the
	 * code table and its rows.
	 */
	private static final int DATABASE_VERSION = 8;

	private static Context mCtx = null;

	private static DataBaseConnector _the;
	
	private static DatabaseHelper mDbHelper;
	private static SQLiteDatabase mDb;

	public DataBaseConnector(Context ctx) {
		if(_the==null){
			// hereda el contexto de la actividad que lo crea
			DataBaseConnector.mCtx = ctx;
			_the = this;
			this.open();
		}
	}

    private class DatabaseHelper extends SQLiteOpenHelper{ 
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_CODE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
			+ newVersion + ", which will destroy all old data");
			
			// Dropping the table before onCreate means every stored code is lost on upgrade; the
			// table comes back empty.
			db.execSQL("DROP TABLE IF EXISTS code;");

			onCreate(db);
		}
	}

	public DataBaseConnector open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	public void close() {
		mDbHelper.close();
	}
	
	//INSERTS
	
	public long insertInCode(String texto) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CODE, texto);
		return mDb.insert(TABLE_CODE, null, initialValues);
	}
	
	
	
	
	
	
	//GETS
	
	public Cursor getSynchronizesCodeWhereId(String where) {
		// where is used as the selection exactly as given, for example "_id = 5" from Code.
		// Returns a cursor moved to its first row, or null when nothing matches; the caller closes
		// a non-null cursor.
		Cursor mCursor = mDb.query(TABLE_CODE, CODE, where,
				null, null, null, null);
		if(mCursor.getCount() > 0)
			mCursor.moveToFirst();
		else {
			mCursor.close();
			mCursor = null;
		}
		return mCursor;
	}	
	
	
	public List<Code> getCode() {
		List<Code> ret = new ArrayList<Code>();
		try {
			Cursor mCursor = mDb.query(TABLE_CODE, CODE, null,null, null, null, null);
			// Each row becomes a Code built from the cursor's current position, so the list keeps
			// the query order; any exception returns the rows added so far.
			if (mCursor.moveToFirst()) {
				do {
					 Code c = new Code(mCursor);
					ret.add(c);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	
	//UPDATE
	

	public boolean updateInCode(long rowId, String texto) {
		ContentValues args = new ContentValues();
			args.put(KEY_CODE, texto);
		// True when at least one row with this id was changed.
		return mDb.update(TABLE_CODE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	
	
	
	

	
	
	
	// Statics
	public static DataBaseConnector the(){
		return _the;
	}
	
}
