package com.teldevan.vehicleinfo.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.teldevan.vehicleinfo.DataHandler;

import java.util.Collections;
import java.util.List;

/**
 * Play Billing for the remove-ads subscriptions of No_Ads_Activity. A subscription the store
 * reports as purchased is saved as "SUBSCRIBE"/"ITEM_OWNED" = true and turns the ads off through
 * DataHandler.disableAds. The store answers asynchronously, on the main thread; without a store
 * the connection fails and nothing is bought or found.
 */
public class SubcriptionServices implements PurchasesUpdatedListener {
    private static final String TAG = "SubcriptionServices";
    private final Context context;
    private final Activity activity;
    private final BillingClient billingClient;

    public SubcriptionServices(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Looks up the subscription productId, keeps its price in ProductPrice and opens the store's
     * purchase sheet. The outcome arrives in onPurchasesUpdated.
     */
    public void getBillingConnection(final Activity activity, final String productId) {
        connect(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(productId))
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
                            Log.d(TAG, "no details for " + productId + ": " + billingResult.getDebugMessage());
                            return;
                        }
                        SkuDetails skuDetails = list.get(0);
                        ProductPrice.setPrice(skuDetails.getSubscriptionPeriod(), skuDetails.getPrice());
                        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                    }
                });
            }
        }, null);
    }

    /**
     * Restore: asks the store which subscriptions this account owns and saves a purchased one.
     * onChecked (may be null) runs once the store has answered, or at once when there is no store.
     */
    public void checkPurchaseHistory(Activity activity, final Runnable onChecked) {
        connect(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            handlePurchases(list);
                        }
                        if (onChecked != null) {
                            onChecked.run();
                        }
                    }
                });
            }
        }, onChecked);
    }

    /** Picks up a purchase that completed while the screen was away. */
    public void onResume() {
        checkPurchaseHistory(activity, null);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else {
            Log.d(TAG, "purchase not completed: " + billingResult.getResponseCode());
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // A pending purchase (e.g. paid in cash later) grants nothing until it is purchased.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // The store refunds a subscription that is not acknowledged within three days.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        Log.d(TAG, "acknowledged: " + billingResult.getResponseCode());
                    }
                });
            }
            context.getSharedPreferences("SUBSCRIBE", Context.MODE_PRIVATE).edit().putBoolean("ITEM_OWNED", true).apply();
            DataHandler.disableAds(context);
        }
    }

    /** Runs whenReady once billing is connected; whenUnavailable (may be null) if it cannot be. */
    private void connect(final Runnable whenReady, final Runnable whenUnavailable) {
        if (billingClient.isReady()) {
            whenReady.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    whenReady.run();
                } else {
                    Log.d(TAG, "billing unavailable: " + billingResult.getResponseCode());
                    if (whenUnavailable != null) {
                        whenUnavailable.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next call connects again.
            }
        });
    }
}
