/*
 * Main screen: it loads every Latin maxim from the bundled SQLite table, shows them in a
 * RecyclerView through RvAdapter, and narrows the list as the user types in the toolbar search
 * view. onCreate sets up the navigation drawer, then the banner ad, then the data, in that order.
 * ListLatin is the unfiltered master list kept here. Each query change builds a new filtered list
 * from it and hands that list to the adapter, so clearing the search shows everything again. Both
 * the drawer menu and the exit dialog use callRateApp, which opens the app's store page.
 */
package com.cynefen.legalmaxim;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mToggle;
    NavigationView mNavigationView;
    /**
     * Full result of the query, filled once in fetchDatabase and never narrowed, so every search
     * starts from all maxims.
     */
    List<String> ListLatin = new ArrayList<String>();
    /**
     * Set in fetchDatabase during onCreate; onQueryTextChange uses it to swap in filtered lists.
     */
    private RvAdapter myAdapter;
    Intent rateIntent;

    AdView myBanAds;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Shows the home button in the toolbar; its taps reach onOptionsItemSelected, which passes
        // them to mToggle to open or close the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SetupDrawer();

        AddDrawerListener();

        setupAdMobAds();

        // Runs last and needs R.id.rv_ma from the layout set by setContentView above.
        fetchDatabase();

    }

    private void setupAdMobAds() {

        // Initialises the ads SDK with the app id string resource before the banner request is
        // built.
        MobileAds.initialize(MainActivity.this, getString(R.string.App_Id));
        myBanAds =findViewById(R.id.banner_ads);
        AdRequest adRequest = new  AdRequest.Builder().build();
        myBanAds.loadAd(adRequest);
    }

    private void SetupDrawer() {

        mDrawer=findViewById(R.id.ma_drawerlayout);

        // Both description strings reuse app_name; they serve as the accessibility texts for the
        // open and close actions.
        mToggle = new ActionBarDrawerToggle(this, mDrawer,R.string.app_name, R.string.app_name);

        mDrawer.addDrawerListener(mToggle);

        // Aligns the toggle's indicator with whether the drawer is currently open.
        mToggle.syncState();

    }


    private void AddDrawerListener() {

        mNavigationView=findViewById(R.id.ma_nav_view);

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override

            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Marks the tapped entry as checked in the drawer, and the return of true below
                // keeps it checked for every id, including ids no case handles.
                item.setChecked(true);

                switch(item.getItemId()) {
                    case R.id.rate_app:

                        callRateApp();

                        mDrawer.closeDrawers();
                        break;

                    case R.id.share_app:

                        // Sends a plain-text share with a subject and the store link through a
                        // chooser, so the user picks the target app.
                        Intent myShare=new Intent(Intent.ACTION_SEND);
                        myShare.setType("text/plain");
                        myShare.putExtra(Intent.EXTRA_SUBJECT,"Share Legal Maxim App");
                        myShare.putExtra(Intent.EXTRA_TEXT,"Hello Friends try this App to know the Legal Maxim.\nVisit https://play.google.com/store/apps/details?id=com.cynefen.legalmaxim");

                        startActivity(Intent.createChooser(myShare,"Share Using"));
                        mDrawer.closeDrawers();

                        break;

                    case R.id.about_us:

                        startActivity(new Intent(MainActivity.this,AboutusActivity.class));
                        mDrawer.closeDrawers();

                        break;

                    case R.id.privacy_policy:
                        startActivity(new Intent(MainActivity.this,PrivacyPolicyActivity.class));
                        mDrawer.closeDrawers();
                        break;

                    }
                return true;
            }
        });

    }


    private void fetchDatabase() {
        DatabaseHelper mDh = new DatabaseHelper(this);
        try {
            // Errors while preparing or opening the bundled database are only printed, and the
            // query below still runs on whatever getReadableDatabase returns.
            mDh.createDataBase();
            mDh.openDataBase();
        }catch (Exception e){
            e.printStackTrace();
        }
        SQLiteDatabase mDb =mDh.getReadableDatabase();
        String Qry="SELECT Latin FROM maxim";
        Cursor cur = mDb.rawQuery(Qry,null);
        // Reads rows in cursor order and appends each Latin text; an empty table leaves the list
        // empty and the RecyclerView blank.
        while (cur.moveToNext()){
            ListLatin.add(cur.getString(cur.getColumnIndex("latin")));
        }
        cur.close();
        mDh.close();
        RecyclerView myRV = findViewById(R.id.rv_ma);
        // The adapter receives the same list object as ListLatin, but filterList replaces its
        // reference with a copy, so filtering never alters ListLatin.
        myAdapter = new RvAdapter(this,ListLatin);
        myRV.setLayoutManager(new LinearLayoutManager(this));
        myRV.setAdapter(myAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.search_menu,menu);

        MenuItem item =menu.findItem(R.id.search_view);

        // Registers this activity as the listener on the search item's action view, so typing
        // reaches onQueryTextChange.
        SearchView myMsearchview = (SearchView) item.getActionView();

        myMsearchview.setOnQueryTextListener(this);

        return true;

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Consumes taps on the search item so they do not fall through to the toggle or the
        // superclass.
        if(item.getItemId()==R.id.search_view )
            return true;

        // Lets the drawer toggle handle the home button; it returns true when it has opened or
        // closed the drawer.
        if (mToggle.onOptionsItemSelected(item))

            return true;

        return super.onOptionsItemSelected(item);
    }


    @Override

    public void onBackPressed() {

        // Back closes an open drawer first, and only when the drawer is closed does it ask for
        // confirmation before calling finish().
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {

            mDrawer.closeDrawer(GravityCompat.START);

        } else {

            AlertDialog.Builder myBuilder = new AlertDialog.Builder(this);

            myBuilder.setTitle("Exit Notification...");

            myBuilder.setIcon(R.mipmap.ic_wsm_round);

            myBuilder.setMessage("Are you sure you want to Exit this App?")
                    .setCancelable(true)

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Toast.makeText(MainActivity.this, "You Tap Over No", Toast.LENGTH_SHORT).show();
                            // No only dismisses the dialog and the activity stays; because the
                            // dialog is cancelable, back or an outside tap dismisses it too.
                            dialog.cancel();
                        }
                    })

                    .setNeutralButton("Rate App", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Opens the store page without finishing the activity.
                            callRateApp();

                        }
                    });


            AlertDialog myAlert = myBuilder.create();
            myAlert.show();

        }

    }

    private void callRateApp() {

        // Reassigned on each call; a VIEW intent on the https store URL lets the system pick an
        // app that handles the link.
        rateIntent=new Intent(Intent.ACTION_VIEW);

        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.cynefen.legalmaxim"));

        startActivity(rateIntent);

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the search view's default handling, since filtering
        // already happens on each change.
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match: input "AD" becomes "ad" and matches "Ad hoc". An empty
        // query is contained in every string, so clearing the box lists everything.
        String userInput=newText.toLowerCase();
        List<String> myNewList=new ArrayList<>();

        for(String latin:ListLatin)
            if(latin.toLowerCase().contains(userInput))
                myNewList.add(latin);

        // Hands the adapter a new list on each keystroke, while ListLatin itself stays unfiltered.
        myAdapter.filterList(myNewList);
        return true;

    }


}
