/*
 * Base for a layout that wraps a single included frame, kept as includedFrame, with one observed
 * local field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OneIncludeBinding extends ViewDataBinding {
  @NonNull
  public final FrameBinding includedFrame;

  public OneIncludeBinding(Object _bindingComponent, View _root, FrameBinding includedFrame) {
    super(_bindingComponent, _root, 1);
    this.includedFrame = includedFrame;
  }

}
