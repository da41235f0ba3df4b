/*
 * Click listener that passes every click to the FileDownloadExView's onButtonClick and ignores
 * which view was clicked.
 */
package downloadview;

import android.view.View;

import com.elnomex.valobox.widget.FileDownloadExView;

/**
 * Sends the download button's clicks to the view.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final FileDownloadExView view;

    public ButtonClickListener(FileDownloadExView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onButtonClick();
    }
}
