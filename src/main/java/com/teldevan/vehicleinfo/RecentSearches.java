/*
 * An activity that lists stored vehicle records in a horizontal RecyclerView, or an empty-state
 * view when none load. The "fromType" extra selects either recent searches or favourites.
 * getDataSet reads the JSON array from DataHandler and turns each readable entry into a
 * SettingsObject, newest first. setAdapter uses that list to show either the cards or the empty
 * state, and it runs again on restart and after a delete. A delete starts in RecentRcAdapter,
 * which calls deleteVehicle on the static rSearches; YES removes the entry from the matching store
 * by registration number and then reloads. A banner ad loads only when VehicleInfoHandler's banner
 * flag is the string "true".
 */
package com.teldevan.vehicleinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentSearches extends AppCompatActivity {

    RecyclerView recent_rec;
    RecentRcAdapter recentAdapter;
    ListView simpleList;
    LinearLayout adView;
    TextView text,text1;

    LinearLayout  noData, dataAvail;

    public static RecentSearches recentSearches;
    /**
     * Replaced on every setAdapter call and becomes null when DataHandler returns no array.
     */
    List<SettingsObject> dataSet = new ArrayList<>();

    /**
     * Read by RecentRcAdapter to route deletes; it is set in onCreate and never cleared here, so
     * it points at the most recently created instance.
     */
    public static RecentSearches rSearches;

    private UnifiedNativeAd nativeAd;

    public Context context;

    private FrameLayout adContainerView;
    private AdView adViewbanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_searches);

        // The up arrow is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recentSearches = this;

        noData = findViewById(R.id.noData);
        rSearches = this;
        context = this;

        text = findViewById(R.id.text);

        text1 = findViewById(R.id.text1);
        // text1 works as a close link on the empty state that simply finishes this activity.
        if (text1 != null) {
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });}

        recent_rec = findViewById(R.id.recent_rec);
        // This has to run after text, text1, noData and recent_rec are found, because setAdapter
        // changes the visibility of all four.
        setAdapter();

        adContainerView = findViewById(R.id.ad_view_recent_rc);
        // post defers the work through the UI queue until the container is attached, so loadBanner
        // can then pass it to getAdSize.
        adContainerView.post(
                () -> {
                    // A null flag, or any value other than exactly "true", hides the ad space.
                    if(VehicleInfoHandler.getInstance().getEnableBanners() != null){
                        if (VehicleInfoHandler.getInstance().getEnableBanners().equals("true")) {
                            loadBanner();
                        } else {
                            adContainerView.setVisibility(View.GONE);
                        }
                    }else{
                        adContainerView.setVisibility(View.GONE);
                    }

                }
        );

    }

    private void loadBanner() {
        AdView adView = new AdView(this);
        // The view is kept in adViewbanner so that onDestroy can destroy it.
        adViewbanner = adView;
        adView.setAdUnitId(getString(R.string.banner_new));
        // Clearing the container first leaves only one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = DataHandler.getAdSize(this, adContainerView);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Once an ad has loaded, the container's placeholder background is cleared; a
                // failure leaves it in place.
                adContainerView.setBackgroundResource(0);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Rebuilds the adapter from storage. It is called on create, on restart and after a delete.
     */
    public void setAdapter(){

        // When getDataSet returns null, neither branch below runs and every view keeps its current
        // visibility.
        dataSet = getDataSet();

        if(dataSet != null){
            if(dataSet.size() > 0){

                text.setVisibility(View.GONE);
                text1.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                recent_rec.setVisibility(View.VISIBLE);
                // A new adapter is built on each reload, since the existing one holds the old
                // list.
                recentAdapter = new RecentRcAdapter(RecentSearches.this, dataSet);
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(RecentSearches.this, LinearLayoutManager.HORIZONTAL, false);
                recent_rec.setLayoutManager(horizontalLayoutManager);
                recent_rec.setAdapter(recentAdapter);

            }else{
                // The empty state replaces the RecyclerView, and whatever adapter it last had
                // stays attached while hidden.
                noData.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                text1.setVisibility(View.VISIBLE);
                recent_rec.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads recent searches when there is no "fromType" extra, and an empty list when the stored
     * array is empty. Any value other than "recent" loads favourites.
     */
    private List<SettingsObject> getDataSet() {

        JSONArray recentData;

        if(getIntent().hasExtra("fromType")){
            String reqType = getIntent().getStringExtra("fromType");

            // Only the exact value "recent" selects recent searches; any other value selects
            // favourites.
            if(reqType.equals("recent")){
                recentData = DataHandler.getInstance().getRecentSearches(RecentSearches.this);
            }else{
                recentData = DataHandler.getInstance().getRecentFavorites(RecentSearches.this);
            }
        }else{
            recentData = DataHandler.getInstance().getRecentSearches(RecentSearches.this);
        }

        // A null array from DataHandler gives null, which setAdapter treats as nothing to change.
        if(recentData != null){

            List<SettingsObject> rcList = new ArrayList<>();

            // setAdapter sets this same view again from the size of the list returned.
            if(recentData.length() == 0){
                noData.setVisibility(View.VISIBLE);
            }else{
                noData.setVisibility(View.GONE);

                int length = recentData.length();
                int j = 0;

                // Walk the stored array from the end so the newest entries come first
                for(int i=length; i>0; i--){
                    // For example, with length 3 the loop gives pos 2, 1 and 0, so the last stored
                    // entry becomes row 0.
                    int pos = i-1;
                    try {
                        // getString throws when a key is missing, so an incomplete entry is
                        // skipped whole instead of being added with gaps.
                        JSONObject jsonObject = recentData.getJSONObject(pos);
                        String v_reg = jsonObject.getString("reg_no");
                        String r_at = jsonObject.getString("reg_at");
                        String owner = jsonObject.getString("owner_name");
                        String r_date = jsonObject.getString("reg_date");
                        String maker = jsonObject.getString("maker_model");
                        String v_class = jsonObject.getString("vehicle_class");
                        String fuel = jsonObject.getString("fuel_type");
                        String chasis = jsonObject.getString("chasi_no");
                        String engine = jsonObject.getString("engine_no");

                        String ownership = jsonObject.getString("owner_status");
                        String finacer = jsonObject.getString("financier_status");
                        String fitness = jsonObject.getString("fitness_upto");
                        String taxupto = jsonObject.getString("tax_upto");
                        String status = jsonObject.getString("status");
                        String body = jsonObject.getString("body_type");
                        String color = jsonObject.getString("color");
                        String seat = jsonObject.getString("seatcapacity");
                        String cylinder = jsonObject.getString("cylindercapacity");
                        String wheelbase = jsonObject.getString("wheelbase");
                        String unload = jsonObject.getString("unload");
                        String insur = jsonObject.getString("insurence");

                        // j counts only the entries that were added, so after a skip the rows stay
                        // numbered 0, 1, 2 with no holes; the same number is also passed into the
                        // SettingsObject.
                        rcList.add(j, new SettingsObject(v_reg, r_at, owner, r_date, maker, v_class, fuel, chasis, engine, j, ownership, finacer,
                                fitness, taxupto, status, body, color, seat, cylinder, wheelbase, unload, insur));
                        j++;
                    } catch (Exception e) {
                        System.out.println("Exception in recent searches");
                    }
                }
            }
            return rcList;
        }else{
            return null;
        }
    }

    /**
     * The confirmation names the owner, but YES deletes by registration number.
     */
    public void deleteVehicle(SettingsObject setData) {

        String title = "Confirm Delete...";
        String msg = "Are you sure you want delete this Record: "+setData.getOwner_name();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(title);
        mBuilder.setMessage(msg);
        mBuilder.setIcon(R.drawable.delete);
        mBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteRecentItem(setData.getReg_no());
            }
        });
        mBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog and leaves the stored data and the list as they are.
                dialog.cancel();
            }
        });
        mBuilder.show();
    }

    public void deleteRecentItem(String regNo){
        // The store name follows the same rule getDataSet uses to pick its list: "RECENTFAVORITE"
        // when fromType is present and not "recent", otherwise "RECENTSEARCHES". This way the
        // delete hits the list on screen.
        DataHandler.getInstance().deleteRecentSearch(regNo,RecentSearches.this,getIntent().hasExtra("fromType") && !getIntent().getStringExtra("fromType").equals("recent") ? "RECENTFAVORITE" : "RECENTSEARCHES");
        // Reloading from storage, instead of removing the row in place, also switches to the empty
        // state when the last entry goes.
        setAdapter();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing; the flag only decides whether
        // setHomeMainActivity(true) is recorded.
        super.onBackPressed();
        if(VehicleInfoHandler.getInstance().getInterstitialOnRTOCodes() != null){
            if(VehicleInfoHandler.getInstance().getInterstitialOnRTOCodes().equals("true")){
                VehicleInfoHandler.setHomeMainActivity(true);
                finish();
            }else{
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy; it stays null when banners were off.
        if (adViewbanner != null) {
            adViewbanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return to this activity so that entries changed while another activity was on
        // top show up.
        setAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same path as the back button, including the
            // interstitial flag check.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
