/*
 * Opens the prepackaged Arabic content database, file DbResaleJavadiAmoliArabic.db at version 1,
 * through SQLiteAssetHelper.
 */
package app.resale.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ArabicDatabaseHelper extends SQLiteAssetHelper {
    public ArabicDatabaseHelper(Context context) {
        super(context, "DbResaleJavadiAmoliArabic.db", null, 1);
    }
}
