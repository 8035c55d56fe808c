/*
 * Checks the main screen's slider and lists, RecentSearches and the colour adapter against records
 * written straight into the stored lists. setUp runs RcScreens.start. Each test fills
 * RECENTSEARCHES and RECENTFAVORITE with RcScreens.store, which replaces the whole list and keeps
 * it oldest first, before opening the main screen so the lists read it. Rows are clicked after
 * RcScreens.row lays them out, and the opened intents are taken in order with RcScreens.started.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 5, job 3: the main screen's slider and lists, and RecentSearches. */
@RunWith(RobolectricTestRunner.class)
public class RcListsTest {

    @Before
    public void setUp() {
        RcScreens.start();
    }

    @Test
    public void sliderAndTopFiveListsOpenARecord() throws Exception {
        // Unlike RcScreens.record, this entry carries only reg_no and owner_name, so the list must
        // cope with a record missing the other keys.
        JSONObject unreadable = new JSONObject().put("reg_no", "KA01AB0003").put("owner_name", "C");
        RcScreens.store("RECENTSEARCHES", RcScreens.record("KA01AB0001", "A"), RcScreens.record("KA01AB0002", "B"),
                unreadable, RcScreens.record("KA01AB0004", "D"), RcScreens.record("KA01AB0005", "E"),
                RcScreens.record("KA01AB0006", "F"));
        RcScreens.store("RECENTFAVORITE", RcScreens.record("GJ01KP4321", "G"));
        MainActivity main = RcScreens.main();

        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(9, pager.getAdapter().getCount());
        // The pager's pages are added asynchronously. Measuring and laying it out before they
        // exist would leave nothing to click.
        Await.until(() -> pager.getChildCount() > 0);
        pager.setCurrentItem(0, false);
        // Children get positions only after layout. At 1080 wide, the page on screen is the child
        // whose left edge is 0, so only its image is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                pager.getChildAt(i).findViewById(R.id.image).performClick();
            }
        }
        assertEquals("http://127.0.0.1:8089/ourApp1LinkSlide", RcScreens.started(main, null).getDataString());

        // The five oldest entries, newest of them first; the unreadable one is skipped, not the rest.
        RecyclerView recent = main.findViewById(R.id.recent_rec_main);
        // Six stored: the five oldest are A, B, the unreadable one, D and E. Dropping the
        // unreadable one leaves 4, shown newest first, so row 0 is E's KA01AB0005.
        assertEquals(4, recent.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.favourite_rec_main)).getAdapter().getItemCount());
        RcScreens.row(recent, 0).performClick();
        Intent open = RcScreens.started(main, SearchDetails.class);
        assertTrue(open.getBooleanExtra("FromRecentSearches", false));
        SearchDetails details = Robolectric.buildActivity(SearchDetails.class, open).setup().get();
        assertEquals("KA01AB0005", RcScreens.text(details, R.id.regnoValue));
        // RcScreens.record fills each key as "key of number", so this value proves the details
        // came from the stored record.
        assertEquals("unload of KA01AB0005", RcScreens.text(details, R.id.unload_weight));
    }

    @Test
    public void aStoredRecordShowsNoAgeOrStateLeftFromTheLastSearch() throws Exception {
        // Each list opens its record after a live search has set an age and a state.
        for (int id : new int[]{R.id.recent_rec_main, R.id.main_recent}) {
            // A live search runs first on each pass, so the age and state cards have been shown
            // once before the stored record opens.
            assertEquals(View.VISIBLE, RcScreens.result("KA05MN1234").findViewById(R.id.card_view223).getVisibility());
            // Storing after the live search replaces whatever that search saved, so row 0 is
            // GJ01KP4321.
            RcScreens.store("RECENTSEARCHES", RcScreens.record("GJ01KP4321", "G"));
            MainActivity main = RcScreens.main();
            Intent open;
            if (id == R.id.main_recent) {
                RecentSearches recent = recentSearches(main, id);
                // In RecentSearches the row opens only through its details_rc button, not through
                // a click on the row itself.
                RcScreens.row(recent.findViewById(R.id.recent_rec), 0).findViewById(R.id.details_rc).performClick();
                open = RcScreens.started(recent, SearchDetails.class);
            } else {
                RcScreens.row(main.findViewById(id), 0).performClick();
                open = RcScreens.started(main, SearchDetails.class);
            }
            SearchDetails details = Robolectric.buildActivity(SearchDetails.class, open).setup().get();
            assertEquals("GJ01KP4321", RcScreens.text(details, R.id.regnoValue));
            assertEquals(View.GONE, details.findViewById(R.id.card_view223).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.card_view222).getVisibility());
        }
    }

    /**
     * Clicks a tile on the main screen and builds the RecentSearches it started. started consumes
     * intents in order, so repeated calls on the same main screen each get the latest.
     */
    private static RecentSearches recentSearches(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return Robolectric.buildActivity(RecentSearches.class, RcScreens.started(main, RecentSearches.class)).setup().get();
    }

    /** Confirms the delete dialog; its button acts through a message the clock must reach. */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void recentAndFavouriteListsOpenAndDeleteTheirOwnRecords() throws Exception {
        RcScreens.store("RECENTSEARCHES", RcScreens.record("KA01AB0001", "A"), RcScreens.record("KA01AB0002", "B"));
        RcScreens.store("RECENTFAVORITE", RcScreens.record("GJ01KP4321", "G"));
        MainActivity main = RcScreens.main();

        // The "recent searches" tile passes no list type: it shows the recent searches.
        RecentSearches tile = recentSearches(main, R.id.recent_searches);
        assertEquals(2, ((RecyclerView) tile.findViewById(R.id.recent_rec)).getAdapter().getItemCount());

        RecentSearches recent = recentSearches(main, R.id.main_recent);
        RecyclerView list = recent.findViewById(R.id.recent_rec);
        RcScreens.row(list, 0).findViewById(R.id.details_rc).performClick();
        assertTrue(RcScreens.started(recent, SearchDetails.class).getBooleanExtra("finishRecent", false));
        // The list shows newest first, so row 0 is KA01AB0002. Deleting it leaves KA01AB0001 as
        // the only stored entry.
        RcScreens.row(list, 0).findViewById(R.id.delete_rc).performClick();
        yes();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("KA01AB0001", DataHandler.getInstance().getRecentSearches(recent).getJSONObject(0).getString("reg_no"));

        RecentSearches favourite = recentSearches(main, R.id.main_favourite);
        RcScreens.row(favourite.findViewById(R.id.recent_rec), 0).findViewById(R.id.delete_rc).performClick();
        yes();
        assertEquals(View.VISIBLE, favourite.findViewById(R.id.noData).getVisibility());
        assertEquals(0, DataHandler.getInstance().getRecentFavorites(favourite).length());
        // Deleting the last favourite leaves the recent-search list as it was, with one entry.
        assertEquals(1, DataHandler.getInstance().getRecentSearches(favourite).length());
    }

    @Test
    public void aRecycledColourRowWithoutACodeShowsNoEarlierColour() {
        // The second colour has an empty code after the property name. The null is the adapter's
        // second argument.
        ColorsAdapter adapter = new ColorsAdapter(Arrays.asList(new ColorsBean("1", "7", "Red", "background-color:#FF0000;"),
                new ColorsBean("2", "7", "Pearl", "background-color:;")), null);
        ColorsViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertNotNull(row.colorCircle.getColorFilter());
        // Rebinding the same holder to the colour without a code must clear the filter set for
        // Red, not keep it.
        adapter.onBindViewHolder(row, 1);
        assertNull(row.colorCircle.getColorFilter());
    }
}
