/*
 * A plain holder: the fragment is fixed at construction and typed as Object, so whoever reads it
 * must cast it.
 */
package app.category;

/**
 * Hands a category page's fragment to the click listeners of its product rows.
 */
public final class CategoryHolder {
    public final Object fragment;

    public CategoryHolder(Object fragment) {
        this.fragment = fragment;
    }
}
