/*
 * Base for a file row holding a thumbnail and three text views for name, last-modified time and
 * size. Subclasses pass them in constructor order: thumb, lastModified, fileName, fileSize.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbItemBinding extends ViewDataBinding {
  /**
   * Zero, matching the count passed to ViewDataBinding.
   */
  public static final int LOCAL_FIELD_COUNT = 0;
  @NonNull
  public final ImageView thumb;
  @NonNull
  public final TextView lastModified;
  @NonNull
  public final TextView fileName;
  @NonNull
  public final TextView fileSize;

  public ThumbItemBinding(Object _bindingComponent, View _root, ImageView thumb,
      TextView lastModified, TextView fileName, TextView fileSize) {
    super(_bindingComponent, _root, 0);
    this.thumb = thumb;
    this.lastModified = lastModified;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

}
