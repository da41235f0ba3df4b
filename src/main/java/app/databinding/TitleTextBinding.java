/*
 * Base binding with one non-null TextView, text, and no observed local fields. ToolbarBinding
 * fills it, and ListScreenBinding keeps it as its title include.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  public TitleTextBinding(Object _bindingComponent, View _root, TextView text) {
    super(_bindingComponent, _root, 0);
    this.text = text;
  }

}
