package com.elnomex.valobox;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.elnomex.valobox.config.ServerUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs each test against the stand-in server on the port of the app's server_url setting, serving
 * the files of a fresh folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public StandInServer server;
    public File serverFolder;

    @Before
    public void startServer() throws Exception {
        // Each test has a new files folder, but FileProvider keeps the first one it saw in the JVM.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A new temp folder for each test, so files written by serverFile never reach the next
        // test.
        serverFolder = Files.createTempDirectory("server").toFile();
        // The port comes from ServerUrls.BASE_URL, so the app reaches this server unchanged.
        // Version "1.2.5" is the one the tests treat as current.
        server = new StandInServer(Uri.parse(ServerUrls.BASE_URL).getPort(), "1.2.5", serverFolder);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public File serverFile(String name, String text) throws Exception {
        return Files.writeString(new File(serverFolder, name).toPath(), text).toFile();
    }

    /** Runs the main looper until the condition holds: answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs the results posted to the main looper. Without it the condition could
            // never change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
