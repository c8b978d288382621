package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TestSeriesErrorListener implements Response.ErrorListener {
    public TestSeriesErrorListener(TestSeriesFragment fragment) {
    }

    /**
     * Logs only; the fragment argument is unused and the grid stays as inflated.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
