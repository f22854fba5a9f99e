/*
 * Carries a throwable as a value, so a failure can be passed along as a result instead of being
 * thrown.
 */
package app.core;

/**
 * A failed result, holding the exception that caused it.
 */
public final class Failure {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
