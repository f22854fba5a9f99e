/*
 * A context entry that reports the key it is stored under.
 */
package app.context;

public interface Element extends CoroutineContext {
    Key getKey();
}
