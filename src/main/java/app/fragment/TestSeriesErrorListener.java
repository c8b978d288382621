package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TestSeriesErrorListener implements Response.ErrorListener {
    public final TestSeriesFragment fragment;

    public TestSeriesErrorListener(TestSeriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Logs and closes the fragment's loading dialog; the grid stays as inflated.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
        fragment.progressDialog.dismiss();
    }
}
