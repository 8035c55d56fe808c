/*
 * Follows a search for a number the backend does not hold to the NoRegistration screen and checks
 * its three buttons. setUp prepares the backend and settings through RcScreens.start. The test
 * then searches from the main screen and waits for the backend to record the missing number. It
 * clicks the mail, home and search-again buttons, each on a fresh instance built from the same
 * intent, because each click finishes its screen.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Issue 5, job 4: the screen a number the backend does not hold ends on. */
@RunWith(RobolectricTestRunner.class)
public class NoRegistrationTest {

    @Before
    public void setUp() {
        RcScreens.start();
    }

    @Test
    public void reportsTheNumberOffersMailHomeAndSearchAgain() throws Exception {
        // Overrides the value Splash loaded in setUp. It has to be in place before the search,
        // which here is expected to open NoRegistration.
        VehicleInfoHandler.getInstance().load(new JSONObject().put("octLoginAfterReject", "false"));
        Intent intent = RcScreens.search(RcScreens.main(), "KA01AB1234", NoRegistration.class);
        NoRegistration screen = Robolectric.buildActivity(NoRegistration.class, intent).setup().get();
        // The missing-number report reaches the backend off the main thread, so this polls until a
        // stored missingDataURL body names the number.
        Await.until(() -> BackendServer.ensureStarted().stored("missingDataURL").stream().anyMatch(b -> b.contains("KA01AB1234")));

        screen.findViewById(R.id.contactus).performClick();
        Intent mail = RcScreens.chooser(screen);
        assertEquals("Vehicle Number : KA01AB1234 Not Found", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(screen.isFinishing());

        NoRegistration home = Robolectric.buildActivity(NoRegistration.class, intent).setup().get();
        home.findViewById(R.id.home).performClick();
        assertTrue(home.isFinishing());
        NoRegistration again = Robolectric.buildActivity(NoRegistration.class, intent).setup().get();
        again.findViewById(R.id.search).performClick();
        assertTrue(again.isFinishing());
    }
}
