package request;

/**
 * Where a download comes from and where it goes.
 */
public final class DownloadTaskBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    /**
     * The final file is dirPath/fileName; the download writes fileName.temp there first.
     */
    public DownloadTaskBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
