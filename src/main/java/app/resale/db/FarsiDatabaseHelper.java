package app.resale.db;

import android.content.Context;

/**
 * Content database used whenever the selected language is not "ar"; version 1.
 */
public class FarsiDatabaseHelper extends e.c.a.a {
    public FarsiDatabaseHelper(Context context) {
        super(context, "DbResaleJavadiAmoli.db", null, 1);
    }
}
