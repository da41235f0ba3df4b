/*
 * Checks the intro screen's outcomes for the server version check, and its offline branch. When
 * the server reports "1.2.5", the intro finishes and starts the main screen. When it reports
 * "2.0.0", an update dialog appears whose OK button opens a store page for the app. When the
 * server is stopped, the intro toasts an error and finishes. When the network reads as
 * disconnected, a confirm dialog offers the offline file list, or closes the app on cancel.
 */
package com.elnomex.valobox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.elnomex.valobox.R;
import com.elnomex.valobox.ServerTest;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;
import app.dialog.OkAlertDialog;

public class IntroActivityTest extends ServerTest {

    @Test
    public void currentVersionOpensMainScreen() throws Exception {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        waitFor(intro::isFinishing);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oldVersionShowsUpdateDialog() throws Exception {
        // The server restarts on the same port with a newer version, so the check finds the app
        // out of date. Reassigning the field makes ServerTest's @After stop this new server.
        server.stop();
        server = new standin.StandInServer(server.port, "2.0.0", serverFolder);
        server.start();
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OkAlertDialog);
        OkAlertDialog dialog = (OkAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(intro.getString(R.string.update_title), dialog.binding.title.text.getText().toString());
        dialog.binding.buttons.okButton.performClick();
        // OK starts a URI that ends in the app's id and finishes the intro.
        assertTrue(shadowOf(intro).getNextStartedActivity().getData().toString().endsWith("id=com.elnomex.valobox"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void unreachableServerShowsToastAndFinishes() throws Exception {
        // Nothing listens on the port any more, so the version request fails and new_version_error
        // is toasted.
        server.stop();
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        waitFor(intro::isFinishing);
        assertEquals(intro.getString(R.string.new_version_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDialogOpensOfflineListOrFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network disconnected, the dialog is already showing once setup returns. No wait
        // is needed, because this branch does not contact the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(intro.getString(R.string.offline_access_title), dialog.binding.title.text.getText().toString());
        dialog.binding.buttons.okButton.performClick();
        assertEquals(OfflineFileListActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // A second intro shows a fresh dialog. Cancelling it finishes the screen without starting
        // anything.
        IntroActivity other = Robolectric.setupActivity(IntroActivity.class);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.buttons.cancelButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
