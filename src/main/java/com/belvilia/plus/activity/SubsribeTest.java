/*
 * Shows a test package from intent extras, lets the user apply a promo code, and charges the
 * resulting price through Razorpay Checkout. The coupon button queries the coupon endpoint; when
 * the coupon is active, it overwrites the price field with the discounted amount and stores the
 * coupon id. The buy button and onPaymentSuccess both read that shared price, so the discount
 * carries into the charge and into the purchase report. On success the purchase is sent with user
 * id, group id, price, payment id and coupon id, then PaymentSuccessActivity starts. roundTo
 * rounds amounts to a fixed number of decimals for display.
 */
package com.belvilia.plus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import app.config.AppConfig;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.belvilia.plus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubsribeTest extends AppCompatActivity implements PaymentResultListener {
    /**
     * price starts as the extra string and is replaced by the unrounded discounted value once a
     * coupon applies. couponId stays null until then, and string concatenation turns it into
     * "null" in the purchase URL.
     */
    public String groupId, groupName, price, validForDays, description, posterUrl, subjectId, classId, couponId;
    public TextView titleView, packageNameView, packageDescriptionView, packagePriceView, buyNowView, totalAmountView, validityView;
    public Button applyCouponButton;
    public EditText couponEditText;
    public ImageView packageImageView, searchImageView;

    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsribe);
        Log.e("File Running", "" + SubsribeTest.class);
        packageNameView = findViewById(R.id.tv_packageName);
        packageDescriptionView = findViewById(R.id.tv_packageDescription);
        packagePriceView = findViewById(R.id.tv_packagePrice);
        buyNowView = findViewById(R.id.tv_buyNow);
        totalAmountView = findViewById(R.id.tv_totalAmount);
        packageImageView = findViewById(R.id.img_packageImage);
        searchImageView = findViewById(R.id.img_search);
        validityView = findViewById(R.id.tv_validity);
        applyCouponButton = findViewById(R.id.apply_coupon_btn);
        couponEditText = findViewById(R.id.edt_coupon);
        titleView = findViewById(R.id.tv_title);

        titleView.setText("Subscribe Test Now");

        searchImageView.setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();

        // getStringExtra returns null for a missing key. The check below calls isEmpty on groupId
        // first, and the block uses description and validForDays, so the launcher has to pass
        // these extras.
        groupId = intent.getStringExtra("gid");
        groupName = intent.getStringExtra("group_name");
        posterUrl = intent.getStringExtra("poster_url");
        price = intent.getStringExtra("price");
        validForDays = intent.getStringExtra("valid_for_days");
        description = intent.getStringExtra("description");
        classId = intent.getStringExtra("classID");
        subjectId = intent.getStringExtra("subjectID");

        // After a successful coupon the button and the field are disabled, so the percentage is
        // not applied a second time to a price that is already reduced.
        applyCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The code is trimmed so stray spaces are not sent, and Uri.encode keeps
                // characters such as "/" from changing the request path.
                String couponCode = couponEditText.getText().toString().trim();
                String baseUrl = AppConfig.baseUrl;
                String couponURL = "https://lms.example/index.php/api/get_coupon/" + Uri.encode(couponCode);
                StringRequest request = new StringRequest(Request.Method.GET, couponURL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Only a "status" of "active" counts; any other status shows
                                    // the wrong-code toast. A missing key or an empty "data" array
                                    // throws JSONException, which is only printed.
                                    if (jsonObject.getString("status").equals("active")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        JSONObject object = jsonArray.getJSONObject(0);
                                        String discountPercentage = object.getString("discount");
                                        couponId = object.getString("id");

                                        // The discount is a percentage of the current price, e.g.
                                        // "20" on "499" gives 0.2 and 499 - 99.8 = about 399.2.
                                        Double discountGiven = Double.parseDouble(discountPercentage) / 100;
                                        Double discountValue = Double.parseDouble(price) - Double.parseDouble(price) * discountGiven;
                                        // The full-precision double is stored, so the charge uses
                                        // this value rather than the rounded text. Its string form
                                        // may carry many digits, which Float.parseFloat still
                                        // accepts.
                                        price = String.valueOf(discountValue);
                                        // Only the display is rounded to two decimals through
                                        // roundTo, e.g. 399.19999 shows as 399.2.
                                        packagePriceView.setText("₹ " + roundTo(discountValue, 2));
                                        totalAmountView.setText("Total Amount :  ₹ " + roundTo(discountValue, 2));
                                        applyCouponButton.setText("Applied");
                                        applyCouponButton.setEnabled(false);
                                        couponEditText.setEnabled(false);
                                        Toast.makeText(SubsribeTest.this, "Promo Code Applied!!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SubsribeTest.this, "Wrong Promo Code!!", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // A network error only shows a toast; price, couponId and the
                                // enabled controls are left unchanged.
                                Toast.makeText(SubsribeTest.this, "Some things wents wrong!", Toast.LENGTH_SHORT).show();
                            }
                        });
                Volley.newRequestQueue(SubsribeTest.this).add(request);

            }
        });
        // uid falls back to an empty string when none was stored.
        SharedPreferences preferences = getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        userId = preferences.getString("uid", "");

        // The block runs when any listed string is non-empty, and || stops at the first one that
        // is.
        if (!groupId.isEmpty() || !groupName.isEmpty() || !price.isEmpty() || !validForDays.isEmpty() || !description.isEmpty() || !classId.isEmpty() || !subjectId.isEmpty()) {

            packageNameView.setText(groupName);
            packageDescriptionView.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
            packagePriceView.setText("₹ " + price);
            totalAmountView.setText("Total Amount :  ₹ " + price);
            // Only "0" maps to "1 Year" here; an empty validity is shown as empty text.
            if (validForDays.equals("0")) {
                validityView.setText("1 Year");
            } else {
                validityView.setText(validForDays);
            }

        }
        if (posterUrl != null && !posterUrl.isEmpty()) {
            Glide.with(this).load(posterUrl).into(packageImageView);
        } else {
            Glide.with(this).load(R.drawable.no_image_24).into(packageImageView);
        }

        buyNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads price when the button is tapped, so a coupon applied earlier lowers the
                // amount; a non-numeric price throws NumberFormatException.
                final float amount = Float.parseFloat(price);

                // Example: a discounted price of 399.2 becomes 39920 paise. A 100% coupon gives 0
                // and takes the toast branch.
                final int total = Math.round(amount * 100);
                if (total != 0 && total != 0.0) {

                    final Checkout co = new Checkout();
                    co.setKeyID("YOUR_RAZORPAY_KEY_ID");
                    co.setImage(R.drawable.test_dost_logo);

                    try {
                        JSONObject options = new JSONObject();
                        options.put("name", "Exam Prep");
                        options.put("description", "Education");
                        options.put("theme.color", "");
                        options.put("currency", "INR");
                        options.put("amount", (int) total);//pass amount in currency subunits
                        options.put("prefill.contact","");
                        options.put("prefill.email", "");

                        co.open(SubsribeTest.this, options);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(SubsribeTest.this, "You can not proceed further.\nTotal Amount is 0.0", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Razorpay calls this with the payment id in s. It queues the purchase report and starts
     * PaymentSuccessActivity at once, without waiting for the server's reply.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(this, "Payment is successful! ", Toast.LENGTH_SHORT).show();
        Log.e("Payment is successful", s);


        // Segment order is user id, group id, price, payment id, coupon id; price may be the long
        // discounted string.
        String buyCoursePackageAPI = AppConfig.buyTestPackageUrl + "" + userId + "/" + groupId + "/" + price + "/" + s + "/" + couponId;
        Log.e("buyTestPackageAPI", "" + buyCoursePackageAPI);
        // registers the purchase on the server; the response is only parsed
        StringRequest request = new StringRequest(Request.Method.GET, buyCoursePackageAPI,
                response -> {

                    if (response != null && !response.isEmpty()){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonArray = jsonObject.getJSONObject("count");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError Subscribe", "" + error);

                    }
                });
        Volley.newRequestQueue(SubsribeTest.this).add(request);
        // Forwards the possibly discounted price and the group id, so the success screen shows the
        // amount that was charged.
        Intent intent = new Intent(SubsribeTest.this, PaymentSuccessActivity.class);
        intent.putExtra("transaction_id", s);
        intent.putExtra("gid", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("poster_url", posterUrl);
        intent.putExtra("price", price);
        intent.putExtra("valid_for_days", validForDays);
        intent.putExtra("description", description);
        intent.putExtra("classID", classId);
        intent.putExtra("subjectID", subjectId);
        startActivity(intent);

    }

    /**
     * Called by Razorpay when checkout fails or is cancelled; the code and message are only
     * logged. The coupon state is kept, so a retry charges the same discounted price.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(this, "Payment Failed due to cancel! ", Toast.LENGTH_SHORT).show();
        Log.e("Payment Failed error", i + "\n" + s);

    }

    /**
     * Scales d by 10^roundTo, rounds half up and scales back, e.g. (399.196, 2) gives 39919.6,
     * then 39920, then 399.2. A negative count throws IllegalArgumentException, and Math.round
     * caps very large d*factor at the long range.
     */
    public static double roundTo(double d, int roundTo) {
        if (roundTo < 0)
            throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, roundTo);
        return (double) Math.round(d * factor) / factor;
    }
}
