package app.core;

/**
 * Thrown when a NavigatorKind has no navigator to create.
 */
public final class UnknownKindException extends RuntimeException {
}
