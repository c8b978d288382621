/*
 * Volley error callback for TrendingVideoFragment's video lecture request. It reads that
 * fragment's progressDialog field, so the dialog must exist before any request using this listener
 * can fail.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error and closes the fragment's loading dialog.
 */
public class VideoLectureErrorListener implements Response.ErrorListener
{
    public final TrendingVideoFragment fragment;

    public VideoLectureErrorListener(TrendingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        Log.e("VolleyError VideoLec", "" + volleyError);
        fragment.progressDialog.dismiss();
    }
}
