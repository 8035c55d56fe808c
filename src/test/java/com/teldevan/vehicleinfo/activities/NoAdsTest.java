package com.teldevan.vehicleinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.teldevan.vehicleinfo.HomeActivity;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.VehicleInfoHandler;
import com.teldevan.vehicleinfo.billing.SubcriptionServices;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoAdsTest {

    /** The shipped settings (ads on), before and after each test, as the purchase turns ads off. */
    @Before
    @After
    public void shippedSettings() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("settings.json")) {
            VehicleInfoHandler.getInstance().load(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /** What the store would hand over for a bought weekly subscription: only tests set one. */
    static List<Purchase> bought() {
        try {
            return Collections.singletonList(new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"com.teldevan.vehicleinfo\","
                    + "\"productId\":\"weekly_subscription\",\"purchaseTime\":1,\"purchaseState\":0,"
                    + "\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    static boolean owned(Activity a) {
        return a.getSharedPreferences("SUBSCRIBE", Context.MODE_PRIVATE).getBoolean("ITEM_OWNED", false);
    }

    @Test
    public void withoutAStoreBuyingDoesNotCompleteAndRestoreFindsNothing() {
        No_Ads_Activity a = Robolectric.setupActivity(No_Ads_Activity.class);
        a.findViewById(R.id.yearySubscription).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mostPopular).getVisibility());
        a.findViewById(R.id.continueBtn).performClick();
        assertFalse(owned(a));
        assertFalse(a.isFinishing());
        assertEquals("true", VehicleInfoHandler.getInstance().isInterstitialAdinScreens());

        a.findViewById(R.id.restore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_res).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("false", VehicleInfoHandler.getInstance().getRemoveAds());
    }

    @Test
    public void aCompletedPurchaseRemovesTheAdsAndRestoreFindsIt() {
        No_Ads_Activity a = Robolectric.setupActivity(No_Ads_Activity.class);
        a.subcriptionServices.onPurchasesUpdated(ok(), bought());
        assertTrue(owned(a));
        assertEquals("true", VehicleInfoHandler.getInstance().getRemoveAds());
        assertEquals("false", VehicleInfoHandler.getInstance().isInterstitialAdinScreens());

        a.findViewById(R.id.restore).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void restoreWaitsForTheStoresAnswer() {
        No_Ads_Activity a = Robolectric.setupActivity(No_Ads_Activity.class);
        final Runnable[] answer = new Runnable[1];
        a.subcriptionServices = new SubcriptionServices(a, a) {
            @Override
            public void checkPurchaseHistory(Activity activity, Runnable onChecked) {
                answer[0] = () -> {
                    onPurchasesUpdated(ok(), bought());
                    onChecked.run();
                };
            }
        };
        a.findViewById(R.id.restore).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        answer[0].run();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("true", VehicleInfoHandler.getInstance().getRemoveAds());
    }

    @Test
    public void goHomeOpensHomeOrReturnsToTheCaller() {
        No_Ads_Activity a = Robolectric.setupActivity(No_Ads_Activity.class);
        a.findViewById(R.id.goHome).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("FROMSPLASH", home.getStringExtra("SPLASH"));

        Intent fromAct = new Intent(a, No_Ads_Activity.class).putExtra("fromAct", "splash");
        No_Ads_Activity b = Robolectric.buildActivity(No_Ads_Activity.class, fromAct).setup().get();
        b.findViewById(R.id.goHome).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }
}
