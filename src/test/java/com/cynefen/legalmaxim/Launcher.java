/*
 * Test-side start that MainActivityTest reuses: start finds the launcher activity in the manifest
 * and runs it up to resumed and visible, rows lays out its list and reads back each row's text,
 * and main chains the two to print the list.
 */
package com.cynefen.legalmaxim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start under Robolectric (mvn -q test -Dtest=Launcher): opens the app as the launcher does
 * and prints the maxims that the main screen lists, one a line.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Starts the activity of the manifest's MAIN/LAUNCHER entry. */
    static Activity start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no MAIN/LAUNCHER activity, and the next line then fails.
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> main = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, i).setup().get();
    }

    /** Lays the list out tall enough for every row and returns the rows' texts. */
    static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_ma);
        // RecyclerView only creates views for rows that fit, so the exact 100000-pixel height
        // leaves room for all of them; 20 rows fit unless each is taller than 5000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.cv_txt01_ma)).getText().toString());
        return texts;
    }

    @Test
    public void main() throws Exception {
        for (String maxim : rows(start()))
            System.out.println(maxim);
    }
}
