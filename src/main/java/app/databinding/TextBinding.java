/*
 * Base binding that holds one non-null TextView as text and declares no observed local fields;
 * TitleBinding fills it from its title view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  public TextBinding(Object _bindingComponent, View _root, TextView text) {
    super(_bindingComponent, _root, 0);
    this.text = text;
  }

}
