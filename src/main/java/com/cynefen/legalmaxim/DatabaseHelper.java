/*
 * Serves a prebuilt SQLite file that ships as an asset through SQLiteOpenHelper: createDataBase
 * copies the asset to the app's database path once, and openDataBase then opens that file.
 * createDataBase must run before the first openDataBase. Opening a missing file makes
 * SQLiteOpenHelper create an empty database, its empty onCreate adds no table, and the file's
 * presence then stops any later copy.
 */
package com.cynefen.legalmaxim;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Opens the maxim database that ships in the assets, once it has been copied into the app's
 * database path.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "maxim.db";

    private Context mCtx;

    public DatabaseHelper(Context mCtx) {
        super(mCtx, DB_NAME, null, 1);
        this.mCtx = mCtx;
    }

    /**
     * Copies the bundled database into the database path unless a copy is there already.
     */
    public void createDataBase() throws IOException {
        File dbFile = mCtx.getDatabasePath(DB_NAME);
        if (dbFile.exists())
            return;
        // The databases folder may not exist before any database has been opened, and Files.copy
        // does not create it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = mCtx.getAssets().open(DB_NAME)) {
            Files.copy(in, dbFile.toPath());
        }
    }

    /**
     * Opens the copied database; getReadableDatabase then hands on the same connection until
     * close.
     */
    public SQLiteDatabase openDataBase() {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
