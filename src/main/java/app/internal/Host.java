package app.internal;

import app.functions.Provider;

/**
 * A provider that can host fragment and sheet navigators.
 */
public interface Host extends Provider {
}
