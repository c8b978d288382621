package app.fragment;

import android.widget.Toast;

import b.a.a.a.b.d_2;
import b.a.a.a.b.e_2;
import b.a.a.a.b.f_2;
import b.a.a.a.b.h.a;

/**
 * Plays videoId in the lesson fragment's player and shows the player once it reports any state
 * change.
 */
public class LiveStreamPlayerListener extends  a {
    public final VideoLessonFragment lessonFragment;
    public final String videoId;

        public LiveStreamPlayerListener( VideoLessonFragment videoLessonFragment, String str) {
            this.lessonFragment = videoLessonFragment;
            this.videoId = str;
        }

        @Override
        public void j(f_2 player) {
            player.f(this.videoId, 0.0f);
            player.d();
        }

        @Override
        public void h( f_2 player,  e_2 state) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            lessonFragment.youtubePlayerView.setVisibility(0);
            lessonFragment.noLiveImage.setVisibility(8);
        }

        @Override
        public void p( f_2 player,  d_2 error) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.lessonFragment.n(), "Youtube error", 0).show();
        }
    }
