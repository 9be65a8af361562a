/*
 * Runs read-only queries against the content database for the user's chosen language: text
 * searches and a six-level table of contents stored in tbl_fehrest1 through tbl_fehrest6. Every
 * query method first calls openDatabase, which resolves the language and assigns the shared
 * database field. It then reads all matching rows into model objects and closes the cursor and
 * connection. Rows at each level below the top are fetched by the Id of their parent row one level
 * up, so a caller walks the tree one getFehrest call at a time, passing down the code of the
 * chosen entry.
 */
package app.resale.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Detail;
import app.model.Extra;
import app.model.Item;
import app.model.Option;
import app.model.Payload;
import app.model.Record;
import app.model.Summary;
import app.model.Tag;

import java.util.ArrayList;
import java.util.Locale;

public class MatnRepository {
    public Context context;
    public String selectedLanguage;
    public SharedPreferences preferences;
    public SQLiteDatabase database;

    public MatnRepository(Context context) {
        this.context = context;
    }


    // Opens the Arabic content database when Arabic is the selected language, else the Farsi one
    public final void openDatabase() {

        // The language saved under this key wins; when none is saved, the device's language is
        // used. Any value other than "ar" opens the Farsi database.
        preferences = context.getSharedPreferences("settingLanguage", Context.MODE_PRIVATE);
        selectedLanguage = preferences.getString("Locale.Helper.Selected.Language", Locale.getDefault().getLanguage());

        if (selectedLanguage.equals("ar")) {
            ArabicDatabaseHelper databaseHelper = new ArabicDatabaseHelper(context);
            database = databaseHelper.getReadableDatabase();
        } else {
            FarsiDatabaseHelper databaseHelper = new FarsiDatabaseHelper(context);
            database = databaseHelper.getReadableDatabase();
        }
    }


    public ArrayList<Option> searchList(String searchQuery) {

        openDatabase();

        // The query is wrapped in % so it matches anywhere in Subject, and it is passed as a bound
        // argument. A % or _ inside searchQuery still acts as a LIKE wildcard, and an empty query
        // matches every row whose Subject is not null.
        String sqlQuery = "SELECT  Id , Subject  FROM tbl_matn WHERE Subject LIKE ?";

        Cursor c = database.rawQuery(sqlQuery, new String[]{"%" + searchQuery + "%"});

        ArrayList<Option> result = new ArrayList<>();

        Option option;

        if (c.moveToFirst()) {
            do {
                option = new Option();

                option.code = c.getInt(c.getColumnIndex("Id"));
                option.label = c.getString(c.getColumnIndex("Subject"));
                result.add(option);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Option> searchListArabic(String searchQuery) {

        openDatabase();

        // Matches against SubjectForSearch but still returns the display Subject for each hit.
        String sqlQuery = "SELECT  Id , Subject  FROM tbl_matn WHERE SubjectForSearch LIKE ?";

        Cursor c = database.rawQuery(sqlQuery, new String[]{"%" + searchQuery + "%"});

        ArrayList<Option> result = new ArrayList<>();

        Option option;

        if (c.moveToFirst()) {
            do {
                option = new Option();

                option.code = c.getInt(c.getColumnIndex("Id"));
                option.label = c.getString(c.getColumnIndex("Subject"));
                result.add(option);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Payload> searchText(String searchQuery) {

        openDatabase();

        // Searches the full text body Matn, yet returns only Id and Subject; the body itself comes
        // from getAllMatn.
        String sqlQuery = "SELECT  Id , Subject  FROM tbl_matn WHERE Matn LIKE ?";

        Cursor c = database.rawQuery(sqlQuery, new String[]{"%" + searchQuery + "%"});

        ArrayList<Payload> result = new ArrayList<>();

        Payload payload;

        if (c.moveToFirst()) {
            do {
                payload = new Payload();

                payload.id = c.getInt(c.getColumnIndex("Id"));
                payload.subject = c.getString(c.getColumnIndex("Subject"));
                result.add(payload);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    /**
     * Filters on MatnForSearch and returns Id and Subject, like searchText.
     */
    public ArrayList<Payload> searchTextArabic(String searchQuery) {

        openDatabase();

        // searchQuery gets the same % wrapping and binding as in searchList.
        String sqlQuery = "SELECT  Id , Subject  FROM tbl_matn WHERE MatnForSearch LIKE ?";

        Cursor c = database.rawQuery(sqlQuery, new String[]{"%" + searchQuery + "%"});

        ArrayList<Payload> result = new ArrayList<>();

        Payload payload;

        if (c.moveToFirst()) {
            do {
                payload = new Payload();

                payload.id = c.getInt(c.getColumnIndex("Id"));
                payload.subject = c.getString(c.getColumnIndex("Subject"));
                result.add(payload);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Item> getFehrest1List() {

        openDatabase();

        // The top level has no parent filter, so every row comes back, with code taken from Id and
        // label from Fehrest1.
        String sqlQuery = "SELECT * FROM tbl_fehrest1;";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Item> result = new ArrayList<>();

        Item item;

        if (c.moveToFirst()) {
            do {
                item = new Item();

                item.code = c.getInt(c.getColumnIndex("Id"));
                item.label = c.getString(c.getColumnIndex("Fehrest1"));
                result.add(item);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Record> getFehrest2List(int idFromFehrest1) {

        openDatabase();

        // Returns the children of one level-1 row, so pass an Item.code from getFehrest1List. Each
        // Record also carries the linked text id from Id_matn and NextList exactly as stored. The
        // integer is joined into the SQL rather than bound.
        String sqlQuery = "SELECT * FROM tbl_fehrest2 WHERE From_id_fehrest1=" + idFromFehrest1 + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Record> result = new ArrayList<>();

        Record record;

        if (c.moveToFirst()) {
            do {
                record = new Record();

                record.code = c.getInt(c.getColumnIndex("Id"));
                record.label = c.getString(c.getColumnIndex("Fehrest2"));
                record.matnId = c.getInt(c.getColumnIndex("Id_matn"));
                record.nextList = c.getString(c.getColumnIndex("NextList"));
                result.add(record);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Detail> getFehrest3List(int idFromFehrest2) {

        openDatabase();

        // Same pattern one level down: idFromFehrest2 is a Record.code from getFehrest2List.
        String sqlQuery = "SELECT * FROM tbl_fehrest3 WHERE From_id_fehrest2=" + idFromFehrest2 + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Detail> result = new ArrayList<>();

        Detail detail;

        if (c.moveToFirst()) {
            do {
                detail = new Detail();

                detail.code = c.getInt(c.getColumnIndex("Id"));
                detail.label = c.getString(c.getColumnIndex("Fehrest3"));
                detail.matnId = c.getInt(c.getColumnIndex("Id_matn"));
                detail.nextList = c.getString(c.getColumnIndex("NextList"));
                result.add(detail);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Summary> getFehrest4List(int idFromFehrest3) {

        openDatabase();

        // idFromFehrest3 is a Detail.code from getFehrest3List.
        String sqlQuery = "SELECT * FROM tbl_fehrest4 WHERE From_id_fehrest3=" + idFromFehrest3 + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Summary> result = new ArrayList<>();

        Summary summary;

        if (c.moveToFirst()) {
            do {
                summary = new Summary();

                summary.code = c.getInt(c.getColumnIndex("Id"));
                summary.label = c.getString(c.getColumnIndex("Fehrest4"));
                summary.matnId = c.getInt(c.getColumnIndex("Id_matn"));
                summary.nextList = c.getString(c.getColumnIndex("NextList"));
                result.add(summary);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Extra> getFehrest5List(int idFromFehrest4) {

        openDatabase();

        // idFromFehrest4 is a Summary.code from getFehrest4List.
        String sqlQuery = "SELECT * FROM tbl_fehrest5 WHERE From_id_fehrest4=" + idFromFehrest4 + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Extra> result = new ArrayList<>();

        Extra extra;

        if (c.moveToFirst()) {
            do {
                extra = new Extra();

                extra.code = c.getInt(c.getColumnIndex("Id"));
                extra.label = c.getString(c.getColumnIndex("Fehrest5"));
                extra.matnId = c.getInt(c.getColumnIndex("Id_matn"));
                extra.nextList = c.getString(c.getColumnIndex("NextList"));
                result.add(extra);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Tag> getFehrest6List(int idFromFehrest5) {

        openDatabase();

        // idFromFehrest5 is an Extra.code from getFehrest5List.
        String sqlQuery = "SELECT * FROM tbl_fehrest6 WHERE From_id_fehrest5=" + idFromFehrest5 + ";";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Tag> result = new ArrayList<>();

        Tag tag;

        if (c.moveToFirst()) {
            do {
                tag = new Tag();

                // Unlike the other levels, the row Id is not stored here. Tag.code holds the
                // linked text id from Id_matn, and no NextList is read.
                c.getInt(c.getColumnIndex("Id"));
                tag.label = c.getString(c.getColumnIndex("Fehrest6"));
                tag.code = c.getInt(c.getColumnIndex("Id_matn"));
                result.add(tag);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }


    public ArrayList<Payload> getAllMatn() {

        openDatabase();

        // Loads the Id, subject and full body of every text into one in-memory list; an empty
        // table gives an empty list.
        String sqlQuery = "SELECT Id , Subject , Matn FROM tbl_matn ;";

        Cursor c = database.rawQuery(sqlQuery, null);

        ArrayList<Payload> result = new ArrayList<>();

        Payload payload;

        if (c.moveToFirst()) {
            do {
                payload = new Payload();

                payload.id = c.getInt(c.getColumnIndex("Id"));
                payload.subject = c.getString(c.getColumnIndex("Subject"));
                payload.matn = c.getString(c.getColumnIndex("Matn"));
                result.add(payload);

            } while (c.moveToNext());
        }

        c.close();
        database.close();

        return result;
    }
}
