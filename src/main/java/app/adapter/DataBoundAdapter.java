/*
 * Generic RecyclerView adapter that keeps its items in a public list and drives
 * BindableViewHolder. Rows are built from the listitem_file layout as DownloadViewHolder objects,
 * and each bind passes the item at that position. Window attach, detach and recycle events reach
 * the holder's hooks after the framework's own handling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnomex.valobox.R;

import java.util.ArrayList;

import app.databinding.ThumbItemBinding;
import app.files.DownloadAdapter;
import app.files.DownloadViewHolder;

public abstract class DataBoundAdapter<T> extends RecyclerView.Adapter {
    public final ArrayList<T> items;
    /**
     * Set when the adapter is attached to a RecyclerView, and null before that.
     */
    public RecyclerView recyclerView;
    public DataBoundAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
        BindableViewHolder<T> holder = (BindableViewHolder<T>)_holder;

        // The position indexes items directly, so items must already hold that element when the
        // framework asks to bind it.
        holder.bind(this.items.get(position));
        holder.itemView.setVisibility(View.VISIBLE); // for lazy visibility
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the concrete adapter to be a DownloadAdapter; any other subclass fails
        // here with a ClassCastException.
        DownloadAdapter adapter = (DownloadAdapter) this;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        ThumbItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.listitem_file, parent, false);
        return new DownloadViewHolder(binding, adapter);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder _holder) {
        BindableViewHolder<T> holder = (BindableViewHolder<T>)_holder;

        super.onViewAttachedToWindow(holder);
        holder.onAttach();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder _holder) {
        BindableViewHolder<T> holder = (BindableViewHolder<T>)_holder;

        super.onViewDetachedFromWindow(holder);
        holder.onDetach();
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder _holder) {
        BindableViewHolder<T> holder = (BindableViewHolder<T>)_holder;

        super.onViewRecycled(holder);
        holder.onRecycle();
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
