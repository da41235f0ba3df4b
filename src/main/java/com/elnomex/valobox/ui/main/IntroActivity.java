/*
 * Screen that, once connectivity is reported, shows a progress frame and asks the server through
 * Retrofit whether app version 1.2.5 is current, passing the reply to a version-check callback
 * built around this activity. Without connectivity it instead shows a non-cancelable confirm
 * dialog offering offline access, whose button choice goes to an OfflineFileConsumer.
 */
package com.elnomex.valobox.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elnomex.valobox.R;
import com.elnomex.valobox.config.ServerUrls;
import com.elnomex.valobox.data.VersionCheckInputData;

import app.bridge.VersionCheckCallback;
import app.state.DownloadStateStore;
import app.databinding.OneIncludeBinding;
import app.dialog.ConfirmDialog;
import app.layout.BaseActivity;
import app.layout.OfflineFileConsumer;
import network.ResponseCallback;
import network.RetrofitClient;
import network.ValoboxService;

import retrofit2.Call;

public class IntroActivity extends BaseActivity {

    public OneIncludeBinding binding;
    /**
     * Guards onNetworkAvailable: the version request is built and sent only while this is false.
     */
    public boolean versionChecked;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
    }

    @Override
    public final String getLabel() {
        return "VALO_IntroActivity";
    }

    @Override
    public final void onNetworkAvailable() {
        if (!versionChecked) {
            // Progress is shown before enqueueing; the call is asynchronous, so this method
            // returns at once while the request is still pending.
            setProgressVisible(true);
            VersionCheckInputData inputData = new VersionCheckInputData();
            inputData.osGubun = ServerUrls.OS_GUBUN;
            inputData.appVersion = "1.2.5";
            inputData.lang = DownloadStateStore.getLanguage();
            Call call = RetrofitClient.retrofit.create(ValoboxService.class).checkVersion(inputData);
            VersionCheckCallback callback = new VersionCheckCallback(this);
            call.enqueue(new ResponseCallback(callback));
        }
    }

    @Override
    public final void onNetworkUnavailable() {
        String title = getString(R.string.offline_access_title);
        String message = getString(R.string.offline_access_message);
        String positive = getString(R.string.ok);
        String negative = getString(R.string.cancel);
        // The consumer receives whichever button is pressed, and setCancelable(false) keeps the
        // back key and outside touches from closing the dialog.
        OfflineFileConsumer listener = new OfflineFileConsumer(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.binding.title.text.setText(title);
        confirmDialog.binding.message.messageView.setText(message);
        confirmDialog.binding.buttons.okButton.setText(positive);
        confirmDialog.binding.buttons.cancelButton.setText(negative);
        confirmDialog.onResult = listener;
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        currentDialog = confirmDialog;
    }

    public final void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden frame takes no layout space; system UI is
        // hidden again after each toggle.
        binding.includedFrame.frame.setVisibility(visible ? View.VISIBLE : View.GONE);
        hideSystemUi();
    }
}
