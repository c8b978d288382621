package app.fragment;

import android.util.Log;

public class FreeTestErrorListener implements b.c.b.q.a {
    public FreeTestErrorListener(FreeTestListFragment fragment) {

    }

    /**
     * Logs only; the fragment argument is unused and the list stays as inflated.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
