package app.fragment;

import android.util.Log;

import com.belvilia.plus.fragment.TestSubscribedFragment;

public class TestSubscribedErrorListener implements b.c.b.q.a {
    public TestSubscribedErrorListener(TestSubscribedFragment accountFragment) {

    }

    /**
     * Logs only; the TestSubscribedFragment argument is unused.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
