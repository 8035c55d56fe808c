/*
 * Robolectric tests of OurAppsActivity, which lists the apps from the settings, and OurAdActivity,
 * the house ad. Each test first runs Splash so the settings are loaded into VehicleInfoHandler.
 * The expected links are then read back from that singleton, and each test compares the intent the
 * tapped view starts with them.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    @Test
    public void ourAppsListsTheSettingsAppsAndOpensTheirLinks() {
        // Splash is run only for its side effect of loading the settings; the home intent it
        // starts is popped and not followed.
        shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedActivity(); // Splash opens home: not followed
        OurAppsActivity apps = Robolectric.buildActivity(OurAppsActivity.class).setup().get();
        LinearLayout list = apps.findViewById(R.id.our_apps_list);
        // The 9 rows come from the settings the Splash run loaded.
        assertEquals(9, list.getChildCount());

        // The row at index 1 must open the second app's link, so rows follow the settings order.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(VehicleInfoHandler.getInstance().getOurApp2LinkSlide(), view.getDataString());

        apps.findViewById(R.id.close_our_apps).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void houseAdOpensItsLinkOrCloses() {
        shadowOf(Robolectric.buildActivity(Splash.class).setup().get()).getNextStartedActivity(); // Splash opens home: not followed
        OurAdActivity ad = Robolectric.buildActivity(OurAdActivity.class).setup().get();
        ad.findViewById(R.id.our_ad_open).performClick();
        Intent view = shadowOf(ad).getNextStartedActivity();
        assertEquals(VehicleInfoHandler.getInstance().getOurInterstitialAppLink(), view.getDataString());

        // A second screen is built because the first has already started its link; closing this
        // one finishes it and starts nothing, so its next intent is null.
        OurAdActivity again = Robolectric.buildActivity(OurAdActivity.class).setup().get();
        again.findViewById(R.id.close_our_ad).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
