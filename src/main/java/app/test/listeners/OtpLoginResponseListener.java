package app.test.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.config.AppConfig;
import app.model.EmptyModel;

import com.android.volley.Response;
import com.belvilia.plus.activity.HomePage;
import com.belvilia.plus.activity.OtpVerificationActivity;
import com.belvilia.plus.activity.Registration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status "1" stores the user and opens HomePage in a fresh task. Any other status opens
 * Registration.
 */
public class OtpLoginResponseListener implements Response.Listener {
    public final OtpVerificationActivity activity;

    public OtpLoginResponseListener(OtpVerificationActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(Object r) {
        // The response must be a JSON string. The cast sits outside the try block, so another type
        // throws uncaught.
        String response = (String) r;
        try {
            JSONObject jObj = new JSONObject(response.toString());

            if (jObj.getString("status").equals("1")) {

                // The dialog is dismissed before the user fields are read. A missing field is only
                // logged: nothing is stored and there is no navigation.
                activity.progressDialog.dismiss();

                JSONObject user = jObj.getJSONObject("user");

                String uid = user.getString("uid");
                String email = user.getString("email");
                String firstName = user.getString("first_name");
                String lastName = user.getString("last_name");
                String mobileNo = user.getString("contact_no");
                String connection_key = user.getString("connection_key");

                activity.pendingItem = new EmptyModel(uid, email, firstName, lastName, mobileNo);
                activity.pendingItems.add(activity.pendingItem);

                SharedPreferences.Editor editor = activity.getSharedPreferences("PrefShared", Context.MODE_PRIVATE).edit();
                editor.putString("uid", uid);
                editor.putString("email", email);
                editor.putString("first_name", firstName);
                editor.putString("last_name", lastName);
                editor.putString("mobile_no", mobileNo);
                editor.putString("connectionKey", connection_key);
                editor.putBoolean("isLogin", true);
                // apply() updates the in-memory preferences at once, so reads made after this line
                // see the new values.
                editor.apply();

                AppConfig.loadUserSession(activity.getApplicationContext());

                Intent intent = new Intent(activity, HomePage.class);
                // CLEAR_TASK takes effect only together with NEW_TASK. Back then cannot return to
                // the OTP screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                Toast.makeText(activity.getApplicationContext(), "Login successfully!", Toast.LENGTH_SHORT).show();

            } else {
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, Registration.class);
                activity.startActivity(intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
