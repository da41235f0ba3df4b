/*
 * Abstract base binding that exposes a RecyclerView and its empty-state TextView as non-null final
 * fields. The 0 it passes to the superclass reserves no observed local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  public RecyclerEmptyBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, TextView emptyView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
