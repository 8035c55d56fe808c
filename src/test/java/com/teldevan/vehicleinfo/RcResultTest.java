/*
 * Checks the SearchDetails result screen reached by a real search through RcScreens.result. That
 * search opens the home screen, then the main screen, types the number and waits for
 * SearchDetails. The tests cover the collapsible sections, share, report and add-as-vehicle, and
 * the next and previous arrows. They also cover the mask and validate flow, the RTO office lookup,
 * and the info and other screens. Backend effects are checked by polling BackendServer's stored
 * request bodies. Later screens are read from the intents each click started.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Issue 5, jobs 2 and 6: the result screen (SearchDetails) after a search. */
@RunWith(RobolectricTestRunner.class)
public class RcResultTest {

    @Before
    public void setUp() {
        RcScreens.start();
    }

    @Test
    public void sectionsShareReportAndAddAsYourVehicle() throws Exception {
        // Registers an activity answering mailto VIEW intents, so the report's mailto intent has
        // something to resolve to in the shadow package manager.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName mail = new ComponentName("mail.example", "mail.example.Compose");
        shadowOf(pm).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_VIEW);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(pm).addIntentFilterForActivity(mail, mailto);

        SearchDetails details = RcScreens.result("KA05MN1234");
        View vehicle = details.findViewById(R.id.vehicle_details_linear);
        // The vehicle section starts collapsed, and clicking its header expands it.
        assertEquals(View.GONE, vehicle.getVisibility());
        details.findViewById(R.id.vehicle_details_relative).performClick();
        assertEquals(View.VISIBLE, vehicle.getVisibility());
        assertEquals("MARUTI SWIFT VXI", RcScreens.text(details, R.id.makemodelValue));

        details.findViewById(R.id.share_rcdetails).performClick();
        Intent share = RcScreens.chooser(details);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Vehicle Number : KA05MN1234"));

        details.findViewById(R.id.report).performClick();
        // A null target takes the first started intent that carries data, here the mailto address
        // with the number in it.
        Intent report = RcScreens.started(details, null);
        assertTrue(report.getDataString().startsWith("mailto:support@contact.example"));
        assertTrue(report.getDataString().contains("KA05MN1234"));

        View add = details.findViewById(R.id.add_as_vehicle);
        add.performClick();
        // The button hides once the vehicle is saved as the first favourite.
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertEquals("KA05MN1234", DataHandler.getInstance().getRecentFavorites(details).getJSONObject(0).getString("reg_no"));
    }

    @Test
    public void nextNumberAndSearchAgainGoBackToTheSearch() throws Exception {
        // With the shipped settings both arrows show; the search screen then searches the next number.
        SearchDetails details = RcScreens.result("KA05MN1234");
        View nextRc = details.findViewById(R.id.next_rc);
        assertEquals(View.VISIBLE, nextRc.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.previous_rc).getVisibility());
        nextRc.performClick();
        assertTrue(details.isFinishing());
        // The next arrow finishes SearchDetails and writes the following number into the search
        // field of MainActivity.instance: 1234 plus one gives KA05MN1235.
        String next = ((EditText) MainActivity.instance.findViewById(R.id.vehiclenumber)).getText().toString();
        assertEquals("KA05MN1235", next);
        // With the shipped settings, searching that number opens Login, which receives it as
        // loginNum.
        assertEquals("KA05MN1235", RcScreens.search(MainActivity.instance, next, Login.class).getStringExtra("loginNum"));

        SearchDetails again = RcScreens.result("KA05MN1234");
        again.findViewById(R.id.previous_rc).performClick();
        // The previous arrow subtracts one from the serial: 1234 gives KA05MN1233 in
        // MainActivity.fancyNumber.
        assertEquals("KA05MN1233", MainActivity.fancyNumber);
        SearchDetails third = RcScreens.result("KA05MN1234");
        third.findViewById(R.id.searchagain).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void nextAndPreviousOfStoredNumbersKeepTheirPrefixAndSerialWidth() {
        // The list shows the newest first: KA05MN0009, KA12AB12, DL1C1.
        RcScreens.store("RECENTSEARCHES", RcScreens.record("DL1C1", "A"), RcScreens.record("KA12AB12", "B"),
                RcScreens.record("KA05MN0009", "C"));
        MainActivity main = RcScreens.main();
        // Row 0, KA05MN0009, goes next to 0010 with four digits kept. Row 1, KA12AB12, goes
        // previous to 11 with two digits kept. Row 2, DL1C1, is refused on next, so fancyNumber
        // keeps KA12AB11 from the tap before.
        String[][] taps = {{"next", "KA05MN0010"}, {"previous", "KA12AB11"}, {"next", "KA12AB11"}};
        for (int i = 0; i < taps.length; i++) {
            RcScreens.row(main.findViewById(R.id.recent_rec_main), i).performClick();
            SearchDetails details = Robolectric.buildActivity(SearchDetails.class, RcScreens.started(main, SearchDetails.class)).setup().get();
            details.findViewById(taps[i][0].equals("next") ? R.id.next_rc : R.id.previous_rc).performClick();
            assertEquals(taps[i][1], MainActivity.fancyNumber);
        }
        // DL1C1 has no digit after its fifth character: refused, the number searched before stays.
        assertTrue(ShadowToast.showedToast("Invalid number"));
    }

    @Test
    public void theRcFragmentAttachesToAnActivity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RC rc = new RC();
        // commitNow attaches the fragment at once, so isAdded can be checked on the next line
        // without running the looper.
        host.getSupportFragmentManager().beginTransaction().add(rc, "rc").commitNow();
        assertTrue(rc.isAdded());
    }

    @Test
    public void maskTheOwnerNameThenValidateIt() throws Exception {
        SearchDetails details = RcScreens.result("KA05MN1234");
        details.findViewById(R.id.mask).performClick();
        assertEquals("*N*L*K*M*R*R*O", RcScreens.text(details, R.id.ownernameValue));
        // The mask is sent to the backend asynchronously as a maskOwner request naming the number.
        Await.until(() -> BackendServer.ensureStarted().stored("maskOwner").stream().anyMatch(b -> b.contains("KA05MN1234")));

        // A stored record whose name came masked offers "Validate"; a wrong name is refused.
        RcScreens.store("RECENTSEARCHES", RcScreens.record("KA05MN1234", "*N*L*K*M*R*R*O"));
        MainActivity main = RcScreens.main();
        RcScreens.row(main.findViewById(R.id.recent_rec_main), 0).performClick();
        SearchDetails masked = Robolectric.buildActivity(SearchDetails.class, RcScreens.started(main, SearchDetails.class)).setup().get();
        // A stored owner name in masked form turns the mask button into "Validate".
        assertEquals("Validate", RcScreens.text(masked, R.id.mask));
        masked.findViewById(R.id.mask).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.fullNameOfOwner);
        name.setText("ANIL KUMAR RAJ");
        dialog.findViewById(R.id.okF).performClick();
        // The first name differs from the one accepted below, so the dialog stays open with this
        // error on the field.
        assertEquals("Enter Valid Name", String.valueOf(name.getError()));
        name.setText("ANIL KUMAR RAO");
        dialog.findViewById(R.id.okF).performClick();
        assertEquals("ANIL KUMAR RAO", RcScreens.text(masked, R.id.ownernameValue));
        Await.until(() -> BackendServer.ensureStarted().stored("changeOwnerName").stream().anyMatch(b -> b.contains("KA05MN1234")));
        Await.until(() -> ShadowToast.showedToast("User Name Validated"));
    }

    @Test
    public void rtoOfficeInTheStateListOrTheStateOfficesScreen() {
        SearchDetails details = RcScreens.result("KA05MN1234");
        View rto = details.findViewById(R.id.view_rto_codes);
        // The RTO button appears only once the office data has loaded, so the test waits before
        // clicking.
        Await.until(() -> rto.getVisibility() == View.VISIBLE);
        rto.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // KA05's office is found in the state list and shown in a dialog.
        assertEquals("Bengaluru South", ((android.widget.TextView) dialog.findViewById(R.id.card_code_name)).getText().toString());

        // DL1C is not in Delhi's list: the state's offices open in CodesRTO.
        SearchDetails delhi = RcScreens.result("DL1CAB1234");
        View rto2 = delhi.findViewById(R.id.view_rto_codes);
        Await.until(() -> rto2.getVisibility() == View.VISIBLE);
        rto2.performClick();
        Intent codes = RcScreens.started(delhi, CodesRTO.class);
        assertEquals("Delhi", codes.getStringExtra("state"));
        CodesRTO offices = Robolectric.buildActivity(CodesRTO.class, codes).setup().get();
        RecyclerView list = offices.findViewById(R.id.rto_codes);
        // CodesRTO fills its list asynchronously, so the adapter is absent until the data arrives.
        Await.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void infoPagesAndOtherScreens() {
        SearchDetails details = RcScreens.result("KA05MN1234");
        details.findViewById(R.id.dup_rc).performClick();
        Intent page = RcScreens.started(details, RcWebView.class);
        assertEquals("file:///android_asset/duplicateRC.html", page.getStringExtra("pageName"));
        // Each pair is a button on the result screen and the activity its click must start.
        Object[][] links = {
                {R.id.search_details_challan, EChallan.class},
                {R.id.search_driving_license, DrivingLicense.class},
                {R.id.goto_celeb, Trending.class},
                {R.id.all_useful, RcAndDlActivity.class},
                {R.id.check_car_value, VehicleResale.class},
        };
        for (Object[] link : links) {
            details.findViewById((Integer) link[0]).performClick();
            assertNotNull(RcScreens.started(details, (Class<? extends Activity>) link[1]));
        }
        // Builds EChallan with no intent at all, so it has to set up without the extras a click
        // would pass.
        Robolectric.buildActivity(EChallan.class).setup();
    }
}
