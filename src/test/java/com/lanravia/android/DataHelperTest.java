/*
 * Checks that DataHelper fills the menu table with one row per statement of the raw SQL file. It
 * checks this on first creation, after onUpgrade runs over altered rows, and when the resource
 * stream yields at most 100 bytes per read. statements() gives the expected count and rows() the
 * actual one.
 */
package com.lanravia.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu table as DataHelper loads it from res/raw/menu, on first run and on upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	/**
	 * count(*) always returns exactly one row, so the result of moveToFirst needs no check.
	 */
	private static long rows(SQLiteDatabase db) {
		try (Cursor c = db.rawQuery("SELECT count(*) FROM menu", null)) {
			c.moveToFirst();
			return c.getLong(0);
		}
	}

	/**
	 * Counts the '@' characters in the source file, so the test relies on each '@' marking one
	 * statement that inserts one row. The path is resolved against the working directory.
	 */
	private static long statements() throws IOException {
		String data = new String(Files.readAllBytes(Paths.get("src/main/res/raw/menu.sql")),
				StandardCharsets.UTF_8);
		return data.chars().filter(c -> c == '@').count();
	}

	@Test
	public void loadsEveryStatementAndUpgradeRebuildsThem() throws Exception {
		long statements = statements();
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = dh.getWritableDatabase();
		assertEquals(statements, rows(db));
		Cursor dish = dh.fetch(1);
		assertEquals("麻婆豆腐", dish.getString(2));
		dish.close();

		// This keeps rows 1 to 3 and spoils row 1, so the asserts below pass only if onUpgrade
		// clears the table and reloads it in full. An upgrade that only added rows would give 3
		// too many, and one that skipped existing rows would keep "x".
		db.execSQL("DELETE FROM menu WHERE _id > ?", new Object[] { 3 });
		db.execSQL("UPDATE menu SET name = ? WHERE _id = ?", new Object[] { "x", 1 });
		dh.onUpgrade(db, 1, 2);
		assertEquals(statements, rows(db));
		dish = dh.fetch(1);
		assertEquals("麻婆豆腐", dish.getString(2));
		dish.close();
	}

	@Test
	public void loadsTheDataWhenTheStreamGivesItInChunks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Resources chunked = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
				app.getResources().getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				// Both overrides cap at 100 bytes. A loader that sized one read by available(), or
				// expected one read to fill its buffer, would get part of the file and the count
				// would fall short.
				return new FilterInputStream(super.openRawResource(id)) {
					@Override
					public int available() throws IOException {
						return Math.min(super.available(), 100);
					}

					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						return super.read(b, off, Math.min(len, 100));
					}
				};
			}
		};
		DataHelper dh = new DataHelper(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return chunked;
			}
		});
		assertEquals(statements(), rows(dh.getWritableDatabase()));
	}
}
