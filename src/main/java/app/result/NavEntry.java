package app.result;

import androidx.fragment.app.D_2;

import b1.h;

/**
 * Pairs a fragment entry with a payload, both stored as given.
 */
public final class NavEntry {

    public final D_2 fragmentEntry;

    public final h payload;

    public NavEntry(D_2 d_2, h hVar) {
        this.fragmentEntry = d_2;
        this.payload = hVar;
    }
}
