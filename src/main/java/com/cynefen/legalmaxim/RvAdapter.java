/*
 * Binds Latin maxim strings to card rows and opens DetailActivity with the tapped text under the
 * extra key "xLatin". When an interstitial ad has loaded, a row tap shows it first and opens the
 * detail screen only after the ad closes. Otherwise the tap opens the detail screen at once.
 * filterList swaps in a copy of the list produced by MainActivity's search and redraws all rows.
 */
package com.cynefen.legalmaxim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyViewHolder> {

    private Context mCtx;
    private List<String> mLatin;
    /**
     * Replaced each time onCreateViewHolder runs, so click handlers use whichever interstitial was
     * created last.
     */
    private InterstitialAd myIntAds1;

    RvAdapter(Context mCtx, List<String> mLatin) {
        this.mCtx = mCtx;
        this.mLatin = mLatin;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        createInterstitialAds();
        View v = LayoutInflater.from(mCtx).inflate(R.layout.cardview_ma,parent,false);

        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.wLatin.setText(mLatin.get(position));

        holder.wLLytViewMa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When no ad has loaded yet, the else branch skips the ad and navigates
                // immediately.
                if (myIntAds1.isLoaded()) {
                    myIntAds1.show();
                    // Open the detail screen once the interstitial is dismissed
                    myIntAds1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Starts loading the next interstitial before navigating, so a later
                            // tap can show an ad again.
                            myIntAds1.loadAd(new AdRequest.Builder().build());
                            Intent i = new Intent(mCtx, DetailActivity.class);
                            i.putExtra("xLatin",mLatin.get(position));
                            mCtx.startActivity(i);
                       }
                    });

                } else {
                    Intent i = new Intent(mCtx, DetailActivity.class);
                    i.putExtra("xLatin", mLatin.get(position));
                    mCtx.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLatin.size();
    }

    private void createInterstitialAds() {
        MobileAds.initialize(mCtx,mCtx.getString(R.string.App_Id));
        myIntAds1 = new InterstitialAd(mCtx);
        myIntAds1.setAdUnitId(mCtx.getString(R.string.Interstitial_Ads));
        myIntAds1.loadAd(new AdRequest.Builder().build());
    }

    public void filterList(List<String> filterList) {
        // Copies into a fresh list so later changes to the caller's list do not affect the rows.
        // notifyDataSetChanged rebinds every visible row because no per-item difference is
        // computed.
        mLatin = new ArrayList<>();
        mLatin.addAll(filterList);
        notifyDataSetChanged();

            }


    static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView wLatin;
        LinearLayout wLLytViewMa;

        MyViewHolder(View itemview) {
            super(itemview);
            // Looks up the text view and the clickable container once per inflated card, so
            // binding does not repeat findViewById.
            wLatin =itemview.findViewById(R.id.cv_txt01_ma);
            wLLytViewMa=itemview.findViewById(R.id.lyt_cv_ma);
        }
    }
}
