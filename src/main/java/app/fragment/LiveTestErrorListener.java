package app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.LoadingDialog;

public class LiveTestErrorListener implements Response.ErrorListener {

    public LiveTestErrorListener(LiveTestListFragment fragment) {

    }

    /**
     * The fragment argument is ignored; an error only calls LoadingDialog.dismiss().
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
    }
}
