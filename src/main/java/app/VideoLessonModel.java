/*
 * Data holder for one lesson. VideoLessonAdapter reads it for display, and VimeoClickListener
 * reads its video id, duration and thumbnail.
 */
package app;

public class VideoLessonModel {
    public String lessonId;
    public String title;
    public String duration;
    public String videoId;
    public String thumbnailUrl;

    public VideoLessonModel() {
    }

    public VideoLessonModel(String lessonId, String title, String duration, String videoId, String thumbnailUrl) {
        this.lessonId = lessonId;
        this.title = title;
        this.duration = duration;
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        // The debug text uses the keys name and video_id, which differ from the field names title
        // and videoId.
        return "VideoLessionModel{" +
                "id='" + lessonId + '\'' +
                ", name='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", video_id='" + videoId + '\'' +
                ", thumbnail_url='" + thumbnailUrl + '\'' +
                '}';
    }
}
