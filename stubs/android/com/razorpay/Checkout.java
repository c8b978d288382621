// Stand-in for Razorpay's Checkout (billing service: not rebuilt). No payment can be made here: every
// checkout answers unpaid through the activity's onPaymentError.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    private static final int PAYMENT_CANCELED = 0;

    private String keyId;
    private int image;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * The options and the stored key and image are ignored here, and the activity must implement
     * PaymentResultListener or the cast throws ClassCastException; the library opens a real
     * checkout screen instead.
     */
    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED,
                "Payment not completed: no payment service in this build");
    }
}
