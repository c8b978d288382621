package app.test.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

import com.belvilia.plus.activity.VideoPlayerActivity;

/**
 * Error callback. It shows a short toast, logs the error under the tag "VolleyError " and closes
 * the loading dialog.
 */
public class VideoErrorListener implements Response.ErrorListener {

    public final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "vimeo response Error", Toast.LENGTH_SHORT).show();
        Log.e("VolleyError ", "Video Lessons " + error);
        activity.progressDialog.dismiss();
    }
}
