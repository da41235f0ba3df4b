/*
 * Base binding that keeps a single FrameLayout as its frame field and declares zero observed local
 * fields; includes refer to their layouts through this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  public FrameBinding(Object _bindingComponent, View _root, FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }

}
