/*
 * Opens Age_Result with a birth date and a today date as dd-MM-yyyy extras. It then checks the
 * figures the screen computes, the guard against a birth date that is not in the past, and sharing
 * a screenshot through a FileProvider.
 */
package com.teldevan.vehicleinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teldevan.vehicleinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AgeResultTest {

    static Age_Result open(String dob, String today) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Age_Result.class)
                .putExtra("dobDateS", dob).putExtra("todayDateS", today);
        return Robolectric.buildActivity(Age_Result.class, intent).setup().get();
    }

    static String text(Age_Result a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAgeTotalsNextBirthdayStarSignAndWeekdays() {
        // From the birth date to the today extra is 36 years, 4 months and 2 days, so total months
        // are 36 × 12 + 4 = 436.
        Age_Result a = open("15-08-1990", "17-12-2026");
        assertEquals("Date of Birth: 15-08-1990", text(a, R.id.dateBirth));
        assertEquals("36", text(a, R.id.years));
        assertEquals("4", text(a, R.id.months));
        assertEquals("2", text(a, R.id.days));
        assertEquals("436", text(a, R.id.totalMonths));
        assertEquals("13,273", text(a, R.id.totalDays));
        // 13,273 days divided by 7 gives 1,896 whole weeks, and 13,273 × 86,400 gives the seconds,
        // so both totals count whole days only.
        assertEquals("1,896", text(a, R.id.totalWeeks));
        assertEquals("1,146,787,200", text(a, R.id.totalSeconds));
        // The next birthday is 7 months and 29 days away: adding 7 months moves the today date to
        // the 17th, and 29 more days reach the 15th of the following month.
        assertEquals("0", text(a, R.id.nextYears));
        assertEquals("7", text(a, R.id.nextMonths));
        assertEquals("29", text(a, R.id.nextDays));
        assertEquals("Leo", text(a, R.id.Star));
        // The first and tenth upcoming birthdays are nine years apart with three leap days between
        // them, so the weekday moves 9 + 3 = 12 days, from Sunday to Friday. Months are printed
        // without a leading zero.
        assertEquals("15-8-2027", text(a, R.id.year1));
        assertEquals("Sunday", text(a, R.id.day1));
        assertEquals("15-8-2036", text(a, R.id.year10));
        assertEquals("Friday", text(a, R.id.day10));
    }

    @Test
    public void birthDateNotBeforeTodayOnlyToasts() {
        // Equal dates count as not before today: only the toast appears, and the result fields
        // stay empty.
        Age_Result a = open("17-12-2026", "17-12-2026");
        assertEquals("Date of Birth Should be less than current date.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.years));
    }

    @Test
    public void shareSendsTheScreenshotThroughThisAppsFileProvider() throws Exception {
        Age_Result a = open("15-08-1990", "17-12-2026");
        // Runs the tasks that setup posted to the main thread before the share captures the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        // PopupMenu only supplies a Menu for the activity to inflate its options into.
        Menu menu = new PopupMenu(a, a.findViewById(R.id.footer)).getMenu();
        a.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        assertNotNull(share);
        assertTrue(a.onOptionsItemSelected(share));

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI must come from this app's own provider authority, the package name plus
        // .provider.
        assertEquals("com.teldevan.vehicleinfo.provider", uri.getAuthority());
        // The captured image lies in the AgeCalculator folder under external storage, named as the
        // URI's last segment; a non-empty file shows it was written before sharing.
        File shot = new File(Environment.getExternalStorageDirectory(), "AgeCalculator/" + uri.getLastPathSegment());
        assertTrue(shot.length() > 0);
    }
}
