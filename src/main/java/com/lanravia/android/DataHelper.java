/*
 * Manages a SQLite database holding one table of dishes, each with a category id, name, material
 * text and make text. On the first open, onCreate builds the table and runs SQL statements read
 * from a raw resource. The constructor opens the writable database into db, which select and fetch
 * query, and callers release it with close().
 */
package com.lanravia.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "cookbook.db";
	private static final int DATABASE_VERSION = 1;
	private static Context context = null;
	private static final String TAG = "DataHelper";
	private static final String TABLE_NAME = "menu";
	private SQLiteDatabase db = null;

	public DataHelper(Context _context) {
		super(_context, DATABASE_NAME, null, DATABASE_VERSION);
		// This must be set before getWritableDatabase below, since that call can run onCreate,
		// which reads context to open the raw resource.
		context = _context;
		db = getWritableDatabase();
		Log.v("DBHELPER","construct");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v(TAG, "start init database");
		db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY, "
				+ "cid INTEGER, " + "name TEXT, " + "material TEXT, "
				+ "make TEXT)");

		Log.v(TAG, "start load data");
		try {
			// raw resource holds the insert statements separated by '@'
			InputStream in = context.getResources().openRawResource(R.raw.menu);
			Log.v(TAG, "get data from file");
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// Copies the whole resource into memory in 1024-byte chunks until read returns -1.
			while ((count = in.read(buffer)) != -1) {
				data.write(buffer, 0, count);
			}
			in.close();
			String sqls = new String(data.toByteArray());
			// Each piece between '@' separators runs as one statement; split drops trailing empty
			// pieces.
			String[] array = sqls.split("@");
			Log.v(TAG, "array lenght:"+array.length );
			Log.v(TAG, "SQL:"+array[0] );
			for (int i = 0; i < array.length; i++) {
				String sql = array[i];
				Log.v(TAG, sql);
				db.execSQL(sql);
				Log.v(TAG,"insert one data" );
			}
		} catch (IOException e) {
			// On an IOException the table still exists with whatever statements already ran.
			Log.e(TAG, e.getMessage());
		}
		Log.v(TAG, "load data finish");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASE_VERSION discards every row and reloads the table from the raw resource.
		db.execSQL("DROP TABLE IF EXISTS menu");
		onCreate(db);
	}

	/**
	 * Returns the _id and name of every dish in the category, already moved to the first row; the
	 * _id column is what Region's cursor adapter needs.
	 */
	public Cursor select(Integer cid) {
		Cursor mCursor = db.query(TABLE_NAME, new String[] { "_id", "name" },
				"cid=" + cid, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Columns come back in the order _id, cid, name, material, make, and Detail reads them by
	 * indexes 2, 3 and 4.
	 */
	public Cursor fetch(Integer _id) {
		Cursor mCursor = db.query(true, TABLE_NAME, new String[] { "_id",
				"cid", "name", "material", "make" }, "_id=" + _id, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
