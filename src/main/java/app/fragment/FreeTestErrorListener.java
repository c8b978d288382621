package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FreeTestErrorListener implements Response.ErrorListener {
    public final FreeTestListFragment fragment;

    public FreeTestErrorListener(FreeTestListFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Logs and closes the fragment's loading dialog; the list stays as inflated.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
        fragment.progressDialog.dismiss();
    }
}
