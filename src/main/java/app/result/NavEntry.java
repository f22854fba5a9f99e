/*
 * Pairs a fragment back-stack entry with a payload object. Both are set once in the constructor.
 */
package app.result;

import androidx.fragment.app.FragmentManager;

import app.context.ContextDefaults;

public final class NavEntry {

    public final FragmentManager.BackStackEntry fragmentEntry;

    public final ContextDefaults payload;

    public NavEntry(FragmentManager.BackStackEntry backStackEntry, ContextDefaults payload) {
        this.fragmentEntry = backStackEntry;
        this.payload = payload;
    }
}
