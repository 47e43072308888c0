package com.brirovo.mobilemanagerie;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirovo.mobilemanagerie.database.base.DatabaseHelper;

import org.junit.Test;

public class DatabaseTest extends AppTestBase {
    private static String tables(SQLiteDatabase db) {
        Cursor c = db.rawQuery("select name from sqlite_master where type='table'"
                + " and name in ('Browser_table','IconManager','UserLoveIcon') order by name", null);
        StringBuilder names = new StringBuilder();
        while (c.moveToNext())
            names.append(c.getString(0)).append(' ');
        c.close();
        return names.toString().trim();
    }

    @Test
    public void createsEveryTableTheArrayNames() {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        assertEquals("Browser_table IconManager UserLoveIcon", tables(db));
    }

    @Test
    public void upgradeRecreatesBrowserTableAndAddsMissingTables() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("MobileManagerDatabase"), null);
        old.execSQL("create table Browser_table (_id integer primary key, id integer, appName text)");
        old.execSQL("insert into Browser_table (id, appName) values (5, 'old')");
        old.setVersion(7);
        old.close();

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        assertEquals("Browser_table IconManager UserLoveIcon", tables(db));
        Cursor c = db.rawQuery("select count(*) from Browser_table", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        assertEquals(8, db.getVersion());
    }
}
