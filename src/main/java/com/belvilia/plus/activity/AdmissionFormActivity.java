/*
 * Collects five admission fields and, on submit, checks them in a fixed order, showing one toast
 * per tap: the first rule that fails decides the message, and only a form passing every check gets
 * the success message.
 */
package com.belvilia.plus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvilia.plus.R;

public class AdmissionFormActivity extends AppCompatActivity {
    /**
     * These fields are bound once in onCreate, and the click handler reads them at tap time, so it
     * sees the latest text.
     */
    public EditText nameField, mobileField, emailField, classField, addressField;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_form);

        nameField = findViewById(R.id.name);
        mobileField = findViewById(R.id.mobile);
        emailField = findViewById(R.id.email);
        classField = findViewById(R.id.class1);
        addressField = findViewById(R.id.address);
        submitButton = findViewById(R.id.submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is trimmed first, so a field holding only spaces counts as empty in
                // the check below.
                String name = nameField.getText().toString().trim();
                String mobile = mobileField.getText().toString().trim();
                String email = emailField.getText().toString().trim();
                String studentClass = classField.getText().toString().trim();
                String address = addressField.getText().toString().trim();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)
                        || TextUtils.isEmpty(studentClass) || TextUtils.isEmpty(address)) {
                    Toast.makeText(AdmissionFormActivity.this, "All fields are required", Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(AdmissionFormActivity.this, "Invalid email address", Toast.LENGTH_SHORT).show();
                } else if (mobile.length() != 10) {
                    Toast.makeText(AdmissionFormActivity.this, "Invalid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AdmissionFormActivity.this, "Form submitted successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
