/*
 * Shows a loading screen with a continuously rotating image and, depending on flags read from
 * VehicleInfoHandler, a native ad in the adAtNexSearch frame. onCreate uses those flags to decide
 * whether to hide the frame or call refreshAd. refreshAd builds an AdLoader whose callbacks either
 * fill the frame or hide it. The activity publishes itself through the static loadingNex so other
 * code can reach it, and onDestroy releases the held ad and clears that handle.
 */
package com.teldevan.vehicleinfo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NexSearchLoading extends AppCompatActivity {

    ImageView oval_half;
    TextView txtloading;
    /**
     * Static handle so other code can reach this screen while it is showing. It is cleared when
     * this screen is destroyed.
     */
    public static Activity loadingNex;
    /**
     * Ad container: every branch that does not request an ad hides it, and a loaded ad makes it
     * visible.
     */
    FrameLayout adAtNexSearch;
    /**
     * The ad currently shown; a newly loaded ad destroys and replaces it, and onDestroy destroys
     * the last one.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nex_search_loading);


        adAtNexSearch = findViewById(R.id.adAtNexSearch);
        
        loadingNex = this;

        // Each flag is a String compared with "true", and a null flag at any level hides the
        // frame. For example, when the loading-dialog flag and the rotation policy are both "true"
        // and isFb_native is false, an ad is requested and setFb_interstitial(true) is called. If
        // isFb_native is true, the frame is hidden instead.
        if (VehicleInfoHandler.getInstance().getLoadingDialogNativeAd() != null) {
            if (VehicleInfoHandler.getInstance().getLoadingDialogNativeAd().equals("true")) {

                if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative() != null && VehicleInfoHandler.getInstance().getNativeOnlyFB() != null && VehicleInfoHandler.getInstance().getNativeOnlyGoogle() != null) {

                    if (VehicleInfoHandler.getInstance().getAdRotationPolicyNative().equals("true")) {
                        if (VehicleInfoHandler.getInstance().isFb_native()) {
                            if (adAtNexSearch != null) {
                                adAtNexSearch.setVisibility(View.GONE);
                            }

                        } else {
                            refreshAd();
                            VehicleInfoHandler.getInstance().setFb_interstitial(true);
                        }
                    } else {

                        // Without rotation, only the Google-only flag loads an ad; the FB-only
                        // flag is checked first and wins when both are "true", hiding the frame.
                        if (VehicleInfoHandler.getInstance().getNativeOnlyFB().equals("true")) {
                            if (adAtNexSearch != null) {
                                adAtNexSearch.setVisibility(View.GONE);
                            }


                        } else if (VehicleInfoHandler.getInstance().getNativeOnlyGoogle().equals("true")) {
                            refreshAd();
                        } else {
                            if (adAtNexSearch != null) {
                                adAtNexSearch.setVisibility(View.GONE);
                            }

                        }
                    }

                } else {
                    if (adAtNexSearch != null) {
                        adAtNexSearch.setVisibility(View.GONE);
                    }
                }
            } else {
                if (adAtNexSearch != null) {
                    adAtNexSearch.setVisibility(View.GONE);
                }
            }
        } else {
            if (adAtNexSearch != null) {
                adAtNexSearch.setVisibility(View.GONE);
            }
        }
        // The spinner starts on every path, whatever the ad decision; INFINITE repeats it until
        // the screen goes away.
        oval_half = findViewById(R.id.oval_half);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotating_gif);
        anim.setRepeatCount(Animation.INFINITE);
        oval_half.startAnimation(anim);

    }

    private void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_new));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                // The load completes asynchronously, so the screen may already be destroyed,
                // finishing or being recreated; in those cases the ad is destroyed instead of
                // attached. isDestroyed exists only from API 17, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                }
                if (isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }

                // Destroying the previous ad before replacing it keeps only one live NativeAd per
                // screen.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.adAtNexSearch);
                frameLayout.setVisibility(View.VISIBLE);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                // HomeActivity's static helper binds the ad's assets into the inflated view before
                // it replaces whatever the frame held.
                HomeActivity.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // On failure the frame is hidden so no empty space is left.
                FrameLayout frameLayout = findViewById(R.id.adAtNexSearch);
                frameLayout.setVisibility(View.GONE);

            }

        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // The held ad and the static handle would otherwise keep this screen alive after it closes.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (loadingNex == this) {
            loadingNex = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper so resources on this screen resolve with
        // whatever locale it applies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
