/*
 * Stand-in for the in-app billing library's BillingProcessor (its store client cannot be had
 * here). It plays a store that answers unpaid: nothing is owned, no purchase can be made, and
 * reloading the owned purchases fails.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {

    private final IBillingHandler handler;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        return null;
    }

    public boolean isSubscriptionUpdateSupported() {
        return false;
    }

    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public void loadOwnedPurchasesFromGoogleAsync(IPurchasesResponseListener listener) {
        listener.onPurchasesError();
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }
}
