package app.test.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.config.AppConfig;

import com.android.volley.Response;
import com.belvilia.plus.activity.Loginact;
import com.belvilia.plus.activity.Registration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status "0" means the mobile number is already registered. Any other status stores the entered
 * details and opens Loginact.
 */
public class RegistrationResponseListener implements Response.Listener {

    public final String email;
    public final String userName;
    public final String mobileNo;
    public final Registration registration;

    public RegistrationResponseListener(Registration registration, String email, String userName, String mobileNo) {
        this.registration = registration;

        this.email = email;
        this.userName = userName;
        this.mobileNo = mobileNo;
    }

    @Override
    public void onResponse(Object r) {
        // The cast is outside the try block. Malformed JSON is logged and shown as a toast.
        String response = (String) r;
        try {

            JSONObject jObj = new JSONObject(response.toString());

            if (jObj.getString("status").equals("0")) {
                Toast.makeText(registration.getApplicationContext(), "Mobile no already exist.\nPlease Login...", Toast.LENGTH_SHORT).show();
            } else {

                // Only email, userName and mobile_no are stored here, together with the login
                // flag.
                SharedPreferences.Editor editor = registration.getSharedPreferences("PrefShared", Context.MODE_PRIVATE).edit();
                editor.putString("email", email);
                editor.putString("userName", userName);
                editor.putString("mobile_no", mobileNo);
                editor.putBoolean("isLogin", true);
                editor.apply();

                AppConfig.loadUserSession(registration.getApplicationContext());

                Intent intent = new Intent(registration.getApplicationContext(), Loginact.class);
                registration.startActivity(intent);

                Toast.makeText(registration.getApplicationContext(), "Registered Successfully! ", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(registration.getApplicationContext(), "Some thing wents Wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
