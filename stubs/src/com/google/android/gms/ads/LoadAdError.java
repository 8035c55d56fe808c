/* Stand-in for Google Mobile Ads (no registry serves it): no ad is ever available, and every load
 * reports that through the listener the caller gives. */
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public int getCode() {
        return ERROR_CODE_NO_FILL;
    }

    public String getMessage() {
        return "No ad to show.";
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
