/*
 * Reads the Latin maxim from the "xLatin" extra and shows it. It then looks up the English text
 * with a parameterised query, using a helper of its own that is closed again before onCreate
 * returns.
 */
package com.cynefen.legalmaxim;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the maxim passed in the "xLatin" extra and its English meaning from the database.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra has to be set, because rawQuery throws IllegalArgumentException on a null bind
        // argument.
        String xLatin = getIntent().getStringExtra("xLatin");
        ((TextView) findViewById(R.id.tv_latin_detail)).setText(xLatin);

        DatabaseHelper mDh = new DatabaseHelper(this);
        SQLiteDatabase mDb = mDh.openDataBase();
        Cursor cur = mDb.rawQuery("SELECT english FROM maxim WHERE latin = ?", new String[]{xLatin});
        // Only the first matching row is used; with no match the English view keeps its layout
        // text.
        if (cur.moveToFirst())
            ((TextView) findViewById(R.id.tv_english_detail)).setText(cur.getString(0));
        cur.close();
        mDh.close();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
