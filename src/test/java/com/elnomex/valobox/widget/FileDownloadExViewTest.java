/*
 * Robolectric tests of FileDownloadExView as shown inside a UrlDownloadDialog. They queue files
 * that the server serves from its folder and save them into the external files folder. Every
 * status report is recorded through the listener set in start(). Status 1 is the start and 3
 * carries the name of a finished file. Status 4 marks a failed file and 5 the end of the queue.
 * The tests check that files arrive in order, that a missing file does not stop the queue, and
 * that a cancel stops the transfer and deletes its ".temp" file.
 */
package com.elnomex.valobox.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnomex.valobox.ServerTest;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.dialog.UrlDownloadDialog;
import app.download.DownloadCallback;
import app.util.AppFileUtils;

public class FileDownloadExViewTest extends ServerTest {
    private FileDownloadExView view;
    private String dir;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time. It holds "3
     * <name>" for status 3 and the bare number for any other.
     */
    private final List<String> statuses = new ArrayList<>();

    /** The downloader as the app shows it: in a download dialog over an activity. */
    @Before
    public void showDownloader() {
        UrlDownloadDialog dialog = new UrlDownloadDialog(Robolectric.setupActivity(OfflineFileListActivity.class));
        dialog.show();
        // Runs the posted work of show() so the view is attached before tests use it.
        shadowOf(Looper.getMainLooper()).idle();
        view = dialog.binding.downloader.fileDownloader;
        assertTrue(view.isAttachedToWindow());
        dir = AppFileUtils.getExternalFilesDirPath();
    }

    @Test
    public void downloadsEachFileInOrder() throws Exception {
        byte[] third = new byte[100000];
        // Seed 1 gives the same 100000 bytes on each run, and random bytes check that binary data
        // is copied exactly.
        new Random(1).nextBytes(third);
        serverFile("one.txt", "first");
        serverFile("two.pdf", "second file");
        Files.write(new File(serverFolder, "three.bin").toPath(), third);
        start(() -> { }, "one.txt", "two.pdf", "three.bin");
        waitFor(() -> statuses.contains("5"));
        // One 1, then a 3 per file in queue order, then a single 5.
        assertEquals(List.of("1", "3 one.txt", "3 two.pdf", "3 three.bin", "5"), statuses);
        assertEquals("first", Files.readString(new File(dir, "one.txt").toPath()));
        assertEquals("second file", Files.readString(new File(dir, "two.pdf").toPath()));
        assertArrayEquals(third, Files.readAllBytes(new File(dir, "three.bin").toPath()));
        assertNoTemp();
    }

    @Test
    public void missingFileFailsAndQueueGoesOn() throws Exception {
        serverFile("next.txt", "next");
        start(() -> { }, "missing.txt", "next.txt");
        waitFor(() -> statuses.contains("5"));
        // The missing file gives a bare 4 and no 3, then the next file still downloads.
        assertEquals(List.of("1", "4", "3 next.txt", "5"), statuses);
        assertFalse(new File(dir, "missing.txt").exists());
        assertEquals("next", Files.readString(new File(dir, "next.txt").toPath()));
        assertNoTemp();
    }

    @Test
    public void cancelDuringTransferStopsAndRemovesTemp() throws Exception {
        // 32 << 20 is 33554432 bytes, large enough that the transfer is still running when the
        // first progress report arrives.
        Files.write(new File(serverFolder, "big.bin").toPath(), new byte[32 << 20]);
        File temp = new File(dir, "big.bin.temp");
        // A one-element array so the lambda can change it.
        boolean[] cancelled = {false};
        // Cancels on the first progress report, when the temp file is being written.
        start(() -> {
            // Progress is reported many times, so the flag makes the cancel run only once.
            if (!cancelled[0]) {
                assertTrue(temp.exists());
                view.cancelDownload();
                cancelled[0] = true;
            }
        }, "big.bin");
        // Idles without waitFor's pauses, so the cancel lands early in the 32 MB transfer.
        long end = System.currentTimeMillis() + 10000;
        while (!cancelled[0] && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        // The temp file is deleted off the test thread, so this waits for it.
        waitFor(() -> !temp.exists());
        // After the cancel no 3, 4 or 5 is reported.
        assertEquals(List.of("1"), statuses);
        assertFalse(new File(dir, "big.bin").exists());
    }

    /** Gives the view the server's files, records its reports and presses its start. */
    private void start(Runnable onProgress, String... names) {
        ArrayList<FileInfo> files = new ArrayList<>();
        for (String name : names) {
            // The path points at the server's "/files/" route. The test names have no spaces, so
            // they need no encoding.
            files.add(new FileInfo.Builder().fileName(name).fullFilePath("/files/" + name).build());
        }
        view.setDownloadFiles(dir, files);
        view.setOnDownloadStatusChangedListener(new DownloadCallback() {
            @Override
            public void onStatusChanged(int status, String message) {
                // For status 3 the message is the finished file's name.
                statuses.add(status == 3 ? "3 " + message : "" + status);
            }

            @Override
            public void onProgress() {
                onProgress.run();
            }
        });
        // The listener is set first so the initial 1 is recorded.
        view.onButtonClick();
    }

    private void assertNoTemp() {
        // Each name is also the failure message, so a leftover temp file is named in the report.
        for (String name : new File(dir).list()) assertFalse(name, name.endsWith(".temp"));
    }
}
