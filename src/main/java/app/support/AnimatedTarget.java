package app.support;

/**
 * The object whose value ViewHelpers.getValue and setValue read and write.
 */
public interface AnimatedTarget {
}
