/*
 * Reads bearing catalogue rows from the SQLite file ntn_bearing.db at schema version 1. It returns
 * them as lists of string maps keyed by column name, the shape the list adapters bind. onCreate
 * and onUpgrade do nothing, so the tables must already be in that file. Each query method opens a
 * readable database and reads every returned row. It then closes both the cursor and the database
 * before returning.
 */
package com.galrovik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BearingDatabase extends SQLiteOpenHelper { //ดึงข้อมูลเฉพาะของตารางต่างๆ

    public BearingDatabase(Context context) {
        super(context, "ntn_bearing.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    /**
     * dType is pasted into the SQL text as the table name, not bound, so it must name a table with
     * Name, Picture, dTable and Item columns. DISTINCT applies to the three selected columns
     * together, and rows come back in Item order. No rows gives an empty list, while any exception
     * gives null, so callers must handle both.
     */
    public ArrayList<HashMap<String,String>> getBearingNames(String dType) {
        try {
            ArrayList<HashMap<String, String>> bearingList = new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT DISTINCT Name,Picture, dTable FROM " + dType+" Order By Item", null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> bearingMap = new HashMap<String, String>();
                    bearingMap.put("Name", cursor.getString(0));
                    bearingMap.put("Picture", cursor.getString(1));
                    bearingMap.put("dTable", cursor.getString(2));

                    bearingList.add(bearingMap);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();

            return bearingList;
        }catch (Exception e) {
            return null;
        }

    }


    public ArrayList<HashMap<String,String>> findBearings(String dTable, String name){
        try {

            ArrayList<HashMap<String, String>> bearingList = new ArrayList<HashMap<String, String>>();

            SQLiteDatabase db = this.getReadableDatabase();
            // The whole column list is passed as one string, and query joins the columns array
            // into the SELECT text, so its commas still yield thirteen columns, read back by index
            // 0 to 12 in the order written. name is bound to an exact Name match, with
            // String.valueOf turning a null name into the text "null". No sort order is given.
            Cursor cursor = (db.query(dTable,
                    new String[] { " Item, Number, Name, Picture, ID, OD, Thick, DynamicLoad, StaticLoad, GreaseSpeed, OilSpeed, Mass, dTable " },
                    "Name = ?" ,new String[] { String.valueOf(name) },
                    null, null, null, null));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> bearingListMap = new HashMap<String, String>();
                    bearingListMap.put("Item", cursor.getString(0));
                    bearingListMap.put("Number", cursor.getString(1));
                    bearingListMap.put("Name", cursor.getString(2));
                    bearingListMap.put("Picture", cursor.getString(3));
                    bearingListMap.put("ID", cursor.getString(4));
                    bearingListMap.put("OD", cursor.getString(5));
                    bearingListMap.put("Thick", cursor.getString(6));
                    bearingListMap.put("DynamicLoad", cursor.getString(7));
                    bearingListMap.put("StaticLoad", cursor.getString(8));
                    bearingListMap.put("GreaseSpeed", cursor.getString(9));
                    bearingListMap.put("OilSpeed", cursor.getString(10));
                    bearingListMap.put("Mass", cursor.getString(11));
                    bearingListMap.put("dTable", cursor.getString(12));

                    bearingList.add(bearingListMap);
                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return bearingList;

        } catch (Exception e) {
            return null;
        }
    }

}
