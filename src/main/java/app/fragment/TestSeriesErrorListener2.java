package app.fragment;

import android.util.Log;

import b.c.b.Response;
import b.c.b.VolleyError;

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
