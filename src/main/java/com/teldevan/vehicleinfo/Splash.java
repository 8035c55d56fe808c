/*
 * Runs once at launch. It reads the bundled settings JSON, hands it to VehicleInfoHandler and
 * keeps its auth value, starts loading an interstitial, then picks the next screen and finishes
 * itself. The order in onCreate matters: the launch choice reads VehicleInfoHandler, so
 * loadSettings must run first. The static splash field keeps this instance reachable after finish,
 * so other classes can still read the auth value through returnADIDCount.
 */
package com.teldevan.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: loads the settings that ship in assets/settings.json into VehicleInfoHandler, starts
 * analytics and the launch interstitial, then opens the home screen. Other screens reach the
 * interstitial through the static instance.
 */
public class Splash extends AppCompatActivity {
    public static Splash splash;
    public static FirebaseAnalytics mFirebaseAnalytics;
    public InterstitialAd interstitialAdHighFlor;
    private String auth = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Set before anything else, so classes that read the auth value find this instance; it
        // stays set after finish().
        splash = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loadSettings();
        loadGoogleAdHighFlor();
        // The home screen opens through OnLaunchInt when the launch interstitial is on.
        if ("true".equals(VehicleInfoHandler.getInstance().getInterstitialOnLaunch())) {
            startActivity(new Intent(this, OnLaunchInt.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void loadSettings() {
        // try-with-resources closes the asset stream even when reading or parsing fails.
        try (InputStream in = getAssets().open("settings.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the file in 8 KB chunks until read returns -1, so a file of any size is read
            // whole before it is parsed as UTF-8.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject settings = new JSONObject(out.toString("UTF-8"));
            VehicleInfoHandler.getInstance().load(settings);
            // optString yields an empty string when "auth" is absent, so returnADIDCount never
            // returns null.
            auth = settings.optString("auth");
        } catch (IOException | JSONException e) {
            // A missing file or bad JSON only writes a log line; load is not called and auth stays
            // empty.
            Log.e("Splash", "settings not loaded", e);
        }
    }

    /** The value the app's requests carry in their "auth" field. */
    public String returnADIDCount() {
        return auth;
    }

    public void loadGoogleAdHighFlor() {
        // Loading runs asynchronously. The field stays null until onAdLoaded runs and is set back
        // to null on failure, so any caller must check it before showing the ad.
        InterstitialAd.load(this, getString(R.string.interstitial_onLaunch), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAdHighFlor = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAdHighFlor = null;
            }
        });
    }
}
