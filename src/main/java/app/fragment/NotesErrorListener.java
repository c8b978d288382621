package app.fragment;

import android.util.Log;

public class NotesErrorListener implements b.c.b.q.a {
    public NotesErrorListener(NotesListFragment fragment) {

    }

    /**
     * Logs only; the fragment argument is unused and the list stays as inflated.
     */
    @Override
    public void a(b.c.b.u error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
