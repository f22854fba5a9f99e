/*
 * Caches the SDK level in a static field that is computed once, when the class loads.
 */
package app.platform;

/**
 * The Android SDK level, read reflectively once; null when android.os.Build$VERSION.SDK_INT
 * cannot be read.
 */
public final class VersionHolder {

    public static final Integer SDK_INT = readSdkInt();

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
