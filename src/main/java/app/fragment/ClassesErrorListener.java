/*
 * Volley error callback for ClassesFragment. It keeps the fragment passed at construction and, on
 * a failed request, reaches that fragment's progressDialog, so the loading dialog does not stay
 * open.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.ClassesFragment;

public class ClassesErrorListener implements Response.ErrorListener {
    public final ClassesFragment fragment;

    public ClassesErrorListener(ClassesFragment classesFragment) {
        this.fragment = classesFragment;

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
