/*
 * A key type with one shared instance, compared by reference.
 */
package app.context;

public final class CoroutineKey implements Key {

    public static final CoroutineKey INSTANCE = new CoroutineKey();
}
