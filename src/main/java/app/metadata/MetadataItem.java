/*
 * All four fields are public and unset until a reader fills them, so one instance can be pointed
 * at another table.
 */
package app.metadata;

import java.nio.ByteBuffer;

/**
 * A table read from emoji metadata: the buffer, the table's start position, the index of its
 * field table (start minus the offset stored at start) and the short value stored at that index.
 */
public final class MetadataItem {

    public ByteBuffer buffer;

    public int start;

    public int index;

    public int value;
}
