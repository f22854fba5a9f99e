/*
 * Feeds a RecyclerView with either status rows (mode 0) or product rows (any other mode).
 * getItemCount, onCreateViewHolder and onBindViewHolder each branch on the same mode, so a holder
 * made in one mode is only ever bound in that mode. Product rows get a fresh ActionClickListener
 * in mode 1 each time they are bound. That listener carries the CategoryHolder stored in entries,
 * so a tap leads to number checks and a confirm dialog.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.category.CategoryHolder;

import com.talneren.mannapaylite.BankReplenishmentActivity;
import com.talneren.mannapaylite.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter with two row types chosen by mode. In mode 0, entries is an ArrayList of
 * ListItemData and items is the BankReplenishmentActivity used to inflate rows. In any other mode,
 * items is a List of ListItem and entries is the CategoryHolder passed to row clicks.
 */
public final class RecyclerListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int mode;

    /**
     * Neither field is set by the constructor. Both must be assigned before the adapter is
     * attached, or getItemCount casts null and throws NullPointerException.
     */
    public Object entries;
    public Object items;

    public RecyclerListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            default:
                // Default is written first but only applies when mode is not 0.
                return ((List<ListItem>) this.items).size();
            case 0:
                return ((ArrayList<ListItemData>) this.entries).size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            default:
                // Passing false lets RecyclerView attach the row itself, while the parent's layout
                // params still apply.
                final View productView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
                final ProductViewHolder vh1 = new ProductViewHolder(productView);
                vh1.titleText = (TextView) productView.findViewById(R.id.title);
                vh1.subtitleText = (TextView) productView.findViewById(R.id.subtitle);
                vh1.amountText = (TextView) productView.findViewById(R.id.amount);
                vh1.statusText = (TextView) productView.findViewById(R.id.status);
                return vh1;
            case 0:
                // Mode 0 inflates with the activity held in items rather than with the parent's
                // context.
                final View itemView = LayoutInflater.from((BankReplenishmentActivity) this.items).inflate(R.layout.item_status, viewGroup, false);
                final ItemViewHolder vh2 = new ItemViewHolder(itemView);
                vh2.titleView = (TextView) itemView.findViewById(R.id.product_title);
                vh2.subtitleView = (TextView) itemView.findViewById(R.id.product_subtitle);
                vh2.detailView = (TextView) itemView.findViewById(R.id.product_detail);
                vh2.valueView = (TextView) itemView.findViewById(R.id.value);
                vh2.iconView = (ImageView) itemView.findViewById(R.id.product_icon);
                return vh2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            default:
                // The amount is formatted with the default locale to two decimals: 50.0 becomes
                // "₱50.00". A new listener is set on every bind, so a recycled row always acts on
                // the product at its current position.
                final ListItem product = ((List<ListItem>) this.items).get(position);
                ((ProductViewHolder) holder).titleText.setText(product.label);
                ((ProductViewHolder) holder).subtitleText.setText(product.reference);
                ((ProductViewHolder) holder).amountText.setText(String.format("₱%.2f", product.amount));
                ((ProductViewHolder) holder).statusText.setText(product.value);
                ((ProductViewHolder) holder).itemView.setOnClickListener(new ActionClickListener(1, (CategoryHolder) this.entries, product));
                return;
            case 0:
                // The row's texts and icon are copied straight from the entry, with no null or
                // empty handling.
                final ListItemData listItemData = ((ArrayList<ListItemData>) this.entries).get(position);
                ((ItemViewHolder) holder).titleView.setText(listItemData.title);
                ((ItemViewHolder) holder).subtitleView.setText(listItemData.subtitle);
                ((ItemViewHolder) holder).detailView.setText(listItemData.description);
                ((ItemViewHolder) holder).valueView.setText(listItemData.value);
                ((ItemViewHolder) holder).iconView.setImageResource(listItemData.iconRes);
        }
    }
}
