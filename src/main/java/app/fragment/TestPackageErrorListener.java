/*
 * A Volley error callback bound to one CurrentFragment; it uses the fragment's progressDialog,
 * which must exist by the time an error arrives.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.CurrentFragment;

/**
 * Logs the error and closes the fragment's loading dialog.
 */
public class TestPackageErrorListener implements Response.ErrorListener{
    public final CurrentFragment fragment;

    public TestPackageErrorListener(CurrentFragment currentFragment){
        this.fragment = currentFragment;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the same tag as SubscribedCoursesErrorListener, so both listeners show up together
        // when the log is filtered.
        Log.e("VolleyError TestSeries", error+"");

        fragment.progressDialog.dismiss();
    }
}
