/*
 * Dialog that lists coin products and buys one through a Google Play in-app billing helper, then
 * has the presenter confirm the payment with the server. A product click stores the product id,
 * coin id, price and coin count in fields and queries inventory. Any unconsumed purchase of that
 * product is consumed before the presenter creates an order, and the returned order id becomes the
 * developer payload of the purchase flow. The billing result reaches onActivityResult, either
 * directly or as an ActivityResultEvent on the EventBus. That method passes the purchase data,
 * signature and order id to the presenter and logs Flurry events. The listeners stop acting once
 * onDestroy disposes the helper and sets it to null.
 */
package com.brimero.chinacomic.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CoinProductAdapter;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.OrderEntity;
import com.brimero.chinacomic.bean.ProductEntity;
import com.brimero.chinacomic.databinding.ImageRecyclerBaseBinding;
import com.brimero.chinacomic.event.ActivityResultEvent;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.presenter.mine.PurchasePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AppUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.googlePayUtil.BillingHelper;
import com.brimero.chinacomic.util.googlePayUtil.BillingResult;
import com.brimero.chinacomic.util.googlePayUtil.Inventory;
import com.brimero.chinacomic.util.googlePayUtil.Purchase;
import com.brimero.chinacomic.view.PayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.util.ScreenUtils;

/**
 * Acts as its own PayView, so presenter results come back through responseSuccess,
 * creatOrderSuccess, paySuccess and payFail.
 */
public class PurchaseFragment extends BaseDialogFragment<PurchasePresenter, PayView> implements PayView {
    private ImageRecyclerBaseBinding purchaseBinding;
    /**
     * Backing list handed to the adapter; showProducts appends to it, so a second product response
     * adds rows rather than replacing the first ones.
     */
    private List<ProductEntity.DataBean> products = new ArrayList<>();
    private CoinProductAdapter productAdapter;
    /**
     * Set to true only by a successful billing setup; while it is false, startPurchase just logs
     * and nothing is bought.
     */
    private boolean billingReady;
    private BillingHelper billingHelper;
    /**
     * Product id of the last clicked item; the inventory lookup, the SKU comparisons and
     * launchPurchaseFlow all read it, so it must be set before startPurchase runs.
     */
    private String productId = "";

    /**
     * Raw purchase JSON and its signature taken from the result intent, passed unchanged to
     * presenter.pay.
     */
    private String purchaseData;
    private String purchaseSignature;
    private boolean inventoryChecked;
    /**
     * Order id from the create-order response; it is sent as the developer payload, checked on the
     * purchase result, sent with pay and logged to Flurry.
     */
    private String orderId;
    /**
     * Copied with coinNum and coinId from the clicked product; coinId goes to createOrder, while
     * price and coinNum are used only in the Flurry reports.
     */
    private String price;
    private String coinNum;
    private String coinId;
    String base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";

    @Override
    public void responseSuccess(ProductEntity obj) {
        showProducts(obj);
    }

    /**
     * A failed product request leaves the list as it was and shows nothing.
     */
    @Override
    public void responseFail(String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initViews() {
        // The cast gives access to closeImage and recyclerView. initProductList must run before
        // initListeners, because the click listener is set on the adapter that initProductList
        // creates.
        purchaseBinding = (ImageRecyclerBaseBinding) binding;
        initProductList();
        initListeners();
    }

    @Override
    protected void setWindowGravity(int gravity) {
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            window.setBackgroundDrawableResource(R.color.Cr_88000000);
            window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (ScreenUtils.getNavigationBarSize(activity) != null) {
                // Height is the screen height minus 245dp, plus the navigation bar height when
                // ScreenUtils reports a bar. For example, a 1920px screen at density 3 gives 1920
                // - 735 = 1185px, or 1311px with a 126px bar.
                lp.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dp2px(getActivity(), 245) + ScreenUtils.getNavigationBarHeight(activity);
            } else {
                lp.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dp2px(getActivity(), 245);
            }
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it,
            // and lp.y shifts the top-aligned window 245dp down.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.y = ScreenUtils.dp2px(getActivity(), 245);
            lp.gravity = Gravity.TOP;
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void initListeners() {
        purchaseBinding.closeImage.setOnClickListener(this::onCloseClick);
        productAdapter.setOnItemClickListener(new BaseAdapterListener<ProductEntity.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ProductEntity.DataBean product) {
                onProductClick(holder, position, product);
            }

            // The login check comes first, so a click by a logged-out user changes no fields. The
            // fields are written before the fast-click guard, so a rapid second click still
            // updates them but starts no second purchase.
            public void onProductClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ProductEntity.DataBean product) {
                if (AppUtils.checkLogin(activity, true)) {
                    productId = product.getProduct_id();
                    coinId = product.getCoin_id();
                    price = product.getPrice();
                    coinNum = product.getCoin_num();
                    if (!ActivityNavigator.isFastClick()) {
                        startPurchase();
                    }
                }
            }
        });
    }

    private void initProductList() {
        // Billing setup is asynchronous and runs alongside the product request. A click before
        // setup succeeds only logs.
        initBilling(getContext());
        presenter.getProducts();
        purchaseBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        purchaseBinding.recyclerView.setAdapter(productAdapter = new CoinProductAdapter(R.layout.item_purchase_activity, 0, products));
    }

    public void initBilling(Context context) {
        billingHelper = new BillingHelper(context, base64PublicKey);
        // debug logging off
        billingHelper.enableDebugLogging(false);
        // On a failed setup billingReady stays false, and no retry happens here.
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {

                LogUtils.d("TAG", "初始化完成.");
                if (!result.isSuccess()) {
                    LogUtils.d("TAG", "Problem setting up in-app billing:初始化失败 " + result);
                    return;
                }
                billingReady = true;
                LogUtils.d("TAG", "Google初始化成功.");
            }
        });
    }

    /**
     * Runs after startPurchase. An owned, unconsumed purchase of productId is consumed first, and
     * ConsumeListener(true) creates the order afterwards; otherwise the order is created at once.
     * Both paths continue in creatOrderSuccess. A failed query, or consumeAsync throwing, ends the
     * flow with only a log entry.
     */
    BillingHelper.InventoryQueryListener inventoryListener = new BillingHelper.InventoryQueryListener() {
                @Override
                public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
                    LogUtils.d("TAG", "查询库存完成.");
                    // A null helper means onDestroy has run, so the result is dropped.
                    if (billingHelper == null) return;
                    if (result.isFailure()) {
                        LogUtils.d("TAG", "查询库存失败: " + result);
                        return;
                    }
                    LogUtils.d("TAG", "查询库存成功.");
                    if (inventory.getPurchase(productId) != null) {
                        try {
                            billingHelper.consumeAsync(inventory.getPurchase(productId), new ConsumeListener(true));
                        } catch (BillingHelper.AsyncOperationException e) {
                            LogUtils.d("TAG", "Error consuming. Another async operation in progress.");
                        }
                        return;
                    } else {
                        presenter.createOrder(coinId);
                    }
                    inventoryChecked = true;
                    LogUtils.d("TAG", "初始库存查询完成；启用主用户界面.");
                }
            };

    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            LogUtils.d("TAG", "消耗完。购买（Purchase）： " + purchase + ", result: " + result);
            if (billingHelper == null) return;
            if (result.isSuccess()) {
                LogUtils.d("TAG", "消费成功。Provisioning.");
            } else {
                LogUtils.d("TAG", "Error while consuming: " + result);
            }
            presenter.createOrder(coinId);
        }
    };

    /**
     * Handles the result of launchPurchaseFlow. sku holds the value sent as developer payload,
     * which startPurchaseFlow passes as the order id.
     */
    private class SkuPurchaseListener implements BillingHelper.OnPurchaseFinishedListener {
        private String sku;

        public SkuPurchaseListener(String sku) {
            this.sku = sku;
        }

        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            LogUtils.d("TAG", "Purchase finished: " + result + ", purchase: " + purchase);
            inventoryChecked = false;
            if (billingHelper == null) return;
            if (result.isFailure()) {
                // A failure counts as a cancel when the response is -1005 or the message contains
                // the USER_CANCELLED text. Only then is a Flurry event sent; other failures are
                // only logged.
                if (result.getResponse() == -1005 ||
                        !TextUtils.isEmpty(result.getMessage()) && result.getMessage().contains(getString(R.string.USER_CANCELLED))) {
                    reportPurchaseResult(getString(R.string.USER_CANCELLED));
                }
                LogUtils.d("TAG", "Error purchasing: " + result);
                return;
            }
            // The payload returned with the purchase must equal the order id this listener was
            // built with; otherwise nothing is consumed.
            if (!verifyDeveloperPayload(purchase, sku)) {
                LogUtils.d("TAG", "Error purchasing. Authenticity verification failed.");
                return;
            }
            LogUtils.d("TAG", "购买完成.");
            // Only a purchase of the current productId is consumed. ConsumeListener(false) creates
            // no further order, because server confirmation goes through onActivityResult and
            // presenter.pay.
            if (purchase.getSku().equals(productId)) {
                LogUtils.d("TAG", "购买的是" + purchase.getSku());
                try {
                    billingHelper.consumeAsync(purchase, new ConsumeListener(false));
                } catch (BillingHelper.AsyncOperationException e) {
                    LogUtils.d("TAG", "Error consuming gas. Another async operation in progress.");
                }
            }
        }
    }

    /**
     * A failed consumption is only logged. When createOrderAfterConsume is set, the order is
     * created whether or not the consumption succeeded.
     */
    private class ConsumeListener implements BillingHelper.ConsumeFinishedListener {

        private boolean createOrderAfterConsume;

        public ConsumeListener(boolean createOrder) {
            this.createOrderAfterConsume = createOrder;
        }

        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            LogUtils.d("TAG", "消耗完。购买（Purchase）： " + purchase + ", result: " + result);
            if (billingHelper == null) return;
            if (result.isSuccess()) {
                LogUtils.d("TAG", "消费成功。Provisioning.");
            } else {
                LogUtils.d("TAG", "Error while consuming: " + result);
            }
            if (createOrderAfterConsume) {
                presenter.createOrder(coinId);
            }
        }
    }

    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            LogUtils.d("TAG", "Purchase finished: " + result + ", purchase: " + purchase);
            if (billingHelper == null) return;
            if (result.isFailure()) {
                LogUtils.d("TAG", "Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase, orderId)) {
                LogUtils.d("TAG", "Error purchasing. Authenticity verification failed.");
                return;
            }
            LogUtils.d("TAG", "购买完成.");
            if (purchase.getSku().equals(productId)) {
                LogUtils.d("TAG", "购买的是" + purchase.getSku());
                try {
                    billingHelper.consumeAsync(purchase, consumeListener);
                } catch (BillingHelper.AsyncOperationException e) {
                    LogUtils.d("TAG", "Error consuming gas. Another async operation in progress.");
                }
            }
        }
    };

    private void startPurchase() {
        if (billingHelper == null) {
            return;
        }
        if (billingReady) {
            // If queryInventoryAsync throws AsyncOperationException, the stack trace is printed
            // and the click has no further effect.
            try {
                billingHelper.flagEndAsync();
                billingHelper.queryInventoryAsync(inventoryListener);
            } catch (BillingHelper.AsyncOperationException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("TAG", "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
        }
    }

    boolean verifyDeveloperPayload(Purchase p, String orderId) {
        // TextUtils.equals treats two nulls as equal, so a purchase without a payload passes when
        // orderId is also null.
        return TextUtils.equals(p.getDeveloperPayload(), orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) {
            return;
        }
        try {
            // Pass on the activity result to the helper for handling
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the billing helper
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                LogUtils.d("TAG", "onActivityResult handled by IABUtil.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 10001 is the request code that startPurchaseFlow gives to launchPurchaseFlow. Only
        // RESULT_OK goes on: presenter.pay receives the raw JSON, the signature and the current
        // orderId. Flurry gets both a payment record and a success event before the server
        // answers.
        if (requestCode == 10001 && data != null) {
            data.getIntExtra("RESPONSE_CODE", 0);
            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            purchaseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    // The SKU is used only for the log. If the JSON has no productId, getString
                    // throws and nothing is paid or reported.
                    String sku = jo.getString("productId");
                    presenter.pay(purchaseData, purchaseSignature, orderId);
                    reportPurchaseToFlurry(resultCode, data);
                    reportPurchaseResult("success");
                    LogUtils.d("TAG", "You have bought the " + sku + ". Excellent choice,adventurer!");
                } catch (JSONException e) {
                    LogUtils.d("TAG", "Failed to parse purchase data.");
                    e.printStackTrace();
                }
            }
        }
    }

    private void startPurchaseFlow(String sku) {
        try {
            // Called with the new order id. productId is the SKU bought and 10001 the request
            // code, and sku serves as both the payload sent and the one the listener expects. Any
            // exception shows a toast saying Google Pay cannot be used.
            billingHelper.launchPurchaseFlow(getActivity(), productId, 10001,
                    new SkuPurchaseListener(sku), sku);
        } catch (Exception e) {
            LogUtils.d("TAG", e.getMessage() + "\n" + e.toString());
            showToastRes(R.string.cannot_pay_by_google_pay);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After dispose, billingHelper is null, so every pending listener returns early.
        billingHelper = null;
    }

    public void showProducts(ProductEntity entity) {
        // Null or empty data leaves the list untouched; otherwise the new rows are appended and
        // the adapter is refreshed.
        if (entity != null && ListUtils.isNotEmpty(entity.getData())) {
            products.addAll(entity.getData());
            productAdapter.setData(products);
        }
    }

    @Override
    public void creatOrderSuccess(OrderEntity entity) {
        // A response without data stops the flow silently: orderId keeps its earlier value and no
        // purchase starts.
        if (entity != null && entity.getData() != null) {
            orderId = entity.getData().getOrder_id();
            startPurchaseFlow(orderId);
        }
    }

    @Override
    public void paySuccess(CommonResponseEntity entity) {
        // A null entity leaves the dialog open. PaySuccessEvent is posted before the dismiss.
        if (entity != null) {
            EventBus.getDefault().post(new PaySuccessEvent());
            dismiss();
        }
    }

    @Override
    public void payFail(String errorMsg) {
        // Only logs a fail event; the dialog stays open for another try.
        reportPurchaseResult("fail");
    }

    /**
     * Used for the success, fail and cancel events. price is formatted through the coin_price
     * string, and all values come from the last clicked product.
     */
    private void reportPurchaseResult(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("userId", String.valueOf(UserUtils.getUserId()));
        params.put("time", DateUtils.getCurrentTime());
        params.put("price", getString(R.string.coin_price, price));
        params.put("coin_num", coinNum);
        FlurryAgent.logEvent("Coin_Purchase", params);
    }

    private void reportPurchaseToFlurry(int resultCode, Intent data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oderId", orderId);
        params.put("userId", String.valueOf(UserUtils.getUserId()));
        params.put("time", DateUtils.getCurrentTime());
        params.put("price", getString(R.string.coin_price, price));
        params.put("coin_num", coinNum);
        // logPayment receives the activity result code and intent together with the order, user,
        // time, price and coin count.
        FlurryAgent.logPayment(resultCode, data, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onDestroy; the isRegistered check stops repeated onStart
        // calls from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lets the host activity forward its results over the EventBus, on the main thread, into
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResultEvent(ActivityResultEvent event) {
        if (event != null) {
            onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
        }
    }
}
