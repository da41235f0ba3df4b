/*
 * Base for bindings that expose no views; it passes zero observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
  public EmptyBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

}
