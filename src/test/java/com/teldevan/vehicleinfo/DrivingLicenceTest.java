/*
 * Drives the licence flow in Robolectric. The search form checks its input and starts DLSpecifics,
 * DLSpecifics fetches the licence from the local backend and shows it, and RecentDl lists searched
 * licences and reopens one. Before each test the backend is started and the settings asset is
 * loaded into VehicleInfoHandler, which gives the screens their URLs; one test loads its own
 * licence URL instead. Helpers take the next started intent past the loading screen and wait for
 * the asynchronous lookup until the result shows or the screen finishes.
 */
package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Licence search, recent licences and the shortcuts of the licence screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenceTest {

    /**
     * Runs before every test, so each one starts with the settings asset loaded.
     */
    @Before
    public void settings() throws Exception {
        backend.BackendServer.ensureStarted();
        // Try-with-resources closes the asset stream; the bytes are read as UTF-8 JSON.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("settings.json")) {
            VehicleInfoHandler.getInstance().load(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /**
     * Each call takes the intent off Robolectric's started-activity queue and returns null once
     * the queue is empty.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // DialogHandler opens the loading screen on top first.
        if (intent != null && intent.getComponent().getClassName().equals(NexSearchLoading.class.getName())) {
            // The second pop returns the screen the click was meant to open.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the 5 s wait pass, then the lookup run, until the result or the end of the screen. */
    static DLSpecifics open(Intent intent) {
        // setup() runs create, start and resume, so the lookup is scheduled before the clock
        // moves.
        DLSpecifics dl = Robolectric.buildActivity(DLSpecifics.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Both outcomes end the wait, so the failure tests return here too; Await gives up after
        // 90 s.
        Await.until(() -> dl.isFinishing() || dl.findViewById(R.id.dl_res_layout).getVisibility() == View.VISIBLE);
        return dl;
    }

    /**
     * Builds the same extras the search form sends, so a test can open the result screen directly
     * with any number and date.
     */
    static Intent search(String number, String dob) {
        return new Intent(RuntimeEnvironment.getApplication(), DLSpecifics.class)
                .putExtra("dlNum", number).putExtra("dob", dob).putExtra("type", "search");
    }

    @Test
    public void searchShowsLicenceAndRecentListReopensIt() {
        DrivingLicense form = Robolectric.buildActivity(DrivingLicense.class).setup().get();
        ((EditText) form.findViewById(R.id.entered_dl)).setText("ka0120150001234");
        form.findViewById(R.id.entered_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 7 is August and the field shows 15-08-1990.
        picker.updateDate(1990, 7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback the dialog posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15-08-1990", text(form, R.id.entered_dob));
        form.findViewById(R.id.search_dl).performClick();
        Intent intent = next(form);
        assertEquals(DLSpecifics.class.getName(), intent.getComponent().getClassName());
        assertEquals("KA0120150001234", intent.getStringExtra("dlNum"));

        DLSpecifics dl = open(intent);
        assertEquals("ANIL KUMAR RAO", text(dl, R.id.name_dl));
        assertEquals("KA0120150001234", text(dl, R.id.dlNoValue));
        assertEquals("MCWG,LMV", text(dl, R.id.class_of_veh));
        assertEquals("FROM: 12-05-2015", text(dl, R.id.non_trans_from_dl));

        form.findViewById(R.id.recent_search_dl).performClick();
        RecentDl recent = Robolectric.buildActivity(RecentDl.class, next(form)).setup().get();
        RecyclerView list = recent.findViewById(R.id.rc_recent);
        // Without measure and layout the RecyclerView creates no child views, so getChildAt(0)
        // would be null; 480 by 800 just gives it room.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A single row shows that the search above was saved once.
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("KA0120150001234", ((TextView) card.findViewById(R.id.number_rc)).getText().toString());
        card.findViewById(R.id.full_view_of_garage).performClick();
        Intent reopen = next(recent);
        // The reopened screen is told to read the saved record, not to search again.
        assertEquals("recentDL", reopen.getStringExtra("type"));

        DLSpecifics saved = open(reopen);
        assertEquals("KA0120150001234", text(saved, R.id.dlNoValue));
        assertEquals("ANIL KUMAR RAO", text(saved, R.id.name_dl));
        assertEquals("MCWG,LMV", text(saved, R.id.class_of_veh));
    }

    @Test
    public void searchFormRefusesMissingOrMalformedInput() {
        DrivingLicense form = Robolectric.buildActivity(DrivingLicense.class).setup().get();
        form.findViewById(R.id.search_dl).performClick();
        assertEquals("Enter License Number", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.entered_dl)).setText("KA0120150001234");
        form.findViewById(R.id.search_dl).performClick();
        assertEquals("Enter Date Of Birth", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.entered_dob)).setText("1990/08/15");
        form.findViewById(R.id.search_dl).performClick();
        assertEquals("Enter Correct Date Of Birth", ShadowToast.getTextOfLatestToast());
        // None of the three refusals started a screen.
        assertNull(next(form));
    }

    @Test
    public void unknownLicenceClosesScreenAndLoading() {
        // Built first so the test can check that DLSpecifics closes the loading screen as well.
        NexSearchLoading loading = Robolectric.buildActivity(NexSearchLoading.class).setup().get();
        // Right number, wrong date of birth: the backend holds no such licence.
        DLSpecifics dl = open(search("KA0120150001234", "16-08-1990"));
        assertTrue(dl.isFinishing());
        assertEquals("License Details Not Found", ShadowToast.getTextOfLatestToast());
        assertTrue(loading.isFinishing());
        RecentDl recent = Robolectric.buildActivity(RecentDl.class).setup().get();
        // The empty-list view on RecentDl shows that the failed search was not saved.
        assertEquals(View.VISIBLE, recent.findViewById(R.id.recent_no_vahan).getVisibility());
    }

    @Test
    public void noReplyClosesScreenAndLoading() throws Exception {
        // Nothing is expected to answer on port 1 of the loopback address, so the request fails at
        // the network level and takes the network-error path.
        VehicleInfoHandler.getInstance().load(new JSONObject().put("dlDetails", "http://127.0.0.1:1/"));
        NexSearchLoading loading = Robolectric.buildActivity(NexSearchLoading.class).setup().get();
        DLSpecifics dl = open(search("KA0120150001234", "15-08-1990"));
        assertTrue(dl.isFinishing());
        assertEquals("Network error, Please try again!", ShadowToast.getTextOfLatestToast());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void incompleteLicenceIsNotSavedAndRecentListStillOpens() throws Exception {
        DLSpecifics dl = Robolectric.buildActivity(DLSpecifics.class).setup().get();
        // Calls the result handler directly with a success message but an empty details object.
        dl.showVehicleDetails(new JSONObject("{\"msg\":\"success\",\"hol_name\":\"X\"}"), "{\"details\":{}}");
        RecentDl recent = Robolectric.buildActivity(RecentDl.class).setup().get();
        // The incomplete licence was not saved, and RecentDl still opens and shows its empty
        // state.
        assertEquals(0, ((RecyclerView) recent.findViewById(R.id.rc_recent)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.recent_no_vahan).getVisibility());
    }

    @Test
    public void licenceScreenShortcutsOpenSignsTestSearchAndPages() throws Exception {
        DLSpecifics dl = open(search("MH1220180012345", "02-01-1985"));
        int[] rows = {R.id.mandatory, R.id.cautionary, R.id.signals, R.id.information};
        String[] titles = {"Mandatory Signs", "Cautionary Signs", "Traffic Signals", "Informatory Signs"};
        // Each sign row must open SignalCatRTO with its own title and at least one sign in the
        // list.
        for (int i = 0; i < rows.length; i++) {
            dl.findViewById(rows[i]).performClick();
            Intent intent = next(dl);
            assertEquals(SignalCatRTO.class.getName(), intent.getComponent().getClassName());
            SignalCatRTO signs = Robolectric.buildActivity(SignalCatRTO.class, intent).setup().get();
            assertEquals(titles[i], text(signs, R.id.signal_title));
            assertTrue(((ViewGroup) signs.findViewById(R.id.signs_list)).getChildCount() > 0);
        }

        dl.findViewById(R.id.search_vehicle).performClick();
        assertEquals(MainActivity.class.getName(), next(dl).getComponent().getClassName());
        dl.findViewById(R.id.license_test).performClick();
        assertEquals(LicenseTest.class.getName(), next(dl).getComponent().getClassName());

        // Each information link must start a page that InfoPagesTest accepts.
        int[] links = {R.id.learner_useful_dl, R.id.permanent_useful_dl, R.id.dup_useful_dl, R.id.renewable_useful_dl,
                R.id.add_useful_class, R.id.license_useful_related_fees, R.id.international_useful_driving_permit};
        for (int link : links) {
            dl.findViewById(link).performClick();
            InfoPagesTest.assertOpensPage(next(dl));
        }
    }
}
