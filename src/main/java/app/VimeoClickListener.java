/*
 * Handles a tap on a lesson card. It parses the lesson's duration text into seconds, stores that
 * on the adapter, then queues a Volley request for the video's Vimeo player config. The adapter's
 * onVimeoConfigResponse and onVimeoError handle the result, parsing the response and launching the
 * player. A lesson with no video id shows a toast and sends no request.
 */
package app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class VimeoClickListener implements View.OnClickListener {
    public final VideoLessonAdapter adapter;
    public final VideoLessonModel lesson;

    public VimeoClickListener(VideoLessonAdapter adapter, VideoLessonModel lesson) {
        this.adapter = adapter;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View view) {
        if (lesson.videoId != null && !lesson.videoId.isEmpty()) {
            String vimeoId = lesson.videoId;
            String videoName = lesson.title;

            String vidDuration = lesson.duration;
            if (vidDuration == null) vidDuration = "";
            // Duration is "HH:MM:SS" or "MM:SS"; any other length, or none, counts as 0 seconds
            int seconds;
            // "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds. Non-digits in these slots throw
            // here uncaught.
            if (vidDuration.length() == 8) {
                String HH = vidDuration.substring(0, 2);
                String MM = vidDuration.substring(3, 5);
                // substring(6) takes everything after index 5, which is the last two characters of
                // an eight-character string.
                String SS = vidDuration.substring(6);
                System.out.print("\n" + HH + " \n " + MM + " \n " + SS);
                int hh = Integer.parseInt(HH);
                int mm = Integer.parseInt(MM);
                int ss = Integer.parseInt(SS);
                seconds = ((hh * 60) * 60) + (mm * 60) + ss;
                System.out.println("\nTotal " + seconds);
            } else if (vidDuration.length() == 5) {
                String MM = vidDuration.substring(0, 2);
                String SS = vidDuration.substring(3);

                int mm = Integer.parseInt(MM);
                int ss = Integer.parseInt(SS);
                seconds = (mm * 60) + ss;
                System.out.print(" \n " + MM + " \n " + SS);
                System.out.println("\nTotal " + seconds);
            } else {
                seconds = 0;
            }
            // The value passes through adapter.totalSeconds into vidSeconds, which the lambda
            // captures so that this click's duration reaches the response.
            adapter.totalSeconds = seconds;
            String thumbURL = lesson.thumbnailUrl;

            String ApiURL = "https://player.vimeo.com/video/" + vimeoId + "/config";
            long vidSeconds = adapter.totalSeconds;
            // 0 is the GET method
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiURL,
                    response -> adapter.onVimeoConfigResponse(ApiURL, vimeoId, videoName, vidSeconds, thumbURL, response), adapter::onVimeoError);
            // Each tap builds a new Volley request queue from the adapter's context before adding
            // the request.
            Volley.newRequestQueue(adapter.context).add(stringRequest);
        }else{
            Toast.makeText(adapter.context, "Video file is not supported.!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
