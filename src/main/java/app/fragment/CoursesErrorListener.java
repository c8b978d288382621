/*
 * Volley error callback for the course-package request that CoursesFragment queues; it reads that
 * fragment's loadingDialog, which onCreateView creates and shows before the request is added.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error and closes the fragment's loading dialog.
 */
public class CoursesErrorListener implements Response.ErrorListener
{
    public final CoursesFragment fragment;

    public CoursesErrorListener(CoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        Log.e("VolleyError CoursesList", "" + volleyError);
        fragment.loadingDialog.dismiss();
    }
}
