/*
 * Base row holder for RecyclerView lists. Clicks and long clicks on the row go to abstract hooks.
 * DataBoundAdapter calls bind, onAttach, onDetach and onRecycle as the row moves through its life.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    public BindableViewHolder(@NonNull View view) {
        super(view);

        // The row stays hidden until DataBoundAdapter.onBindViewHolder has bound an item and made
        // it visible, so a row is not shown before it holds data.
        this.itemView.setVisibility(View.INVISIBLE); // for lazy visibility
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
    }


    public abstract void bind(T item);

    public abstract void onItemClick();
    public abstract void onItemLongClick();
    public abstract void onAttach();
    public abstract void onDetach();
    public abstract void onRecycle();


    @Override
    public final void onClick(View view) {
        onItemClick();
    }

    @Override
    public final boolean onLongClick(View view) {
        onItemLongClick();
        // The long press is consumed, so no click follows it.
        return true;
    }
}
