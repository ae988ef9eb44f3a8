package com.android.vending.billing;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's billing service, which cannot run here. The service it hands out
 * answers unpaid: billing is supported and nothing is owned, but no purchase can be paid, so
 * getBuyIntent answers BILLING_UNAVAILABLE (3) and a purchase flow ends in failure; there is
 * nothing to consume (ITEM_NOT_OWNED, 8).
 * The service is a replaceable instance (setService) so that a test can put its own in place.
 */
public final class InAppBillingServiceStandIn {
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static volatile IInAppBillingService service = new UnpaidService();

    private InAppBillingServiceStandIn() {
    }

    /**
     * The service BillingHelper connects to.
     */
    public static IInAppBillingService get(Context context) {
        return service;
    }

    public static void setService(IInAppBillingService billingService) {
        service = billingService;
    }

    private static class UnpaidService implements IInAppBillingService {

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_RESPONSE_RESULT_OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        }
    }
}
