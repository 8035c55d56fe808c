package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevan.vehicleinfo.activities.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;

/** The RC and DL information tabs, each row opening its bundled page in RcWebView. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /** The intent opens RcWebView on a page that ships in the assets, and RcWebView loads it. */
    static void assertOpensPage(Intent intent) throws Exception {
        assertEquals(RcWebView.class.getName(), intent.getComponent().getClassName());
        String page = intent.getStringExtra("pageName");
        assertTrue(page, page.startsWith("file:///android_asset/"));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page.substring(22))) {
            assertTrue(new String(in.readAllBytes()).contains("<h2>"));
        }
        RcWebView web = Robolectric.buildActivity(RcWebView.class, intent).setup().get();
        // The WebView shadow records the last URL loaded, so this proves RcWebView loaded exactly
        // the pageName extra.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.rc_web_view)).getLastLoadedUrl());
    }

    /** Clicks every row of the group and checks the page each opens; returns how many there were. */
    static int clickRows(RcAndDlActivity activity, ViewGroup group) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each click's intent is popped at once, so every check sees the intent of its own
            // row; a row that starts nothing gives null and fails in assertOpensPage.
            group.getChildAt(i).performClick();
            assertOpensPage(shadowOf(activity).getNextStartedActivity());
        }
        return group.getChildCount();
    }

    @Test
    public void rcAndDlTabsFromHomeListTheirPagesAndOpenEach() throws Exception {
        HomeActivity home = HomeScreens.home();
        home.findViewById(R.id.rcUseful).performClick();
        Intent tabsIntent = HomeScreens.next(home);
        assertEquals(RcAndDlActivity.class.getName(), tabsIntent.getComponent().getClassName());
        // visible() attaches the window so the ViewPager lays out its pages, and idling 100 ms
        // runs the work it posted before the pages are read.
        RcAndDlActivity activity = Robolectric.buildActivity(RcAndDlActivity.class, tabsIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("RC Information", tabs.getTabAt(0).getText().toString());
        assertEquals("DL Information", tabs.getTabAt(1).getText().toString());

        // Both pages inflate the same layout and show either rc_information or dl_information by
        // position.
        View rcPage = pager.getChildAt(0);
        assertEquals(View.VISIBLE, rcPage.findViewById(R.id.rc_information).getVisibility());
        assertEquals(View.GONE, rcPage.findViewById(R.id.dl_information).getVisibility());
        assertEquals(14, clickRows(activity, rcPage.findViewById(R.id.rc_information)));

        // Selecting the tab must move the pager; the idle lets the switch settle before
        // getCurrentItem is read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());
        // The second page is taken as the pager's second child, the DL page created next to the RC
        // page.
        View dlPage = pager.getChildAt(1);
        assertEquals(View.GONE, dlPage.findViewById(R.id.rc_information).getVisibility());
        assertEquals(View.VISIBLE, dlPage.findViewById(R.id.dl_information).getVisibility());
        assertEquals(7, clickRows(activity, dlPage.findViewById(R.id.dl_information)));
    }

    @Test
    public void rtoQuestionsAndPrivacyPolicyCloseFromTheirBackButtons() {
        // Each back button only has to finish its screen.
        AppCompatActivity questions = Robolectric.buildActivity(RtoQuestionsActivity.class).setup().get();
        questions.findViewById(R.id.back_main).performClick();
        assertTrue(questions.isFinishing());

        AppCompatActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.go_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
