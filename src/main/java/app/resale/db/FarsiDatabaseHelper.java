/*
 * Opens the prepackaged Farsi content database, DbResaleJavadiAmoli.db at version 1, through
 * SQLiteAssetHelper; MatnRepository uses it for every language except "ar".
 */
package app.resale.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class FarsiDatabaseHelper extends SQLiteAssetHelper {
    public FarsiDatabaseHelper(Context context) {
        super(context, "DbResaleJavadiAmoli.db", null, 1);
    }
}
