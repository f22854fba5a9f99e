package app.listeners;

import com.talneren.mannapaylite.CustomEloadProductsActivity;

import java.util.function.ToDoubleFunction;

/**
 * Both modes return the item's amount as a double. Any element that is not a ListItem throws
 * ClassCastException.
 */
public final class ProductPriceFunction implements ToDoubleFunction {
    public final int mode;

    public ProductPriceFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        ListItem listItem = (ListItem) obj;
        switch (this.mode) {
            case 0: {
                int defaultValue = CustomEloadProductsActivity.DEFAULT_VALUE;
                return listItem.amount;
            }
            default: {
                int defaultValue = CustomEloadProductsActivity.DEFAULT_VALUE;
                return listItem.amount;
            }
        }
    }
}
