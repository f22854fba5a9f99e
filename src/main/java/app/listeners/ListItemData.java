/*
 * Plain data for one status row, bound as-is in RecyclerListAdapter mode 0, with iconRes passed to
 * setImageResource.
 */
package app.listeners;

public final class ListItemData {

    public int iconRes;

    public String value;
    public String subtitle;
    public String description;

    public String title;
}
