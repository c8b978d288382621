/*
 * Shows a receipt after a purchase, built only from string extras: transaction id, package name,
 * description, price, validity and poster address. The fixed parts are set first: the title, the
 * hidden search icon and the animated success image. The extras are then read and, if any of the
 * listed ones is non-empty, copied into the text views, with the description rendered as HTML and
 * the price rounded to two decimals. The poster falls back to a bundled placeholder when its
 * address is missing or empty. Both the back arrow and the history button open HomePage, and
 * neither finishes this activity.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.belvilia.plus.R;

public class PaymentSuccessActivity extends AppCompatActivity {

    // init variable here
    public TextView titleText, packageNameText, packageDescriptionText, packagePriceText, validityText, transactionIdText;
    public Button gotoHistoryButton;
    public ImageView searchImage, packageImage;
    /**
     * Filled once from the intent in onCreate; groupId, classId and subjectId are used only in the
     * emptiness check below.
     */
    public String transactionId, groupId, groupName, posterUrl, price, validDays, description, classId, subjectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        Log.e("File Running ==>", "" + PaymentSuccessActivity.class);

        transactionIdText = findViewById(R.id.tv_txID);
        titleText = findViewById(R.id.tv_title);
        packageNameText = findViewById(R.id.tv_packageName);
        packageDescriptionText = findViewById(R.id.tv_packageDescription);
        packagePriceText = findViewById(R.id.tv_packagePrice);
        packageImage = findViewById(R.id.img_packageImage);
        searchImage = findViewById(R.id.img_search);
        validityText = findViewById(R.id.tv_validity);
        gotoHistoryButton = findViewById(R.id.btn_gotoHistory);
        titleText.setText("Payment Done");
        searchImage.setVisibility(View.GONE);

        ImageView success = findViewById(R.id.img_success);

        Glide.with(this)
                .load(R.drawable.success_img)
                .into(success);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentSuccessActivity.this, HomePage.class);
                startActivity(intent);
            }
        });

        // reading the purchase details from the intent
        Intent intent = getIntent();
        transactionId = intent.getStringExtra("transaction_id");
        groupId = intent.getStringExtra("gid");
        groupName = intent.getStringExtra("group_name");
        posterUrl = intent.getStringExtra("poster_url");
        price = intent.getStringExtra("price");
        validDays = intent.getStringExtra("valid_for_days");
        description = intent.getStringExtra("description");
        classId = intent.getStringExtra("classID");
        subjectId = intent.getStringExtra("subjectID");


        // The conditions are joined with OR, so the receipt is filled when at least one of these
        // extras is non-empty; posterUrl is not part of the check.
        if (!transactionId.isEmpty() || !groupId.isEmpty() || !groupName.isEmpty() || !price.isEmpty() || !validDays.isEmpty() || !description.isEmpty() || !classId.isEmpty() || !subjectId.isEmpty()) {
            transactionIdText.setText(transactionId);
            packageNameText.setText(groupName);
            packageDescriptionText.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Multiplying by 100, rounding and dividing by 100 keeps two decimals: "199.999" gives
            // 19999.9, rounds to 20000, then 200.0, shown as "₹ 200.0". Because the result is a
            // double, "150" shows as "₹ 150.0".
            packagePriceText.setText("\u20b9 "+Math.round(Double.valueOf(price) * Math.pow(10, 2)) / Math.pow(10, 2));
            // A validity of "0" days means unlimited access; any other value is shown as the raw
            // text, without a unit.
            if (validDays.equals("0")) {
                validityText.setText("Life time access...");
            } else {
                validityText.setText(validDays);
            }
        }

        // Unlike the fields above, the poster is null-checked before use; a missing or empty
        // address shows the no_image_24 drawable.
        if(posterUrl != null && !posterUrl.isEmpty()) {
            Glide.with(this).load(posterUrl).into(packageImage);
        }else{
            Glide.with(this).load(R.drawable.no_image_24).into(packageImage);
        }

        gotoHistoryButton.setOnClickListener(clickedView -> {
            startActivity(new Intent(PaymentSuccessActivity.this, HomePage.class));
        });
    }
}
