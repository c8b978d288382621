// Stand-in for Razorpay's payment result callback (billing service: not rebuilt).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
