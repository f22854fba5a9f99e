/*
 * Lives in androidx.appcompat.widget so it can read ListPopupWindow's package-private
 * mDropDownList. Callers outside the package use the static helper instead of the field.
 */
package androidx.appcompat.widget;

/**
 * Reaches the package-private drop-down list of a ListPopupWindow from outside this package.
 */
public final class ListSelectionHelper {

    private ListSelectionHelper() {
    }

    /**
     * Shows the list selection again on the popup's drop-down list; does nothing while the popup
     * has no list yet.
     */
    public static void showListSelection(ListPopupWindow popup) {
        DropDownListView listView = popup.mDropDownList;
        if (listView != null) {
            listView.setListSelectionHidden(false);
        }
    }
}
