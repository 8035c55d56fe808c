package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import backend.BackendServer;

/** Issue 5, job 1: the search on MainActivity and the branches it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RcSearchTest {

    @Before
    public void setUp() {
        RcScreens.start();
    }

    @Test
    public void heldNumberOpensResultAndIsUploaded() throws Exception {
        MainActivity main = RcScreens.main();
        // The returned intent is passed to buildActivity, so SearchDetails reads the same extras
        // the search sent it.
        Intent result = RcScreens.search(main, "DL1CAB1234", SearchDetails.class);
        Activity details = Robolectric.buildActivity(SearchDetails.class, result).setup().get();
        assertEquals("DL1CAB1234", RcScreens.text(details, R.id.regnoValue));
        assertEquals("ROHIT VERMA", RcScreens.text(details, R.id.ownernameValue));
        // Stored once as a recent search, and sent to the backend (captchaPopup "true").
        assertEquals("DL1CAB1234", DataHandler.getInstance().getRecentSearches(main).getJSONObject(0).getString("reg_no"));
        Await.until(() -> BackendServer.ensureStarted().stored("storeInDbNew").stream().anyMatch(b -> b.contains("DL1CAB1234")));
    }

    @Test
    public void rejectedNumberGoesToLoginOrNoRegistration() throws Exception {
        // octLoginAfterReject "true" and nobody logged in: Login, with the number to search after.
        Intent login = RcScreens.search(RcScreens.main(), "KA01AB1234", Login.class);
        // Login receives the origin tag "expire" under fromS, next to the number under loginNum.
        assertEquals("expire", login.getStringExtra("fromS"));
        assertEquals("KA01AB1234", login.getStringExtra("loginNum"));

        // Only the flag changes here: the same rejected number now routes to NoRegistration, which
        // gets it under vNum instead of loginNum.
        VehicleInfoHandler.getInstance().load(new JSONObject().put("octLoginAfterReject", "false"));
        Intent none = RcScreens.search(RcScreens.main(), "KA01AB1234", NoRegistration.class);
        assertEquals("KA01AB1234", none.getStringExtra("vNum"));
    }

    @Test
    public void numberPatternsAndTheirErrors() {
        MainActivity main = RcScreens.main();
        EditText box = main.findViewById(R.id.vehiclenumber);
        // Each row pairs typed input with the expected MainActivity.vehicleNo. For example,
        // MH1AB1234 has the one-digit district 1, which is padded to 01, while KA05MN5 keeps its
        // district and has its trailing 5 padded to 0005.
        String[][] cases = {
                {"MH1AB1234", "MH01AB1234"}, // one-digit district padded
                {"DL1CAB1234", "DL1CAB1234"}, // except DL, BR and GJ
                {"KA05MN5", "KA05MN0005"}, // number padded to four digits
                {"KA051234", "KA051234"}, // no series letters
        };
        for (String[] c : cases) {
            box.setText(c[0]);
            main.findViewById(R.id.searchbutton).performClick();
            // The input is the assertion message, so a failing row names itself.
            assertEquals(c[0], c[1], MainActivity.vehicleNo);
            // Every accepted pattern must also start NexSearchLoading, not just normalise the
            // number.
            assertNotNull(RcScreens.started(main, NexSearchLoading.class));
        }
        // KA5 fits none of the patterns, so the error lands on the input box and no loading screen
        // starts.
        box.setText("KA5");
        main.findViewById(R.id.searchbutton).performClick();
        assertEquals("Please enter a valid vehicle number", String.valueOf(box.getError()));
        assertNull(RcScreens.started(main, NexSearchLoading.class));
    }

    @Test
    public void noConnectionOrNoStoreInstallStopsTheSearch() {
        MainActivity main = RcScreens.main();
        ((EditText) main.findViewById(R.id.vehiclenumber)).setText("KA05MN1234");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no connection through a null active network; the search must stop at
        // the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.searchbutton).performClick();
        assertEquals("No internet connection, please connect your device to internet", ShadowToast.getTextOfLatestToast());
        assertNull(RcScreens.started(main, NexSearchLoading.class));

        Application app = RuntimeEnvironment.getApplication();
        // Clearing the installer name makes the app look installed from no store; the next tap
        // shows a dialog with an ok view and still starts no search.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), null);
        main.findViewById(R.id.searchbutton).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(RcScreens.started(main, NexSearchLoading.class));
    }

    @Test
    public void shortChassisOrEngineNumberStillGivesTheResult() throws Exception {
        MainActivity main = RcScreens.main();
        // Each row holds chassis in, engine in, then the expected MainActivity.vchasis and
        // vengine. The expected values keep the first eight characters and mask the last five, so
        // the 13-character MA3EWDE1S0012 becomes MA3EWDE1XXXXX. An empty chassis stays empty, and
        // the 3-character K12 comes out as five X.
        String[][] cases = {{"MA3EWDE1S0012", "K12", "MA3EWDE1XXXXX", "XXXXX"}, {"", "K12MN10XXXX34", "", "K12MN10XXXXXX"}};
        for (String[] c : cases) {
            JSONObject details = new JSONObject().put("rc_regn_no", "KA05MN1234").put("rc_chasi_no", c[0])
                    .put("rc_eng_no", c[1]).put("stautsMessage", "OK");
            String reply = new JSONObject().put("statusCode", "NP001").put("nrvDetails", details).toString();
            // The reply is parsed straight from a string, so no network is involved; the same call
            // is expected to set the static fields and open SearchDetails from main.
            assertNotNull(new NexJSONParser().getRCDetails(reply));
            assertEquals(c[2], MainActivity.vchasis);
            assertEquals(c[3], MainActivity.vengine);
            assertNotNull(RcScreens.started(main, SearchDetails.class));
        }
    }

    @Test
    public void directRouteKeepsDigitsThatAlsoStandInTheDistrictCode() throws Exception {
        VehicleInfoHandler.getInstance().load(new JSONObject().put("marchAgain", "direct"));
        // Not held: the site form rejects it and Login gets the number as it was searched.
        Intent login = RcScreens.search(RcScreens.main(), "KA05MN5", Login.class);
        // The expected loginNum is KA05MN5, not the KA05MN0005 that the padding rules produce, so
        // on this route the trailing digits must reach Login unrewritten.
        assertEquals("KA05MN5", login.getStringExtra("loginNum"));
    }

    @Test
    public void resultOpensWhenTheCaptchaSettingIsUnset() throws Exception {
        // settings is a private map inside the singleton, so reflection is used to remove the key
        // outright; loading a JSON value could only change it, not make it absent.
        Field settings = VehicleInfoHandler.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((Map<?, ?>) settings.get(VehicleInfoHandler.getInstance())).remove("captchaPopup");
        try {
            assertNotNull(RcScreens.search(RcScreens.main(), "DL1CAB1234", SearchDetails.class));
        } finally {
            // Restored in finally so that later tests, which expect captchaPopup to be "true", see
            // it even if the search assertion fails.
            VehicleInfoHandler.getInstance().load(new JSONObject().put("captchaPopup", "true"));
        }
    }

    @Test
    public void closedScreensLetGoOfTimerAndHandle() {
        // New threads are found by comparing against this snapshot; java.util.Timer names its
        // threads Timer-N, which is how the screen's timer threads are picked out.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).collect(Collectors.toList());
        assertFalse(timers.isEmpty());
        main.pause().stop().destroy();
        // A cancelled timer's thread ends on its own schedule, so this polls until every new timer
        // thread is dead.
        Await.until(() -> timers.stream().noneMatch(Thread::isAlive));

        ActivityController<NexSearchLoading> loading = Robolectric.buildActivity(NexSearchLoading.class).setup();
        // NexSearchLoading publishes its live instance in a static field; after destroy that field
        // must be null, so the finished screen is no longer referenced from it.
        assertSame(loading.get(), NexSearchLoading.loadingNex);
        loading.pause().stop().destroy();
        assertNull(NexSearchLoading.loadingNex);
    }
}
