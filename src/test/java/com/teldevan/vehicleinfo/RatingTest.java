/*
 * Checks where RatingActivity sends the user for a given star count under the customeRating
 * setting. rate loads the setting, opens the screen and sets the stars, and each test reads the
 * next activity the screen started. ratingDone reads the flag the screen keeps in the
 * ratingpreferences store. With the setting true, five stars open the store page and fewer open
 * FeedbackActivity. With it false, even one star opens the store page.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.teldevan.vehicleinfo";

    /**
     * VehicleInfoHandler is a single shared instance, so the value each test loads would carry
     * into later tests. This restores true after every test.
     */
    @After
    public void shippedRatingSetting() throws Exception {
        VehicleInfoHandler.getInstance().load(new JSONObject().put("customeRating", "true"));
    }

    /**
     * Setting the bar's rating is itself what moves the screen on. The tests read the started
     * activity with no button click, except the zero-star case.
     */
    static RatingActivity rate(String customeRating, int stars) throws Exception {
        VehicleInfoHandler.getInstance().load(new JSONObject().put("customeRating", customeRating));
        RatingActivity a = Robolectric.setupActivity(RatingActivity.class);
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(stars);
        return a;
    }

    static boolean ratingDone(RatingActivity a) {
        return a.getSharedPreferences("ratingpreferences", Context.MODE_PRIVATE).getBoolean("rate", false);
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        RatingActivity a = rate("true", 5);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(ratingDone(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void fewerStarsOpenFeedbackWhichSendsByMail() throws Exception {
        RatingActivity a = rate("true", 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((EditText) f.findViewById(R.id.feedback_text)).setText("Search is slow");
        f.findViewById(R.id.send_feedback).performClick();
        // The send button starts a chooser, and the mail intent is the one it wraps.
        Intent mail = shadowOf(f).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@contact.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Search is slow", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutCustomRatingEveryRatingGoesToTheStore() throws Exception {
        RatingActivity a = rate("false", 1);
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
    }

    /**
     * Zero stars start nothing on the change. The OK click shows that it, too, starts nothing and
     * leaves the screen open.
     */
    @Test
    public void zeroStarsStayOnTheScreen() throws Exception {
        RatingActivity a = rate("true", 0);
        a.findViewById(R.id.okButton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(!a.isFinishing());
    }
}
