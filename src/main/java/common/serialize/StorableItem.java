/*
 * Contract for objects that write and restore their own state through the serialize streams.
 */
package common.serialize;

import java.io.IOException;

public interface StorableItem {
    void writeTo(SerializeDataOutput s) throws IOException;
    void readFrom(SerializeDataInput s) throws IOException;
}
