package app.resale.db;

import android.content.Context;

/**
 * Content database opened only when the selected language is "ar"; version 1.
 */
public class ArabicDatabaseHelper extends e.c.a.a {
    public ArabicDatabaseHelper(Context context) {
        super(context, "DbResaleJavadiAmoliArabic.db", null, 1);
    }
}
