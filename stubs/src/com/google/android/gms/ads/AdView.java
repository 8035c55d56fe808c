/* Stand-in for Google Mobile Ads (no registry serves it): no ad is ever available, and every load
 * reports that through the listener the caller gives. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            post(() -> adListener.onAdFailedToLoad(new LoadAdError()));
        }
    }

    public void destroy() {
    }
}
