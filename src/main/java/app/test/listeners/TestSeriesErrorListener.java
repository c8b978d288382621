package app.test.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.activity.SelectSubjectActivity;

/**
 * Only logs the error; the activity argument is not kept.
 */
public class TestSeriesErrorListener implements Response.ErrorListener {
    public TestSeriesErrorListener(SelectSubjectActivity selectSubjectActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", error + "");

    }
}
