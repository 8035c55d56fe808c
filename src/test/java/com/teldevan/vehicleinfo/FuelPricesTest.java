/*
 * Tests fuel prices across the home card, the state and district pickers and the searchable city
 * list, using the HomeScreens helpers and the local backend. HomeActivity keeps the card's
 * TextViews in static fields, so a district picked on CityFuel can be checked on them after the
 * pickers finish. Loads are awaited with Await.until. pulses checks that the loading label has
 * stopped animating after loading ends or the screen is destroyed.
 */
package com.teldevan.vehicleinfo;

import static com.teldevan.vehicleinfo.HomeScreens.home;
import static com.teldevan.vehicleinfo.HomeScreens.laidOut;
import static com.teldevan.vehicleinfo.HomeScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.activities.FuelCityList;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuelPricesTest {

    @Test
    public void homeCardShowsMumbaiThenThePickedDistrict() {
        HomeActivity home = home();
        // The card shows only after the prices have arrived.
        Await.until(() -> home.findViewById(R.id.prices_lay).getVisibility() == View.VISIBLE);
        assertEquals("MUMBAI CITY", HomeActivity.cityName.getText().toString());
        assertEquals("\u20B9 103.50", HomeActivity.pertolPrice.getText().toString());
        assertEquals("\u20B9 90.03", HomeActivity.dieselPrice.getText().toString());

        home.findViewById(R.id.change_fuel_city).performClick();
        StateFuel states = Robolectric.buildActivity(StateFuel.class, next(home)).setup().get();
        ListView list = laidOut((ListView) states.findViewById(R.id.state_list));
        // Looks up the position from the screen's own states array, so the test does not depend on
        // the order of the list.
        int karnataka = Arrays.asList(states.states).indexOf("Karnataka");
        // The row's id is passed as its position.
        list.performItemClick(list.getChildAt(karnataka), karnataka, karnataka);
        Intent toCity = next(states);
        assertEquals("Karnataka", toCity.getStringExtra("stateName"));

        CityFuel city = Robolectric.buildActivity(CityFuel.class, toCity).setup().get();
        RecyclerView grid = city.findViewById(R.id.city_list);
        Await.until(() -> grid.getVisibility() == View.VISIBLE);
        // The first district row, here BENGALURU, is picked.
        laidOut(grid).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("BENGALURU", HomeActivity.cityName.getText().toString());
        assertEquals("\u20B9 102.92", HomeActivity.pertolPrice.getText().toString());
        assertEquals("\u20B9 88.99", HomeActivity.dieselPrice.getText().toString());
        // Picking a district updates the home card and closes both pickers.
        assertTrue(city.isFinishing());
        assertTrue(states.isFinishing());
        assertFalse(pulses(city.findViewById(R.id.loading_cities)));
    }

    /** Whether the loading label still fades in and out after 1.5 s; the clock moves in small steps, as frames need. */
    private static boolean pulses(View label) {
        // From the 17th step on (1.7 s), any alpha that differs from the previous reading counts
        // as pulsing; the earlier steps only record it.
        float alpha = 0;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i > 15 && label.getAlpha() != alpha) {
                return true;
            }
            alpha = label.getAlpha();
        }
        return false;
    }

    @Test
    public void homeCardStopsLoadingWhenThePricesFailOrCannotBeRead() throws Exception {
        // Kept so the finally block can put back the working URL for later tests.
        String rate = VehicleInfoHandler.getInstance().getFuelCityRate();
        try {
            // A route the stand-in does not have (404), then one whose "data" is no object.
            for (String url : new String[] {"http://127.0.0.1:8089/noSuchRoute/", "http://127.0.0.1:8089/licenseTest/"}) {
                home();
                VehicleInfoHandler.getInstance().load(new JSONObject().put("fuelCityRate", url));
                // Cleared so showedToast looks only at toasts from this home screen.
                ShadowToast.reset();
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
                // The loading layer must disappear for both bad answers and not wait forever.
                Await.until(() -> home.findViewById(R.id.loading_lay).getVisibility() == View.GONE);
                assertTrue(ShadowToast.showedToast("No internet connection or Technical issue with our server! Please close the app and try again."));
            }
        } finally {
            // Runs even when an assertion above fails.
            VehicleInfoHandler.getInstance().load(new JSONObject().put("fuelCityRate", rate));
        }
    }

    @Test
    public void aStateWithoutDistrictsSendsTheUserBack() {
        home();
        // The controller is kept so the test can drive the rest of the lifecycle after the screen
        // finishes.
        ActivityController<CityFuel> screen = Robolectric.buildActivity(CityFuel.class, new Intent().putExtra("stateName", "Atlantis")).setup();
        CityFuel city = screen.get();
        Await.until(city::isFinishing);
        assertEquals("Try another city", ShadowToast.getTextOfLatestToast());
        // After destroy the loading animation must not keep running.
        screen.pause().stop().destroy();
        assertFalse(pulses(city.findViewById(R.id.loading_cities)));
    }

    @Test
    public void cityListFiltersAndOpensOneCityWithBothPrices() {
        HomeActivity home = home();
        home.findViewById(R.id.fuelPrices).performClick();
        StateFuel states = Robolectric.buildActivity(StateFuel.class, next(home)).setup().get();
        states.findViewById(R.id.search_cities).performClick();
        // peek leaves the intent in the queue for next() to take, since the list opens
        // asynchronously.
        Await.until(() -> org.robolectric.Shadows.shadowOf(states).peekNextStartedActivity() != null);
        Intent toList = next(states);
        assertEquals(FuelCityList.class.getName(), toList.getComponent().getClassName());

        FuelCityList cities = Robolectric.buildActivity(FuelCityList.class, toList).setup().get();
        ((EditText) cities.findViewById(R.id.cityText)).setText("mum");
        RecyclerView rows = laidOut((RecyclerView) cities.findViewById(R.id.cityOnlyList));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(pulses(cities.findViewById(R.id.loading_cities)));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toPrice = next(cities);
        assertEquals(PriceOfFuel.class.getName(), toPrice.getComponent().getClassName());

        PriceOfFuel price = Robolectric.buildActivity(PriceOfFuel.class, toPrice).setup().get();
        assertEquals("MUMBAI CITY", ((TextView) price.findViewById(R.id.cityName)).getText().toString());
        // Unlike the home card, the price screen shows the bare numbers without the rupee sign.
        assertEquals("103.50", ((TextView) price.findViewById(R.id.pertolPrice)).getText().toString());
        assertEquals("90.03", ((TextView) price.findViewById(R.id.dieselPrice)).getText().toString());

        ((EditText) cities.findViewById(R.id.cityText)).setText("zzz");
        // Text that matches no city leaves the list empty.
        assertEquals(0, laidOut((RecyclerView) cities.findViewById(R.id.cityOnlyList)).getAdapter().getItemCount());
    }
}
