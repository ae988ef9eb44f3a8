/*
 * Talks to the Play in-app billing service (API version 3, item type inapp) through a service
 * handle obtained in startSetup, which must succeed before inventory queries, purchases or
 * consumes make any remote call; otherwise they report HELPER_NOT_SET_UP. Query, purchase and
 * consume share one busy flag set by flagStartAsync and cleared by flagEndAsync, so starting a
 * second one while another is pending throws AsyncOperationException. A purchase spans two calls:
 * launchPurchaseFlow saves the request code and listener and opens the buy screen, and
 * handleActivityResult later checks the returned data and signature with the RSA key given at
 * construction. Every result except the one from handleActivityResult is posted to the main
 * thread.
 */
package com.brimero.chinacomic.util.googlePayUtil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingServiceStandIn;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Google Play 应用内购买（billing v3）的客户端：连接支付服务、查询已购买、发起购买、消耗。
 * 每笔购买都用构造时传入的公钥（base64）验证签名，验证不通过的购买不会作为成功返回。
 * 结果通过主线程回调给监听器。
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    /**
     * 0 and 3 are codes the billing service returns; the negative codes are set by this class for
     * failures it detects itself.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int HELPER_REMOTE_EXCEPTION = -1001;
    public static final int HELPER_BAD_RESPONSE = -1002;
    public static final int HELPER_VERIFICATION_FAILED = -1003;
    public static final int HELPER_SEND_INTENT_FAILED = -1004;
    public static final int HELPER_USER_CANCELLED = -1005;
    public static final int HELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int HELPER_MISSING_TOKEN = -1007;
    public static final int HELPER_UNKNOWN_ERROR = -1008;
    public static final int HELPER_NOT_SET_UP = -1009;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    private final Context context;
    private final String publicKeyBase64;
    /**
     * Bound to the main looper, so listener callbacks posted through it run on the main thread
     * whichever thread called the helper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService service;
    private boolean setupDone;
    private boolean debugLogging;
    /**
     * Busy flag for the single operation in flight; asyncOperation names that operation for the
     * exception message and the logs.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";
    /**
     * Held between launchPurchaseFlow and handleActivityResult; a non-null purchaseListener marks
     * a purchase still waiting for its result.
     */
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        // Only the application context is stored; the activity needed to open the buy screen is
        // passed to launchPurchaseFlow instead.
        this.context = context.getApplicationContext();
        this.publicKeyBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * 连接支付服务并检查是否支持应用内购买
     */
    public void startSetup(final OnSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        // A null handle means the device offers no billing service, which is reported as
        // BILLING_UNAVAILABLE (3).
        service = InAppBillingServiceStandIn.get(context);
        BillingResult result;
        if (service == null) {
            result = new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        } else {
            try {
                int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    // setupDone becomes true only when the service answers OK for API 3 and inapp
                    // items; query, purchase and consume all check it first.
                    setupDone = true;
                    result = new BillingResult(response, "Setup successful.");
                } else {
                    result = new BillingResult(response, "Error checking for billing v3 support.");
                }
            } catch (RemoteException e) {
                result = new BillingResult(HELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
            }
        }
        final BillingResult setupResult = result;
        // Every path sets a result before this point, so a non-null listener hears back exactly
        // once per call, even on failure.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(setupResult);
            }
        });
    }

    /**
     * 查询已购买（未消耗）的商品
     */
    public void queryInventoryAsync(final InventoryQueryListener listener) throws AsyncOperationException {
        // Despite the Async name, the query runs on the calling thread and only the callback is
        // posted; the busy flag is cleared before posting, so the listener may start another
        // operation.
        flagStartAsync("refresh inventory");
        // The inventory goes to the listener even on failure and may already hold purchases
        // verified on earlier pages.
        final Inventory inventory = new Inventory();
        BillingResult result;
        if (!setupDone) {
            result = new BillingResult(HELPER_NOT_SET_UP, "Billing helper is not set up.");
        } else {
            try {
                result = queryPurchases(inventory);
            } catch (RemoteException e) {
                result = new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
            } catch (JSONException e) {
                result = new BillingResult(HELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            }
        }
        flagEndAsync();
        final BillingResult queryResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(queryResult, inventory);
            }
        });
    }

    private BillingResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        boolean verificationFailed = false;
        // Owned items come back in pages: a continuation token from one response is sent with the
        // next call, and a null or empty token ends the loop.
        String continueToken = null;
        do {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            int response = getResponseCode(owned.get(RESPONSE_CODE));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new BillingResult(response, "Error refreshing inventory (querying owned items).");
            }
            // All three lists must be present; only the data and signature lists are read, and
            // they are paired by index.
            if (!owned.containsKey(RESPONSE_INAPP_ITEM_LIST) || !owned.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
                    || !owned.containsKey(RESPONSE_INAPP_SIGNATURE_LIST)) {
                return new BillingResult(HELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
            }
            ArrayList<String> purchaseDataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            for (int i = 0; i < purchaseDataList.size(); i++) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                // An unverified purchase is left out but the loop goes on, so verified ones are
                // still collected and the failure is reported only after the last page.
                if (verifyPurchase(purchaseData, signature)) {
                    // Inventory is keyed by sku, so a later purchase of the same sku replaces an
                    // earlier one.
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseData));
                } else {
                    logDebug("Purchase signature verification failed. Not adding item: " + purchaseData);
                    verificationFailed = true;
                }
            }
            continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
        if (verificationFailed) {
            return new BillingResult(HELPER_VERIFICATION_FAILED, "Error refreshing inventory (verifying purchase signatures).");
        }
        return new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * 发起购买：打开支付服务的购买界面，结果回到 handleActivityResult
     *
     * @param extraData 附加数据（订单号），购买数据中的 developerPayload
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) throws AsyncOperationException {
        flagStartAsync("launchPurchaseFlow");
        BillingResult result;
        if (!setupDone) {
            result = new BillingResult(HELPER_NOT_SET_UP, "Billing helper is not set up.");
        } else {
            try {
                // extraData travels as the developer payload and comes back inside the purchase
                // JSON.
                Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
                int response = getResponseCode(buyIntentBundle.get(RESPONSE_CODE));
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    result = new BillingResult(response, "Unable to buy item " + sku);
                } else {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                    // On this path the busy flag stays set; handleActivityResult clears it and the
                    // saved listener when the buy screen returns.
                    purchaseRequestCode = requestCode;
                    purchaseListener = listener;
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                    // No callback here: the listener hears about this purchase only through
                    // handleActivityResult.
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                result = new BillingResult(HELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            } catch (RemoteException e) {
                result = new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            }
        }
        // Failure paths end the busy state at once and post the failure with a null purchase.
        flagEndAsync();
        deliverPurchaseResult(listener, result, null);
    }

    private void deliverPurchaseResult(final OnPurchaseFinishedListener listener, final BillingResult result, final Purchase purchase) {
        // A null listener is accepted here and simply gets no callback.
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(result, purchase);
            }
        });
    }

    /**
     * 处理购买界面的返回结果
     *
     * @return 不是 launchPurchaseFlow 的 requestCode 时返回 false
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no purchase pending, are left to the caller;
        // the saved listener is cleared before it is called, so a repeated result for the same
        // code returns false.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        flagEndAsync();
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        BillingResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new BillingResult(HELPER_BAD_RESPONSE, "Null data in purchase result.");
        } else {
            // A missing extras bundle or code counts as OK through getResponseCode, so success
            // then rests on resultCode and the signature check.
            int responseCode = getResponseCode(data.getExtras() == null ? null : data.getExtras().get(RESPONSE_CODE));
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            // Cases in order: RESULT_OK with service OK verifies the data, RESULT_OK with another
            // code passes that code on, RESULT_CANCELED becomes HELPER_USER_CANCELLED, and any
            // other activity result becomes HELPER_UNKNOWN_PURCHASE_RESPONSE.
            if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
                if (purchaseData == null || signature == null) {
                    result = new BillingResult(HELPER_UNKNOWN_ERROR, "Purchase data or signature missing.");
                } else {
                    try {
                        // The purchase is parsed before the check, so the listener receives it
                        // even alongside HELPER_VERIFICATION_FAILED; only an OK result means the
                        // signature matched.
                        purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData);
                        if (verifyPurchase(purchaseData, signature)) {
                            result = new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success");
                        } else {
                            result = new BillingResult(HELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku());
                        }
                    } catch (JSONException e) {
                        result = new BillingResult(HELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new BillingResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new BillingResult(HELPER_USER_CANCELLED, "User canceled.");
            } else {
                result = new BillingResult(HELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            }
        }
        logDebug("Purchase result: " + result);
        // Unlike the other callbacks, this one runs directly on the thread that called
        // handleActivityResult.
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * 消耗一笔购买，消耗后可以再次购买同一商品
     */
    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) throws AsyncOperationException {
        flagStartAsync("consume");
        BillingResult result;
        if (!setupDone) {
            result = new BillingResult(HELPER_NOT_SET_UP, "Billing helper is not set up.");
        } else if (TextUtils.isEmpty(purchase.getToken())) {
            result = new BillingResult(HELPER_MISSING_TOKEN, "Purchase is missing token for sku: " + purchase.getSku());
        } else {
            try {
                // The token is the purchaseToken field parsed from the purchase JSON.
                int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    result = new BillingResult(response, "Successful consume of sku " + purchase.getSku());
                } else {
                    result = new BillingResult(response, "Error consuming sku " + purchase.getSku());
                }
            } catch (RemoteException e) {
                result = new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while consuming. Purchase: " + purchase);
            }
        }
        flagEndAsync();
        final BillingResult consumeResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, consumeResult);
            }
        });
    }

    /**
     * 断开支付服务
     */
    public void dispose() {
        logDebug("Disposing.");
        // Clearing setupDone makes later operations report HELPER_NOT_SET_UP until startSetup runs
        // again; the busy flag is left as it is.
        setupDone = false;
        service = null;
        purchaseListener = null;
    }

    private void flagStartAsync(String operation) throws AsyncOperationException {
        // Only one operation at a time: a second start throws and leaves the running operation's
        // name and flag untouched.
        if (asyncInProgress) {
            throw new AsyncOperationException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /**
     * Public so callers can clear the busy flag themselves, for instance when no activity result
     * arrives after launchPurchaseFlow.
     */
    public void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * RESPONSE_CODE 可能是 Integer 或 Long，没有时视为成功
     */
    private int getResponseCode(Object code) {
        // Example: Integer 7 gives 7, Long 1 gives 1, a missing value gives 0, and any other type
        // gives HELPER_UNKNOWN_ERROR.
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        return HELPER_UNKNOWN_ERROR;
    }

    /**
     * 用公钥验证购买数据的签名（SHA1withRSA），缺少数据或公钥无效时不通过
     */
    private boolean verifyPurchase(String signedData, String signature) {
        // Empty data, key or signature returns false before any crypto work.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKeyBase64) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            // The key is a base64 X.509 public key encoding; the signature is base64 too and is
            // checked against the UTF-8 bytes of the exact purchase JSON.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logDebug("Signature verification failed: " + e);
            return false;
        }
    }

    private void logDebug(String msg) {
        // Messages reach logcat only after enableDebugLogging(true).
        if (debugLogging) {
            Log.d(TAG, msg);
        }
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryQueryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /**
     * 另一个异步操作还没结束
     */
    public static class AsyncOperationException extends Exception {
        public AsyncOperationException(String message) {
            super(message);
        }
    }
}
