/*
 * Volley error callback for ResultListFragment: it logs the error under its own tag and dismisses
 * the fragment's public progressDialog, leaving the result list without an adapter.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResultListErrorListener implements Response.ErrorListener {
    public final ResultListFragment fragment;

    public ResultListErrorListener(ResultListFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Logs and closes the fragment's loading dialog; results stay empty.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError ResultList", "" + error);
        fragment.progressDialog.dismiss();
    }
}
