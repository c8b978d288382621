package app.test.listeners;

import android.util.Log;

import com.belvilia.plus.activity.SelectSubjectActivity;

/**
 * Only logs the error; the activity argument is not kept.
 */
public class TestSeriesErrorListener implements b.c.b.q.a {
    public TestSeriesErrorListener(SelectSubjectActivity selectSubjectActivity) {

    }

    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", error + "");

    }
}
