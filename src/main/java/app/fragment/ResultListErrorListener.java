package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResultListErrorListener implements Response.ErrorListener {
    public ResultListErrorListener(ResultListFragment fragment) {

    }

    /**
     * Logs only; the fragment argument is unused and results stay empty.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError ResultList", "" + error);
    }
}
