package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NotesErrorListener implements Response.ErrorListener {
    public NotesErrorListener(NotesListFragment fragment) {

    }

    /**
     * Logs only; the fragment argument is unused and the list stays as inflated.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
