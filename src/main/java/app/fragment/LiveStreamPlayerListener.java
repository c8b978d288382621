/*
 * Drives the live-class YouTube player of a VideoLessonFragment. Once the player is ready, it
 * loads and plays the given video id, and any later state change shows the player in place of the
 * fragment's no-live image.
 */
package app.fragment;

import android.view.View;
import android.widget.Toast;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class LiveStreamPlayerListener extends  AbstractYouTubePlayerListener {
    public final VideoLessonFragment lessonFragment;
    public final String videoId;

        public LiveStreamPlayerListener( VideoLessonFragment videoLessonFragment, String videoId) {
            this.lessonFragment = videoLessonFragment;
            this.videoId = videoId;
        }

        @Override
        public void onReady(YouTubePlayer player) {
            // Starts at 0 seconds, using the link text from the fragment as the video id
            // unchanged.
            player.loadVideo(this.videoId, 0.0f);
            player.play();
        }

        @Override
        public void onStateChange( YouTubePlayer player,  PlayerConstants.PlayerState state) {
            lessonFragment.youtubePlayerView.setVisibility(View.VISIBLE);
            lessonFragment.noLiveImage.setVisibility(View.GONE);
        }

        @Override
        public void onError( YouTubePlayer player,  PlayerConstants.PlayerError error) {
            // Errors only raise a toast; the visibility of the player and the image is left as it
            // was.
            Toast.makeText(this.lessonFragment.getContext(), "Youtube error", Toast.LENGTH_SHORT).show();
        }
    }
