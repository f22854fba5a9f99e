package app.listeners;

import android.view.View;
import android.widget.TextView;

import i0.X_2;

/**
 * The four text fields stay null until the creator assigns them.
 */
public final class ProductViewHolder extends X_2 {
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public TextView statusText;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
