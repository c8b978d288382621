package app.fragment;

import android.util.Log;

public class ResultListErrorListener implements b.c.b.q.a {
    public ResultListErrorListener(ResultListFragment fragment) {

    }

    /**
     * Logs only; the fragment argument is unused and results stay empty.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError ResultList", "" + error);
    }
}
