/*
 * Each constant carries the text the download button shows, and OnlinePlayerActivity enables the
 * button only for DOWNLOAD_RETRY.
 */
package app;

/** What the online player's download button shows for the lesson's download. */
public enum DownloadState {
    DOWNLOAD_QUEUE("Queued"),
    DOWNLOAD_PAUSE("Downloading"),
    DOWNLOAD_RESUME("Paused"),
    DOWNLOAD_COMPLETED("Downloaded"),
    DOWNLOAD_RETRY("Retry download");

    public final String label;

    DownloadState(String label) {
        this.label = label;
    }
}
