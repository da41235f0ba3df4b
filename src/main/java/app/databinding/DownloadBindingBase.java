/*
 * Abstract base binding that holds the included downloader binding as a final field and reserves
 * one observed local field slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadBindingBase extends ViewDataBinding {
  @NonNull
  public final FileDownloaderBindingBase downloader;

  public DownloadBindingBase(Object _bindingComponent, View _root,
      FileDownloaderBindingBase downloader) {
    super(_bindingComponent, _root, 1);
    this.downloader = downloader;
  }
}
