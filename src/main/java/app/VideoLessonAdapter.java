/*
 * Shows video lessons in a RecyclerView and opens the online player for the lesson a user taps.
 * onBindViewHolder fills each row, using fallback text and a placeholder image for missing fields,
 * and attaches a VimeoClickListener for that lesson. That listener requests the lesson's Vimeo
 * config and calls back into onVimeoConfigResponse or onVimeoError. totalSeconds, currentSource
 * and videoSources are shared state that a click and its response write.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import com.belvilia.plus.OnlinePlayerActivity;
import com.belvilia.plus.R;
import com.belvilia.plus.SjExoplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLessonAdapter extends RecyclerView.Adapter<VideoLessonAdapter.ViewHolder> {
    public Context context;
    /**
     * The list is kept by reference, so its size and order drive getItemCount and
     * onBindViewHolder.
     */
    public ArrayList<VideoLessonModel> lessons;

    /**
     * Gains one VideoSource per successfully parsed response and is handed whole to the
     * SjExoplayer singleton, so tapping the same lesson twice adds two entries.
     */
    public List<VideoSource> videoSources = new ArrayList<>();
    /**
     * The source built by the latest parsed response, and null until one parses.
     */
    public VideoSource currentSource;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_lessons, parent, false);
        return new ViewHolder(view);
    }

    public VideoLessonAdapter(Context context, ArrayList<VideoLessonModel> lessons) {
        this.context = context;
        this.lessons = lessons;
        Log.i("File Running",VideoLessonAdapter.class.getName());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoLessonModel lesson = lessons.get(position);
        // A null or empty title shows the literal text Null instead of a blank row.
        if (lesson.title==null || lesson.title.isEmpty()) {
            holder.titleView.setText("Null");
        } else {
            holder.titleView.setText(lesson.title);
        }

        if (lesson.duration==null || lesson.duration.isEmpty()) {
            holder.durationView.setText("00:00");
        } else {
            holder.durationView.setText(lesson.duration);
        }

        // Without a thumbnail URL, Glide shows the launcher background drawable instead.
        if (lesson.thumbnailUrl==null || lesson.thumbnailUrl.isEmpty()){
            Glide.with(context)
                    .load(R.drawable.ic_launcher_background)
                    .into(holder.thumbnailView);
        }else{
            Glide.with(context)
                    .load(lesson.thumbnailUrl)
                    .into(holder.thumbnailView);
        }

        // A new listener is made on every bind because a recycled holder must point at the lesson
        // now shown at this position.
        holder.cardView.setOnClickListener(new VimeoClickListener(this,lesson));
    }

    /**
     * VimeoClickListener writes the parsed duration here just before it sends its request.
     */
    public long totalSeconds = 0;

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, durationView;
        public ImageView thumbnailView;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            durationView = itemView.findViewById(R.id.durationTV);
            thumbnailView = itemView.findViewById(R.id.imgThumb);
            cardView = itemView.findViewById(R.id.cardViewItem);
        }
    }

    /**
     * Recording the source and starting the player both happen inside the try, so a parse failure
     * does neither.
     */
    public void onVimeoConfigResponse(String ApiUrl, String vimeoId, String videoName, long seconds, String thumbURL, String response) {
        Log.e("vimeo ApiURL ", "" + ApiUrl);
        if (response == null || response.isEmpty()) {
            Toast.makeText(context, "vimeo response is not supported.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A missing key anywhere on the nested path below throws JSONException, which the
                // catch shows as a toast.
                JSONObject jsonObject = new JSONObject(response);

                // HLS stream URL from the Vimeo player config
                String videoUrl = jsonObject.getJSONObject("request")
                        .getJSONObject("files")
                        .getJSONObject("hls")
                        .getJSONObject("cdns")
                        .getJSONObject("akfire_interconnect_quic")
                        .get("avc_url").toString();
                currentSource = new VideoSource(vimeoId, videoName, videoUrl, seconds, thumbURL);
                videoSources.add(currentSource);
                // The singleton's list is replaced by this adapter's list, so sources added by
                // earlier taps stay in it.
                SjExoplayer.getInstance().videoSources = videoSources;

                Intent intent = new Intent(context, OnlinePlayerActivity.class);
                intent.putExtra("videoID", vimeoId);
                intent.putExtra("videoName", videoName);
                intent.putExtra("videoUrl", videoUrl);
                // The duration travels as a long extra in seconds, parsed from the lesson's
                // duration text.
                intent.putExtra("vidDuration", seconds);
                intent.putExtra("imgURL", thumbURL);
                context.startActivity(intent);

            } catch (JSONException e) {
                Toast.makeText(context, "Vimeo Catch " + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is added to videoSources and no player starts on this path.
     */
    public void onVimeoError(VolleyError error) {
        //our error listener
        // on below line we are displaying a toast message.
        Toast.makeText(context, "vimeo response Error", Toast.LENGTH_SHORT).show();
        Log.e("VolleyError ", "Video Lessons " + error);
    }
}
