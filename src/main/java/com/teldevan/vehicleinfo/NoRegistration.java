/*
 * Shows the screen for a vehicle number that returned no record. String flags read from the
 * VehicleInfoHandler singleton decide whether a native ad loads into the adAtNoReg frame. The home
 * and search buttons may show the interstitial held by Splash.splash before closing. The contact
 * button opens an email chooser prefilled from MainActivity.vehicleNo. When missing-data reporting
 * is on, the "vNum" intent extra is posted to a configured URL. The loaded native ad is kept in a
 * field and destroyed when replaced or when the activity is destroyed.
 */
package com.teldevan.vehicleinfo;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teldevan.vehicleinfo.util.LocaleHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Objects;

public class NoRegistration extends AppCompatActivity {



    public Handler handler = new Handler();
    Button home,contact,search;
    ProgressDialog prgDialog;
    /// ad

    private NativeAd nativeAd;

    /// interstitial
    boolean failedToLoadIntersti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_registration);
        // requireNonNull throws a NullPointerException if the theme provides no action bar; the up
        // arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("NoRegistration_oncreate", "true");

        // Each lookup returns null if the layout lacks that id, which is why every listener below
        // is attached only after a null check.
        home= findViewById(R.id.home);
        contact = findViewById(R.id.contactus);
        search = findViewById(R.id.search);


        // All ad logic runs only when removeAds is exactly the string "false"; a null value or any
        // other string skips it.
        if (VehicleInfoHandler.getInstance().getRemoveAds() != null && VehicleInfoHandler.getInstance().getRemoveAds().equals("false")){


            // All three native-ad policy strings must be non-null, or no native ad is requested at
            // all.
            if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative() != null && VehicleInfoHandler.getInstance().getNativeOnlyFB()!= null && VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null){


                // In rotation mode the Google native ad loads only while the shared fb_native flag
                // is false, and fb_interstitial is then set to true in the same handler.
                if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative().equals("true")){
                    /// Alternative Ads

                    if (!VehicleInfoHandler.getInstance().isFb_native()){
                        /// show google native

                        refreshAd();

                        /// update interstitial
                        VehicleInfoHandler.getInstance().setFb_interstitial(true);


                    }



                }else{
                    /// separate ads

                    if (!VehicleInfoHandler.getInstance().getNativeOnlyFB().equals("true")){

                        // In separate mode the Google native ad loads only when nativeOnlyFB is
                        // not "true" and nativeOnlyGoogle is "true". For example, "false"/"true"
                        // loads it, while "false"/"false" or "true"/"true" loads nothing.
                        if (VehicleInfoHandler.getInstance().getNativeOnlyGoogle().equals("true")){
                            ///google native
                            refreshAd();

                        }

                    }


                }

            }


        }

        // Listeners are attached only while HomeActivity.homeActivity is set. Otherwise the
        // button has no listener and clicks do nothing.
        if (home !=null && HomeActivity.homeActivity != null){
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // When the every-time flag is "true" and Splash holds a loaded interstitial,
                    // it is shown over this activity. With none loaded, Splash is asked to load
                    // one for a later tap, and nothing is shown now.
                    if (VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime() != null ){

                        if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime().equals("true")){
                            if (Splash.splash != null) {

                                if (Splash.splash.interstitialAdHighFlor != null){
                                    Splash.splash.interstitialAdHighFlor.show(NoRegistration.this
                                    );



                                }else {

                                    Splash.splash.loadGoogleAdHighFlor();



                                }



                            }




                        }else {
                            finish();
                        }


                    }else{

                        finish();
                    }
                    // This runs on every path through the listener, so the screen closes whether
                    // or not an interstitial was shown or requested.
                    finish();

                }
            });
        }



        // Unlike home and search, this listener does not depend on HomeActivity.homeActivity being
        // set.
        if (contact!=null) {
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("contactus_mailclicked", "true");


                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The rfc822 MIME type limits the chooser to apps that declare they handle
                    // mail messages.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                    // With a MainActivity instance present, the subject and body name the searched
                    // number from its static vehicleNo. Otherwise a generic "Feedback" subject and
                    // an empty body are sent.
                    if (MainActivity.instance != null) {
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle Number : " + MainActivity.vehicleNo + " Not Found");
                        emailIntent.putExtra(Intent.EXTRA_TEXT,
                                "Hello Sir,\n\n My Vehicle Number is : " + MainActivity.vehicleNo + "\n\n Vehicle details are not found in the database. \n\n Please check and update the info\n\n Thank you,");
                    } else {
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    }


                    try {
                        // The screen closes only after the chooser starts. If no app can handle
                        // the intent, ActivityNotFoundException leaves the screen open and shows a
                        // toast.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        finish();

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(NoRegistration.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }


                }
            });

        }



        // Uses the same interstitial-then-finish sequence as the home button, under the same
        // HomeActivity.homeActivity condition.
        if (search !=null && HomeActivity.homeActivity != null){
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime() != null ){

                        if(VehicleInfoHandler.getInstance().getInterstitialInSearchEveryTime().equals("true")){
                            if (Splash.splash != null) {

                                if (Splash.splash.interstitialAdHighFlor != null){
                                    Splash.splash.interstitialAdHighFlor.show(NoRegistration.this
                                    );



                                }else {

                                    Splash.splash.loadGoogleAdHighFlor();



                                }

                            }

                        }else {
                            finish();
                        }


                    }else{

                        finish();
                    }
                    finish();

                }
            });
        }





        ///// send api to the database for adding Missing Data
        if (VehicleInfoHandler.getInstance().getSendMissingData() != null && VehicleInfoHandler.getInstance().getSendMissingData().equals("true")){
            /// permission to send missing data to the database
            sendToken();

        }

    }

    /**
     * Posts only when a report URL is configured and the "vNum" extra is present and non-empty.
     * The firebaseid, apptype and type fields are fixed values. The reply, success or failure, is
     * only printed to standard output and changes nothing on screen.
     */
    private void sendToken() {

        if (VehicleInfoHandler.getInstance().getMissingDataURL() != null && getIntent().getStringExtra("vNum") != null && !getIntent().getStringExtra("vNum").equals("")){

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("firebaseid", "");
            params.put("vehiclenumber",getIntent().getStringExtra("vNum"));
            params.put("apptype", "Hangover Vehicle info");
            params.put("type", "NotFound");

            // Make RESTful webservice call using AsyncHttpClient object
            client.post(VehicleInfoHandler.getInstance().getMissingDataURL(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    System.out.println(new String(response));
                }

                @Override
                public void onFailure(int statusCode, Throwable error, String content) {
                    System.out.println(content);

                }

            });



        }

    }



    /**
     * Requests one native ad for the unit id in R.string.native_new. The callback arrives
     * asynchronously, possibly after this activity has started closing, which is why it checks the
     * activity state first.
     */
    private void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_new));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                boolean isDestroyed = false;

                // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices, only the
                // finishing and configuration-change checks guard the callback.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    isDestroyed = isDestroyed();}


                // An ad that arrives while the activity is going away is destroyed at once instead
                // of being attached to a view tree that is being torn down.
                if (isDestroyed || isFinishing() || isChangingConfigurations()){
                    unifiedNativeAd.destroy();
                    return;
                }

                // The previous ad is destroyed before the field takes the new one, so this
                // activity holds at most one loaded ad.
                if (nativeAd != null){
                    nativeAd.destroy();}
                nativeAd = unifiedNativeAd;

                FrameLayout frameLayout = findViewById(R.id.adAtNoReg);
                frameLayout.setVisibility(View.VISIBLE);

                // The view is inflated without a parent. HomeActivity then binds the ad's assets
                // into it before it is attached to the frame.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified,null);
                HomeActivity.populateUnifiedNativeAdView(unifiedNativeAd,adView);

                // Clearing the frame first keeps a refreshed ad from stacking on top of an earlier
                // one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // Video assets in the native ad start with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback does nothing, so a failed load leaves the frame with whatever
        // visibility the layout gives it.
        AdLoader adLoader = builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {


            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }








    //******// back button

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The held ad is released here because the load callback refuses new ads once the activity
        // is destroyed.
        if (nativeAd != null){
            nativeAd.destroy();}
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The action-bar up arrow behaves exactly like the back button.
            case android.R.id.home:
                // app icon in action bar clicked

                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // LocaleHelper wraps the base context before the activity uses it, so resources resolve in
        // the app's chosen locale from the first layout.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
