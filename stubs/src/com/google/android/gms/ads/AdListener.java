/* Stand-in for Google Mobile Ads (no registry serves it): no ad is ever available, and every load
 * reports that through the listener the caller gives. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
