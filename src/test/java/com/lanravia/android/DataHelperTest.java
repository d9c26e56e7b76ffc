package com.lanravia.android;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

	private static long rows(SQLiteDatabase db) {
		try (Cursor c = db.rawQuery("SELECT count(*) FROM menu", null)) {
			c.moveToFirst();
			return c.getLong(0);
		}
	}

	@Test
	public void loadsEveryStatementAndUpgradeRebuildsThem() throws Exception {
		String data = new String(Files.readAllBytes(Paths.get("src/main/res/raw/menu.sql")),
				StandardCharsets.UTF_8);
		long statements = data.chars().filter(c -> c == '@').count();

		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = dh.getWritableDatabase();
		assertEquals(statements, rows(db));
		Cursor dish = dh.fetch(1);
		assertEquals("麻婆豆腐", dish.getString(2));
		dish.close();

		db.execSQL("DELETE FROM menu WHERE _id > ?", new Object[] { 3 });
		db.execSQL("UPDATE menu SET name = ? WHERE _id = ?", new Object[] { "x", 1 });
		dh.onUpgrade(db, 1, 2);
		assertEquals(statements, rows(db));
		dish = dh.fetch(1);
		assertEquals("麻婆豆腐", dish.getString(2));
		dish.close();
	}
}
