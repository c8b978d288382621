/*
 * Volley error callback for TestSubscribedFragment: it logs the error under the same tag as the
 * test series listeners and dismisses that fragment's progressDialog, closing its loading dialog.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.TestSubscribedFragment;

public class TestSubscribedErrorListener implements Response.ErrorListener {
    public final TestSubscribedFragment fragment;

    public TestSubscribedErrorListener(TestSubscribedFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Logs the error and closes the fragment's loading dialog.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
        fragment.progressDialog.dismiss();
    }
}
