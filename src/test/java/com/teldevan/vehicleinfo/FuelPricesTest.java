package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevan.vehicleinfo.activities.FuelCityList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FuelPricesTest {

    private static RecyclerView shownList(FuelCityList list) {
        RecyclerView rv = list.findViewById(R.id.cityOnlyList);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void cityListFiltersAndOpensOneCityWithBothPrices() {
        // The loading labels pulse forever: frames run only when a test moves the clock.
        ShadowChoreographer.setPaused(true);
        OpenDoor.getkey().setFuelDataOpen("{\"status\":\"success\",\"pricesarray\":["
                + "{\"cityname\":\"MUMBAI CITY\",\"petroltoday\":\"104.21\",\"dieseltoday\":\"92.15\"},"
                + "{\"cityname\":\"PUNE\",\"petroltoday\":\"104.00\",\"dieseltoday\":\"90.50\"}]}");
        FuelCityList list = Robolectric.buildActivity(FuelCityList.class).setup().get();
        assertEquals(2, shownList(list).getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.cityText)).setText("mum");
        RecyclerView rv = shownList(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PriceOfFuel.class.getName(), next.getComponent().getClassName());

        PriceOfFuel price = Robolectric.buildActivity(PriceOfFuel.class, next).setup().get();
        assertEquals("MUMBAI CITY", ((TextView) price.findViewById(R.id.cityName)).getText().toString());
        assertEquals("104.21", ((TextView) price.findViewById(R.id.pertolPrice)).getText().toString());
        assertEquals("92.15", ((TextView) price.findViewById(R.id.dieselPrice)).getText().toString());

        ((EditText) list.findViewById(R.id.cityText)).setText("zzz");
        assertEquals(0, shownList(list).getAdapter().getItemCount());
    }
}
