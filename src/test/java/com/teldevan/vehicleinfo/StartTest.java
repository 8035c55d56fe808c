/*
 * Follows the launcher to the home screen and checks how AdActivity's back press routes by the
 * static flags on VehicleInfoHandler. It also walks the age menu item through its date dialog to
 * Age_Result. Next intents come from HomeScreens.next, and home() supplies the home screen used in
 * the later tests.
 */
package com.teldevan.vehicleinfo;

import static com.teldevan.vehicleinfo.HomeScreens.home;
import static com.teldevan.vehicleinfo.HomeScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.teldevan.vehicleinfo.activities.Age_Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Checks the intent's target and launches it. */
    private static <T extends Activity> T launch(Intent intent, Class<T> expected) {
        // The target is compared by name before building, so a wrong route fails here instead of
        // launching some other screen with the intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherReachesHomeWithSettingsLoaded() {
        ShadowChoreographer.setPaused(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // interstitialOnLaunch is "true" in the settings, so the way home goes through OnLaunchInt.
        OnLaunchInt onLaunchInt = launch(next(splash), OnLaunchInt.class);
        HomeActivity home = launch(next(onLaunchInt), HomeActivity.class);

        // The fancy-number button is hidden in the layout and shown by the fancynumberoption flag.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fancy_generator_button).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fuelCard).getVisibility());
    }

    @Test
    public void adActivityBackRoutesByTheNavigationFlags() {
        home();
        // The flag is read on back. With it set, back opens MainActivity carrying fancyNumber as
        // favNumber and clears the flag, so the next back press does not route this way again.
        VehicleInfoHandler.setHomeMainActivity(true);
        MainActivity.fancyNumber = "MH01AB0001";
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        ad.onBackPressed();
        Intent main = next(ad);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MH01AB0001", main.getStringExtra("favNumber"));
        assertFalse(VehicleInfoHandler.isHomeMainActivity());

        // The other flag sends back to HomeActivity and is likewise cleared once used.
        VehicleInfoHandler.setMainHomeActivity(true);
        AdActivity fromMain = Robolectric.buildActivity(AdActivity.class).setup().get();
        fromMain.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(fromMain).getComponent().getClassName());
        assertFalse(VehicleInfoHandler.isMainHomeActivity());
    }

    @Test
    public void ageItemPicksDateOfBirthThenOpensAgeResult() {
        HomeActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Runs the item's action as a tap would, which is expected to show the date dialog read
        // just below.
        nav.getMenu().performIdentifierAction(R.id.age, 0);

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 appears as 01 in the dd-MM-yyyy extra.
        dialog.updateDate(2000, 0, 5);
        // What the dialog's OK button does.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent intent = next(home);
        assertEquals(Age_Result.class.getName(), intent.getComponent().getClassName());
        assertEquals("05-01-2000", intent.getStringExtra("dobDateS"));
        // Today's date is formatted with the same pattern and the default locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()),
                intent.getStringExtra("todayDateS"));
    }
}
