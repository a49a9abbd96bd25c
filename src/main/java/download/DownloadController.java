package download;

/**
 * Pauses and resumes the download of the media.
 */
public interface DownloadController {
    /**
     * FunctionHandler calls these for download states 1 and 2.
     */
    void pauseDownload();

    void resumeDownload();
}
