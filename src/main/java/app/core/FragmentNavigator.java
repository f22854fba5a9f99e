/*
 * Both fields are public and mutable, and they stay null until someone assigns them.
 */
package app.core;

import app.internal.Host;

/**
 * Navigator for NavigatorKind.FRAGMENT; its host and options are set after construction.
 */
public final class FragmentNavigator implements Navigator {

    public Host provider;

    public NavigatorOptions options;
}
