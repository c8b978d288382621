package app.fragment;

import android.util.Log;

public class TestSeriesErrorListener implements b.c.b.q.a {
    public TestSeriesErrorListener(TestSeriesFragment fragment) {
    }

    /**
     * Logs only; the fragment argument is unused and the grid stays as inflated.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
