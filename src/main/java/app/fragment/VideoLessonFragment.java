/*
 * Shows a course's video lessons and, when the course is live, a YouTube player for the live
 * class. onCreateView restores courseId from the arguments and calls loadLessons, which shows a
 * modal dialog and queues a Volley GET. handleLessonsResponse then either starts the player
 * through LiveStreamPlayerListener or replaces it with the no-live image, and lists the lessons
 * through VideoLessonAdapter. A swipe repeats loadLessons with the same courseId.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.VideoLessonAdapter;
import app.VideoLessonModel;
import app.config.AppConfig;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLessonFragment extends Fragment {
    public String courseId;
    public ProgressDialog loadingDialog;
    public VideoLessonModel lesson;
    public ArrayList<VideoLessonModel> lessons;
    /**
     * Shown in place of the player when live_class_status is not "1". LiveStreamPlayerListener
     * hides it again on a player state change.
     */
    public ImageView noLiveImage;
    public String requestUrl;
    public View rootView;
    public RecyclerView lessonsRecycler;
    public SwipeRefreshLayout refreshLayout;
    public YouTubePlayerView youtubePlayerView;

    /**
     * Expects live_class_status, live_Class_link and lession in the body; any missing one throws
     * JSONException. Every path, including an empty or null body, ends with the dialog dismissed.
     */
    public void handleLessonsResponse(String lessonResponce){
        JSONArray jsonArray;
        Log.e("VideoLesson ApiURL", "" + requestUrl);
        if (lessonResponce != null && !lessonResponce.isEmpty()) {
            try {
                JSONObject jSONObject = new JSONObject(lessonResponce);
                jsonArray = jSONObject.getJSONArray("lession");
                String liveStatus = jSONObject.get("live_class_status").toString();
                String liveLink = jSONObject.get("live_Class_link").toString();
                Log.e("Live Cls Link", liveLink);
                // Compared as text ignoring case, so a status of 1 or "1" starts the live path;
                // any other value hides the player.
                if (liveStatus.equalsIgnoreCase("1")) {
                    this.loadingDialog.dismiss();
                    // The player view is registered as a lifecycle observer before a listener is
                    // attached, so it follows the fragment's lifecycle events.
                    getLifecycle().addObserver(this.youtubePlayerView);
                    // An empty link leaves the player without a listener, so nothing is loaded
                    // even though the player stays visible.
                    if (liveLink != null && !liveLink.isEmpty()) {
                        Log.e("liveVideoID", liveLink);
                        this.youtubePlayerView.addYouTubePlayerListener(new LiveStreamPlayerListener(VideoLessonFragment.this, liveLink));
                    }
                } else {
                    this.youtubePlayerView.setVisibility(View.GONE);
                    this.noLiveImage.setVisibility(View.VISIBLE);
                    this.loadingDialog.dismiss();
                }
                // An empty lession array leaves lessons and the current adapter untouched, so a
                // refresh that returns nothing keeps the earlier list on screen.
                if (jsonArray != null && jsonArray.length() != 0) {
                    this.loadingDialog.dismiss();
                    // Replace lessons from an earlier load instead of appending to them
                    this.lessons.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jSONObject2 = jsonArray.getJSONObject(i);
                        // Each lesson needs id, name, duration, video_id and thumbnail_url. A
                        // missing key throws, and the catch dismisses the dialog with lessons
                        // cleared and only partly refilled.
                        this.lesson = new VideoLessonModel(jSONObject2.getString("id"), jSONObject2.getString("name"), jSONObject2.getString("duration"), jSONObject2.getString("video_id"), jSONObject2.getString("thumbnail_url"));
                        this.lessons.add(this.lesson);
                    }
                    // A new adapter is set on each load, after the loop has filled the list.
                    VideoLessonAdapter videoLessonAdapter = new VideoLessonAdapter(getActivity(), this.lessons);
                    this.lessonsRecycler.setAdapter(videoLessonAdapter);
                    videoLessonAdapter.notifyDataSetChanged();
                } else {
                    this.loadingDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.loadingDialog.dismiss();
            }
        } else {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Copies courseId into the arguments as course_id, where onCreateView reads it back.
     */
    public VideoLessonFragment(String courseId) {
        this.courseId = courseId;
        Bundle args = new Bundle();
        args.putString("course_id", courseId);
        setArguments(args);
    }

    /**
     * The system recreates the fragment with this one; courseId then comes back from the
     * arguments in onCreateView.
     */
    public VideoLessonFragment() {
    }

   /**
    * Shows the dialog and requests lessonUrl + courseId with a GET; the response goes to
    * handleLessonsResponse. Each call also installs a fresh layout manager and animator.
    */
   public final void loadLessons( String courseId) {
        // The dialog must already exist; onCreateView creates it before the first call.
        this.loadingDialog.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.lessonsRecycler.setLayoutManager(linearLayoutManager);
        this.lessonsRecycler.setItemAnimator(new DefaultItemAnimator());
        // With courseId "7" the URL is lessonUrl + "7"; a null courseId is appended as the text
        // null.
        this.requestUrl = AppConfig.lessonUrl + courseId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, this.requestUrl, this::handleLessonsResponse, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError) {
                Log.e("VolleyError ", "Video Lessons " + volleyError);
                // Only the dialog is closed on failure; the lessons and the player keep their
                // previous state.
                loadingDialog.dismiss();
            }
        });
       Volley.newRequestQueue(getActivity()).add(stringRequest);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(com.belvilia.plus.R.layout.fragment_video_lesson_t1, viewGroup, false);
        Log.e("File Running", "" + VideoLessonFragment.class);
        this.lessonsRecycler = (RecyclerView) this.rootView.findViewById(com.belvilia.plus.R.id.rvVideoLessonList);
        this.youtubePlayerView = (YouTubePlayerView) this.rootView.findViewById(com.belvilia.plus.R.id.youtube_player_view);
        this.noLiveImage = (ImageView) this.rootView.findViewById(com.belvilia.plus.R.id.imgNoLiveClass);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(com.belvilia.plus.R.id.refresh);
        this.lessons = new ArrayList<>();
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.setMessage("Please wait...");
        this.loadingDialog.setCancelable(false);
        // Arguments override the constructor field, so the id survives recreation through the
        // empty constructor.
        if (getArguments() != null) this.courseId = getArguments().getString("course_id");
        // Runs after the dialog, the list and the views exist, because loadLessons and its
        // response handler use all of them.
        loadLessons(this.courseId);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                VideoLessonFragment.this.loadLessons(VideoLessonFragment.this.courseId);
                // The swipe spinner stops at once; progress is shown by the dialog that
                // loadLessons opens.
                VideoLessonFragment.this.refreshLayout.setRefreshing(false);
            }
        });
        return this.rootView;
    }
}
