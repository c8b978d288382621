package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.TestSubscribedFragment;

public class TestSubscribedErrorListener implements Response.ErrorListener {
    public TestSubscribedErrorListener(TestSubscribedFragment accountFragment) {

    }

    /**
     * Logs only; the TestSubscribedFragment argument is unused.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
