/*
 * Gives DataBoundAdapter a row count equal to the item list's size, and one view type shared by
 * all rows.
 */
package app.adapter;

public abstract class ListBackedAdapter<T> extends DataBoundAdapter<T> {
    @Override
    public final int getItemCount() {
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }
}
