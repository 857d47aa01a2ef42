// Stand-in for Paytm's PG SDK PaytmPGService: no gateway, so every transaction is reported as not made
// (STATUS TXN_FAILURE, in the gateway's response form, on the main looper), except the next one after a
// test calls setNextTransactionPaidForTest(true).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaytmPGService {
    private static boolean sNextTransactionPaid;
    private static final SecureRandom sRandom = new SecureRandom();
    private PaytmOrder order;

    private PaytmPGService() {
    }

    /**
     * Production and staging give the same offline service here, unlike the Paytm SDK, which
     * points them at different gateway servers.
     */
    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** For tests only: the next transaction reports a payment (TXN_SUCCESS) when paid is true. */
    public static synchronized void setNextTransactionPaidForTest(boolean paid) {
        sNextTransactionPaid = paid;
    }

    private static synchronized boolean takeNextTransactionPaid() {
        boolean paid = sNextTransactionPaid;
        sNextTransactionPaid = false;
        return paid;
    }

    /** The second argument is the SDK's client certificate; callers pass null. */
    public synchronized void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Activity activity, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParamsToPG,
                                                     final PaytmPaymentTransactionCallback callback) {
        // No payment screen opens and both flags are ignored; only onTransactionResponse is ever
        // called, with a failure unless a test asked for success.
        boolean paid = takeNextTransactionPaid();
        final Bundle response = new Bundle();
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPCODE", paid ? "01" : "141");
        response.putString("RESPMSG", paid ? "Txn Success" : "User has not completed transaction.");
        response.putString("MID", value("MID"));
        response.putString("ORDERID", value("ORDER_ID"));
        response.putString("TXNAMOUNT", value("TXN_AMOUNT"));
        response.putString("CURRENCY", "INR");
        response.putString("TXNID", paid ? digits(20) : "");
        response.putString("BANKTXNID", paid ? digits(12) : "");
        response.putString("TXNTYPE", "SALE");
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        response.putString("PAYMENTMODE", paid ? "PPI" : "");
        response.putString("GATEWAYNAME", paid ? "WALLET" : "");
        response.putString("BANKNAME", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }

    private String value(String key) {
        String value = order.params.get(key);
        return value != null ? value : "";
    }

    private static String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(sRandom.nextInt(10));
        }
        return builder.toString();
    }
}
