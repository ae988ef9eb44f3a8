/*
 * Parses one purchase JSON string at construction, keeping the sku, developer payload and token,
 * plus the raw text for toString; malformed JSON throws JSONException from the constructor.
 */
package com.brimero.chinacomic.util.googlePayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一笔购买：支付服务返回的购买数据（JSON）
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String developerPayload;
    private final String token;
    private final String originalJson;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString turns a missing field into an empty string, so getToken can be empty, a case
        // BillingHelper.consumeAsync refuses.
        this.sku = o.optString("productId");
        this.developerPayload = o.optString("developerPayload");
        this.token = o.optString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    /**
     * 购买时带上的附加数据（订单号）
     */
    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + originalJson;
    }
}
