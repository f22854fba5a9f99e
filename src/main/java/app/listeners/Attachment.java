/*
 * A read-only record: all four values are final and set once, so an instance describes the same
 * bundled file for its whole life.
 */
package app.listeners;

/**
 * A bundled file of the system resources screen: the button id, the asset under
 * assets/system_resources/ (also the cache copy's name), the shown and saved file name, and its
 * MIME type.
 */
public final class Attachment {
    public final int id;
    public final String assetName;
    public final String fileName;
    public final String mimeType;

    public Attachment(int id, String assetName, String fileName, String mimeType) {
        this.id = id;
        this.assetName = assetName;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
