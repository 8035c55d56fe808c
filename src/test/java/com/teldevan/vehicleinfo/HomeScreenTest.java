/*
 * Robolectric tests of the home screen and the screens it opens: the celebrity car list, the fancy
 * number generator, the drawer items, the language picker and the back button. Each test builds
 * home through HomeScreens.home() and triggers a click or drawer selection. It then pops the
 * started intent with next() and, where the flow goes on, builds the target activity from that
 * intent. HomeActivity.celebCars is static and shared between screens, so the trending test sets
 * it to null before and after use. The language test changes screens under another locale and
 * restores the default Locale in finally.
 */
package com.teldevan.vehicleinfo;

import static com.teldevan.vehicleinfo.HomeScreens.home;
import static com.teldevan.vehicleinfo.HomeScreens.laidOut;
import static com.teldevan.vehicleinfo.HomeScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.teldevan.vehicleinfo.activities.ChangeLanguage;
import com.teldevan.vehicleinfo.activities.GstActivity;
import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void celebrityCarsAreListedAndATapSearchesTheNumber() {
        // Clearing the static list first makes the wait below see a list loaded by this home
        // screen rather than one left by an earlier test.
        HomeActivity.celebCars = null;
        HomeActivity home = home();
        // Trending reads the static celebCars, so clicking before HomeActivity has filled it would
        // show the empty state instead of the list.
        Await.until(() -> HomeActivity.celebCars != null);
        home.findViewById(R.id.trending).performClick();
        Trending trending = Robolectric.buildActivity(Trending.class, next(home)).setup().get();
        // Without a measure and layout pass the ListView creates no rows, and getChildAt(0) would
        // be null.
        ListView list = laidOut((ListView) trending.findViewById(R.id.trending_list));
        assertEquals(3, list.getAdapter().getCount());
        // Tapping row 0 must start MainActivity with newCeleb "true" and that row's number in
        // vNum.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent search = next(trending);
        assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("true", search.getStringExtra("newCeleb"));
        assertEquals("KA05MN1234", search.getStringExtra("vNum"));

        // With celebCars null again and no intent extras, Trending has nothing to list and must
        // show no_trending.
        HomeActivity.celebCars = null;
        Trending none = Robolectric.buildActivity(Trending.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_trending).getVisibility());
    }

    @Test
    public void fancyNumbersForATypedSeriesAndATapFillsTheSearch() {
        HomeActivity home = home();
        View button = home.findViewById(R.id.fancy_generator_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        FancyGenerator fancy = Robolectric.buildActivity(FancyGenerator.class, next(home)).setup().get();
        EditText series = fancy.findViewById(R.id.fancy_series);
        // Generating with the series field empty sets an error on the field.
        fancy.findViewById(R.id.fancy_generate).performClick();
        assertNotNull(series.getError());

        // The series is typed in lower case with spaces; the third row (index 2) must search
        // MH01AB0003, so the generated numbers are upper-cased and have their spaces removed.
        series.setText("mh 01 ab");
        fancy.findViewById(R.id.fancy_generate).performClick();
        ListView list = laidOut((ListView) fancy.findViewById(R.id.fancy_list));
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent search = next(fancy);
        assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("MH01AB0003", search.getStringExtra("favNumber"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);

        // The drawer is not opened; the handler is called with each menu item, and each next(home)
        // pops that item's intent so the following check sees only the next one.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.recentsearches));
        assertEquals(RecentSearches.class.getName(), next(home).getComponent().getClassName());
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.privacypolicy));
        assertEquals(PrivacyPolicyActivity.class.getName(), next(home).getComponent().getClassName());
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.share));
        Intent share = next(home);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share starts a chooser, so the ACTION_SEND intent is read from inside its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.feedback));
        assertTrue(next(home).getDataString().startsWith("mailto:"));
        // The vehicleinfo item goes through AdActivity; back on the ad must continue to
        // MainActivity.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.vehicleinfo));
        Intent toAd = next(home);
        assertEquals(AdActivity.class.getName(), toAd.getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, toAd).setup().get();
        ad.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageShowsOnHomeAndTheScreensItOpensUntilEnglishIsChosen() {
        // Saved so that a language left by this test cannot reach later tests; finally restores it
        // even when an assertion fails.
        Locale before = Locale.getDefault();
        try {
            HomeActivity home = chooseLanguage(home(), R.id.hindi);
            assertEquals("नंबर से वाहन खोजें", label(home.findViewById(R.id.goto_search)));
            NavigationView nav = home.findViewById(R.id.nav_view);
            assertEquals("GST कैलकुलेटर", nav.getMenu().findItem(R.id.gst).getTitle().toString());
            home.onNavigationItemSelected(nav.getMenu().findItem(R.id.gst));
            // The GST screen opened from a Hindi home must also show Hindi text, so the choice
            // reaches screens beyond home.
            GstActivity gst = Robolectric.buildActivity(GstActivity.class, RcScreens.started(home, GstActivity.class)).setup().get();
            assertEquals("GST हटाएँ", label(gst.findViewById(R.id.remove_gst)));

            // English is chosen from the Hindi home, and the same button must show its English
            // label again.
            home = chooseLanguage(home, R.id.english);
            assertEquals("Search vehicle by number", label(home.findViewById(R.id.goto_search)));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Drawer, Language, a row: the picker marks the saved choice, and the tap reopens home. */
    private static HomeActivity chooseLanguage(HomeActivity home, int row) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.language));
        ChangeLanguage picker = Robolectric.buildActivity(ChangeLanguage.class, RcScreens.started(home, ChangeLanguage.class)).setup().get();
        // The marker hidden is that of the other, currently saved language: choosing Hindi first
        // means English was saved, so english_unselected is GONE; choosing English afterwards
        // finds hindi_unselected GONE.
        int saved = row == R.id.hindi ? R.id.english_unselected : R.id.hindi_unselected;
        assertEquals(View.GONE, picker.findViewById(saved).getVisibility());
        picker.findViewById(row).performClick();
        // The tap starts home again; a fresh HomeActivity built from that intent shows the new
        // language.
        return Robolectric.buildActivity(HomeActivity.class, next(picker)).setup().get();
    }

    /** The text of a tappable layout: its first child. */
    private static String label(View button) {
        // Throws ClassCastException if the view is not a ViewGroup whose first child is a
        // TextView.
        return ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString();
    }

    @Test
    public void backOpensOurApps() {
        HomeActivity home = home();
        // Back on home must start OurAppsActivity and finish home in the same step.
        home.onBackPressed();
        assertEquals(OurAppsActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
