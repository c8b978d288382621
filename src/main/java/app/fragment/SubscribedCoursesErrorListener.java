/*
 * A Volley error callback bound to one SubscribedCoursesFragment.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error and closes the fragment's loading dialog.
 */
public class SubscribedCoursesErrorListener implements Response.ErrorListener
{
    public final SubscribedCoursesFragment fragment;

    public SubscribedCoursesErrorListener(SubscribedCoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Concatenation turns a null error into the text null, so Log always gets a string.
        Log.e("VolleyError TestSeries", "" + volleyError);
        fragment.loadingDialog.dismiss();
    }
}
