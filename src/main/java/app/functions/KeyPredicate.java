/*
 * A single-method filter over string keys that returns a boxed Boolean.
 */
package app.functions;

/**
 * Decides whether a key is kept.
 */
public interface KeyPredicate {
    Boolean invoke(String key);
}
