/*
 * Shows the static activity_project_overview layout, whose only wired behavior is the back arrow
 * returning to the previous screen through onBackPressed; it reads no extras and loads no data.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvilia.plus.R;

public class ProjectOverview extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_overview);
        Log.e("File Running", "" + ProjectOverview.class);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}
