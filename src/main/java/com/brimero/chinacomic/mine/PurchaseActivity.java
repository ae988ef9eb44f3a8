/*
 * Runs a coin purchase as a chain of asynchronous callbacks that share this activity's fields
 * instead of passing values along. Billing setup, started from initData, sets billingReady. A
 * product tap copies productId, coinId, price and coinNum, and the later inventory, consume, order
 * and purchase callbacks read those fields, so a second tap before the chain ends changes what
 * they use. creatOrderSuccess stores orderId, which the purchase check, onActivityResult and the
 * server pay call all read. onDestroy nulls billingHelper, and each billing callback returns early
 * on that null.
 */
package com.brimero.chinacomic.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CoinProductAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.OrderEntity;
import com.brimero.chinacomic.bean.ProductEntity;
import com.brimero.chinacomic.databinding.ActivityPurchaseBinding;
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

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.LogUtils;

/**
 * 购买金币: the coin packs of ucenter/goodsList with the same flow as PurchaseFragment. A product
 * tap (login required) queries the inventory, consumes any owned purchase of that product,
 * creates the server order and starts the billing flow with the order id; a RESULT_OK result is
 * sent to ucenter/pay, and a successful payment posts PaySuccessEvent and closes the screen.
 */
public class PurchaseActivity extends BaseActivity<PurchasePresenter, PayView> implements PayView {
    /**
     * The same code goes to launchPurchaseFlow and is matched in onActivityResult. If the two
     * differ, the server pay call never happens.
     */
    private static final int REQUEST_CODE_PURCHASE = 10001;
    private ActivityPurchaseBinding binding;
    private List<ProductEntity.DataBean> products = new ArrayList<>();
    private CoinProductAdapter productAdapter;
    private BillingHelper billingHelper;
    /**
     * Stays false until setup reports success and is never reset. While it is false, a tap only
     * logs.
     */
    private boolean billingReady;
    private String base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * Copied from the last tapped product; the order, the flow and the reports use them.
     */
    private String productId = "";
    /**
     * coinId is the one sent to createOrder; price and coinNum feed only the Flurry report. All
     * stay null until the first tap.
     */
    private String coinId;
    private String price;
    private String coinNum;
    /**
     * Set by each successful order. Until then, it is null in the payload check and in the pay
     * call.
     */
    private String orderId;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setTitleRes(R.string.purchase);
    }

    @Override
    protected void initData() {
        // Setup is asynchronous, so the list may already be shown before billingReady turns true.
        initBilling();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same products list that responseSuccess refills.
        binding.recyclerView.setAdapter(productAdapter = new CoinProductAdapter(R.layout.item_purchase_activity, 0, products));
        presenter.getProducts();
    }

    @Override
    protected void initListeners() {
        // productAdapter is created in initData, so this needs initData to have run first.
        productAdapter.setOnItemClickListener(new BaseAdapterListener<ProductEntity.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ProductEntity.DataBean product) {
                // Without login, nothing is stored or started.
                if (AppUtils.checkLogin(mContext, true)) {
                    productId = product.getProduct_id();
                    coinId = product.getCoin_id();
                    price = product.getPrice();
                    coinNum = product.getCoin_num();
                    // A fast repeat tap has already overwritten the product fields above but
                    // starts nothing, and a chain still running will use the new values.
                    if (!ActivityNavigator.isFastClick()) {
                        startPurchase();
                    }
                }
            }
        });
    }

    private void initBilling() {
        billingHelper = new BillingHelper(this, base64PublicKey);
        billingHelper.enableDebugLogging(false);
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                // On failure billingReady stays false, so every later tap ends in startPurchase's
                // log line.
                if (!result.isSuccess()) {
                    LogUtils.d("TAG", "Problem setting up in-app billing: " + result);
                    return;
                }
                billingReady = true;
            }
        });
    }

    private void startPurchase() {
        if (billingHelper == null) {
            return;
        }
        if (billingReady) {
            try {
                billingHelper.flagEndAsync();
                billingHelper.queryInventoryAsync(new BillingHelper.InventoryQueryListener() {
                    @Override
                    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
                        // The activity may be destroyed before the query returns. onDestroy nulls
                        // the helper, and the chain stops here.
                        if (billingHelper == null) return;
                        if (result.isFailure()) {
                            LogUtils.d("TAG", "Failed to query inventory: " + result);
                            return;
                        }
                        // A purchase of the product that is still owned is consumed first; the
                        // order follows the consume.
                        if (inventory.getPurchase(productId) != null) {
                            // Passing true makes the consume callback create the order, so order
                            // creation waits until the consume finishes.
                            consume(inventory.getPurchase(productId), true);
                        } else {
                            presenter.createOrder(coinId);
                        }
                    }
                });
            } catch (BillingHelper.AsyncOperationException e) {
                // The exception is only printed: no order, no toast, and the tap has no visible
                // effect.
                e.printStackTrace();
            }
        } else {
            LogUtils.d("TAG", "Google Play billing is not set up; no purchase can start.");
        }
    }

    /**
     * True on the inventory path, where the order must follow; false after a finished purchase,
     * where it must not.
     */
    private void consume(Purchase purchase, final boolean createOrderAfterConsume) {
        try {
            billingHelper.consumeAsync(purchase, new BillingHelper.ConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, BillingResult result) {
                    if (billingHelper == null) return;
                    // The order is created whatever result the consume reports.
                    LogUtils.d("TAG", "Consumed: " + purchase + ", result: " + result);
                    if (createOrderAfterConsume) {
                        presenter.createOrder(coinId);
                    }
                }
            });
        } catch (BillingHelper.AsyncOperationException e) {
            // When another operation is running, only a log line is written. On the inventory
            // path, no order is then created for this tap.
            LogUtils.d("TAG", "Error consuming. Another async operation in progress.");
        }
    }

    @Override
    public void creatOrderSuccess(OrderEntity entity) {
        // With no order data, nothing is launched, and orderId keeps the value from any earlier
        // order.
        if (entity == null || entity.getData() == null) {
            return;
        }
        orderId = entity.getData().getOrder_id();
        try {
            // orderId goes in as the last argument and is compared below with the purchase's
            // developer payload.
            billingHelper.launchPurchaseFlow(this, productId, REQUEST_CODE_PURCHASE, new BillingHelper.OnPurchaseFinishedListener() {
                @Override
                public void onPurchaseFinished(BillingResult result, Purchase purchase) {
                    if (billingHelper == null) return;
                    if (result.isFailure()) {
                        // Only a user cancel is reported to Flurry; other failures are just
                        // logged.
                        if (result.getResponse() == BillingHelper.HELPER_USER_CANCELLED) {
                            reportPurchaseResult(getString(R.string.USER_CANCELLED));
                        }
                        LogUtils.d("TAG", "Error purchasing: " + result);
                        return;
                    }
                    // Only a purchase carrying this order id, of the selected product, is consumed.
                    if (TextUtils.equals(purchase.getDeveloperPayload(), orderId) && purchase.getSku().equals(productId)) {
                        // false here, since the order for this purchase already exists.
                        consume(purchase, false);
                    }
                }
            }, orderId);
        } catch (Exception e) {
            LogUtils.d("TAG", e.getMessage() + "\n" + e.toString());
            // Any exception from launching, not only a billing one, ends in this toast, and the
            // order stays unpaid.
            toast(R.string.cannot_pay_by_google_pay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingHelper == null) {
            return;
        }
        // Every result goes to the helper first, whatever its request code; only this screen's
        // code with RESULT_OK reaches the server.
        billingHelper.handleActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with purchase data goes to the server with the order id.
        if (requestCode == REQUEST_CODE_PURCHASE && data != null && resultCode == Activity.RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String purchaseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (!TextUtils.isEmpty(purchaseData)) {
                // The signature is sent even when it is null. "success" is logged at send time,
                // before the server answers, so a later payFail also logs "fail" for the same
                // purchase.
                presenter.pay(purchaseData, purchaseSignature, orderId);
                reportPurchaseResult("success");
            }
        }
    }

    @Override
    public void responseSuccess(ProductEntity entity) {
        // A null or empty response keeps the products already shown.
        if (entity != null && ListUtils.isNotEmpty(entity.getData())) {
            products.clear();
            products.addAll(entity.getData());
            productAdapter.setData(products);
        }
    }

    /**
     * Failures leave the screen as it is, with no message.
     */
    @Override
    public void responseFail(String msg) {

    }

    @Override
    public void paySuccess(CommonResponseEntity entity) {
        if (entity != null) {
            // The event is posted before finish so that other screens can refresh their coin
            // state.
            EventBus.getDefault().post(new PaySuccessEvent());
            toast(R.string.success);
            finish();
        }
    }

    @Override
    public void payFail(String errorMsg) {
        reportPurchaseResult("fail");
    }

    private void reportPurchaseResult(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("userId", String.valueOf(UserUtils.getUserId()));
        params.put("time", DateUtils.getCurrentTime());
        // price is formatted through the coin_price string. Before any tap, price and coinNum are
        // null.
        params.put("price", getString(R.string.coin_price, price));
        params.put("coin_num", coinNum);
        FlurryAgent.logEvent("Coin_Purchase", params);
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            try {
                // Exceptions from dispose are only printed, so teardown carries on to the null
                // below.
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The billing callbacks check for this null.
        billingHelper = null;
        // Runs last, after the billing helper is released.
        super.onDestroy();
    }
}
