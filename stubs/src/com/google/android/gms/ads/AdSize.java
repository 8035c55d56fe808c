/* Stand-in for Google Mobile Ads (no registry serves it): no ad is ever available, and every load
 * reports that through the listener the caller gives. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
