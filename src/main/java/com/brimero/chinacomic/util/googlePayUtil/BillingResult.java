/*
 * Holds one immutable result code and message; success means code 0 exactly, so any other service
 * code and every negative helper code count as failure.
 */
package com.brimero.chinacomic.util.googlePayUtil;

/**
 * 支付操作的结果：结果码（0 为成功，见 BillingHelper 的常量）和说明
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Always the opposite of isSuccess.
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response: " + response + ")";
    }
}
