/*
 * Serializable holder of strings and an amount; toString returns label, so an adapter showing
 * these items displays the label.
 */
package app.listeners;

import java.io.Serializable;

public final class ListItem implements Serializable {
    public String code;
    public String label;
    public String note;
    public String reference;
    public String value;
    public double amount;

    @Override
    public final String toString() {
        return this.label;
    }
}
