/*
 * Stores and reads the user's markers and notes in the local database that
 * MarkerNoteDatabaseHelper creates; each one is tied to a single text by its IdMatn. Every public
 * method opens its own connection with openReadableDatabase or openWritableDatabase, which
 * overwrite the shared database field. It then runs a single query or write and closes that
 * connection before returning. Because of the shared field, two calls on one instance must not
 * overlap. Reads turn rows into Marker and Note objects, newest first.
 */
package app.resale.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Marker;
import app.model.Note;

import java.util.ArrayList;

public class MarkerNoteDao {
    public Context context;
    public SQLiteDatabase database;

    public MarkerNoteDao(Context context) {
        this.context = context;
    }


    /**
     * A new helper is built on each call; Android's getReadableDatabase may still return a
     * writable connection when the file can be written.
     */
    public final void openReadableDatabase() {
        MarkerNoteDatabaseHelper markerNoteDatabaseHelper = new MarkerNoteDatabaseHelper(context);
        database = markerNoteDatabaseHelper.getReadableDatabase();
    }


    public final void openWritableDatabase() {
        MarkerNoteDatabaseHelper markerNoteDatabaseHelper = new MarkerNoteDatabaseHelper(context);
        database = markerNoteDatabaseHelper.getWritableDatabase();
    }


    /**
     * Looks up a marker row for idMatn, and result stays -1 when there is none. Only a stored
     * IdMatn above zero counts, so an idMatn of 0 or below gives false even if that row exists.
     * For example, hasMarker(12) with a saved row gives 12 > 0, which is true.
     */
    public boolean hasMarker(int idMatn) {

        openReadableDatabase();

        String selectExistingMarkerSql = "SELECT  IdMatn  FROM tbl_marker WHERE IdMatn= " + idMatn + ";";

        Cursor cursor = database.rawQuery(selectExistingMarkerSql, null);

        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("IdMatn"));
        }
        cursor.close();
        database.close();

        return result > 0;
    }


    /**
     * Same test as hasMarker, run against tbl_note: true only when a note row exists for idMatn
     * and idMatn is above zero.
     */
    public boolean hasNote(int idMatn) {

        openReadableDatabase();

        String selectExistingNoteSql = "SELECT  IdMatn  FROM tbl_note WHERE IdMatn= " + idMatn + ";";

        Cursor cursor = database.rawQuery(selectExistingNoteSql, null);

        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("IdMatn"));
        }
        cursor.close();
        database.close();

        return result > 0;
    }


    /**
     * IdMatn is UNIQUE in tbl_marker, so marking the same text twice makes insert return -1 and
     * this method return false; success means a positive new row id.
     */
    public boolean insertMarker(int idMatn, String subjectMatn) {

        openWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("IdMatn", idMatn);
        contentValues.put("SubjectMatn", subjectMatn);

        boolean success = database.insert("tbl_marker", null, contentValues) > 0;

        database.close();

        return success;
    }


    /**
     * Saves a new note holding the text's subject and the note's own title and body. As with
     * markers, a second note for the same idMatn fails the UNIQUE constraint and returns false, so
     * an existing note is changed through updateNote.
     */
    public boolean insertNote(int idMatn, String subjectMatn, String subjectNote, String textNote) {

        openWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("IdMatn", idMatn);
        contentValues.put("SubjectMatn", subjectMatn);
        contentValues.put("SubjectNote", subjectNote);
        contentValues.put("TextNote", textNote);

        boolean success = database.insert("tbl_note", null, contentValues) > 0;

        database.close();

        return success;
    }


    /**
     * Rewrites only the note title and body for idMatn and leaves SubjectMatn as it was inserted.
     * Returns false when no note exists for that id, since zero rows are updated.
     */
    public boolean updateNote(int idMatn, String newSubjectNote, String newTextNote) {

        openWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("SubjectNote", newSubjectNote);
        contentValues.put("TextNote", newTextNote);

        boolean success = database.update("tbl_note"
                , contentValues
                , "IdMatn =" + idMatn
                , null) > 0;

        database.close();

        return success;
    }


    /**
     * Removes the marker for idMatn using a bound argument; returns false when there was none to
     * delete.
     */
    public boolean deleteMarker(int idMatn) {

        openWritableDatabase();

        boolean success = database.delete("tbl_marker"
                , "IdMatn=? "
                , new String[]{Integer.toString(idMatn)}) > 0;

        database.close();

        return success;
    }


    public ArrayList<Marker> getAllMarkers() {

        openReadableDatabase();

        // Id is AUTOINCREMENT, so descending Id lists the most recently added markers first; an
        // empty table gives an empty list.
        String sqlQuery = "SELECT  *  FROM tbl_marker ORDER BY Id DESC ;";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Marker> result = new ArrayList<>();

        Marker marker;

        if (c.moveToFirst()) {
            do {
                marker = new Marker();

                marker.code = c.getInt(c.getColumnIndex("IdMatn"));
                marker.label = c.getString(c.getColumnIndex("SubjectMatn"));
                result.add(marker);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Note> getAllNotes() {

        openReadableDatabase();

        // Same newest-first order as getAllMarkers, based on the AUTOINCREMENT Id of tbl_note.
        String sqlQuery = "SELECT  *  FROM tbl_note ORDER BY Id DESC ;";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Note> result = new ArrayList<>();

        Note note;

        if (c.moveToFirst()) {
            do {
                note = new Note();

                note.code = c.getInt(c.getColumnIndex("IdMatn"));
                note.label = c.getString(c.getColumnIndex("SubjectMatn"));
                // SubjectNote goes into text and TextNote into note, the same mapping that
                // getNoteByMatnId uses.
                note.text = c.getString(c.getColumnIndex("SubjectNote"));
                note.note = c.getString(c.getColumnIndex("TextNote"));
                result.add(note);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    /**
     * With no note for idMatn, the returned Note is new and its fields keep their defaults.
     */
    public Note getNoteByMatnId(int idMatn) {

        openReadableDatabase();

        // Only the note title and body are selected, so code and label stay at their defaults even
        // when a note is found.
        String sqlQuery = "SELECT  SubjectNote , TextNote  FROM tbl_note WHERE IdMatn= " + idMatn + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        Note result = new Note();

        if (c.moveToFirst()) {

            result.text = c.getString(c.getColumnIndex("SubjectNote"));
            result.note = c.getString(c.getColumnIndex("TextNote"));
        }
        c.close();
        database.close();

        return result;
    }
}
