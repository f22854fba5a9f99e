package app.context;

/**
 * Identifies an entry of a CoroutineContext; get and minusKey look entries up by it.
 */
public interface Key {
}
