/*
 * Caches a reflective handle, so suppressed exceptions can be attached only where the runtime
 * provides the method.
 */
package app.reflect;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed(Throwable), looked up reflectively once; null when absent.
 */
public final class ReflectionHolder {

    public static final Method ADD_SUPPRESSED = findAddSuppressed();

    private static Method findAddSuppressed() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
