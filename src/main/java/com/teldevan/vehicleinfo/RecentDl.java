/*
 * Lists the driving licences the app has stored as recent lookups. The saved JSONArray from
 * DataHandler is turned into RecentDLBean objects, which fill a RecyclerView through
 * RecentDLAdapter; an empty array shows the no-records view instead. After layout, a banner ad is
 * loaded into its container when the enable-banners flag is "true".
 */
package com.teldevan.vehicleinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentDl extends AppCompatActivity {
    RecyclerView rcRecent;
    RecentDLAdapter rcRecentAdapter;
    LinearLayout recentNoVahan;
    /**
     * Created with the activity and passed to the adapter, so the adapter shows the records added
     * here.
     */
    private List<RecentDLBean> dlList = new ArrayList<>();
    private AdView adViewbanner;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_dl);

        rcRecent=findViewById(R.id.rc_recent);
        recentNoVahan=findViewById(R.id.recent_no_vahan);


        JSONArray recentDls= DataHandler.getInstance().readDLRecents(RecentDl.this);
        // A null array leaves the list empty and both views at their layout defaults.
        if(recentDls!=null) {
            if (recentDls.length() > 0) {
                recentNoVahan.setVisibility(View.GONE);
                rcRecent.setVisibility(View.VISIBLE);
                for (int i = 0; i < recentDls.length(); i++) {
                    try {
                        JSONObject jsonObject = (JSONObject) recentDls.get(i);
                        // getString throws JSONException when any of the twelve keys is missing,
                        // which skips only that record. For example, three stored records with the
                        // second lacking "dl_hill" give a list of two.
                        dlList.add(new RecentDLBean(  jsonObject.getString("dl_no"),  jsonObject.getString("dl_tranact_at"),  jsonObject.getString("dl_name"),  jsonObject.getString("dl_date"),  jsonObject.getString("dl_nontrans"),  jsonObject.getString("dl_nontrans_to"),  jsonObject.getString("dl_trans_from"),  jsonObject.getString("dl_trans_to"),  jsonObject.getString("dl_hazor"),  jsonObject.getString("dl_hill"),  jsonObject.getString("dl_cov"),  jsonObject.getString("dl_status")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                recentNoVahan.setVisibility(View.VISIBLE);
                rcRecent.setVisibility(View.GONE);
            }
        }


        // The adapter is set even when the list is empty, so the RecyclerView always has an
        // adapter.
        rcRecentAdapter=new RecentDLAdapter(dlList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecentDl.this);
        rcRecent.setLayoutManager(layoutManager);
        rcRecent.setAdapter(rcRecentAdapter);

        adContainerView = findViewById(R.id.ad_view_recent_dl);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "true" turns banners on; null or any other value skips
                // loading.
                if(VehicleInfoHandler.getInstance().getEnableBanners()!=null){
                    if(VehicleInfoHandler.getInstance().getEnableBanners().equals("true")){
                        loadBanner();
                    }
                }

            }
        });
    }

    /**
     * Builds a new AdView for the banner unit, puts it in the container, sizes it from the
     * container with DataHandler.getAdSize, and then requests an ad.
     */
    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_ad));
        // Clearing the container first means a second call replaces the banner instead of adding
        // another.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = DataHandler.getAdSize(this,adContainerView);
        // The size is set before loadAd, which needs the ad size to be set first.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
