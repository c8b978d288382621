package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belvilia.plus.fragment.ClassesFragment;

public class ClassesErrorListener implements Response.ErrorListener {
    public ClassesErrorListener(ClassesFragment classesFragment) {

    }

    /**
     * Logs only; the ClassesFragment argument is unused.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VolleyError TestSeries", "" + error);
    }
}
