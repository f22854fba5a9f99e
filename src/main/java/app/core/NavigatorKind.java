/*
 * Adding or reordering constants shifts the ordinals that the navigator dispatch depends on.
 */
package app.core;

/**
 * The kinds of navigator, in the ordinal order ViewHelpers.createNavigator dispatches on.
 */
public enum NavigatorKind {
    ACTIVITY,
    FRAGMENT,
    SHEET
}
