package app.fragment;

import android.widget.Toast;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Plays videoId in the lesson fragment's player and shows the player once it reports any state
 * change.
 */
public class LiveStreamPlayerListener extends  AbstractYouTubePlayerListener {
    public final VideoLessonFragment lessonFragment;
    public final String videoId;

        public LiveStreamPlayerListener( VideoLessonFragment videoLessonFragment, String videoId) {
            this.lessonFragment = videoLessonFragment;
            this.videoId = videoId;
        }

        @Override
        public void onReady(YouTubePlayer player) {
            player.loadVideo(this.videoId, 0.0f);
            player.play();
        }

        @Override
        public void onStateChange( YouTubePlayer player,  PlayerConstants.PlayerState state) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            lessonFragment.youtubePlayerView.setVisibility(0);
            lessonFragment.noLiveImage.setVisibility(8);
        }

        @Override
        public void onError( YouTubePlayer player,  PlayerConstants.PlayerError error) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.lessonFragment.getContext(), "Youtube error", 0).show();
        }
    }
