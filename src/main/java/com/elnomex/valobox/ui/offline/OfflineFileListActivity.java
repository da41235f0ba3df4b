/*
 * Shows a list of files in a RecyclerView backed by a DownloadAdapter. onCreate shows a loading
 * frame and starts an OfflineFileLoader thread. Message 0 on the handler then rebuilds the adapter
 * contents from offlineFiles and shows an empty-state text when there is nothing to list.
 * Regaining connectivity offers a move back online through a dialog, and back calls showExitDialog
 * instead of finishing by default.
 */
package com.elnomex.valobox.ui.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.FileInfo;

import app.databinding.ToolbarContentBinding;
import app.dialog.ConfirmDialog;
import app.layout.BaseActivity;
import app.layout.MainActivityConsumer;
import app.files.DownloadAdapter;

import java.util.ArrayList;

public class OfflineFileListActivity extends BaseActivity {
    public ToolbarContentBinding binding;
    public DownloadAdapter fileAdapter;
    /**
     * Source for the handler's refresh; null is treated like an empty list.
     */
    public ArrayList<FileInfo> offlineFiles = new ArrayList<>();

    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For a null or empty offlineFiles, the empty view is shown and the adapter is cleared
            // and scrolled to the top. Otherwise the adapter is cleared, refilled with
            // offlineFiles, and told that a range was inserted starting at its count after the
            // clear.
            if (msg.what == 0) {
                setLoadingVisible(false);
                if (offlineFiles == null || offlineFiles.size() == 0) {
                    setEmptyViewVisible(true);
                    if (fileAdapter.items != null) {
                        fileAdapter.items.clear();
                        fileAdapter.notifyDataSetChanged();
                        RecyclerView recyclerView = fileAdapter.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    setLoadingVisible(false);
                    return;
                }
                setEmptyViewVisible(false);
                if (fileAdapter.items != null) {
                    fileAdapter.items.clear();
                    fileAdapter.notifyDataSetChanged();
                    RecyclerView recyclerView = fileAdapter.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                if (fileAdapter.items != null) {
                    int itemCount = fileAdapter.getItemCount();
                    fileAdapter.items.addAll(offlineFiles);
                    fileAdapter.notifyItemRangeInserted(itemCount, offlineFiles.size());
                }
                setLoadingVisible(false);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline);
        binding.title.text.setText(R.string.app_name);
        fileAdapter = new DownloadAdapter(this);
        // A fixed size lets the RecyclerView skip re-measuring itself when items change.
        binding.list.recyclerView.setHasFixedSize(true);
        binding.list.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.list.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.list.recyclerView.setAdapter(fileAdapter);
        // Loading is shown before the loader thread starts; the handler's message 0 hides it
        // again.
        setLoadingVisible(true);
        new Thread(new OfflineFileLoader(this)).start();
    }

    @Override
    public final String getLabel() {
        return "VALO_OfflineFileListActivity";
    }

    @Override
    public final void onNetworkAvailable() {
        String title = getString(R.string.online_access_title);
        String message = getString(R.string.online_access_message);
        String positive = getString(R.string.ok);
        String negative = getString(R.string.cancel);
        // The dialog offers going online, and MainActivityConsumer gets the choice;
        // setCancelable(false) keeps the back key and outside touches from closing it.
        MainActivityConsumer listener = new MainActivityConsumer(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.binding.title.text.setText(title);
        confirmDialog.binding.message.messageView.setText(message);
        confirmDialog.binding.buttons.okButton.setText(positive);
        confirmDialog.binding.buttons.cancelButton.setText(negative);
        confirmDialog.onResult = listener;
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    public final void setLoadingVisible(boolean value) {
        binding.download.frame.setVisibility(value ? View.VISIBLE : View.GONE);
        hideSystemUi();
    }

    public final void setEmptyViewVisible(boolean value) {
        TextView emptyView = binding.list.emptyView;
        if (emptyView != null) {
            // The no-data text is set on every call; a layout without emptyView simply skips this.
            emptyView.setText(getString(R.string.no_data));
            emptyView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Losing connectivity changes nothing on this screen.
     */
    @Override
    public final void onNetworkUnavailable() {

    }

    @Override
    public final void onBackPressed() {
        // Back never finishes this activity directly; it always goes through showExitDialog.
        showExitDialog();
    }

}
