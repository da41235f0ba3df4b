/*
 * Abstract base binding for a message layout that exposes its single TextView as a final field and
 * observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  public MessageBindingBase(Object _bindingComponent, View _root, TextView messageView) {
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
  }
}
