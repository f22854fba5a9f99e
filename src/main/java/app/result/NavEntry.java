package app.result;

import androidx.fragment.app.FragmentManager;

import b1.h;

/**
 * Pairs a fragment entry with a payload, both stored as given.
 */
public final class NavEntry {

    public final FragmentManager.BackStackEntry fragmentEntry;

    public final h payload;

    public NavEntry(FragmentManager.BackStackEntry backStackEntry, h hVar) {
        this.fragmentEntry = backStackEntry;
        this.payload = hVar;
    }
}
