/*
 * Has no fields, so every instance is alike. DEFAULT is one shared instance created when the class
 * loads.
 */
package app.core;

/**
 * Options a fragment or sheet navigator is built with; DEFAULT is the set createNavigator uses.
 */
public final class NavigatorOptions {

    public static final NavigatorOptions DEFAULT = new NavigatorOptions();
}
