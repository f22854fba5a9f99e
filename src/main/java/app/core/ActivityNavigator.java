/*
 * A value holder: the provider passed in is kept in a final public field and never replaced.
 */
package app.core;

import app.functions.Provider;

/**
 * Navigator for NavigatorKind.ACTIVITY, bound to the provider it was built with.
 */
public final class ActivityNavigator implements Navigator {

    public final Provider provider;

    public ActivityNavigator(Provider provider) {
        this.provider = provider;
    }
}
