// Stand-in for emoji2's flatbuffer MetadataList (its Table fields are protected, so
// EventUtils.readMetadata cannot fill the served class): the root table of the font's emoji
// metadata, with the members readMetadata sets.
package metadata;

import java.nio.ByteBuffer;

public final class MetadataBlock {
    /** The metadata bytes, little-endian. */
    public ByteBuffer buffer;
    /** The root table's position in {@link #buffer}. */
    public int tablePosition;
    /** Where the root table's vtable starts. */
    public int vtableStart;
    /** The vtable's size in bytes, as stored at {@link #vtableStart}. */
    public short vtableSize;
}
