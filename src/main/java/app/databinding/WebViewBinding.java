/*
 * Base for a web screen that exposes two includes, a download binding and a progress frame, plus
 * four views: an outer frame, a container, a title text and the WebView. It declares two observed
 * local fields, which WebViewScreenBinding numbers 0 for downloadInclude and 1 for
 * progressInclude.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final FileDownloaderBindingBase downloadInclude;
  @NonNull
  public final FrameBinding progressInclude;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final WebView webView;

  public WebViewBinding(Object _bindingComponent, View _root, FrameLayout frameLayout,
      FileDownloaderBindingBase downloadInclude, FrameBinding progressInclude,
      LinearLayout container, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, 2);
    this.frameLayout = frameLayout;
    this.downloadInclude = downloadInclude;
    this.progressInclude = progressInclude;
    this.container = container;
    this.titleText = titleText;
    this.webView = webView;
  }

}
