/*
 * Holds purchases keyed by sku, filled by BillingHelper during an inventory query; adding a second
 * purchase with the same sku replaces the first.
 */
package com.brimero.chinacomic.util.googlePayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询到的已拥有（未消耗）的购买，按 sku 存放
 */
public class Inventory {
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    /**
     * sku 的购买，没有时返回 null
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
