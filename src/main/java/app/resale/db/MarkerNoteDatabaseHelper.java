/*
 * Creates and owns the writable local database DbResaleJavadiAmoli_2.db, which holds user markers
 * and notes apart from the prepackaged content databases. onCreate builds both tables on first
 * open. IdMatn is UNIQUE in each table, which allows one marker and one note per text.
 */
package app.resale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MarkerNoteDatabaseHelper extends SQLiteOpenHelper {

    public String createMarkerTableSql = "CREATE TABLE tbl_marker(Id INTEGER PRIMARY KEY AUTOINCREMENT,IdMatn INTEGER UNIQUE,SubjectMatn TEXT)";

    public String createNoteTableSql = "CREATE TABLE tbl_note(Id INTEGER PRIMARY KEY AUTOINCREMENT,IdMatn INTEGER UNIQUE,SubjectMatn TEXT,SubjectNote TEXT,TextNote TEXT)";

    public MarkerNoteDatabaseHelper(Context context) {
        super(context, "DbResaleJavadiAmoli_2.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createMarkerTableSql);
        db.execSQL(createNoteTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops both tables and recreates them empty, so every saved marker and
        // note is lost.
        if (oldVersion != newVersion) {

            db.execSQL("DROP TABLE IF EXISTS tbl_marker");
            db.execSQL("DROP TABLE IF EXISTS tbl_note");

            db.execSQL(createMarkerTableSql);
            db.execSQL(createNoteTableSql);
        }
    }
}
