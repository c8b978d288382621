/*
 * Displays a single notification passed in through the "imgUrl", "title" and "message" extras.
 * Glide loads the image into the image view and the title is set as plain text. The message is
 * parsed as HTML so its formatting and links appear, and link clicking is enabled on the message
 * view. Nothing is stored, and the back arrow only leaves.
 */
package com.belvilia.plus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.belvilia.plus.R;

public class ReadNotificationActivity extends AppCompatActivity {


    public TextView titleText, messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_notification);

        titleText = findViewById(R.id.title);
        messageText = findViewById(R.id.message);

        ImageView image = findViewById(R.id.img);

        ((TextView)findViewById(R.id.tv_title)).setText("Notification");

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //getting notification data from the intent
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("imgUrl");
        String title = intent.getStringExtra("title");
        String msg = intent.getStringExtra("message");


        Glide.with(this)
                .load(imgUrl)
                .into(image);
        titleText.setText(title);
        // Legacy mode separates block elements such as paragraphs with blank lines; the HTML is
        // parsed again each time the screen is created.
        messageText.setText(HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY));
        messageText.setLinksClickable(true);

    }

}
