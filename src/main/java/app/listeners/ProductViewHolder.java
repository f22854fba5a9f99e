/*
 * Holds references to a product row's four text views for a RecyclerView adapter. The constructor
 * leaves them all null, so they must be assigned before a row is bound.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so the adapter can fill and read them directly.
     */
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public TextView statusText;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
