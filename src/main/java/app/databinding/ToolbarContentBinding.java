/*
 * Base for a screen holding three included child bindings: list, download and title. The 3 given
 * to ViewDataBinding is its count of observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerEmptyBindingBase list;
  @NonNull
  public final FrameBinding download;
  @NonNull
  public final TitleTextBinding title;

  public ToolbarContentBinding(Object _bindingComponent, View _root,
      RecyclerEmptyBindingBase list, FrameBinding download, TitleTextBinding title) {
    super(_bindingComponent, _root, 3);
    this.list = list;
    this.download = download;
    this.title = title;
  }

}
