/*
 * Row holder for the status list in RecyclerListAdapter mode 0. Its view fields are filled by the
 * adapter, not by the constructor.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder
        extends RecyclerView.ViewHolder {

    /**
     * These fields stay null until onCreateViewHolder assigns them with findViewById.
     */
    public ImageView iconView;

    public TextView valueView;
    public TextView detailView;
    public TextView subtitleView;

    public TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
