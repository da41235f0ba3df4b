/*
 * Abstract base binding for the downloader layout. It exposes the custom download view, the
 * included cancel-button binding and the root LinearLayout as non-null final fields. It reserves
 * one observed local field slot, which the subclass's onFieldChange handles as id 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elnomex.valobox.widget.FileDownloadExView;

public abstract class FileDownloaderBindingBase extends ViewDataBinding {
  @NonNull
  public final FileDownloadExView fileDownloader;

  @NonNull
  public final CancelButtonBindingBase orangeButton;

  @NonNull
  public final LinearLayout rootLayout;

  public FileDownloaderBindingBase(Object _bindingComponent, View _root,
      FileDownloadExView fileDownloader, CancelButtonBindingBase orangeButton,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, 1);
    this.fileDownloader = fileDownloader;
    this.orangeButton = orangeButton;
    this.rootLayout = rootLayout;
  }
}
