package com.dataeye;

/**
 * Stand-in for DataEye's payment reports; see DCAgent.
 */
public class DCVirtualCurrency {
    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType, String paymentType) {
        DCAgent.report("paymentSuccess", orderId, iapId, currencyAmount, currencyType, paymentType);
    }
}
