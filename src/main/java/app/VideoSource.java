/*
 * Holds the title, stream URL and thumbnail of one playable video, built by VideoLessonAdapter
 * from a parsed config.
 */
package app;

public class VideoSource{
    public String title;
    public String url;
    public String thumbnailUrl;

    public VideoSource() {
    }

    public VideoSource(String id, String title, String url, long duration, String thumbnailUrl) {
        this.title = title;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }
}
