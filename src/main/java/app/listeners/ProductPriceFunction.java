package app.listeners;

import java.util.function.ToDoubleFunction;

public final class ProductPriceFunction implements ToDoubleFunction {
    public final int mode;

    public ProductPriceFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // The input must be a ListItem; both modes return its amount, so the mode has no effect.
        ListItem listItem = (ListItem) obj;
        switch (this.mode) {
            case 0: {
                return listItem.amount;
            }
            default: {
                return listItem.amount;
            }
        }
    }
}
