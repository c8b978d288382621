package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error only; the fragment passed in is neither stored nor used.
 */
public class TestSeriesErrorListener2 implements Response.ErrorListener
{
    public TestSeriesErrorListener2(SubscribedCoursesFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("VolleyError TestSeries", "" + volleyError);
    }
}
