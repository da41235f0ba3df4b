/*
 * Custom frame layout that shows a title, a subtitle, a progress bar and a start/cancel button,
 * and drives a DownloadQueue over a list of files. setDownloadFiles must run first: it validates
 * the directory and the list and builds the queue, and the button does nothing while no queue
 * exists. A button press starts the queue or cancels it, and QueueCallback then pushes progress
 * into updateProgress and status codes into the registered DownloadCallback. Detaching, removing a
 * child or becoming non-visible cancels all downloads and drops the queue, so setDownloadFiles has
 * to be called again before another start.
 */
package com.elnomex.valobox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.FileInfo;

import java.util.ArrayList;

import app.download.DownloadCallback;

import downloadview.ButtonClickListener;

/**
 * 다운 로더 뷰
 */
public class FileDownloadExView extends FrameLayout {

    /**
     * Null until setDownloadFiles accepts its input, and set back to null by cancelDownload and
     * cleanup.
     */
    public DownloadQueue downloadQueue;
    public static final String TAG = "VALO_" + FileDownloadExView.class.getSimpleName();
    public DownloadCallback statusListener;

    // 관련 데이터
    public ArrayList<FileInfo> fileItems = null;
    public String dirPath;

    // 보여질 뷰 정의 - 타이틀명, 진행 단계명, 다운로드/취소 버튼바, 진행바
    public TextView titleView, subtitleView, downloadButton, progressText, progressPercentText;
    public ProgressBar progressBar;

    public FileDownloadExView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_file_downloader, this, false);
        addView(view);

        titleView = this.findViewById(R.id.tv_title);
        subtitleView = this.findViewById(R.id.tv_subtitle);
        downloadButton = this.findViewById(R.id.btn_download);
        progressText = this.findViewById(R.id.tv_progress);
        progressPercentText = this.findViewById(R.id.tv_progress_percentage);
        progressBar = this.findViewById(R.id.progressbar);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FileDownloadExView);
        setTypeArray(a);

        // 다운로드 버튼 클릭 이벤트
        downloadButton.setOnClickListener(new ButtonClickListener(this));
    }

    // 다운로드 시작 버튼 클릭시 호출
    public final void onButtonClick() {
        if (downloadQueue == null) {
            return;
        }

        // A press while running acts as cancel, which also drops the queue, so the next press
        // returns early.
        if (downloadQueue.running) {
            cancelDownload();
        } else {
            if (!downloadQueue.running) {
                // 다운로드 해야 할 파일이 없을때 완료 상태 전달
                if (downloadQueue.fileItems.isEmpty()) {
                    DownloadViewCallback callback = (DownloadViewCallback) downloadQueue.listener;
                    DownloadCallback viewListener = callback.downloadView.statusListener;
                    if (viewListener != null) {
                        viewListener.onStatusChanged(5, "");
                    }
                } else {
                    // 다운로드 활성화
                    downloadQueue.running = true;
                    downloadQueue.startNext();
                }
            }
            // 다운로드 버튼이 눌려졌다
            if (statusListener != null) {
                // Sent on every start press: after startNext has submitted the first task, or
                // after status 5 for an empty list.
                statusListener.onStatusChanged(1, "");
            }
        }
    }

    /**
     * 다운로드 파일 리스트
     *
     * @param fileItems 실제 파일 정보 리스트
     */
    public final void setDownloadFiles(String dirPath, ArrayList<FileInfo> fileItems) {
        this.dirPath = dirPath;
        this.fileItems = fileItems;
        // fileItems must not be null, because isEmpty is called on it directly. An empty list or a
        // blank dirPath disables the button and leaves any existing queue in place.
        if (this.fileItems.isEmpty()) {
            Toast.makeText(getContext(), "fileItems can not be null.", Toast.LENGTH_SHORT).show();
            downloadButton.setEnabled(false);
        } else if (this.dirPath == null || this.dirPath.equals("")) {
            Toast.makeText(getContext(), "dirPath can not be null.", Toast.LENGTH_SHORT).show();
            downloadButton.setEnabled(false);
        } else {
            // 다운로드 정보 클래스 및 상태 체크
            downloadQueue = new DownloadQueue(new DownloadViewCallback(this), this.dirPath);
            downloadQueue.fileItems.clear();
            downloadQueue.fileItems.addAll(this.fileItems);
            downloadQueue.currentIndex = DownloadQueue.START_INDEX;
            titleView.setText(null);
        }

        progressText.setText("");
        progressPercentText.setText("");
        // Resets the bar to 0 and the subtitle to the first file.
        updateProgress(0, fileItems.size(), 0, "");
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanup();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        cleanup();
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            cleanup();
        }
    }

    /**
     * Shared by the detach, child-removal and visibility hooks; the null check makes repeated
     * calls harmless.
     */
    private void cleanup() {
        if (downloadQueue != null) {
            downloadQueue.cancelAll();
            downloadQueue = null;
        }
    }

    // ===========================================================
    // Progress update. May be called off the UI thread,
    // so the percentage text is posted to the view.
    // ===========================================================
    public final void updateProgress(long fileIndex, long fileCount, int percentage, String speed) {
        // The bar is set on the calling thread, while the percentage text is posted to run on the
        // UI thread.
        progressBar.setProgress(percentage);
        post(new Runnable() {
            @Override
            public final void run() {
                progressPercentText.setText(percentage + " %   " + speed);
            }
        });

        if (statusListener != null) {
            statusListener.onProgress();
        }

        // Update summary and details view according to the downloading queue item.
        int downloadIndex = (int) fileIndex;
        if (fileItems != null) {
            if (downloadIndex < fileItems.size()) {
                setSubTitle(fileItems.get(downloadIndex).fileName + "  (" + (fileIndex + 1) + "/" + fileCount + ")");
            }
        }
    }

    public final void cancelDownload() {
        if (downloadQueue == null) {
            return;
        }

        downloadQueue.cancelAll();
        downloadQueue = null;

    }

    /**
     * true shows the button, and false removes it from the layout with GONE.
     */
    public void setBtnVisibled(boolean enable) {
        if (downloadButton != null) {
            downloadButton.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void setOnDownloadStatusChangedListener(DownloadCallback listener) {
        statusListener = listener;
    }

    public void setSubTitle(String message) {
        subtitleView.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title + "Ex");
    }

    /**
     * Recycles the array, so callers must not read from it afterwards.
     */
    public void setTypeArray(TypedArray array) {
        // btnVisible controls button visibility and defaults to visible when unset.
        setBtnVisibled(array.getBoolean(R.styleable.FileDownloadExView_btnVisible, true));
        array.recycle();
    }
}
