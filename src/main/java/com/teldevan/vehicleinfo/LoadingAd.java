/*
 * Shows an interstitial ad held by the Splash screen's shared static instance, and closes right
 * away. onCreate reads Splash.splash and its interstitialAdHighFlor field; if an ad is held, it is
 * shown over this screen, and otherwise Splash's loadGoogleAdHighFlor runs instead. loadAndServeAd
 * takes another route: it picks an ad unit id from the "from" intent extra, loads an interstitial
 * itself, and finishes in both callback outcomes.
 */
package com.teldevan.vehicleinfo;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Screen that only shows the interstitial Splash already holds, then closes.
 */
public class LoadingAd extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_ad);

        // With no Splash instance, nothing is shown and the screen only closes.
        if (Splash.splash != null) {
            if (Splash.splash.interstitialAdHighFlor != null) {
                Splash.splash.interstitialAdHighFlor.show(this);
            } else {
                Splash.splash.loadGoogleAdHighFlor();
            }
        }
        // As in loadAndServeAd, the screen closes once the ad is shown or when none is shown.
        finish();
    }
    private void loadAndServeAd(Context source) {
        String admobHighAd = getString(R.string.interstitial_onLaunch);

        // The "from" extra picks the ad unit, and any other value, or no extra, keeps the launch
        // unit. For example, from=ValueOfVehicle loads interstitial_valueOfVehicle, while
        // MyNewActivity maps to the same launch unit as the default.
        if (getIntent().hasExtra("from")){
            if (getIntent().getStringExtra("from").equals("SearchDetails"))
                admobHighAd = getString(R.string.interstitial_searchDetail);
            else if (getIntent().getStringExtra("from").equals("LicenseTestResults"))
                admobHighAd = getString(R.string.interstitial_licenseTestResult);
            else if (getIntent().getStringExtra("from").equals("ValueOfVehicle"))
                admobHighAd = getString(R.string.interstitial_valueOfVehicle);
            else if (getIntent().getStringExtra("from").equals("MyNewActivity"))
                admobHighAd = getString(R.string.interstitial_onLaunch);
            else if (getIntent().getStringExtra("from").equals("NoRegistration"))
                admobHighAd = getString(R.string.interstitial_noRegistration);
        }

        InterstitialAd.load(this, admobHighAd, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is shown with this activity as host, and finish is called right after
                // show.
                interstitialAd.show(LoadingAd.this);
                finish();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                finish();
            }
        });
    }
}
