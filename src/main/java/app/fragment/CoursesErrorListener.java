package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error only; the fragment passed in is neither stored nor used.
 */
public class CoursesErrorListener implements Response.ErrorListener
{
    public CoursesErrorListener(CoursesFragment fragment) {
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        Log.e("VolleyError CoursesList", "" + volleyError);
    }
}
