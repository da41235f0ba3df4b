/*
 * Drives one full session of the app against a local StandInServer serving two files, with Wi-Fi
 * reported as connected, and prints each step as a person would see it. The intro screen checks
 * the version and passes its next intent to the main screen, whose web view loads the page. The
 * code then acts as the page: it reports the main page as loaded, waits for the confirm dialog,
 * accepts it and waits for the download container to hide. ServerTest.waitFor idles the main
 * looper between checks, because server answers arrive on other threads.
 */
package com.elnomex.valobox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.elnomex.valobox.config.ServerUrls;
import com.elnomex.valobox.ui.main.IntroActivity;
import com.elnomex.valobox.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.dialog.ConfirmDialog;
import app.util.AppFileUtils;
import standin.StandInServer;

/**
 * The README's start command: runs the app in Robolectric, its host here, against the stand-in
 * server, plays the web page's part and prints what a person would see. Not one of the tests
 * (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        File folder = Files.createTempDirectory("server").toFile();
        Files.writeString(new File(folder, "guide.txt").toPath(), "How to use Valobox.\n");
        Files.writeString(new File(folder, "prices.csv").toPath(), "item,price\nbox,10\n");
        // The port comes from the configured base URL, so the app's requests reach this server.
        // "1.2.5" is the version the server reports, and the intro screen accepts it.
        StandInServer server = new StandInServer(Uri.parse(ServerUrls.BASE_URL).getPort(), "1.2.5", folder);
        server.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is marked active so the intro screen takes its online path
        // rather than the offline dialog, and so the confirm dialog carries no cellular cost line.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        System.out.println("Intro: checking the version with " + ServerUrls.BASE_URL);
        ServerTest.waitFor(intro::isFinishing);
        Intent next = shadowOf(intro).getNextStartedActivity();
        System.out.println("Intro: version accepted, opening " + next.getComponent().getShortClassName());

        // The main screen is built from the intro's own intent, so it receives whatever that
        // intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Main: title \"" + main.binding.titleText.getText() + "\", page "
                + shadowOf(main.webView).getLastLoadedUrl());
        ServerTest.waitFor(() -> main.pageLoaded);
        System.out.println("Page: " + main.mainPageUrl + " finished loading");
        // The page would normally report this itself. Passing the main page URL makes the screen
        // ask the server for new files, and the server's answer opens the confirm dialog.
        main.onUrlLoaded(main.mainPageUrl);
        ServerTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + dialog.binding.title.text.getText() + ": "
                + dialog.binding.message.messageView.getText() + " [" + dialog.binding.buttons.okButton.getText() + "]");
        dialog.binding.buttons.okButton.performClick();
        System.out.println("Page told: " + shadowOf(main.webView).getLastLoadedUrl());
        // The container hides only after the download queue has ended, so the folder listing below
        // sees both files.
        ServerTest.waitFor(() -> main.binding.container.getVisibility() == View.GONE);
        System.out.println("Downloaded: " + Arrays.toString(new File(AppFileUtils.getExternalFilesDirPath()).list()));
        System.out.println("Page told: " + shadowOf(main.webView).getLastLoadedUrl());
        // This class has no @After step, so the server is stopped here to free the port.
        server.stop();
    }
}
