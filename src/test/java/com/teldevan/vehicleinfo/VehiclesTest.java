package com.teldevan.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.teldevan.vehicleinfo.activities.SellVehiclesActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    @Before
    public void start() {
        BackendServer.ensureStarted();
        // Splash loads the shipped settings into VehicleInfoHandler.
        shadowOf(Robolectric.setupActivity(Splash.class)).getNextStartedActivity(); // Splash opens home: not followed
    }

    /** Launches what the given activity started last, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown text of row i of a brand list. */
    private static String brandAt(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null until the row is bound, so callers wait for
        // the row before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_brand)).getText().toString();
    }

    @Test
    public void brandGridOpensModelsWithVariantsAndColours() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.carbrands, 0);
        BrandOfVehicles brands = next(home, BrandOfVehicles.class);
        RecyclerView grid = brands.findViewById(R.id.brands_recycler);
        // The ads stand-in reports no ad; the grid shows all the same.
        Await.until(() -> grid.getVisibility() == View.VISIBLE && grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Cars", text(brands, R.id.brand_name));
        assertEquals("Maruti Suzuki", brandAt(grid, 0));

        // In the grid the click goes to the card view inside the row, whereas the home list test
        // clicks the row itself.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brand_card_lay).performClick();
        VariantOfVehicles models = next(brands, VariantOfVehicles.class);
        Spinner spinner = models.findViewById(R.id.models_spinner);
        ListView variants = models.findViewById(R.id.variants_list);
        RecyclerView colors = models.findViewById(R.id.colors_recycler);
        // The variants adapter and the colour rows only appear after their fetch, so both are
        // waited for before counting.
        Await.until(() -> variants.getAdapter() != null && colors.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Maruti Suzuki", text(models, R.id.brand_name));
        // The first model is preselected, and the three variants and three colours shown belong to
        // it.
        assertEquals("Swift", spinner.getSelectedItem());
        assertEquals(3, variants.getAdapter().getCount());
        assertEquals("LXI", variants.getAdapter().getItem(0));
        assertEquals(3, colors.getAdapter().getItemCount());
        assertEquals("Pearl White", ((TextView) colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_color)).getText().toString());
    }

    @Test
    public void brandGridShowsWhenTheAdSettingsStartNoAd() throws Exception {
        // With Google native ads off nothing is loaded, and nothing may be waited for.
        VehicleInfoHandler.getInstance().load(new JSONObject().put("nativeOnlyGoogle", "false"));
        // The type extra "2" gives the Bikes heading, while the car lists use "1".
        BrandOfVehicles brands = Robolectric.buildActivity(BrandOfVehicles.class, new Intent().putExtra("type", "2")).setup().get();
        RecyclerView grid = brands.findViewById(R.id.brands_recycler);
        Await.until(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals("Bikes", text(brands, R.id.brand_name));
        // The loading indicator must be gone even though no ad was waited for.
        assertEquals(View.GONE, brands.findViewById(R.id.loading_brands).getVisibility());
    }

    @Test
    public void unknownBrandClosesTheModelsScreen() {
        Intent intent = new Intent().putExtra("brandId", "999").putExtra("brandName", "Nobody").putExtra("type", "1");
        VariantOfVehicles models = Robolectric.buildActivity(VariantOfVehicles.class, intent).setup().get();
        Await.until(models::isFinishing);
        assertEquals("Try another brand", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resaleValueShownByConditionThenSellOffersOpenInCustomTabs() {
        VehicleResale resale = Robolectric.setupActivity(VehicleResale.class);
        Spinner brand = resale.findViewById(R.id.resale_brand);
        Spinner model = resale.findViewById(R.id.resale_model);
        // The model spinner is filled by a fetch; once it has items, the brand spinner shows its
        // first brand and the model its first model.
        Await.until(() -> model.getAdapter() != null && model.getAdapter().getCount() > 0);
        assertEquals("Maruti Suzuki", brand.getSelectedItem());
        assertEquals("Swift", model.getSelectedItem());
        ((TextView) resale.findViewById(R.id.resale_year)).setText("2020");
        ((TextView) resale.findViewById(R.id.resale_kms)).setText("30000");
        // The valuation request completes later, so peek, which leaves the intent in place, is
        // polled until ValueOfVehicle has been started; next then takes it.
        resale.findViewById(R.id.check_value).performClick();
        Await.until(() -> shadowOf(resale).peekNextStartedActivity() != null);

        ValueOfVehicle value = next(resale, ValueOfVehicle.class);
        assertEquals("Maruti Suzuki Swift", text(value, R.id.rmodel_name));
        assertEquals("2020", text(value, R.id.rmodel_year));
        // The kms figure is shown with a " KM Driven" suffix.
        assertEquals("30000 KM Driven", text(value, R.id.rmodel_kms));
        // Good is preselected; each condition shows its own range.
        assertEquals(text(value, R.id.good_prize), text(value, R.id.rmodel_price));
        // Each range is shown as a rupee amount, a hyphen, then another rupee amount.
        assertTrue(text(value, R.id.good_prize).matches("₹.+ - ₹.+"));
        value.findViewById(R.id.rmodel_fair_price).performClick();
        assertEquals(text(value, R.id.fair_prize), text(value, R.id.rmodel_price));
        assertFalse(text(value, R.id.fair_prize).equals(text(value, R.id.good_prize)));

        value.findViewById(R.id.sell_vehicles).performClick();
        SellVehiclesActivity sell = next(value, SellVehiclesActivity.class);
        sell.findViewById(R.id.spinny_best_prize).performClick();
        // The sell offer opens as a plain ACTION_VIEW of the link held in the settings.
        Intent tab = shadowOf(sell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(VehicleInfoHandler.getInstance().getCarsSpinny(), tab.getDataString());
        sell.findViewById(R.id.check_rv).performClick();
        // check_rv leads back to the resale form.
        assertEquals(VehicleResale.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resaleFormRefusesMissingDetailsAndAnUnvaluedVehicle() {
        VehicleResale resale = Robolectric.setupActivity(VehicleResale.class);
        Spinner model = resale.findViewById(R.id.resale_model);
        Await.until(() -> model.getAdapter() != null && model.getAdapter().getCount() > 0);
        // Year and kms are still empty, so the form stops at the toast before any request.
        resale.findViewById(R.id.check_value).performClick();
        assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());

        // The server values no vehicle from before 1990.
        ((TextView) resale.findViewById(R.id.resale_year)).setText("1950");
        ((TextView) resale.findViewById(R.id.resale_kms)).setText("30000");
        resale.findViewById(R.id.check_value).performClick();
        // showedToast matches any toast shown so far, not only the latest; the poll covers the
        // reply arriving later.
        Await.until(() -> ShadowToast.showedToast("Value not found, try another vehicle"));
        // No ValueOfVehicle may be started for a vehicle the server could not value.
        assertEquals(null, shadowOf(resale).getNextStartedActivity());
    }

    @Test
    public void homeScreenListsCarBrands() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.brands_recycler);
        Await.until(() -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, home.findViewById(R.id.loading_brands).getVisibility());
        assertEquals("Maruti Suzuki", brandAt(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first brand row starts the models screen with that brand's id "101".
        assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("brandId"));
    }

    @Test
    public void homeCarBrandsAreListedOnceWhenTheirViewIsRecreated() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // home_used_cars is the fragment on the home screen that holds its own brands list.
        Fragment used = home.getSupportFragmentManager().findFragmentById(R.id.home_used_cars);
        RecyclerView list = used.getView().findViewById(R.id.brands_recycler);
        Await.until(() -> list.getAdapter() != null);
        int brands = list.getAdapter().getItemCount();
        // Detach and attach destroy and rebuild the fragment's view while keeping the fragment;
        // commitNow runs each step at once. The count must match afterwards, so a rebuilt view
        // must not add the brands a second time.
        home.getSupportFragmentManager().beginTransaction().detach(used).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(used).commitNow();
        RecyclerView again = used.getView().findViewById(R.id.brands_recycler);
        Await.until(() -> again.getAdapter() != null);
        assertEquals(brands, again.getAdapter().getItemCount());
    }

    @Test
    public void brandListsShowANetworkErrorWhenTheBrandsCannotBeFetched() throws Exception {
        // The brands address is set to one the fetch cannot reach. The home screen must still hide
        // its loader and toast, and BrandOfVehicles must finish.
        VehicleInfoHandler.getInstance().load(new JSONObject().put("vehicleBrands", "http://127.0.0.1:1/"));
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Await.until(() -> home.findViewById(R.id.loading_brands).getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Network error, Please try again!"));
        BrandOfVehicles brands = Robolectric.buildActivity(BrandOfVehicles.class, new Intent().putExtra("type", "1")).setup().get();
        Await.until(brands::isFinishing);
    }

    @Test
    public void valueScreenOpensOnRangesWithDecimalsOrLeftEmpty() throws Exception {
        // range_from carries decimals, and range_to, 3,000,000,000, is larger than an int can hold
        // (2,147,483,647). The regex checks that .50 survives and that the upper bound still
        // starts with 3 and ends in 000.
        JSONObject range = new JSONObject().put("range_from", "250000.50").put("range_to", "3000000000");
        JSONObject data = new JSONObject().put("make", "Maruti Suzuki").put("model", "Swift").put("year", "2020")
                .put("kms_driven", "30000").put("photo", "dummy_car.png").put("all_conditions", new JSONObject()
                        .put("Fair", range).put("Good", range).put("Very Good", range).put("Excellent", range));
        JSONObject result = new JSONObject().put("code", "success").put("data", data);
        ValueOfVehicle value = Robolectric.buildActivity(ValueOfVehicle.class, new Intent().putExtra("result", result.toString())).setup().get();
        assertTrue(text(value, R.id.good_prize).matches("₹.+\\.50 - ₹3.*000"));
        // The same range object backs all four conditions, so this empties range_from for every
        // one of them. The result is serialised again for the second launch, which only has to
        // open and show the name.
        range.put("range_from", "");
        value = Robolectric.buildActivity(ValueOfVehicle.class, new Intent().putExtra("result", result.toString())).setup().get();
        assertEquals("Maruti Suzuki Swift", text(value, R.id.rmodel_name));
    }

    @Test
    public void homeServicesRowsOpenLinksMapsAndVehicleValue() {
        // A maps activity with a geo: filter is registered so the nearby search's intent resolves
        // to something installed.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        home.findViewById(R.id.service_one).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // service_one opens the insurance link from the settings as an ACTION_VIEW.
        assertEquals(VehicleInfoHandler.getInstance().getCarsRenewInsurence(), tab.getDataString());

        home.findViewById(R.id.nearby_three).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        // Uri.parse keeps the space unencoded, and the Uri is compared by equality with the
        // intent's data.
        assertEquals(Uri.parse("geo:0,0?q=Car Wash"), search.getData());
        assertEquals("com.google.android.apps.maps", search.getPackage());

        home.findViewById(R.id.service_six).performClick();
        // service_six opens the resale form directly.
        assertEquals(VehicleResale.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
