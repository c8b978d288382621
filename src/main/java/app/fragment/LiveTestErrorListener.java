package app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import b.g.a.d.d0.g_2;

public class LiveTestErrorListener implements Response.ErrorListener {

    public LiveTestErrorListener(LiveTestListFragment fragment) {

    }

    /**
     * The fragment argument is ignored; an error only calls g_2.j().
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        g_2.j();
    }
}
