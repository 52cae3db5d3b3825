/*
 * Shows the privacy policy page in a WebView under a banner ad, with a toolbar up button that
 * closes the screen. onCreate sets up the ad first and then the web page.
 */
package com.cynefen.legalmaxim;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView myWv;

    AdView BanAdsPP;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupAdMobAds();

        setupWebpage();

    }

    private void setupAdMobAds() {
        MobileAds.initialize(PrivacyPolicyActivity.this,getString(R.string.App_Id));
        BanAdsPP=findViewById(R.id.Ban_Ads_PP);
        AdRequest adRequest = new AdRequest.Builder().build();
        BanAdsPP.loadAd(adRequest);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebpage() {
        myWv = findViewById(R.id.wv_p_policy);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        myWv.setWebViewClient(new WebViewClient());
        myWv.loadUrl("https://policy.example/home");
        // JavaScript and zoom settings are applied after loadUrl starts. Pinch zoom is enabled
        // while the on-screen zoom buttons stay hidden.
        myWv.getSettings().setJavaScriptEnabled(true);
        myWv.getSettings().setBuiltInZoomControls(true);
        myWv.getSettings().setDisplayZoomControls(false);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every item is reported as handled, and only the home (up) button finishes the activity.
        if(item.getItemId()==android.R.id.home)

            finish();

        return true;

    }


}
