/*
 * Static helpers with no state: a linear look-up in the application's lesson sources and two label
 * formatters used by download rows.
 */
package app;

import com.belvilia.plus.SjExoplayer;

import java.util.Locale;

/**
 * Look-ups and labels for downloads: the lesson source of a download id (its stream URL), file
 * sizes and whole percentages.
 */
public class DownloadManager {

    /**
     * Returns the first source whose url equals id, or null when none does, including for a null
     * id.
     */
    public static VideoSource getVideoSource(String id) {
        for (VideoSource source : SjExoplayer.getInstance().videoSources) {
            if (source.url.equals(id)) {
                return source;
            }
        }
        return null;
    }

    /**
     * Sizes below 1048576 bytes show in KB and larger ones in MB, with one decimal: 512000 gives
     * 500.0 KB and 3145728 gives 3.0 MB.
     */
    public static String formatFileSize(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }

    /**
     * The cast truncates, so 99.9 shows as 99%.
     */
    public static String formatPercent(float percent) {
        return (int) percent + "%";
    }
}
