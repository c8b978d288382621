package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error only; the fragment passed in is neither stored nor used.
 */
public class VideoLectureErrorListener implements Response.ErrorListener
{
    public VideoLectureErrorListener(TrendingVideoFragment fragment) {
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        Log.e("VolleyError VideoLec", "" + volleyError);
    }
}
