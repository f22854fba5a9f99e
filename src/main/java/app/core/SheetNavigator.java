/*
 * Same shape as FragmentNavigator: the host and options are public, mutable and null until
 * assigned.
 */
package app.core;

import app.internal.Host;

/**
 * Navigator for NavigatorKind.SHEET; its host and options are set after construction.
 */
public final class SheetNavigator implements Navigator {

    public Host provider;

    public NavigatorOptions options;
}
