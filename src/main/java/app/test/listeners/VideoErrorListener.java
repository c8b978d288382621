package app.test.listeners;

import android.util.Log;
import android.widget.Toast;

import com.belvilia.plus.activity.VideoPlayerActivity;

/**
 * Error callback. It shows a short toast and logs the error under the tag "VolleyError ".
 */
public class VideoErrorListener implements b.c.b.q.a {

    public final VideoPlayerActivity activity;

    public VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.c.b.u error) {
        Toast.makeText(activity, "vimeo response Error", Toast.LENGTH_SHORT).show();
        Log.e("VolleyError ", "Video Lessons " + error);
    }
}
