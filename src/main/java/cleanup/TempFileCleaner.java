package cleanup;

import java.io.File;

/**
 * Deletes the temp file of a cancelled download.
 */
public final class TempFileCleaner implements Runnable {
    public final int downloadId;
    public final String path;

    public TempFileCleaner(int downloadId, String path) {
        this.downloadId = downloadId;
        this.path = path;
    }

    @Override
    public void run() {
        // The result of delete is ignored; a file already gone is not an error.
        new File(path).delete();
    }
}
