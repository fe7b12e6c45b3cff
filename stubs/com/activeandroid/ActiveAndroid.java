// Small replacement of ActiveAndroid, written for this project.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the database named by the manifest meta-data AA_DB_NAME and AA_DB_VERSION. A new database
 * runs assets/migrations/&lt;version&gt;.sql, whose statements each end with ";" and a line break.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    /**
     * Builds a new helper on every call, so a new Application (one per Robolectric test) gets its
     * own database.
     */
    public static synchronized void initialize(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Bundle meta;
        try {
            meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        final int version = meta.getInt("AA_DB_VERSION");
        if (sHelper != null)
            sHelper.close();
        sHelper = new SQLiteOpenHelper(app, meta.getString("AA_DB_NAME"), null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (InputStream in = app.getAssets().open("migrations/" + version + ".sql")) {
                    String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    for (String s : sql.split(";\\s*\\n"))
                        if (s.trim().length() > 0)
                            db.execSQL(s);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // only version 1 exists
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }
}
