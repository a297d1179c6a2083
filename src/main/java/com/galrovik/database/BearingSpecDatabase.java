/*
 * Fetches one catalogue row, matched on its Item value, from a named table in ntn_bearing.db and
 * returns its columns as a String array. The fetch methods differ only in how many leading columns
 * they copy, 13 to 18, so the caller picks the one matching the table's width. Each method selects
 * every column and takes only the first matching row. It sizes the array from the cursor's column
 * count, copies the first N columns by index, and closes the cursor and the database. A null
 * result means either no matching row or a failure.
 */
package com.galrovik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the same database file and version as BearingDatabase and creates or upgrades nothing, so
 * every table queried here must already exist in that file.
 */
public class BearingSpecDatabase extends SQLiteOpenHelper { //ดึงข้อมูลเฉพาะของตารางต่างๆ

    public BearingSpecDatabase(Context context) {
        super(context, "ntn_bearing.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    /**
     * Copies columns 0 to 12. On a table with more than 13 columns the array is still sized to the
     * full width, so slots from 13 up stay null. On a table with fewer, reading column 12 throws
     * and the catch returns null.
     */
    public String[] fetchRowWith13Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // " * " selects all columns in table order; dTable is the table name, and item is
            // bound to the Item column, with String.valueOf turning a null item into the text
            // "null".
            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            // moveToFirst is false for an empty result, so no match leaves bearingSpec null and
            // that null is returned; any rows after the first are ignored.
            if (cursor != null && cursor.moveToFirst()) {

                // The array length follows the table, not the method: a 15-column table read here
                // gives length 15, with indices 13 and 14 left null.
                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);

            }

            // Closing the database at the end of each call means the next call opens it again
            // through getReadableDatabase.
            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            // Any exception ends here with null, such as a missing table or a column index past
            // the table's width, and callers cannot tell that null apart from a missing row.
            return null;
        }

    }

    /**
     * Same steps as the 13-column fetch but also copies column 13, so the table needs at least 14
     * columns or the call returns null.
     */
    public String[] fetchRowWith14Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            if (cursor != null && cursor.moveToFirst()) {

                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);
                bearingSpec[13] = cursor.getString(13);

            }

            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            return null;
        }

    }

    /**
     * Copies columns 0 to 14 and needs a table of at least 15 columns; for a table of exactly 15,
     * every slot of the array is filled.
     */
    public String[] fetchRowWith15Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            if (cursor != null && cursor.moveToFirst()) {

                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);
                bearingSpec[13] = cursor.getString(13);
                bearingSpec[14] = cursor.getString(14);
            }

            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            return null;
        }

    }

    /**
     * Copies columns 0 to 15 and needs at least 16 columns; as in the other fetches, columns past
     * 16 get slots in the array but stay null.
     */
    public String[] fetchRowWith16Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            if (cursor != null && cursor.moveToFirst()) {

                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);
                bearingSpec[13] = cursor.getString(13);
                bearingSpec[14] = cursor.getString(14);
                bearingSpec[15] = cursor.getString(15);
            }

            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            return null;
        }

    }

    /**
     * Copies columns 0 to 16; on a 16-column table the read of column 16 throws, so the result is
     * null rather than a partly filled array.
     */
    public String[] fetchRowWith17Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            if (cursor != null && cursor.moveToFirst()) {

                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);
                bearingSpec[13] = cursor.getString(13);
                bearingSpec[14] = cursor.getString(14);
                bearingSpec[15] = cursor.getString(15);
                bearingSpec[16] = cursor.getString(16);
            }

            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            return null;
        }

    }

    /**
     * Widest fetch, copying columns 0 to 17. Tables wider than 18 columns still get nulls past
     * index 17, and narrower ones make the call return null.
     */
    public String[] fetchRowWith18Columns(String dTable, String item) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = (db.query(dTable,
                    new String[] { " * " },
                    "Item = ?" ,new String[] { String.valueOf(item) },
                    null, null, null, null));
            String[] bearingSpec=null;
            if (cursor != null && cursor.moveToFirst()) {

                bearingSpec=new String[cursor.getColumnCount()];

                bearingSpec[0] = cursor.getString(0);
                bearingSpec[1] = cursor.getString(1);
                bearingSpec[2] = cursor.getString(2);
                bearingSpec[3] = cursor.getString(3);
                bearingSpec[4] = cursor.getString(4);
                bearingSpec[5] = cursor.getString(5);
                bearingSpec[6] = cursor.getString(6);
                bearingSpec[7] = cursor.getString(7);
                bearingSpec[8] = cursor.getString(8);
                bearingSpec[9] = cursor.getString(9);
                bearingSpec[10] = cursor.getString(10);
                bearingSpec[11] = cursor.getString(11);
                bearingSpec[12] = cursor.getString(12);
                bearingSpec[13] = cursor.getString(13);
                bearingSpec[14] = cursor.getString(14);
                bearingSpec[15] = cursor.getString(15);
                bearingSpec[16] = cursor.getString(16);
                bearingSpec[17] = cursor.getString(17);
            }

            cursor.close();
            db.close();

            return bearingSpec;
        }catch (Exception e) {
            return null;
        }

    }

}
